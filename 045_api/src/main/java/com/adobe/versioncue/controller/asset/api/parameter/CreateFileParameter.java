/*
 * Holds the arguments for creating an empty file inside a container, together with a client id and
 * a lock token. The class is not final, unlike the other parameter classes here, and its fields
 * are not final. validate requires the container and the file name. The client id and the lock
 * token are passed through unchecked and undefaulted. getNamespaces reads the container's
 * namespace.
 */
package com.adobe.versioncue.controller.asset.api.parameter;

import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.utils.objectvisitor.ParameterTrace;

public class CreateFileParameter extends AbstractControllerParameter implements IControllerParameter
{
    @ParameterTrace
    private IAssetIdentity destinationContainer;
    @ParameterTrace
    private String newFileName;
    @ParameterTrace
    private String clientId;
    @ParameterTrace
    private LockToken lockToken;
    
    public CreateFileParameter(
            IAssetIdentity destinationContainer,
            String newFileName,
            String clientId,
            LockToken lockToken,
            ICustomParameter customParameter)
    {
        super(customParameter);
        this.destinationContainer = destinationContainer;
        this.newFileName = newFileName;
        this.clientId = clientId;
        this.lockToken = lockToken;
    }
    
    public IAssetIdentity getDestinationContainerIdentity()
    {
        return destinationContainer;
    }
    
    public String getNewFileName()
    {
        return newFileName;
    }
    
    public String getClientId()
    {
        // The client id may be null, because neither the constructor nor validate checks it.
        return clientId;
    }
    
    public LockToken getDestinationLockToken()
    {
        // This is stored as given, with no LockToken.NULL substitution, so it may be null.
        return lockToken;
    }
    
    public String[] getNamespaces()
    {
        // This relies on validate having rejected a null destinationContainer. Otherwise it throws
        // NullPointerException.
        return new String[] {destinationContainer.getNamespace()};
    }
    
    public void validate() throws IllegalArgumentException
    {
        CallContract.checkNotNull(destinationContainer, "destinationContainer");
        // The file name is checked only for null. An empty string passes.
        CallContract.checkNotNull(newFileName, "newFileName");
    }
}
