package com.adobe.versioncue.internal.persistence.link;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.internal.link.URILink;
import com.melmera.ddc.pdo.PDO;

/**
 * Implementation of <code>ILink</code> used to wrap <code>BHLink</code>s that
 * reference files that don't exist anymore. Implemented as a subclass of
 * <code>URILink</code> overriding its <code>isBroken()</code> method.
 * 
 * <br>
 * <b>Note-development:</b>
 * <p>
 * This class is used by the <code>LinkFactoryImpl</code> when querying for all
 * broken links of an asset.
 */
public class BrokenLink extends URILink {
	
	/**
	 * Creates a new link for the specified persistent object.
	 * 
	 * @param pdo
	 *            The persistent object to create the link for
	 */
	public BrokenLink(PDO pdo) {
		super(pdo);
	}

	/**
	 * Since this object is used for broken links this method always returns
	 * <code>true</code>.
	 * 
	 * @see com.adobe.versioncue.model.internal.link.AbstractLink#isBroken()
	 */
	public boolean isBroken() {
		return true;
	}

	/**
	 * Compares only the URI in file of both links.
	 * 
	 * @see Object#equals(Object)
	 */
	public boolean equals(Object obj) {
		try {
			// Any URILink with the same URI in file compares equal, not only another BrokenLink.
			// Null or an object that is not a URILink returns false.
			if (!(obj instanceof URILink)) {
				return false;
			}
			URILink asLink = (URILink) obj;
			return getUriInFile().equals(asLink.getUriInFile());

		} catch (ModelException ex) {
			return false;
		}
	}

	/**
	 * Returns a hash code based on the URI in file of this link.
	 * 
	 * @see Object#hashCode()
	 */
	public int hashCode() {
		try {
			return getUriInFile().hashCode();
		} catch (ModelException ex) {
			// Falls back to the identity hash when the URI cannot be read. equals returns false in
			// that case, so the two stay consistent.
			return System.identityHashCode(this);
		}
	}
}
