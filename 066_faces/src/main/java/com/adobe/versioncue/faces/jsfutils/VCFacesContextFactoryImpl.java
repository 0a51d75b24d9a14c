package com.adobe.versioncue.faces.jsfutils;

import com.adobe.versioncue.core.l10n.Message;
import com.adobe.versioncue.model.context.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.faces.FacesException;
import javax.faces.application.FacesMessage;
import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.lifecycle.Lifecycle;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.myfaces.context.FacesContextFactoryImpl;

/**
 * This contributes application-wide path constants and lazily added error messages to the JSF context.
 * <ul>
 * <li>path - The request context path of the application</li>
 * <li>imagePath - The path to the images, "/images"</li>
 * <li>locImagePath - The path to the images with regard to the current locale, like "/images/de"</li>
 * </ul>
 */
public class VCFacesContextFactoryImpl extends FacesContextFactoryImpl
{
    
    /**
     * Save LazyMessages
     */
    public static void addLazyMessageKey(FacesMessage.Severity severity, HttpServletRequest request, String id, String key, Object[] args)
    {
        // Messages are queued on the servlet request under "lazyErrorMsgs", before any
        // FacesContext exists. createLazyErrorMessages reads the same list back through the
        // request map.
        List lazyErrorMsgs = (List) request.getAttribute("lazyErrorMsgs");
        if (lazyErrorMsgs == null)
        {
            lazyErrorMsgs = new ArrayList();
            request.setAttribute("lazyErrorMsgs", lazyErrorMsgs);
        }
        LazyFacesMessage msg = new LazyFacesMessage(severity, id, key, args);
        lazyErrorMsgs.add(msg);
    }
    
    /* (non-Javadoc)
     * @see org.apache.myfaces.context.FacesContextFactoryImpl#getFacesContext(java.lang.Object, java.lang.Object, java.lang.Object, javax.faces.lifecycle.Lifecycle)
     */
    @Override
    public FacesContext getFacesContext(Object context, Object request, Object response, Lifecycle lifecycle) throws FacesException
    {
        // Runs on every context creation. The application map is shared by all requests, so these
        // values are rewritten per request.
        final FacesContext facesContext = super.getFacesContext(context, request, response, lifecycle);
        final ExternalContext externalContext = facesContext.getExternalContext();

        final String appPath = externalContext.getRequestContextPath();
        @SuppressWarnings("unchecked")
        final Map<String, String> applicationMap = externalContext.getApplicationMap();
        applicationMap.put("path", appPath);
        
        applicationMap.put("imagePath", "/images");
        
        final Locale imgLocale = getAppLocale(request);
        // The locale string is lowercased: Locale "de_DE" gives "/images/de_de", and a null locale
        // gives "/images/".
        final String imgLogaleString = (imgLocale != null) ? imgLocale.toString().toLowerCase() : "";
        externalContext.getRequestMap().put("locImagePath", "/images/" + imgLogaleString);
        // Must follow context creation, because each lazy message is added through the current
        // FacesContext.
        createLazyErrorMessages(facesContext);

        return facesContext;
    }
    
    /**
     * This method extracts the session locale, the context locale or the default locale for i18n.
     * @param req the current request
     * @return the application wide locale
     */
    private Locale getAppLocale(Object req)
    {
        // Order of precedence: the Context locale, then the session's "currentLocale", then the
        // request locale checked by Message.getCheckedLocale.
        if (Context.hasContext())
        {
            return Context.currentContext().getLocale();
        }
    
        // no Context available, fall back to the request
        if (!(req instanceof HttpServletRequest))
        {
            // A request that is not HTTP gets the default locale.
            return Message.DEFAULT_LOCALE;
        }
        
        HttpServletRequest request = (HttpServletRequest) req;
        // getSession() creates a session if none exists yet.
        HttpSession session = request.getSession();
        Locale currentLocale = (Locale) session.getAttribute("currentLocale");
        if (currentLocale == null)
        {
            final Locale locale = request.getLocale();
            currentLocale = Message.getCheckedLocale(locale);
            // Cached in the session so later requests skip the check.
            session.setAttribute("currentLocale", currentLocale);
        }
        return currentLocale;
    }

    private void createLazyErrorMessages(final FacesContext context)
    {
        final List lazyErrorMsgs = (List) context.getExternalContext().getRequestMap().get("lazyErrorMsgs");

        if (lazyErrorMsgs != null)
        {
            final Iterator it = lazyErrorMsgs.iterator();
            while (it.hasNext())
            {
                final LazyFacesMessage msg = (LazyFacesMessage) it.next();

                msg.addToContext();
            }
        }
    }

}
