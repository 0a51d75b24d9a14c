package com.adobe.versioncue.model.identities;

/**
 * A tagging interface for identities of projects, handy when resolving the right type for an identity.
 */
public interface IProjectIdentity extends IAssetIdentity {

}
