/*
 * A reusable holder for one changelist being restored: its comment, owner, submission date and the
 * set of versions it contains. Each version is kept as a string key "id:versionNumber", so adding
 * the same version twice keeps one entry. clear() resets every field so the same instance can be
 * filled again.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.dataobjects;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IChangelist;
import com.adobe.versioncue.model.asset.IVersion;

import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class ChangelistInfo {
	
	/**
	 * Keys of the form "id:versionNumber". For example, version 3 of asset 42 gives "42:3".
	 */
	private final Set						versionIds;
	/**
	 * Scratch buffer shared by every addAssetVersion call; clear() empties it as well.
	 */
	private final StringBuffer	idBuffer;
	private String							comment;
	private IUser								owner;
	private Date								submissionDate;
	
	public ChangelistInfo() {
		versionIds = new HashSet();
		idBuffer = new StringBuffer(10);
	}
	
	public void clear() {
		versionIds.clear();
		idBuffer.setLength(0);
		comment = null;
		owner = null;
		submissionDate = null;
	}
	
	public String getComment() {
		return comment;
	}
	
	public void setComment( String comment ) {
		this.comment = comment;
	}
	
	public IUser getOwner() {
		return owner;
	}
	
	public void setOwner( IUser owner ) {
		this.owner = owner;
	}
	
	public Date getSubmissionDate() {
		return submissionDate;
	}
	
	public void setSubmissionDate( Date submissionDate ) {
		this.submissionDate = submissionDate;
	}
	
	/**
	 * Returns the live internal set, not a copy.
	 */
	public Set getVersionIds() {
		return versionIds;
	}

	/**
	 * Replaces the contents while keeping the same Set instance, so references obtained from
	 * getVersionIds see the new ids.
	 */
	public void setVersionIds( Collection versionIds ) {
		this.versionIds.clear();
		this.versionIds.addAll( versionIds );
	}

	/**
	 * Synchronized because it resets and refills the one shared idBuffer before reading it back.
	 */
	public synchronized void addAssetVersion( IVersion version ) throws ModelException {
		idBuffer.setLength( 0 );
		idBuffer.append( version.getId() ).append( ':' ).append( version.getVersionNumber() );
		versionIds.add( idBuffer.toString() );
	}
	
	public void setInfo( IChangelist changelist ) throws ModelException {
		comment = changelist.getComment();
		owner = changelist.getOwner();
		submissionDate = changelist.getSubmissionDate();
	}
	
	/**
	 * Only non-null fields are printed; the version count always is. If the owner's name cannot be
	 * read, the exception text is returned instead.
	 */
	public String toString() {
		try {
			StringBuffer result = new StringBuffer( "Changelist:" );
			if ( comment != null ) {
				result.append( "  comment=\"" ).append( comment ).append( '"' );
			}
			if ( owner != null ) {
				result.append( "  owner=" ).append( owner.getName() );
			}
			if ( submissionDate != null ) {
				result.append( "  date=" ).append( submissionDate );
			}
			result.append( "  versions=" ).append( versionIds.size() );
			return result.toString();
		}
		catch ( ModelException ex ) {
			return ex.toString();
		}
	}
}
