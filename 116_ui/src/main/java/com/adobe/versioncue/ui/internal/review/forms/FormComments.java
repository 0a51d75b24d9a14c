/*
 * Form bean listing the comments on a review's revision a page at a time, optionally filtered to
 * one user. Each paging method, getCommentList and getCommentListSize first call
 * updateCommentList. It creates the sorted paginated list on first use and rebuilds it whenever
 * its transaction number is stale: it keeps the ids of ticked comments, refreshes the user list,
 * loads each reviewer's comment data through the review controller, merges it into one tree and
 * turns root comments, replies and status notes into nested FormComment objects. userIds, filled
 * by getUserList, resolves both the selected filter and each comment's owner. Load errors go to
 * the session under the Struts error key instead of being thrown.
 */
package com.adobe.versioncue.ui.internal.review.forms;

import com.adobe.review.ReviewComments;
import com.adobe.review.comment.Comment;
import com.adobe.review.comment.StatusNote;
import com.adobe.review.exception.ReviewException;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.review.api.IReviewController;
import com.adobe.versioncue.controller.review.api.parameter.GetCommentsParameter;
import com.adobe.versioncue.controller.review.api.parameter.GetUserWithVisibleCommentsParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.review.IReviewComment;
import com.adobe.versioncue.ui.forms.AbstractValidatorForm;
import com.adobe.versioncue.ui.review.ReviewConstants;
import com.adobe.versioncue.ui.utils.GenericComparator;
import com.adobe.versioncue.ui.utils.Helper;
import com.adobe.versioncue.ui.utils.ServerInfo;
import com.adobe.versioncue.ui.utils.StatusVisitors;
import com.adobe.versioncue.ui.utils.TransactionNumber;
import com.adobe.versioncue.ui.utils.UIPaginatedList;
import com.adobe.versioncue.ui.utils.UISortedList;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class FormComments extends AbstractValidatorForm implements ReviewConstants
{
	/**
	 * Sentinel userId meaning no filter; any other value is parsed with new Integer, so it must be
	 * a numeric user id.
	 */
	private static final String ALL_USERS = "//all//";
	/**
	 * Page size used when the session holds no "FormCommentsItems" value.
	 */
	private static final int DEFAULT_ITEMSPERPAGE = 10;
	
	/**
	 * Maps user id to IUser; getUserList fills it, and lookups use Integer keys built from the
	 * filter and from comment owner ids. It is never cleared, so users from earlier loads stay.
	 */
	private Map userIds = new HashMap();
    private String userId = ALL_USERS;
    private UISortedList userList;
    private UIPaginatedList commentList =  null;
    private FormReviewEdit formReview;
    private String commentRef =  null;
	

    public FormComments()
    {
    }

    public FormComments(FormReviewEdit formReview)
    {
        this.formReview = formReview;
    }
    
	/**
	 * Goes through getCommentList, so it may rebuild the list, and clears checkboxes only on the
	 * visible page; ticks on other pages are kept.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
        Iterator it = getCommentList().iterator();
        while (it.hasNext()) {
	        FormComment formComment = (FormComment)it.next();
	        formComment.reset(mapping, request);
        }
	}

    /**
     * Indices restart at 0 for each visible page, matching the "formComment[i]" names and
     * getFormComment(i).
     */
    public synchronized UISortedList getCommentList()
    {
        updateCommentList();
        UISortedList visibleItems = commentList.getVisibleItems();
    	for (int i = 0; i < visibleItems.size(); i++)
    	{	
    		FormComment formComment = (FormComment)visibleItems.get(i);
    		formComment.setIndex(i);
    	}
    	return visibleItems;
    }
    
    private synchronized void updateCommentList()
	{
		if (commentList == null)
		{
			// Compares FormComment's pageSortOrder property, i.e. page and then vertical position.
			GenericComparator gc = new GenericComparator(FormComment.class, "pageSortOrder");
			commentList = new UIPaginatedList(gc);
	        // read items per page from session
	        ServerInfo serverInfo = (ServerInfo)Helper.useAttribute(getSession(), "serverInfo", ServerInfo.class);
	        commentList.setItemsPerPage(serverInfo.getSessionPropertyInt("FormCommentsItems", DEFAULT_ITEMSPERPAGE));
		}
		// Rebuilds only when the list's transaction number is no longer current according to
		// TransactionNumber.
		if (!TransactionNumber.isUpToDate(commentList.getTan()))
		{
			ActionErrors errors = new ActionErrors();
	        try
	        {
	         	// Ticked ids are gathered before clearing so the rebuilt objects can be ticked
	         	// again by comment id.
	         	Set checked = new HashSet();
	         	collectCheckedComments(commentList, checked);

	            commentList.clear();
	            // Called for its side effect: userIds must be filled before the filter and the
	            // comment owners are looked up.
	            getUserList();
	            
	            // Without a review the list stays empty.
	            if (formReview.getReview() != null)
	            {
		            // display comment list for all or one selected user
		            if (ALL_USERS.equals(getUserId()))
		            {
		                addCommentsForUser(checked, null, errors);
		            }
		            else
		            {
		                // An id that is not in userIds, for example one left out in private mode,
		                // leaves the list empty.
		                IUser user = (IUser)userIds.get(new Integer(getUserId()));
		                if (user != null)
		                	 addCommentsForUser(checked, user, errors);
		            }
	            }
	        } 
	    	catch (ModelException e)
	    	{
	    	    errors.add("commentList", new ActionError("com.adobe.versioncue.ui.review.forward.sys", StatusVisitors.createFirstErrorMessageFromStatus(e.getStatus())));
	    	}
	    	// Errors are put on the session under the Struts error key rather than returned.
	    	if (errors.size() > 0)
	    		getSession().setAttribute("org.apache.struts.action.ERROR", errors);
	    	// The number is stamped even after an error, so a failed load is not retried until the
	    	// transaction number changes.
	    	commentList.setTan(TransactionNumber.getTAN());
		}
	}
 
    private void collectCheckedComments(List commentReplyList, Set checked)
	{
		// Recurses into replies at any depth; status notes are not visited.
		Iterator it = commentReplyList.iterator();
		while (it.hasNext())
		{
			FormComment formComment = (FormComment)it.next();
		  	if (formComment.isChecked())
		  	{
		  		checked.add(formComment.getComment().getId());
		  	}
	    	collectCheckedComments(formComment.getReplies(), checked);
		}
	}
    
    public int getCommentListSize()
    {
        updateCommentList();
        // Counts top-level comments only; replies and status notes live inside them.
        return commentList.size();
    }

    public FormComment getFormComment(int index)
    {
        return (FormComment)getCommentList().get(index);
    }

    /**
     * A null filteredUser includes every owner's comments.
     */
    private void addCommentsForUser(Set checked, IUser filteredUser, ActionErrors errors)
	{
		try
		{
			Map userComments = new HashMap();
	        // userComments receives each user's own ReviewComments, which FormComment.delete later
	        // edits.
	        ReviewComments allComments = createCommentsTree(userComments);
	        Iterator it = allComments.getRootComments().iterator();
	        while (it.hasNext())
	        {
	            Comment comment = (Comment)it.next();
	            addComment(comment, null, checked, userComments, filteredUser);
	        }
		} 
		catch (VersionCueException e)
	    {
		    errors.add("commentList", new ActionError("com.adobe.versioncue.ui.review.forward.sys", StatusVisitors.createFirstErrorMessageFromStatus(e.getStatus())));
	    }
		catch (ReviewException e)
	    {
		    errors.add("commentList", new ActionError("com.adobe.versioncue.ui.review.forward.sys", e.getMessage()));
	    }
	}

    /**
     * Replies are visited even when this comment is filtered out; they then get a null parent, so
     * a matching user's reply to someone else's comment is listed as a top-level entry.
     */
    private void addComment(Comment comment, FormComment parent, Set checked, Map userComments, IUser filteredUser) throws ModelException
	{
        // The owner id was stamped as a string by createCommentsTree and is mapped back through
        // userIds.
        Integer ownerId = new Integer(comment.getOwnerId());
        IUser user = (IUser)userIds.get(ownerId);
        
        // add only comments for the filtered user
        FormComment formComment = null;
        if ((filteredUser == null) || filteredUser.equals(user))
        {
	        IVersion assetVersion = getFormReview().getRevision();
	        ReviewComments reviewComments = (ReviewComments)userComments.get(user);
	        formComment = new FormComment(assetVersion, reviewComments, comment, user);
	    	formComment.setChecked(checked.contains(comment.getId()));
	        if (parent != null)
	        	parent.addReply(formComment);
	        else
	        	commentList.add(formComment);

	        // Notes are collected from the whole status-note reply tree into a map keyed by owner
	        // and state model, so for each key only the last note visited is kept.
	        Map statusNoteMap = new HashMap();
        	Iterator it = comment.getStatusNotes().iterator();
        	while (it.hasNext())
        		getStatusNotes(((StatusNote)it.next()), statusNoteMap);
        	it = statusNoteMap.values().iterator();
        	while (it.hasNext())
        	{
	        	StatusNote statusNote = (StatusNote)it.next();
        		// Notes with state model "Marked" are left out; the rest take the enclosing
        		// comment's user and ReviewComments, not the note's own owner.
        		if (!"Marked".equals(statusNote.getStateModel()))
	        		formComment.addStatusNote(new FormComment(assetVersion, reviewComments, statusNote, user));
        	}
        }
        Iterator it = comment.getReplies().iterator();
        while (it.hasNext())
		{
        	addComment((Comment)it.next(), formComment, checked, userComments, filteredUser);
		}
	}

    private void getStatusNotes(StatusNote comment, Map statusNoteMap) throws ModelException
	{
		statusNoteMap.put(comment.getOwner() + '#' + comment.getStateModel(), comment);
		Iterator it = comment.getReplies().iterator();
		while (it.hasNext())
			getStatusNotes((StatusNote)it.next(), statusNoteMap);
	}

    /**
     * Each IReviewComment carries one user's comments; they are parsed, remembered per user,
     * stamped with that user's id and added to one combined ReviewComments whose root comments
     * addComment walks.
     */
    private ReviewComments createCommentsTree(Map userComments) throws ReviewException, VersionCueException
    {
        IReviewComment[] reviewComments = formReview.getReview().getComments();
        ReviewComments allComments = new ReviewComments();
        for (int i = 0; i < reviewComments.length; i++)
        {
            IReviewComment reviewComment = reviewComments[i];
            IUser user = reviewComment.getUser();
            ReviewComments rc = getReviewComments(reviewComment);
            userComments.put(user, rc);
            List comments = rc.getComments();
            Iterator it = comments.iterator();
            while (it.hasNext())
            {
                Comment comment = (Comment)it.next();
                comment.setOwnerId(String.valueOf(user.getId()));
                allComments.addComment(comment);
            }
        }
        return allComments;
    }

    /**
     * Has its own transaction number and reloads only when that is stale, independently of
     * commentList.
     */
    public synchronized List getUserList() throws ModelException
	{
    	// userList contains all users to provide the users list for selection box
       	// that may exceed one page
    	if (userList == null)
    	{
	    	GenericComparator gc = new GenericComparator(IUser.class, "displayname");
    		userList = new UISortedList(gc);
    	}
		if (!TransactionNumber.isUpToDate(userList.getTan()))
		{
			userList.clear();
	        try
	        {
	            IUser[] users = getReviewCtl().getUsersWithVisibleComments(ProgressMonitorFactory.getNullProgressMonitor(), new GetUserWithVisibleCommentsParameter(getFormReview().getRevision(), null));
	            IUser currentUser = Context.currentContext().getUser();
	            // In private mode a user sees only themselves, except the review owner, who sees
	            // every user.
	            for (int i = 0; i < users.length; ++i)
	            {
	            	// add only current user and owner for private reviews
	            	if (!getFormReview().isPrivateMode() 
	            			|| currentUser.equals(users[i])
	            				|| currentUser.equals(getFormReview().getReview().getOwner()))
	            	{
		            	// additional mapping userId -> user
	            		IUser user = users[i];
	            		userList.add(user);
		                userIds.put(user.getId(), user);
	            	}	            
	            }
		    } 
			catch (VersionCueException e)
	    	{
				ActionErrors errors = new ActionErrors();
				errors.add("commentList", new ActionError("com.adobe.versioncue.ui.review.forward.sys", StatusVisitors.createFirstErrorMessageFromStatus(e.getStatus())));
	    		getSession().setAttribute("org.apache.struts.action.ERROR", errors);
	    	}
	    	// Stamped even after a failure, as in updateCommentList.
	    	userList.setTan(TransactionNumber.getTAN());
		}
		return userList;
    }
    
    public String getUserId()
    {
        return userId;
    }
    public void setUserId(String userId)
    {
        this.userId = userId;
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
        updateCommentList();
        return commentList.getItemsPerPage();
    }

    public void setItemsPerPage(int itemsPerPage)
    {
        updateCommentList();
        // save value in session
        ServerInfo serverInfo = (ServerInfo)Helper.useAttribute(getSession(), "serverInfo", ServerInfo.class);
        // Stored in the session so later FormComments instances in that session start with this
        // page size.
        serverInfo.setSessionPropertyInt("FormCommentsItems", itemsPerPage);
        commentList.setItemsPerPage(itemsPerPage);
    }

    public void firstPage()
    {
        updateCommentList();
        commentList.firstPage();
    }

    public boolean isFirstPage()
    {
        updateCommentList();
        return commentList.isFirstPage();
    }

    public void lastPage()
    {
        updateCommentList();
        commentList.lastPage();
    }

    public boolean isLastPage()
    {
        updateCommentList();
        return commentList.isLastPage();
    }

    public void previousPage()
    {
        updateCommentList();
        commentList.previousPage();
    }

    public boolean isPreviousPage()
    {
        updateCommentList();
        return commentList.isPreviousPage();
    }

    public void nextPage()
    {
        updateCommentList();
        commentList.nextPage();
    }

    public boolean isNextPage()
    {
        updateCommentList();
        return commentList.isNextPage();
    }

    public int getFirstIndex()
    {
        updateCommentList();
        return commentList.getFirstIndex();
    }

    public int getLastIndex()
    {
        updateCommentList();
        return commentList.getLastIndex();
    }
    
    protected IReviewController getReviewCtl()
    {
        ControllerCore instance = ControllerCore.getInstance();
        return instance.getController(IReviewController.class);
    }

    private ReviewComments getReviewComments(IReviewComment reviewComment) throws ReviewException, VersionCueException
    {
        String reviewData = getReviewCtl().getComments(ProgressMonitorFactory.getNullProgressMonitor(), new GetCommentsParameter(reviewComment.getReview().getReviewedVersion(), reviewComment.getUser(), null));
        // Empty data yields an empty comment set instead of being parsed.
        if (reviewData.length() == 0)
        	return new ReviewComments();

        try
        {
            // Java guarantees UTF-8 support, so the catch below only wraps the checked exception.
            return new ReviewComments(new ByteArrayInputStream(reviewData.getBytes("UTF-8")));
        }
        catch (UnsupportedEncodingException e)
        {
        	throw new ReviewException(e);
        }
    }

	public String getCommentRef()
	{
		return commentRef;
	}
	public void setCommentRef(String commentRef)
	{
		this.commentRef = commentRef;
	}
}
