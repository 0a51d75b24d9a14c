/*
 * Wraps one review Comment as a Struts form bean, copying its page, icon, subject, content and
 * date when built and holding its replies and status notes as child FormComment objects. addReply
 * and addStatusNote link each child to its parent and set its note type. Those parent links then
 * drive the checkbox property names, the indent depth and the maximum depth stored on the
 * top-level comment. Child lists stay sorted by modification date, and each read of them renumbers
 * the children so their names follow list positions.
 */
package com.adobe.versioncue.ui.internal.review.forms;

import com.adobe.review.ReviewComments;
import com.adobe.review.comment.Comment;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.ui.forms.AbstractValidatorForm;
import com.adobe.versioncue.ui.review.ReviewConstants;
import com.adobe.versioncue.ui.utils.GenericComparator;
import com.adobe.versioncue.ui.utils.UISortedList;

import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionMapping;

public class FormComment extends AbstractValidatorForm implements ReviewConstants
{
	/**
	 * The note type picks the checkbox name form in getCheckboxName: top-level comment, reply or
	 * status note.
	 */
	public static final int NOTE_COMMENT = 0;
	public static final int NOTE_REPLY = 1;
	public static final int NOTE_STATUS = 2;

	/**
	 * Group 2 is the text after any leading tags, up to the next '<'; the texts of all matches are
	 * joined, with a line break for each <br/>. For example, "<p><b>Hi</b> there" gives "Hi there".
	 */
	private static Pattern patternContent = Pattern.compile("(<[^>]*>)*([^<]*)");
	
	private FormComment parent = null;
	private IVersion revision;
	private ReviewComments reviewComments;
	private Comment comment;
	private IUser user;
	
	private boolean checked;
	private int docPage;
	private String image;
	private String imageAlt;
	private String subject;
	private String content;
	private String strippedContent;
	private Date modificationDate;
	/**
	 * Only meaningful on a top-level comment: setMaxIndentLevel forwards to the root, which keeps
	 * the deepest reply level seen.
	 */
	private int maxIndentLevel = 0;
	private List statusNotes = null;
	private List replies = null;
	/**
	 * Position in the parent's list, or in the visible page for top-level comments;
	 * getCheckboxName embeds it, so it must be set before names are rendered.
	 */
	private int index = 0;
	private int noteType = NOTE_COMMENT;

	public FormComment()
	{
		Comparator c = new GenericComparator(getClass(), "modificationDate");
		replies = new UISortedList(c);
		statusNotes = new UISortedList(c);
	}

	public FormComment(IVersion revision, ReviewComments reviewComments, Comment comment, IUser user)
	{
		this();
		this.comment = comment;
		this.revision = revision;
		this.reviewComments = reviewComments;
		this.comment = comment;
		this.user = user;
		
		// Comment pages are zero-based and the form shows them one-based, so page 0 becomes 1.
		docPage = comment.getPage() + 1;
		image = comment.getIcon();
		imageAlt = comment.getSubtypeName();
		subject = comment.getSubject();
		content = comment.getDefaultContents();
		strippedContent = stripHtmlComment(content);
		modificationDate = comment.getModificationDate();
	}
	
	private String stripHtmlComment(String htmlContent)
	{
		// Line breaks are turned into newlines first because the pattern would otherwise drop
		// <br/> as a tag.
		htmlContent = htmlContent.replaceAll("<br/>", "\n");
		Matcher m = patternContent.matcher(htmlContent);
		if (m.find())
		{
			String res = m.group(2);
			while (m.find())
				res += m.group(2);
			return res;
		}
		else
		{
			return "";			
		}
	}
	
	/**
	 * Only the checkbox is cleared, so a box the browser does not submit reads as unchecked after
	 * Struts fills the form.
	 */
	public void reset(ActionMapping mapping, HttpServletRequest request)
	{
		this.checked = false;
	}

	public boolean isChecked()
	{
		return checked;
	}
	public void setChecked(boolean checked)
	{
		this.checked = checked;
	}
	public String getCheckboxName()
	{
		String checkboxName;
		// Names follow the indexed getters; e.g. status note 1 of reply 0 of top-level comment 2
		// gives "formComment[2].formReply[0].formStatusNote[1]".
		if (noteType == NOTE_STATUS)
			checkboxName = parent.getCheckboxName() + ".formStatusNote[" + index + "]";
		else if (noteType == NOTE_REPLY)
			checkboxName = parent.getCheckboxName() + ".formReply[" + index + "]";
		else
			checkboxName = "formComment[" + index + "]";
		return checkboxName;
	}
	public Date getModificationDate()
	{
		return modificationDate;							
	}

	public int getDocPage()
	{ 
		return docPage;							
	}

	public double getPageSortOrder()
	{ 
		double y = comment.getPoint().getY();
		// Within a page a larger y gives a smaller fraction: page 3 with y 200 gives 3.005, with y
		// 100 gives 3.01; a y of 0 adds nothing.
		return getDocPage() + (y != 0.0 ? 1/y : 0.0);							
	}
	public String getImageAlt()
	{
		return imageAlt;
	}
	public String getSubject()
	{
		return subject;
	}
	public String getUserName() throws ModelException
	{
		return user.getDisplayname();
	}
	public String getContent()
	{
		return content;
	}
	public String getStrippedContent()
	{
		return strippedContent;
	}
	
	/**
	 * Without an icon the spacer image path is returned.
	 */
	public String getCommentImage()
	{
		if (image != null)
			return "/review/web/images/" + image;
		else
			return "/review/web/images/spacer.gif";
	}
	
	public void delete()
	{
        // Only changes the in-memory comment set; FormCommentsDelete.deleteComments stores the
        // changed sets afterwards.
        reviewComments.deleteComment(comment);
	}
	
	public ReviewComments getReviewComments()
	{
		return reviewComments;
	}
	
    public IUser getUser()
    {
        return user;
    }
    
    /**
     * Renumbered on every read so indices stay aligned with sorted positions after inserts.
     */
    public List getReplies()
    {
    	for (int i = 0; i < replies.size(); i++)
    		((FormComment)replies.get(i)).setIndex(i);
    	return replies;
    }

    public FormComment getFormReply(int i)
    {
        return (FormComment)getReplies().get(i);
    }

    public int getReplyCount()
    {
        return getReplies().size();
    }
    
    public List getStatusNotes()
    {
    	for (int i = 0; i < statusNotes.size(); i++)
    		((FormComment)statusNotes.get(i)).setIndex(i);
    	return statusNotes;
    }
    
    public FormComment getFormStatusNote(int i)
    {
        return (FormComment)getStatusNotes().get(i);
    }

    public Comment getComment()
    {
    	return comment;
    }

    public void addReply(FormComment formReply)
    {
    	// Records the new reply's depth on the root; e.g. replying to a depth-1 reply raises the
    	// root's maximum to 2.
    	setMaxIndentLevel(getIndentLevel() + 1);
    	formReply.setParent(this);
    	formReply.setNoteType(NOTE_REPLY);
        replies.add(formReply);
    }

    public void addStatusNote(FormComment formStatusNote)
    {
    	// Status notes get a parent and a type but do not change the maximum indent level.
    	formStatusNote.setParent(this);
    	formStatusNote.setNoteType(NOTE_STATUS);
        statusNotes.add(formStatusNote);
    }
    
    public void setNoteType(int type)
    {
    	this.noteType = type;
    }
    
    public int getNoteType()
    {
    	return noteType;
    }

    public int getIndentLevel()
    {
    	if (parent != null)
    		return parent.getIndentLevel() + 1;
    	else
    		return 0;
    }
    
    /**
     * Walks up to the top-level comment and keeps the larger of the stored and the given level.
     */
    private void setMaxIndentLevel(int indentLevel)
    {
    	if (parent != null)
    		parent.setMaxIndentLevel(indentLevel);
    	else
    		maxIndentLevel = (maxIndentLevel < indentLevel) ? indentLevel : maxIndentLevel;
    }

    public int getMaxIndentLevel()
    {
    	return maxIndentLevel;
    }
    
    public FormComment getParent()
    {
    	return parent;
    }

    public void setParent(FormComment parent)
    {
    	this.parent = parent;
    }

    public int getIndex()
    {
    	return index;
    }
    
    public void setIndex(int index)
    {
    	this.index = index;
    }

    public String getAcrobatUrl() throws ModelException
    {
    	return "/review" + FormDocument.getAcrobatForward(null, revision, getComment().getId(), getDocPage(), true);
    }
    
    public IVersion getRevision()
    {
    	return  revision;
    }
}
