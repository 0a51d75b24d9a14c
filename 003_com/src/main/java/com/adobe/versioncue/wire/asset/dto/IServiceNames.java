/*
 * Holds the string identifiers of the asset operations, one constant per operation, such as
 * create, move, checkout or property editing. As interface fields they are implicitly public,
 * static and final compile-time constants. Their values are therefore inlined into the code that
 * uses them, and code compiled against an older value keeps that value until it is recompiled.
 */
package com.adobe.versioncue.wire.asset.dto;

public interface IServiceNames {

     String CREATE = "wire.asset.create_1";
     String INGEST = "wire.asset.ingest_1";
     String UPLOAD = "wire.asset.upload_1";
     String MOVE = "wire.asset.move_1";
     String COPY = "wire.asset.copy_1";
     String CHECKIN = "wire.asset.checkin_1";
     String CHECKOUT = "wire.asset.checkout_1";
     String CANCELLOCK = "wire.asset.cancellock_1";
     String DELETE = "wire.asset.delete_1";
     String GET_DELETED = "wire.asset.getDeleted_1";
     String UNDELETE = "wire.asset.undelete_1";
     String GET = "wire.asset.get_1";
     String GET_CHILDREN = "wire.asset.getChildren_1";
     String GET_VERSIONS = "wire.asset.getVersions_1";
     String PROMOTE_VERSIONS = "wire.asset.promoteVersions_1";
     String DELETE_VERSIONS = "wire.asset.deleteVersions_1";
     String MOUNT = "wire.asset.mount_1";
     String SET_XMP = "wire.asset.setxmp_1";
     String GET_PREVIEW_THUMBNAIL = "wire.asset.previewthumbnail_1";
     String REMOVE_VERSION_PROPERTIES="wire.asset.remVersionProp_1";
     String REMOVE_ASSET_PROPERTIES="wire.asset.remAssetProp_1";
     String GET_VERSION_PROPERTIES="wire.asset.getVersProp_1";
     String GET_ASSET_PROPERTIES="wire.asset.getAssetProp_1";
     String SET_ASSET_PROPERTIES="wire.asset.setAssetProp_1";
     String ADD_VERSION_PROPERTIES ="wire.asset.addVersProp_1";
     String ADD_ASSET_PROPERTIES ="wire.asset.addAssetProp_1";
}
