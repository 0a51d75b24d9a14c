/*
 * Handles the revision list of one document. The review actions ("review", "edit", "stop",
 * "delete") mark the selected revision's FormReviewEdit with the matching review action and place
 * it in the session for the review edit page. "select" stores a revision to open later and sets an
 * open flag. "open" then consumes both and redirects to the Acrobat forward. "view" hands that
 * revision's comments form to the comments page. The paging and sort actions stay on the revision
 * list.
 */
package com.adobe.versioncue.ui.internal.review.logic;

import com.adobe.versioncue.ui.actions.AbstractAction;
import com.adobe.versioncue.ui.internal.review.forms.FormComments;
import com.adobe.versioncue.ui.internal.review.forms.FormDocument;
import com.adobe.versioncue.ui.internal.review.forms.FormReviewEdit;
import com.adobe.versioncue.ui.review.ReviewConstants;
import com.adobe.versioncue.ui.utils.Helper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Document list action.
 * 
 */
public class ActionDocument extends AbstractAction implements ReviewConstants {

    /**
     * {@inheritDoc}
     */
    public ActionForward execute (ActionMapping mapping,
                                  ActionForm form,
                                  ActionErrors errors,
                                  HttpServletRequest request,
                                  HttpServletResponse response)
    throws Exception {

        // document form
        FormDocument formDocument = (FormDocument)form;
        // The review form is looked up for the selected revision before the action is checked, so
        // the selection must be valid even for actions that do not use it.
        FormReviewEdit formReview = formDocument.getFormRevision(formDocument.getSelected());

        if ("review".equals(formDocument.getAction())) {
        	// The review action set here tells the edit page and ActionReviewEdit which operation
        	// is in progress. "reset" in ActionReviewEdit keeps this value when it rebuilds the
        	// form.
        	formReview.setReviewAction("start");

        	// store the revision form in the session
        	request.getSession().setAttribute("formReviewEdit", formReview);
            return mapping.findForward("review_edit_f");
        }
        if ("edit".equals(formDocument.getAction())) {
        	formReview.setReviewAction("edit");

        	// store the revision form in the session
        	request.getSession().setAttribute("formReviewEdit", formReview);
            return mapping.findForward("review_edit_f");
        }
        if ("stop".equals(formDocument.getAction())) {
        	formReview.setReviewAction("stop");

        	// store the revision form in the session
        	request.getSession().setAttribute("formReviewEdit", formReview);
            return mapping.findForward("review_edit_f");
        }
        if ("delete".equals(formDocument.getAction())) {
        	formReview.setReviewAction("delete");

        	// store the revision form in the session
        	request.getSession().setAttribute("formReviewEdit", formReview);
            return mapping.findForward("review_edit_f");
        }
        if ("select".equals(formDocument.getAction())) {
        	// "select" uses documentIndex rather than the selected index, so the revision it
        	// stores can differ from the one the review actions use.
        	formReview = formDocument.getFormRevision(formDocument.getDocumentIndex());
        	request.getSession().setAttribute("reviewToOpen", formReview);
        	// openReview and reviewToOpen are left in the session for the "open" request that
        	// follows.
        	request.getSession().setAttribute("openReview", Boolean.TRUE);
            
            return mapping.findForward("revision_list_f");
        }
        if ("open".equals(formDocument.getAction())) {
            // The open flag is cleared first, and the stored review form is read back through
            // Helper.useAttribute.
            request.getSession().removeAttribute("openReview");
            formReview = (FormReviewEdit)Helper.useAttribute(request, "reviewToOpen", FormReviewEdit.class);
            
            // Opens the revision with no comment id and page 0. The last argument is whether the
            // current user takes part in the review.
            return new ActionForward("", FormDocument.getAcrobatForward(response, formReview.getRevision(), null, 0,
                                                                        formReview.isUserParticipates()), true);
        }
        if ("view".equals(formDocument.getAction())) {
        	FormComments formComments = formReview.getFormComments();
        	// The comments form is placed in the session under formComments, where the comments
        	// page and ActionComments work with it.
        	request.getSession().setAttribute("formComments", formComments);
            return mapping.findForward("comments_f");
        }
        if ("sort".equals(formDocument.getAction())) {
            // Sorting is passed to Helper.actionSort on this form, and the revision list is shown
            // again.
            Helper.actionSort(request, form, errors);
       		return mapping.findForward("revision_list_f");
        }
        if ("start".equals(formDocument.getAction())) {
            formDocument.firstPage();
       		return mapping.findForward("revision_list_f");
        }
        if ("end".equals(formDocument.getAction())) {
            formDocument.lastPage();
       		return mapping.findForward("revision_list_f");
        }
        if ("previous".equals(formDocument.getAction())) {
            formDocument.previousPage();
       		return mapping.findForward("revision_list_f");
        }
        if ("next".equals(formDocument.getAction())) {
            formDocument.nextPage();
           	return mapping.findForward("revision_list_f");
        }
        if ("update".equals(formDocument.getAction())) {
            // "update" returns the revision list to its first page.
            formDocument.firstPage();
       		return mapping.findForward("revision_list_f");
        }

        // Any other action goes back to the document list.
        return mapping.findForward("document_list_f");
    }
}
