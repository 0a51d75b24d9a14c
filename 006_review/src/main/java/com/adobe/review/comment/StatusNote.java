package com.adobe.review.comment;

import com.adobe.review.comment.util.XMLElement;
import com.adobe.review.exception.InvalidCommentException;
import com.adobe.review.util.ReviewUtil;

import java.util.Date;
import java.util.ResourceBundle;

public class StatusNote extends Text implements Comparable {

	public static String SUBTYPE_NAME = "Status";

	/**
	 * @see com.adobe.review.comment.Comment#getSubtypeName()
	 */
	public String getSubtypeName() {
		return SUBTYPE_NAME;
	}

	/**
	 * @see com.adobe.review.comment.Comment#getIcon()
	 */
	public String getIcon() {
		// The matching is exact and case-sensitive; any other state gives no icon.
		String state = getState();
		if (state == null) return null;
		
		if(state.equals("Accepted"))
		{
			return "Status_Accepted.gif";
		}
		
		if(state.equals("Rejected"))
		{
			return "Status_Rejected.gif";
		}
		
		if(state.equals("Completed"))
		{
			return "Status_Completed.gif";
		}
		
		if(state.equals("Cancelled"))
		{
			return "Status_Cancelled.gif";
		}
		
		return null;		
	}

	/**
	 * @see com.adobe.review.comment.Text#init()
	 */
	public void init() {
		//Hide the comment
		attributes.setValue ("hidden", "true");
		
		// Unset the refType property.
		attributes.deleteValue ("refType");
	}

	
	/**
	 * Orders status notes by modification date.
	 * 
	 * @see java.lang.Comparable#compareTo(Object)
	 */
	public int compareTo(Object o) {
		// Only another StatusNote can be compared; anything else throws ClassCastException.
		if (!(o instanceof StatusNote))
			throw new ClassCastException ();		

		StatusNote otherComment = (StatusNote)o;
		Date modificationDate = getModificationDate();
		
		// The order is ascending by modification date, so earlier notes sort first.
		return modificationDate.compareTo(otherComment.getModificationDate());
	}
	

	/**
	 * Returns the state model for this status note. Returns <i>null</i> if the state model is not
	 * set for this comment, or is an empty string.
	 */
	public String getStateModel () {
		String stateModel = ReviewUtil.unquoteString ((String)attributes.getValue ("stateModel"));
		// A blank model is reported as null, the same as a missing one.
		if ((stateModel != null) && (stateModel.trim ().equals (""))) stateModel = null;
		return stateModel;
	}

	/**
	 * Returns the state value for this status note. Returns <i>null</i> if the state is not
	 * set for this comment, or is an empty string.
	 */
	public String getState () {
		String state = ReviewUtil.unquoteString ((String)attributes.getValue ("state"));
		// A blank state is reported as null, the same as a missing one.
		if ((state != null) && (state.trim ().equals (""))) state = null;
		return state;
	}

	/**
	 * Returns the display text for the status note: the state model title
	 * followed by the state.
	 * @see com.adobe.review.comment.Text#getDisplayText ()
	 */
	public String getDisplayText (ResourceBundle bundle) {
		// Try and get the status model display title
		String stateModel = getStateModel().toLowerCase();
		// This prefix stays if the bundle has no title for the model. A model of "Review" looks up
		// "core.statemodel.review".
		String stateModelTitle = "Review state: ";
		try {
			stateModelTitle = bundle.getString (new StringBuffer ().append ("core.statemodel.").append (stateModel).toString ());
		} catch (Exception e) { }

		// Try and get the status model's status display title
		String state = getState ();
		String stateModelValue = state;
		try {
			// The key appends the lowercased state: model "Review" with state "Accepted" looks up
			// "core.statemodel.review.accepted". If the lookup fails, the raw state is shown.
			stateModelValue = bundle.getString (new StringBuffer ().append ("core.statemodel.").append (stateModel).append (".").append (state.toLowerCase()).toString ());
		} catch (Exception e) { }

		return new StringBuffer ().append (stateModelTitle).append (stateModelValue).toString ();
	}
	
	/**
	 * @see Comment#getXFDFAnnotation
	 */
	public String getXFDFAnnotation () throws InvalidCommentException {
		return getXFDFElement().toString();
	}

	/**
	 * @see Text#getXFDFElement
	 */
	protected XMLElement getXFDFElement () throws InvalidCommentException {
		XMLElement element = super.getXFDFElement ();

		element.addAttribute ("state", getState ());
		element.addAttribute ("statemodel", getStateModel ());
		// These fixed flags always include "hidden", whatever the base element carried, which
		// keeps status notes invisible on the page.
		element.addAttribute ("flags", "hidden,print,nozoom,norotate");
		return element;
	}

}
