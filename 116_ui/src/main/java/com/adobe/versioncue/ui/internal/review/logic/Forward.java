/*
 * Clears the HTTP session of everything but a fixed set of attribute names and every attribute
 * whose name starts with "form", then forwards to "forward". The keep-list is a static set that
 * the constructor fills, so every instance reads the same names.
 */
package com.adobe.versioncue.ui.internal.review.logic;

import com.adobe.versioncue.ui.UIConstants;
import com.adobe.versioncue.ui.actions.AbstractAction;
import com.adobe.versioncue.ui.review.ReviewConstants;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class Forward extends AbstractAction implements UIConstants {

    /**
     * Shared across instances and filled in each constructor call. Because it is a set,
     * constructing the action again only re-adds names already present.
     */
    private static Set except = new HashSet();

    public Forward() {
        except.add("serverInfo");
        except.add("org.apache.struts.action.LOCALE");
        except.add("isLocalMode");
        except.add(DATA_CURRENT_USER);
        except.add("sessionClient");
        except.add(ReviewConstants.BEAN_REVIEW_USER);
        except.add("openReview");
        except.add("reviewToOpen");
        except.add("StyleUriCache");
    }
	
	public ActionForward execute(
			  ActionMapping pMapping,
			  ActionForm pForm,
			  ActionErrors pErrors,
			  HttpServletRequest pRequest,
			  HttpServletResponse pResponse)
			  throws Exception {
		
        HttpSession session = pRequest.getSession();
        // Collections.list copies the names into a list first, so removeAttribute below runs
        // against that copy and not against the session's live enumeration.
        List attrs = Collections.list(session.getAttributeNames());
        for (Iterator it = attrs.iterator(); it.hasNext();) {
            // Example: "formSearch" and "serverInfo" stay, while an attribute named "results" is
            // removed.
            String attribute = (String)it.next();
            // Keep the listed attributes and all form beans
            if ( !except.contains( attribute ) &&
                 !attribute.startsWith("form")) {
                // Remove non essential session variables.
                session.removeAttribute(attribute);
            }
        }      
		
		return pMapping.findForward("forward");
	}
}
