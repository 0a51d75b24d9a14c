package com.adobe.versioncue.model.identities;

import com.adobe.versioncue.model.ModelException;

/**
 * The IVersionIdentity defines an interface that allows the retrieval of information required in order to retrieve an
 * instance of some asset version.
 */
public interface IVersionIdentity {

    /**
     * A special tag for the head version of an asset.
     */
    final static Integer HEAD = new Integer(Integer.MIN_VALUE);

    /**
     * Retrieves an identifier which identifies the semantics of this identity and further clarifies the
     * implementation of the versions it represents.
     * 
     * @return a version identity namespace or null if there is no such namespace.
     */
    String getNamespace();

    /**
     * Get the identity of the asset this version belongs to
     * 
     * @return the asset identity
     * @throws ModelException in case an exception occurs while trying to retrieve the id.
     */
    IAssetIdentity getAssetIdentity() throws ModelException;

    /**
     * Retrieves the version number this object represents.
     * 
     * @return the version number of this version
     * @throws ModelException in case an exception occurs while trying to retrieve the version number.
     */
    Integer getVersionNumber() throws ModelException;

    /**
     * Retrieves the unique version id of this version.
     * 
     * @return unique version id of this version
     * @throws ModelException in case an exception occurs while trying to retrieve the version id.
     */
    Integer getVersionId() throws ModelException;
}
