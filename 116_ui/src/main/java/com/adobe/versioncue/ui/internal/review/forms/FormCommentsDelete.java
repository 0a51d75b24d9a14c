/*
 * Form bean for confirming and carrying out the deletion of comments; it pages over a list handed
 * in by its creator and loads nothing itself. deleteComments removes each comment from its
 * in-memory ReviewComments, then writes each changed set back as XFDF text for its user through
 * the review controller. Failures are added to the caller's ActionErrors.
 */
package com.adobe.versioncue.ui.internal.review.forms;

import com.adobe.review.ReviewComments;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.review.api.IReviewController;
import com.adobe.versioncue.controller.review.api.parameter.StoreCommentsParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.ui.forms.AbstractValidatorForm;
import com.adobe.versioncue.ui.utils.StatusVisitors;
import com.adobe.versioncue.ui.utils.UIPaginatedList;
import com.adobe.versioncue.ui.utils.UISortedList;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class FormCommentsDelete extends AbstractValidatorForm
{
	/**
	 * Supplied by the two-argument constructor; every list and paging method dereferences it, so
	 * it must be set before they are called.
	 */
	private UIPaginatedList commentList =  null;
    private FormReviewEdit formReview;

    public FormCommentsDelete()
    {
    }

    /**
     * The given list is used directly, so paging here moves that list's current page.
     */
    public FormCommentsDelete(FormReviewEdit formReview, UIPaginatedList commentsToDelete)
    {
        this.formReview = formReview;
        commentList = commentsToDelete;
    }
    
	/**
	 * Clears checkboxes only on the visible page.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
        Iterator it = getCommentList().iterator();
        while (it.hasNext()) {
	        FormComment formComment = (FormComment)it.next();
	        formComment.reset(mapping, request);
        }
	}

    public synchronized UISortedList getCommentList()
    {
        // Unlike FormComments, nothing is reloaded here; indices restart at 0 on each visible page
        // to match the "formComment[i]" names.
        UISortedList visibleItems = commentList.getVisibleItems();
    	for (int i = 0; i < visibleItems.size(); i++)
    	{	
    		FormComment formComment = (FormComment)visibleItems.get(i);
    		formComment.setIndex(i);
    	}
    	return visibleItems;
    }
    
    public int getCommentListSize()
    {
        return commentList.size();
    }

    public FormComment getFormComment(int index)
    {
        return (FormComment)getCommentList().get(index);
    }

    /**
     * Runs in two phases: first every comment is removed in memory, then each affected
     * ReviewComments is stored once; e.g. three comments from two users give two store calls.
     */
    public void deleteComments(List commentsToDelete, ActionErrors errors)
	{
		Map userComments = new HashMap();
		Iterator it = commentsToDelete.iterator();
		while (it.hasNext())
        {
        	FormComment formComment = (FormComment)it.next();
        	formComment.delete();
	        ReviewComments reviewComments = formComment.getReviewComments();
	        // One entry per set, with the user of the first comment seen, so a set is stored once
	        // however many of its comments go.
	        if (!userComments.containsKey(reviewComments))
	        	userComments.put(reviewComments, formComment.getUser());
        }
		try
		{
        	String commentData;
        	for (Iterator it1 = userComments.keySet().iterator(); it1.hasNext();)
        	{
        		ReviewComments reviewComments = (ReviewComments)it1.next();
                // The XFDF stream is read fully into memory in 64 KB chunks and closed in the
                // finally block even when reading fails.
                InputStream in = reviewComments.getXFDFInputStream();
                byte[] buffer = new byte[65536];
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                int read;
                try
                {
                    while( (read = in.read(buffer) ) > 0)
                    {
                    	out.write(buffer, 0, read);
                    }
                }
                finally
                {
                    in.close();
                }
                // Decoded as UTF-8, the same encoding FormComments uses when parsing stored data.
                commentData = new String(out.toByteArray(), "UTF-8");
                IUser user = (IUser)userComments.get(reviewComments); 
                // Sends the whole set for that user and the review's revision to the controller.
                getReviewCtl().storeComments(ProgressMonitorFactory.getNullProgressMonitor(), new StoreCommentsParameter(getFormReview().getRevision(), user, commentData, null));
        	}
	    } 
		catch (VersionCueException e)
    	{
    	    errors.add("commentList", new ActionError("com.adobe.versioncue.ui.review.forward.sys", StatusVisitors.createFirstErrorMessageFromStatus(e.getStatus())));
    	}
		catch (IOException e)
		{
		    errors.add("commentList", new ActionError("com.adobe.versioncue.ui.review.forward.sys", e.getMessage()));
		}
    }

    public String getDocumentName() throws ModelException
    {
        return formReview != null ? formReview.getRevision().getName() : "";
    }

    public String getProjectName() throws ModelException
    {
        return formReview != null ? formReview.getRevision().getAsset().getProject().getName() : "";
    }
    
    public FormReviewEdit getFormReview()
    {
        return formReview;
    }

    // paging
    
    public int getItemsPerPage()
    {
        // Paging delegates straight to the list, with no reload.
        return commentList.getItemsPerPage();
    }

    public void setItemsPerPage(int itemsPerPage)
    {
        commentList.setItemsPerPage(itemsPerPage);
    }

    public void firstPage()
    {
        commentList.firstPage();
    }

    public boolean isFirstPage()
    {
        return commentList.isFirstPage();
    }

    public void lastPage()
    {
        commentList.lastPage();
    }

    public boolean isLastPage()
    {
        return commentList.isLastPage();
    }

    public void previousPage()
    {
        commentList.previousPage();
    }

    public boolean isPreviousPage()
    {
        return commentList.isPreviousPage();
    }

    public void nextPage()
    {
        commentList.nextPage();
    }

    public boolean isNextPage()
    {
        return commentList.isNextPage();
    }

    public int getFirstIndex()
    {
        return commentList.getFirstIndex();
    }

    public int getLastIndex()
    {
        return commentList.getLastIndex();
    }
    
    protected IReviewController getReviewCtl()
    {
        ControllerCore instance = ControllerCore.getInstance();
        return instance.getController(IReviewController.class);
    }
}
