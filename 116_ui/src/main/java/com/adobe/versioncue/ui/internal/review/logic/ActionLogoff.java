/*
 * Logs the user off by removing the SSO client session for this request, invalidating the HTTP
 * session if one exists, and forwarding to the "home" page.
 */
package com.adobe.versioncue.ui.internal.review.logic;

import com.adobe.versioncue.internal.webapp.VersionCueSSOValve;
import com.adobe.versioncue.ui.actions.AbstractActionLogoff;
import com.adobe.versioncue.ui.review.ReviewConstants;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Logoff action.
 * 
 */
public class ActionLogoff extends AbstractActionLogoff implements ReviewConstants {

    /**
     * {@inheritDoc}
     */
    public ActionForward logoff(ActionMapping mapping,
                                HttpServletRequest request) {

        // getSession(false) never creates a session, so session is null when none exists, and it
        // is passed to removeClientSession as is.
        HttpSession session = request.getSession(false);
        VersionCueSSOValve.removeClientSession(request, session);
        // Invalidating only a session that exists avoids an IllegalStateException.
        if (session != null) {
            session.invalidate();
        }

        return mapping.findForward("home");
    }
    
}
