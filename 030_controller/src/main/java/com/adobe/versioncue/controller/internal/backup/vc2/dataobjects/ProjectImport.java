/*
 * Gathers everything collected while importing one project so later steps can apply it. This
 * covers the project and owner, user assignments, write users, asset-ref-to-URI pairs, the active
 * changelist, an old-to-new id map, per-collection member lists, backup configurations, reviews
 * and thumbnails. The getters for lists, sets and maps return copies, and the array getters build
 * new arrays. Those copies are shallow, so the contained objects are still shared. Per-collection
 * entries are created on first use.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.dataobjects;

import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IAssetRef;
import com.adobe.versioncue.model.asset.IChangelist;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IThumbnail;
import com.adobe.versioncue.model.backup.IBackup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ProjectImport {
	
	private IProject								project;
	private IUser										owner;
	/**
	 * Kept in insertion order; getUserAssignments returns it in that order.
	 */
	private final List							userAssignmentList;
	private final Set								writeUsers;
	/**
	 * Holds AssetRefUriRelation pairs added through mapAssetRefToURI.
	 */
	private List										assetRefToUriList;
	private IChangelist							activeChangelist;
	/**
	 * Old id to current id. Adding the same old id again replaces its current id.
	 */
	private Map											oldIdMap;
	/**
	 * Collection id to CollectionInfo, created lazily by getCollectionInfo.
	 */
	private Map											collectionInfoMap;
	private List										backupConfigurationList;
	private List										reviewList;
	private IThumbnail[]						currentThumbnails;

		
	public ProjectImport() {
		userAssignmentList = new ArrayList();
		writeUsers = new HashSet();
		assetRefToUriList = new ArrayList();
		oldIdMap = new HashMap();
		collectionInfoMap = new HashMap();
		backupConfigurationList = new ArrayList();
		reviewList = new ArrayList();
	}
	
	public void setProject( IProject theProject ) {
		assert theProject != null	: "theProject != null";
		project = theProject;
	}
	
	/**
	 * Requires setProject to have been called first when assertions are enabled.
	 */
	public IProject getProject() {
		assert project != null : "project != null";
		return project;
	}
	
	public void addUserAssignment( UserAssignment userAssignment ) {
		assert userAssignment != null	: "userAssignment != null";
		userAssignmentList.add( userAssignment );
	}
	
	public void mapAssetRefToURI( IAssetRef assetRef, URI uri ) {
		assert assetRef != null	: "assetRef != null";
		assert uri != null			: "uri != null";
		assetRefToUriList.add( new AssetRefUriRelation( assetRef, uri ) );
	}
	
	/**
	 * The typed toArray fills the sized array, so the result has exactly one slot per assignment.
	 */
	public UserAssignment[] getUserAssignments() {
		UserAssignment[] result = new UserAssignment[ userAssignmentList.size() ];
		return (UserAssignment[])userAssignmentList.toArray( result );
	}
	
	public ProjectImport.AssetRefUriRelation[] getAssetRefUriRelations() {
		ProjectImport.AssetRefUriRelation[] result = new ProjectImport.AssetRefUriRelation[ assetRefToUriList.size() ];
		return (ProjectImport.AssetRefUriRelation[])assetRefToUriList.toArray( result );
	}

	public IChangelist getActiveChangelist() {
		return activeChangelist;
	}
	
	public void setActiveChangelist( IChangelist changelist ) {
		this.activeChangelist = changelist;
	}
	
	public void addWriteUser( IUser user ) {
		writeUsers.add( user );
	}
	
	public void removeWriteUser( IUser user ) {
		writeUsers.remove( user );
	}
	
	/**
	 * Returns a copy, so changes by the caller do not alter the import's set.
	 */
	public Set getWriteUsers() {
		return new HashSet( writeUsers );
	}
	
	public void addOldId( Integer oldId, Integer currentId ) {
		oldIdMap.put( oldId, currentId );
	}
	
	public Map getOldIds() {
		return new HashMap( oldIdMap );
	}
	
	/**
	 * Creates the collection's entry if needed; a null oldId is ignored by CollectionInfo.
	 */
	public void addCollectionItem( Integer collectionId, Integer oldId ) {
		getCollectionInfo( collectionId ).addOldId( oldId );
	}
	
	/**
	 * Creates the collection's entry if needed; a later call replaces the default.
	 */
	public void setDefaultCollectionItem( Integer collectionId, Integer oldId ) {
		getCollectionInfo( collectionId ).setDefaultAssetId( oldId );
	}
	
	/**
	 * Creates and stores an empty CollectionInfo on the first request for an id, so callers never
	 * get null.
	 */
	private CollectionInfo getCollectionInfo( Integer collectionId ) {
		CollectionInfo info = (CollectionInfo)collectionInfoMap.get( collectionId );
		if ( info == null ) {
			info = new CollectionInfo();
			collectionInfoMap.put( collectionId, info );
		}
		return info;
	}
	
	/**
	 * Shallow copy: the map is new, but the CollectionInfo objects are the ones still being
	 * filled.
	 */
	public Map getCollectionInfos() {
		return new HashMap( collectionInfoMap );
	}
	
	public void addBackupConfiguration( IBackup backupConfiguration ) {
		assert backupConfiguration != null : "backupConfiguration != null";
		backupConfigurationList.add( backupConfiguration );
	}
	
	public List getBackupConfigurations() {
		return new ArrayList( backupConfigurationList );
	}
	
	public void addReview( ReviewInfo reviewInfo ) {
		reviewList.add( reviewInfo );
	}
	
	public List getReviews() {
		return new ArrayList( reviewList );
	}
	
	public IUser getOwner() {
		return owner;
	}
	
	public void setOwner( IUser owner ) {
		this.owner = owner;
	}
	
	public IThumbnail[] getCurrentThumbnails() {
		// Returns the array as held, without copying, and null until set.
		return currentThumbnails;
	}
	
	public void setCurrentThumbnails( IThumbnail[] currentThumbnails ) {
		this.currentThumbnails = currentThumbnails;
	}
	
	/**
	 * An immutable pair linking an asset reference to the URI recorded for it.
	 */
	public static class AssetRefUriRelation {
		
		private final IAssetRef	assetRef;
		private final URI				uri;
		
		public AssetRefUriRelation( IAssetRef theAssetRef, URI theUri ) {
			assetRef = theAssetRef;
			uri = theUri;
		}
		
		public IAssetRef getAssetRef() {
			return assetRef;
		}
		
		public URI getUri() {
			return uri;
		}
	}
}
