/*
 * Handles the actions posted from the review comments page, which is chosen by the form's action
 * string. Paging, sorting and "update" change the form and show the comments page again. "select"
 * stores the first checked comment and an open flag in the session. A later "open" reads that
 * comment back and redirects to the Acrobat forward built by FormDocument. "delete" gathers every
 * checked comment along with all replies below it into a FormCommentsDelete in the session, which
 * the confirmation page and ActionCommentsDelete then use.
 */
package com.adobe.versioncue.ui.internal.review.logic;

import com.adobe.versioncue.ui.actions.AbstractAction;
import com.adobe.versioncue.ui.internal.review.forms.FormComment;
import com.adobe.versioncue.ui.internal.review.forms.FormComments;
import com.adobe.versioncue.ui.internal.review.forms.FormCommentsDelete;
import com.adobe.versioncue.ui.internal.review.forms.FormDocument;
import com.adobe.versioncue.ui.review.ReviewConstants;
import com.adobe.versioncue.ui.utils.Helper;
import com.adobe.versioncue.ui.utils.UIActionError;
import com.adobe.versioncue.ui.utils.UIPaginatedList;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Review comment action.
 * 
 */
public class ActionComments extends AbstractAction implements ReviewConstants {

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
    	FormComments formComments = (FormComments)form;

    	// "update" changes nothing here and only shows the comments page again with the submitted
    	// form state.
    	if ("update".equals(formComments.getAction())) {
    		return mapping.findForward("comments_f");
    	}
    	
    	if ("select".equals(formComments.getAction())) {
    	    // The openReview flag and firstSelected are both read on a later request, so "select"
    	    // must come before "open". firstSelected is null when no comment or reply is checked.
    	    request.getSession().setAttribute("openReview", Boolean.TRUE);
    	    FormComment firstSelected = findFirstSelected(formComments.getCommentList());
    	    request.getSession().setAttribute("firstSelected", firstSelected);
   			return mapping.findForward("comments_f");
        }
    	
    	if ("open".equals(formComments.getAction())) {
    	    // The comment comes from the session, not from this request's form, so "open" opens
    	    // whatever the last "select" stored.
    	    FormComment firstSelected = (FormComment)request.getSession().getAttribute("firstSelected");
    	    
    	    if (firstSelected != null) {
        	    return new ActionForward("", FormDocument.getAcrobatForward(response, firstSelected.getRevision(),
        		                                                            firstSelected.getComment().getId(),
        		                                                            firstSelected.getDocPage(), true), true);
        	    
    	    } else {
        	    // Without a stored comment, the review's revision is opened with no comment id and
        	    // page 0.
        	    return new ActionForward("", FormDocument.getAcrobatForward(response, formComments.getFormReview().getRevision(),
                                                                            null, 0, true), true);
    	    }	        
        }
    	
    	if ("delete".equals(formComments.getAction())) {
    		// The set keeps each comment object only once, even when it is reached more than once.
    		Set commentsToDelete = new HashSet();

    		// collect comments and replies to delete
    		for (Iterator entries = formComments.getCommentList().iterator(); entries.hasNext(); ) {
    			FormComment formComment = (FormComment)entries.next();
    			// Top-level comments start with forceDelete false, so each one is taken only if
    			// checked, while the recursion takes every reply below a taken comment.
    			collectCommentsToDelete(commentsToDelete, formComment, false);
    		}
    		
    		// something to delete?
    		if (commentsToDelete.size() > 0) {
    			// The list is sorted with the comments list's own comparator, so the delete page
    			// shows the comments in the same order.
    			UIPaginatedList deleteComments = new UIPaginatedList(formComments.getCommentList().getComparator());
    			deleteComments.addAll(commentsToDelete);

    			FormCommentsDelete formDelete = new FormCommentsDelete(formComments.getFormReview(), deleteComments);
    			request.getSession().setAttribute("formCommentsDelete", formDelete);
    			return mapping.findForward("comments_delete_f");
    		} else {
    			// When nothing is checked, the error is attached to commentList and the comments
    			// page is shown again instead of the delete page.
    			errors.add("commentList", new UIActionError("com.adobe.versioncue.ui.review.errors.formCommentsDelete"));
        		return mapping.findForward("comments_f");
    		}
    	}
    	
        if ("sort".equals(formComments.getAction())) {
            // Sorting is done by Helper.actionSort, which records its own problems in errors.
            Helper.actionSort(request, formComments, errors);
       		return mapping.findForward("comments_f");
        }
        
        if ("start".equals(formComments.getAction())) {
        	formComments.firstPage();
       		return mapping.findForward("comments_f");
        }

        if ("end".equals(formComments.getAction())) {
        	formComments.lastPage();
       		return mapping.findForward("comments_f");
        }

        if ("previous".equals(formComments.getAction())) {
    		formComments.previousPage();
       		return mapping.findForward("comments_f");
        }

        if ("next".equals(formComments.getAction())) {
    		formComments.nextPage();
           	return mapping.findForward("comments_f");
        }

    	// Any other action, including a missing one, goes back to the revision list.
    	return mapping.findForward("revision_list_f");
    }
    
    /**
     * Collect comments to delete, parents and there replies are deleted together.
     * 
     * @param commentsToDelete comments
     * @param formComment parent comment
     * @param forceDelete delete despite the selection state
     */
    private void collectCommentsToDelete(Set commentsToDelete, FormComment formComment, boolean forceDelete) {
        // check if comment is selected
        if (formComment.isChecked() || forceDelete) {
        	commentsToDelete.add(formComment);
        	// Replies receive true here, so each reply is added together with its parent.
        	forceDelete = true;
        }

        // check replies
		for (Iterator entries = formComment.getReplies().iterator(); entries.hasNext(); ) {
			FormComment formReply = (FormComment)entries.next();
			// The flag passed down stays true once an ancestor was taken. Example: with parent P
			// unchecked, its reply R checked and R's reply S unchecked, R and S are added but P is
			// not.
			collectCommentsToDelete(commentsToDelete, formReply, forceDelete);
		}
    }
    
    /**
     * Find first selected comment in comment list.
     * Has to be search recursively down the path.
     * 
     * @param formCommentsToSearch comment list to search
     * @return comment or null
     */
    private FormComment findFirstSelected(List formCommentsToSearch) {
        // The search is depth-first in list order, and a comment is checked before its replies.
        // Example: with [A unchecked with reply B checked, C checked], B is returned and C is
        // never looked at.
        for (Iterator entries = formCommentsToSearch.iterator(); entries.hasNext(); ) {
            FormComment formComment = (FormComment)entries.next();
            
            if (formComment.isChecked()) {
                // A checked comment ends the search, so its own replies are not searched.
                return formComment;
            } else {
                FormComment result = findFirstSelected(formComment.getReplies());
                if (result != null) {
                    return result;
                }
            }
        }
        
        // Returns null for an empty list or when no comment at any depth is checked.
        return null;
    }
}
