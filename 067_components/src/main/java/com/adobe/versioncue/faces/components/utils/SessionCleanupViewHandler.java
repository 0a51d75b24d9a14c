package com.adobe.versioncue.faces.components.utils;

import com.adobe.versioncue.faces.components.IBaseBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.application.ViewHandler;
import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.myfaces.application.jsp.JspTilesViewHandlerImpl;

/**
 * An own {@link ViewHandler}, which removes {@link IBaseBean} instances from the Session
 * whenever a view is created for which these beans are not valid.
 */
public class SessionCleanupViewHandler extends JspTilesViewHandlerImpl
{
    private static final Log LOG = LogFactory.getLog(SessionCleanupViewHandler.class);

    /**
     * Simply delegates to the JspTilesViewHandlerImpl constructor
     *
     * @param viewHandler The wrapped ViewHandler
     */
    public SessionCleanupViewHandler(final ViewHandler viewHandler)
    {
        super(viewHandler);
    }

    @Override
    public UIViewRoot createView(final FacesContext context, final String viewId)
    {
        // Now everytime when createView is called this method is used to 'clean up' all beans from
        // the session which aren't valid for the new view
        removeUnneededSessionBeans(context, viewId);
        // The cleanup runs first, so beans not valid for this viewId are gone from the session
        // before the view is built.
        return super.createView(context, viewId);
    }

    /**
     * Look into the current session and try to identify any IBaseBean instance. These beans are
     * checked against their validAt-attribute (when validAt is empty, the bean will never be removed)
     * 
     * If the bean isn't valid for the requested viewId, it is removed from the Session.
     * 
     * @param facesContext The FacesContext of the current web-request
     * @param viewId The requested viewId
     */

    @SuppressWarnings("unchecked")
    protected void removeUnneededSessionBeans(final FacesContext facesContext, final String viewId)
    {
        Map sessionMap = facesContext.getExternalContext().getSessionMap();
        // Beans are only collected here and removed in a second loop, since removeFromSession
        // changes the session map whose values are being iterated.
        Collection sessionValues = sessionMap.values();
        List removableBeans = new ArrayList();

        // Just remember that object could be also a String
        for (Iterator it = sessionValues.iterator(); it.hasNext();) {
            Object sessionObject = it.next();

            if (sessionObject instanceof IBaseBean) {
                // Rules: a null validAt only warns and keeps the bean. An empty list always keeps
                // it. Otherwise it is kept only on an exact viewId match or a wildcard prefix
                // match.
                List validAt = ((IBaseBean) sessionObject).getValidAt();
                if (validAt == null) {
                    LOG.warn("For the ManagedBean '" + sessionObject.getClass().getName()
                        + "' the validAt-property is not initialized!");
                } else if (validAt.size() == 0) {
                    // Do nothing. Edge case is when there's no expression ...
                } else if (!validAt.contains(viewId) && !matchesExpression(validAt, viewId)) {
                    // The viewId didn't match any filter ... Just remove!
                    removableBeans.add(sessionObject);
                }
            }
        }

        // This part is only for debugging the removal of any possible Session-Beans
        StringBuffer removedBeans = new StringBuffer("Removed beans from Session: ");
        for (Iterator removeIterator = removableBeans.iterator(); removeIterator.hasNext();) {
            IBaseBean bean = (IBaseBean) removeIterator.next();
            // The bean removes itself; the text is built only for the debug log.
            bean.removeFromSession();
            removedBeans.append(bean.getBeanName());
            if (removeIterator.hasNext()) {
                removedBeans.append(", ");
            }
        }

        // Logged only when at least one bean was removed.
        if (removableBeans.size() > 0) {
            LOG.debug(removedBeans);
        }
    }

    /**
     * Helper method to check all 'expressions' which end with a wildcard.
     * When the viewId matches such wildcard the bean should not be removed from session.
     * 
     * matchesExpression returns false when no wildcard is found at any entry of the provided list
     * 
     * @param validAt Simple list of (every) entries
     * @param viewId The viewId of the current request
     * @return True if one of the wildcard-entries match the provided viewId
     */
    private boolean matchesExpression(final List validAt, final String viewId)
    {
        for (Iterator it = validAt.iterator(); it.hasNext();) {
            String validViewId = (String) it.next();

            if (validViewId.endsWith("*")) {
                // No regexp here, just a prefix match
                validViewId = validViewId.substring(0, validViewId.length() - 1);
                if (viewId.startsWith(validViewId)) {
                    return true;
                }
            }
        }

        return false;
    }
}
