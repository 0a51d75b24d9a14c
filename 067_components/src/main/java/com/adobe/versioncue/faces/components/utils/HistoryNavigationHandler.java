package com.adobe.versioncue.faces.components.utils;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.faces.application.ViewHandler;
import javax.faces.component.UIViewRoot;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.faces.webapp.UIComponentTag;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.myfaces.config.element.NavigationCase;

/**
 * This is an expanded {@link NavigationHandlerReplacement}.
 * 
 * A navigation case whose to-view-id ends with ";setBookmark(NAME)" stores the current viewId
 * as the bookmark NAME and navigates to the part of the to-view-id before ";setBookmark(", for example:
 * "/market/Stock/stockDetails.xhtml;setBookmark(stockPageBookmark)".
 * 
 * An outcome (or a to-view-id) like "toBookmark(stockPageBookmark)" navigates to the viewId
 * stored for that bookmark. To-view-ids may also be value expressions, which are evaluated first.
 * 
 * The bookmarks are stored in a Session-scoped map.
 * 
 * In addition the '@back' outcome adds the possibility to 'back' inside the user's
 * navigation history to a previous site. The visited viewIds are stored in a
 * Stack-like implementation (Session-scoped --> SessionNavigationHistory).
 */
public class HistoryNavigationHandler extends NavigationHandlerReplacement
{
    /**
     * Session key of the bookmark map. There is one map per session, filled lazily by
     * getBookmarks().
     */
    private static final String SESSION_BOOKMARKS = "bookmarks";

    /**
     * Located with indexOf, so the first occurrence splits the to-view-id. Length 13, e.g.
     * "/a.xhtml;setBookmark(x)" gives view "/a.xhtml" and bookmark "x".
     */
    private static final String BOOKMARK_CREATE_PREFIX = ";setBookmark(";

    private static final String BOOKMARK_PREFIX = "toBookmark(";

    private static final String BOOKMARK_POSTFIX = ")";



    /** Just a logger */
    private static final Log LOG = LogFactory.getLog(HistoryNavigationHandler.class);

    /**
     * Handles the '@back' outcome through the navigation history, every other outcome
     * is recorded in the history and then handled by the default implementation.
     */
    @Override
    public void handleNavigation(final FacesContext facesContext, final String fromAction, final String outcome)
    {
        // First check if there's stored a NavigationHistory inside the current session.
        // If this isn't the current instance create a new one. Sort way to add and remove
        // visited sites to/from the navigation history...
        String fromViewId = facesContext.getViewRoot().getViewId();
        // Fetched before the branch so '@back' and normal navigation share the same per-session
        // history, created on first use.
        SessionNavigationHistory navigationHistory = SessionNavigationHistory.getCurrentInstance(facesContext);

        // Compared case-insensitively, so "@Back" also navigates back.
        if ("@back".equalsIgnoreCase(outcome)) {
            ViewHandler viewHandler = facesContext.getApplication().getViewHandler();
            // Passing the current view lets pop() skip a top entry equal to it. With an empty
            // history the current view comes back and is simply re-rendered.
            String newViewId = navigationHistory.pop(fromViewId);
            UIViewRoot newViewRoot = viewHandler.createView(facesContext, newViewId);
            newViewRoot.setViewId(newViewId);
            facesContext.setViewRoot(newViewRoot);
            // Jumps to the render phase with the new root, bypassing the navigation cases
            // entirely.
            facesContext.renderResponse();
        } else {
            // Add the new currentId before delegate the rendering to the normal implementation...
            navigationHistory.push(fromViewId);
            // The current view is pushed first, so it is recorded even when no navigation case
            // matches the outcome.
            super.handleNavigation(facesContext, fromAction, outcome);
        }
    }

    /**
     * Finds the matching NavigationCase, resolving "toBookmark(...)" outcomes and
     * storing bookmarks for to-view-ids ending with ";setBookmark(...)".
     */
    @Override
    protected NavigationCase calcMatchingNavigationCase(List casesList, String actionRef, String outcome)
    {
        // A bookmark reference bypasses casesList completely, whatever the action.
        if (outcomeIsReferringBookmark(outcome)) { // Now check if we have to deal with a bookmark within the outcome
            // Strips the prefix (11 chars) and the closing parenthesis, e.g.
            // "toBookmark(stockPageBookmark)" gives "stockPageBookmark".
            String bookmarkName = outcome.substring(BOOKMARK_PREFIX.length(), outcome.length() - 1);
            // Null when the bookmark was never set.
            return getNavigationCaseForBookmark(bookmarkName);
        } else {
            // Now look into the casesList for the first case matching outcome and action
            for (int i = 0, size = casesList.size(); i < size; i++) {
                NavigationCase caze = (NavigationCase) casesList.get(i);
                String cazeOutcome = caze.getFromOutcome();
                String cazeActionRef = caze.getFromAction();

                // A null from-outcome or from-action acts as a wildcard. The first match in list
                // order wins.
                if (((cazeOutcome == null) || cazeOutcome.equals(outcome))
                    && ((cazeActionRef == null) || cazeActionRef.equals(actionRef))) {
                    String toViewId = caze.getToViewId();
                    int index = toViewId.indexOf(BOOKMARK_CREATE_PREFIX);

                    if (index >= 0 && toViewId.endsWith(BOOKMARK_POSTFIX)) {
                        String bookmark = toViewId.substring(
                            index + BOOKMARK_CREATE_PREFIX.length(),
                            toViewId.length() - 1);

                        toViewId = toViewId.substring(0, index);

                        // The bookmark records the view being left, not the target. It is stored
                        // while matching and overwrites an earlier value of the same name.
                        String currentViewId = FacesContext.getCurrentInstance().getViewRoot().getViewId();
                        getBookmarks().put(bookmark, currentViewId);

                        // The returned case carries the stripped to-view-id but keeps the original
                        // redirect flag and from-values.
                        return createNavigationCaseWithNewViewId(caze, toViewId);
                    } else {
                        // Return the real NavigationCase
                        return caze;
                    }
                }
            }
        }

        // Null means no case matched the outcome and action.
        return null;
    }

    /**
     * Evaluates value expressions and "toBookmark(...)" references in the to-view-id of the given case.
     */
    @Override
    protected NavigationCase decorateNavigationCase(final NavigationCase navigationCase)
    {
        // Passes through a null from an unmatched case.
        if (navigationCase == null) {
            return null;
        }

        String toViewId = navigationCase.getToViewId();
        boolean needNewCase = false;
        FacesContext context = FacesContext.getCurrentInstance();

        // First handle a value expression
        if (UIComponentTag.isValueReference(toViewId)) {
            // Evaluated first, so an expression may itself yield a "toBookmark(...)" string. The
            // result must be a String.
            ValueBinding vb = context.getApplication().createValueBinding(toViewId);
            toViewId = (String) vb.getValue(context);
            needNewCase = true;
        }

        // And now handle the "toBookmark(...)"
        if (outcomeIsReferringBookmark(toViewId)) {
            String bookmarkName = toViewId.substring(BOOKMARK_PREFIX.length(), toViewId.length() - 1);
            toViewId = getBookmarks().get(bookmarkName);
            // Unlike calcMatchingNavigationCase, an unknown bookmark here falls back to the
            // current view instead of null.
            if (toViewId == null) {
                LOG.warn("The bookmark '" + bookmarkName + "' has not previously been set! Staying on same viewId.");
                toViewId = context.getViewRoot().getViewId();
            }

            needNewCase = true;
        }

        // Update the NavigationCase for further handling...
        return needNewCase ? createNavigationCaseWithNewViewId(navigationCase, toViewId) : navigationCase;
    }

    /**
     * Create a new NavigationCase to 'replace' the previously calculated one. Here:
     * The new toViewId is used, everything else (redirect, outcome, action) is taken
     * out of the original (old) NavigationCase.
     * 
     * @param original The NavigationCase which has to be extended...
     * @param newViewId The new viewId which should be used
     * @return A new instance of NavigationCase
     */
    protected NavigationCase createNavigationCaseWithNewViewId(final NavigationCase original, final String newViewId)
    {
        LOG.debug("Create a new NavigationCaseDecorator for " + original.getToViewId() + " ==> '" + newViewId + "'");

        // Only the to-view-id changes. Every other property is read from the original on each
        // call.
        return new NavigationCase() {
            public String getToViewId()
            {
                return newViewId;
            }

            public boolean isRedirect()
            {
                return original.isRedirect();
            }

            public String getFromOutcome()
            {
                return original.getFromOutcome();
            }

            public String getFromAction()
            {
                return original.getFromAction();
            }
        };
    }

    /**
     * Read/Get the bookmarks-Map instance from Session
     * 
     * @return The stored bookmarks-map
     */
    @SuppressWarnings("unchecked")
    protected Map<String, String> getBookmarks()
    {
        ExternalContext externalContext = FacesContext.getCurrentInstance().getExternalContext();
        Map sessionMap = externalContext.getSessionMap();
        // Created on first access and put into the session, so later calls in the session see the
        // same map. Being a TreeMap, bookmark names must not be null.
        Map<String, String> bookmarks = (Map<String, String>) sessionMap.get(SESSION_BOOKMARKS);
        if (bookmarks == null) {
            bookmarks = new TreeMap<String, String>();
            sessionMap.put(SESSION_BOOKMARKS, bookmarks);
        }

        return bookmarks;
    }

    /**
     * Helper method for checking if the outcome is something like "toBookmark(NAME)"
     * 
     * @param outcome The outcome which should be checked
     * @return Whether this outcome is a "bookmark" or not
     */
    private boolean outcomeIsReferringBookmark(String outcome)
    {
        // The outcome must not be null. Both the prefix and a trailing ")" are required, so
        // "toBookmark(x" is not a reference.
        return outcome.startsWith(BOOKMARK_PREFIX) && outcome.endsWith(BOOKMARK_POSTFIX);
    }

    /**
     * Create a NavigationCase out of a given 'bookmark' (previously created)
     * 
     * @param bookmarkName The name of the bookmark which is used as a search key
     * @return The new (decorated) NavigationCase. If no bookmark is stored, null will be returned
     */
    private NavigationCase getNavigationCaseForBookmark(String bookmarkName)
    {
        final String destinationViewId = getBookmarks().get(bookmarkName);
        if (destinationViewId == null) {
            LOG.warn("The bookmark '" + bookmarkName + "' has not previously been set! Staying on same viewId.");
            return null;
        }

        // A bookmark target never redirects and has no from-outcome or from-action.
        return new NavigationCase() {
            public String getToViewId()
            {
                return destinationViewId;

            }

            public boolean isRedirect()
            {
                return false;
            }

            public String getFromOutcome()
            {
                return null;
            }

            public String getFromAction()
            {
                return null;
            }
        };
    }
}
