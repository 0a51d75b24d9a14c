/*
 * Holds the arguments for creating a new container, named newContainerName, inside an existing
 * container. Unlike AddParameter and CopyParameter, the lock token is stored exactly as given, so
 * it may be null. validate requires the parent container and the name. getNamespaces takes its
 * single namespace from the parent container, so it needs validate to pass first.
 */
package com.adobe.versioncue.controller.asset.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.utils.objectvisitor.ParameterTrace;

public final class CreateFileContainerParameter extends AbstractControllerParameter implements IControllerParameter
{
    @ParameterTrace
    private IAssetIdentity destinationContainer;
    @ParameterTrace
    private String newContainerName;
    @ParameterTrace
    private LockToken lockToken;
    
    public CreateFileContainerParameter(
            IAssetIdentity destinationContainer,
            String newContainerName,
            LockToken lockToken,
            ICustomParameter customParameter)
    {
        super(customParameter);
        this.destinationContainer = destinationContainer;
        this.newContainerName = newContainerName;
        this.lockToken = lockToken;
    }
    
    public IAssetIdentity getDestinationContainerIdentity()
    {
        return destinationContainer;
    }
    
    public String getNewContainerName()
    {
        return newContainerName;
    }
    
    public LockToken getDestinationLockToken()
    {
        // This returns the constructor argument unchanged, with no LockToken.NULL default, so
        // callers may see null.
        return lockToken;
    }
    
    public String[] getNamespaces()
    {
        // This dereferences the parent container and throws on null if validate was skipped.
        return new String[] {destinationContainer.getNamespace()};
    }
    
    public void validate() throws IllegalArgumentException
    {
        CallContract.checkNotNull(destinationContainer, "destinationContainer");
        // The lock token is optional and is not checked.
        CallContract.checkNotNull(newContainerName, "newContainerName");
    }
}
