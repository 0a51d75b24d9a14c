/*
 * Handles the two-step review edit pages. The action either changes the review (start, save, stop,
 * delete) or moves between the pages (next, previous, sort, reset). After start and save,
 * invokeMail may build an invitation mailto: URL and store it in the session. getAddressSeparator
 * and retrieveEncoding pick the address separator and character encoding for that URL from the
 * user agent and the plugin preferences.
 */
package com.adobe.versioncue.ui.internal.review.logic;

import com.adobe.versioncue.core.utils.unicode.Unicode;
import com.adobe.versioncue.core.utils.unicode.UnicodeStringFormatException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.review.ReviewState;
import com.adobe.versioncue.ui.actions.AbstractAction;
import com.adobe.versioncue.ui.internal.review.forms.FormDocument;
import com.adobe.versioncue.ui.internal.review.forms.FormReviewEdit;
import com.adobe.versioncue.ui.internal.review.forms.UserDecorator;
import com.adobe.versioncue.ui.review.ReviewConstants;
import com.adobe.versioncue.ui.review.ReviewPlugin;
import com.adobe.versioncue.ui.utils.Helper;
import com.adobe.versioncue.ui.utils.ProcessContextFilter;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Review action.
 * 
 */
public class ActionReviewEdit extends AbstractAction implements ReviewConstants {

	/**
	 * A percent-encoded CR LF CR LF, which puts a blank line between the parts of the mail body.
	 */
	private static final String LINEBREAKS="%0D%0A%0D%0A";
	
    /**
     * {@inheritDoc}
     */
    public ActionForward execute (ActionMapping mapping,
                                  ActionForm form,
                                  ActionErrors errors,
                                  HttpServletRequest request,
                                  HttpServletResponse response)
    throws Exception {

        // review form
    	FormReviewEdit formReview = (FormReviewEdit)form;

    	if ("start".equals(formReview.getAction())) {
        	// A form without a review starts a new one, while an existing review is saved as
        	// ACTIVE. The invitation mail is prepared in both cases.
        	if (formReview.getReview() == null) {
        		formReview.startReview(errors);
        	} else {
        		formReview.saveReview(errors, ReviewState.ACTIVE);
        	}
        	
        	// send invitation mail?
        	invokeMail(request, formReview);
        	
            return mapping.findForward("revision_list_f");
    	}
    	
        if ("save".equals(formReview.getAction())) {
    		// "save" keeps whatever state the form currently holds.
    		formReview.saveReview(errors, formReview.getState());

    		// send invitation mail?
    		invokeMail(request, formReview);

    		return mapping.findForward("revision_list_f");
        }

    	if ("stop".equals(formReview.getAction())) {
    		// The selected users are copied into the form before the review is saved as INACTIVE.
    		formReview.copySelectedUsers();
    		formReview.saveReview(errors, ReviewState.INACTIVE);
    		return mapping.findForward("revision_list_f");
    	}

    	if ("delete".equals(formReview.getAction())) {
    		formReview.deleteReview(errors);
    		return mapping.findForward("revision_list_f");
    	}

    	if ("reset".equals(formReview.getAction())) {
            // "reset" throws away edits by building a fresh review form from the FormDocument in
            // the session. It carries over only the current review action and replaces the
            // session's formReviewEdit.
            FormDocument formDocument = (FormDocument)Helper.useAttribute(request, "formDocument", FormDocument.class);
    		String reviewAction = formReview.getReviewAction();
    		formReview = formDocument.getFormRevision(formDocument.getSelected());
        	formReview.setReviewAction(reviewAction);
        	
    		// store the revision form in the session
         	request.getSession().setAttribute("formReviewEdit", formReview);
    		return mapping.findForward("review_edit_f");
    	}
    	
    	if ("next".equals(formReview.getAction())) {
    		// The checked users are copied before the second page is shown, so that page sees the
    		// current selection.
    		formReview.copySelectedUsers();
    		return mapping.findForward("review_edit2_f");
    	}
    	
    	if ("previous".equals(formReview.getAction())) {
    		return mapping.findForward("review_edit_f");
    	}

        if ("sort".equals(formReview.getAction())) {
            Helper.actionSort(request, form, errors);
       		return mapping.findForward("review_edit_f");
        }
    	
    	// Any other action goes back to the revision list.
    	return mapping.findForward("revision_list_f");
    }
    
    /*
     * Builds the mailto: URL of the invitation mail and stores it in the session.
     */
    private void invokeMail(HttpServletRequest request, FormReviewEdit formReview) throws ModelException {
    	// Nothing is built unless users are to be invited. When the URL is built, it is stored in
    	// the session as invitationMailUrl.
    	if (formReview.isInviteUsers()) {
        	String mailAdressSeparator = getAddressSeparator(request);
    		
    		// collect users
    		StringBuffer mailUrl = new StringBuffer("mailto:");
    		boolean foundEmail = false;
    		for (Iterator entries = formReview.getSelectedUsers().iterator(); entries.hasNext(); ) {
                UserDecorator user = (UserDecorator)entries.next();
                // Only checked users with a non-empty email are added, each followed by the
                // separator.
                if (user.isChecked()) {
                	String email = ((IUser)user.getContent()).getEmail();
                	if ((email != null) && (email.length() > 0)) {
                		mailUrl.append(email).append(mailAdressSeparator);
                    	foundEmail = true;
                	}
                }
            }
            try {
            if (foundEmail) {
                // remove last separator
	    		mailUrl.setLength(mailUrl.length() - mailAdressSeparator.length());
            }
			// The first parameter gets '?' and later ones get '&'. Without a subject, the body
			// therefore gets '?'.
			char separator='?';
			
			String encoding =retrieveEncoding(request);
			// The mailEscaping preference is passed to every Unicode.encode call below.
			boolean escaping=ReviewPlugin.getInstance().getPreferences().getBoolean("mailEscaping");
			
			if (formReview.getEmailSubject() != null && formReview.getEmailSubject().length() > 0) {
				mailUrl.append(separator);
				separator = '&';
				mailUrl.append("subject=");
		        mailUrl.append(Unicode.encode(formReview.getEmailSubject(), encoding, escaping));
			}
	    	    
			mailUrl.append(separator);
			mailUrl.append("body=");
			// A message, when given, is followed by a blank line before the invitation link.
			if (formReview.getEmailMessage() != null && formReview.getEmailMessage().length() > 0) {
		        mailUrl.append(Unicode.encode(formReview.getEmailMessage(), encoding, escaping))
		        .append(ActionReviewEdit.LINEBREAKS);
			}
		    // The invitation link, the localized message and the review root are appended to the
		    // body even when no message was given.
		    mailUrl.append(Unicode.encode(formReview.getServerUrl(), encoding, escaping)).append("/review/inv/")
	        .append(formReview.getRevision().getAsset().getId())
	        .append('/').append(formReview.getRevisionNo())
	        .append(ActionReviewEdit.LINEBREAKS).append(Unicode.encode(ReviewPlugin.getInstance().getLocMessage(ProcessContextFilter.getLocale(), 
			"com.adobe.versioncue.ui.review.start.emailMessage2"), encoding, escaping))
			.append(ActionReviewEdit.LINEBREAKS).append(Unicode.encode(formReview.getServerUrl(), encoding, escaping)).append("/review");

		    // Success: store receiver emails
		    request.getSession().setAttribute("invitationMailUrl", mailUrl.toString());
            } catch (UnsupportedEncodingException e) {
            } catch (ModelException e) {
            }
    	}
    }    
    
    
    /*
     * Semicolon separates mail addresses for non-Mac user agents,
     * comma for Mac or unknown user agents.
     */
    private String getAddressSeparator(HttpServletRequest request){
    	//get useragent string
		String userAgent=request.getHeader("user-agent");
		try {
			// Returns a percent-encoded ';' only for a known user agent that mentions neither
			// "macintosh" nor "mac os". A null user agent or a Mac gets a percent-encoded ','.
			if (userAgent != null && userAgent.toLowerCase().lastIndexOf("macintosh") < 0 && userAgent.toLowerCase().lastIndexOf("mac os") < 0) {
					return Unicode.getUTF8PercentEncoded(";");
			} else {
				return Unicode.getUTF8PercentEncoded(",");
			}
		} catch (UnicodeStringFormatException e) {
		} catch (UnsupportedEncodingException e) {
		}
		// If percent-encoding fails, an unencoded comma is returned instead.
		return ",";
    }
    
    
    /**
     * Chooses the mail encoding. A non-empty mailEncoding preference is used first. Otherwise a
     * Mac or missing user agent gets UTF-8, and a non-MSIE agent gets UTF-8 when
     * useUTF8forUnsupportedBrowsers is set. All others get file.encoding, or UTF-8 if that
     * property is null. Example: with no preference, an MSIE agent gets the system encoding.
     */
    private String retrieveEncoding(HttpServletRequest request) {
        // get coding from plugin preferences
    	String defaultEnc="UTF-8";
    	String encoding = ReviewPlugin.getInstance().getPreferences().getString("mailEncoding");
    	if (encoding==null || encoding.length()==0) {
        	// get useragent string
            String userAgent = request.getHeader("user-agent");
            if (userAgent == null || userAgent.toLowerCase().lastIndexOf("macintosh")>=0 || userAgent.toLowerCase().lastIndexOf("mac os")>=0) {
            	encoding = defaultEnc;
            } else {
	        	// Check if we are allowed to use UTF-8 in e-mail header
	            boolean supportOtherMailClients = ReviewPlugin.getInstance().getPreferences().getBoolean("useUTF8forUnsupportedBrowsers");
	            if (supportOtherMailClients && userAgent.toLowerCase().lastIndexOf("msie") < 0){ 
	                encoding = defaultEnc;
	            } else {
	            	String systemEnc = System.getProperty("file.encoding");
	            	encoding = systemEnc != null?systemEnc:defaultEnc ;
	            }
            }
    	}
    	
    	// check validness of encoding
		try {
	             "".getBytes(encoding);
		} catch (UnsupportedEncodingException e) {
			// Reached when the chosen name is not a charset the JVM supports. The error is logged
			// and UTF-8 is used instead, so the caller always gets a usable encoding.
			ReviewPlugin.getInstance().getLog().error(this,"Not supported mail encoding: '"+encoding+"'");
			   encoding=defaultEnc;
	    }
		// The encoding actually used is logged at debug level.
		ReviewPlugin.getInstance().getLog().debug(this,"Used review mail encoding: '"+encoding +"'");
		return encoding;
	    }	
	
}
