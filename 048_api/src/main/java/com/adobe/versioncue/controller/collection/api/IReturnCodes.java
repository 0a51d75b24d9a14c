/*
 * Integer return codes for collection operations: one general system error plus a 17xx series
 * covering project, collection, lock, existence and membership cases. Interface fields are
 * implicitly public static final constants.
 */
package com.adobe.versioncue.controller.collection.api;

public interface IReturnCodes {

    public final static int SystemError = 99;

    public final static int ERROR_DIFFERENT_PROJECTS = 1705;

    public final static int ERROR_DIFFEREN_COLLECTIONS = 1710;

    public final static int ERROR_LOCK_CONFLICT = 1715;

    public final static int ERROR_ASSET_EXIST = 1720;

    public final static int ERROR_COLLECTION_EXIST = 1725;

    public final static int ERROR_COLLECTION_NOT_FOUND = 1730;

    public final static int ERROR_COLLECTION_CREATE = 1731;

    public final static int ERROR_ASSET_NOT_PART_OF_COLLECTION = 1735;

}
