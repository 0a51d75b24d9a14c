package com.adobe.versioncue.model.identities;

import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;

/**
 * The IAssetIdentity interface defines a contract which is used to retrieve a stable reference to a given asset.
 * <p>
 * An identity exposes its namespace, the id of the asset it represents and a uri denoting it.
 */
public interface IAssetIdentity {

    /**
     * Retrieves the namespace managing and defining the semantics of this identity.
     * 
     * @return the identity namespace
     */
    String getNamespace();

    /**
     * Retrieves an uri denoting this identity.
     * 
     * @return an identifying uri or null if this identity isn't identified by a uri
     * @throws ModelException in case of trouble getting the uri of the identity
     */
    URI getURI() throws ModelException;

    /**
     * Retrieves the id of the asset this identity represents.
     * 
     * @return the asset id
     * @throws ModelException in case no id can be created for this identity
     */
    Integer getId() throws ModelException;
}
