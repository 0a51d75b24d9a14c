package com.adobe.versioncue.ui.internal.review;

import com.adobe.review.ReviewUser;
import com.adobe.versioncue.core.VersionCueRuntimeException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;

/**
 * Provides a VersionCue backed implementation of the Review API reviewer.
 */
public class VCReviewUser extends ReviewUser {

	////////////////////////////////////////////////////////////////////////////
	///////////////// DMS Implementation ///////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////

	/**
	 * The backing VersionCue reviewer.
	 */
	private IUser user;

	/**
	 * Creates a new reviewer.
	 * @param theUser
	 */
	public VCReviewUser(IUser theUser) {
		assert (theUser != null) : "theUser != null"; //$NON-NLS-1$
		user = theUser;
	}

	public IUser getUser() {
		return user;
	}

	public String getDisplayName() {
	    try {
		return user.getDisplayname();
	    } catch (ModelException e) {
            throw new VersionCueRuntimeException(e.getStatus());
		}
	}

	public String getEmail() {
	    try {
		String email = makeSafe(user.getEmail());
		return email.length() > 0 ? email : " ";
	    } catch (ModelException e) {
            throw new VersionCueRuntimeException(e.getStatus());
		}       
	}

	public String getFirstName() {
		// VersionCue does not support first name.
		return null;
	}

	public String getLastName() {
		// VersionCue does not support last name.
		return null;
	}

	public String getUserId() {
	    try{
		return user.getName();
	    }catch(ModelException e){
            throw new VersionCueRuntimeException(e.getStatus());
	    }
	}

	public void setEmail(String email) {
		throw new UnsupportedOperationException();
	}

	public void setFirstName(String firstName) {
		throw new UnsupportedOperationException();
	}

	public void setLastName(String lastName) {
		throw new UnsupportedOperationException();
	}

	public void setUserId(String userId) {
		throw new UnsupportedOperationException();
	}

	////////////////////////////////////////////////////////////////////////////
	///////////////// Other Methods ////////////////////////////////////////////
	////////////////////////////////////////////////////////////////////////////

	/**
	 * Substitutes an empty string for any null value.
	 *
	 * @param string
	 * @return String A safe string.
	 */
	private String makeSafe(String string) {
		return string == null ? "" : string;
	}
}
