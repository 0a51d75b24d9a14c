/*
 * Handles the delete confirmation page for review comments. The page works on the
 * FormCommentsDelete that ActionComments placed in the session. "delete" calls deleteComments on
 * the listed comments and then falls through to the comments page. Paging, sorting and "update"
 * keep the user on the confirmation page. Any other action leaves the page without deleting
 * anything.
 */
package com.adobe.versioncue.ui.internal.review.logic;

import com.adobe.versioncue.ui.actions.AbstractAction;
import com.adobe.versioncue.ui.internal.review.forms.FormCommentsDelete;
import com.adobe.versioncue.ui.review.ReviewConstants;
import com.adobe.versioncue.ui.utils.Helper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Review comment deletion action.
 * 
 */
public class ActionCommentsDelete extends AbstractAction implements ReviewConstants {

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
    	FormCommentsDelete formDelete = (FormCommentsDelete)form;

    	if ("delete".equals(formDelete.getAction())) {
    		// deleteComments receives the form's whole comment list, and any failures go into
    		// errors. There is no return here, so control reaches the final forward to the
    		// comments page.
    		formDelete.deleteComments(formDelete.getCommentList(), errors);
    	} else if ("update".equals(formDelete.getAction())) {
    		// "update" only shows the confirmation page again.
    		return mapping.findForward("comments_delete_f");
    	} else if ("sort".equals(formDelete.getAction())) {
            Helper.actionSort(request, formDelete, errors);
    		return mapping.findForward("comments_delete_f");
        } else if ("start".equals(formDelete.getAction())) {
        	formDelete.firstPage();
       		return mapping.findForward("comments_delete_f");
        } else if ("end".equals(formDelete.getAction())) {
        	formDelete.lastPage();
       		return mapping.findForward("comments_delete_f");
        } else if ("previous".equals(formDelete.getAction())) {
    		formDelete.previousPage();
       		return mapping.findForward("comments_delete_f");
        } else if ("next".equals(formDelete.getAction())) {
        	formDelete.nextPage();
           	return mapping.findForward("comments_delete_f");
        }

        // Reached after a delete and for any action not matched above, such as a cancel. Both lead
        // back to the comments page.
        return mapping.findForward("comments_f");
    }
}
