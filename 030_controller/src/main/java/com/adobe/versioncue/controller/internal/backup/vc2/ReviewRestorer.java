/*
 * Rebuilds reviews from backup records in the version model. The public execute runs the private
 * execute inside a Context with an English locale. ModelException is carried out of the runnable
 * wrapped in InvocationTargetException and unwrapped again. For each ReviewInfo, old document ids
 * are translated through the oldIds map, both assets and their versions are looked up, and a
 * review is created as its owner, then filled with state, deadline, comments and users. User names
 * resolve first against the users given to the constructor, then by name in the model, then to the
 * user named "system". The protected methods are the steps a subclass can replace.
 */
package com.adobe.versioncue.controller.internal.backup.vc2;

import com.adobe.versioncue.controller.internal.backup.BackupControllerPlugin;
import com.adobe.versioncue.controller.internal.backup.vc2.dataobjects.ReviewCommentInfo;
import com.adobe.versioncue.controller.internal.backup.vc2.dataobjects.ReviewInfo;
import com.adobe.versioncue.controller.internal.backup.vc2.dataobjects.ReviewUserInfo;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.context.IContextRunnable;
import com.adobe.versioncue.model.internal.asset.VersionableAsset;
import com.adobe.versioncue.model.review.IReview;
import com.adobe.versioncue.model.review.ReviewFactory;

import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ReviewRestorer {
	
	/**
	 * User name to IUser, filled once by the constructor and read only through getAssignedUser;
	 * findUserByName consults it before the model.
	 */
	private final Map	assignedUserMap;
	
	/**
	 * A null array gives an empty map. A user whose name cannot be read is logged and left out. A
	 * later user with the same name replaces an earlier one.
	 */
	public ReviewRestorer( IUser[] assignedUserArray ) {
		assignedUserMap = new HashMap();
		if ( assignedUserArray != null ) {
			for ( int i = 0; i < assignedUserArray.length; i++ ) {
				IUser user = assignedUserArray[i];
				try {
					assignedUserMap.put( user.getName(), user );
				}
				catch ( ModelException ex ) {
					ILog log = BackupControllerPlugin.getInstance().getLog();
					log.info( this, "User will be ignored!" );
				}
			}
		}
	}
	
	/**
	 * Both arguments must be non-null, checked by assertions. oldIds maps old Integer ids to new
	 * Integer ids, and reviews holds ReviewInfo objects.
	 */
	public void execute( final Map oldIds, final List reviews ) throws ModelException {
		assert oldIds != null		: "oldIds != null";
		assert reviews != null	: "reviews != null";
		
		try {
			Context.run( new IContextRunnable() {
				// IContextRunnable.run may only throw InvocationTargetException, so a
				// ModelException is wrapped here and unwrapped by the outer catch.
				public Object run() throws InvocationTargetException {
					try {
						ReviewRestorer.this.execute( Context.currentContext(), oldIds, reviews );
						return NO_RESULT;
					}
					catch ( ModelException ex ) {
						throw new InvocationTargetException( ex );
					}
				}
			}, Locale.ENGLISH );
		}
		catch ( OperationCanceledException ex ) {
			// Cancellation is rethrown unchecked, because the method declares only ModelException.
			throw new RuntimeException( ex );
		}
		catch ( InvocationTargetException ex ) {
			// The runnable wraps only ModelException, so the cast restores the exception that the
			// private execute raised.
			throw (ModelException)ex.getTargetException();
		}
	}
	
	/**
	 * The reviewed version is passed to the factory first and the review version second.
	 */
	protected IReview createNewReview( Context context, IVersion reviewVersion, IVersion reviewedVersion ) throws ModelException {
		return ReviewFactory.createReview( reviewedVersion, reviewVersion, false );
	}
	
	protected VersionableAsset findReviewDocument( Integer reviewDocumentId ) throws ModelException {
		return (VersionableAsset)AssetFactory.findById( reviewDocumentId );
	}
	
	/**
	 * A null deadline leaves the review's deadline as the factory created it.
	 */
	protected void setDeadLine( IReview review, Date deadLine ) throws ModelException {
		if ( deadLine != null ) {
			review.setDeadline( deadLine );
		}
	}

	/**
	 * Names resolve through findUserByName. A user is skipped only when the name, its fallback and
	 * the "system" user are all unknown.
	 */
	protected void createReviewUsers( IReview review, List reviewUsers ) throws ModelException {
		for ( Iterator i = reviewUsers.iterator(); i.hasNext(); ) {
			ReviewUserInfo reviewUserInfo = (ReviewUserInfo)i.next();
			IUser reviewUser = findUserByName( reviewUserInfo.getName() );
			if ( reviewUser == null) {
				continue;
			}
			review.addUser( reviewUser );
		}
	}
	
	protected void createReviewComments( IReview review, List reviewCommentInfoList ) throws ModelException {
		for ( Iterator i = reviewCommentInfoList.iterator(); i.hasNext(); ) {
			ReviewCommentInfo reviewCommentInfo = (ReviewCommentInfo)i.next();
			IUser owner = findUserByName( reviewCommentInfo.getUsername() );
			// The owner may be null if neither the name nor "system" resolves; it is passed on as
			// it is.
			createNewReviewComment( review, reviewCommentInfo, owner );
		}
	}
	
	protected void createNewReviewComment( IReview review, ReviewCommentInfo reviewCommentInfo, IUser owner ) throws ModelException {
		ReviewFactory.createReviewComment( review, reviewCommentInfo.getComment(), owner );
	}
	
	/**
	 * Lookup order is the constructor's map, then the model by name, then the "system" user. For
	 * example, an unknown name "alice" comes back as the system user.
	 */
	protected IUser findUserByName( String username ) throws ModelException {
		IUser user = (IUser)getAssignedUser().get( username );
		if ( user == null ) {
			user = UserFactory.findByName( username );
		}
		
		if ( user == null ) {
			user = UserFactory.findByName( "system" );
		}
		return user;
	}
	
	protected Map getAssignedUser() {
		return assignedUserMap;
	}
	
	private void execute( Context context, Map oldIds, List reviews ) throws ModelException {
		for ( Iterator iter = reviews.iterator(); iter.hasNext(); ) {
			ReviewInfo reviewInfo = (ReviewInfo)iter.next();
			int reviewDocumentId = reviewInfo.getReviewDocumentId();
			int reviewDocumentVersion = reviewInfo.getReviewDocumentVersion();
			int reviewedDocumentId = reviewInfo.getReviewedDocumentId();
			int reviewedDocumentVersion = reviewInfo.getReviewedDocumentVersion();
			// Old ids are boxed to look them up in oldIds; an old id with no mapping yields null
			// for the lookup.
			Integer newReviewDocumentId = (Integer)oldIds.get( new Integer( reviewDocumentId ) );
			Integer newReviewedDocumentId = (Integer)oldIds.get( new Integer( reviewedDocumentId ) );
			VersionableAsset reviewDocument = findReviewDocument( newReviewDocumentId );
			VersionableAsset reviewedDocument = findReviewDocument( newReviewedDocumentId );
			// A review whose either side is not found in the repository is logged and skipped, and
			// the loop goes on with the next one.
			if ( reviewDocument == null || reviewedDocument == null ) {
				ILog log = BackupControllerPlugin.getInstance().getLog();
				log.info( this, "Review can't be restored because either the review document or the reviewed document is missing." );
				continue;
			}
			
			IVersion reviewVersion = reviewDocument.getVersion( reviewDocumentVersion );
			IVersion reviewedVersion = reviewedDocument.getVersion( reviewedDocumentVersion );
			IUser reviewOwner = findUserByName( reviewInfo.getOwner() );
			// The owner is set as the context's current user before creation, so the review is
			// created on that user's behalf.
			context.set( IUser.class, reviewOwner );
			IReview review = createNewReview( context, reviewVersion, reviewedVersion );
			review.setOwner( reviewOwner );
			review.setComment( reviewInfo.getComment() );
			review.setPrivate( reviewInfo.isPrivate() );
			review.setState( reviewInfo.getState() );
			setDeadLine( review, reviewInfo.getDeadLine() );
			// Comments are added before the assigned users.
			createReviewComments( review, reviewInfo.getReviewCommentInfo() );
			createReviewUsers( review, reviewInfo.getReviewUsers() );
			// If no listed user resolved, the owner is added so the review always has at least one
			// user.
			if ( review.getUsers().length == 0 ) {
				review.addUser( review.getOwner() );
			}
		}
	}
}
