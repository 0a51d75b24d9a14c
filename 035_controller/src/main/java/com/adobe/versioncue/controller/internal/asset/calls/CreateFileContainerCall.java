/*
 * Creates a named file container under a destination container as one controller call, with
 * precondition, execution, postcondition and event hooks. executeItem resolves the destination and
 * checks cancellation, project right, write permission and locks on the destination, in that
 * order. It then rejects the name if a live child already holds it. A child that the
 * about-to-write event leaves marked new is reused; otherwise a container is created for the
 * current context user. The result is announced as created, and postCondition requires it to be an
 * IFileContainer.
 */
package com.adobe.versioncue.controller.internal.asset.calls;

import com.adobe.versioncue.controller.asset.AssetControllerException;
import com.adobe.versioncue.controller.asset.AssetControllerPlugin;
import com.adobe.versioncue.controller.asset.api.parameter.CreateFileContainerParameter;
import com.adobe.versioncue.controller.asset.events.CreateFileContainerEvent;
import com.adobe.versioncue.controller.asset.messages.IMessageCodes;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IFileContainer;
import com.adobe.versioncue.model.asset.IFileItem;
import com.adobe.versioncue.model.asset.events.AssetChangeSource;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.model.lock.LockToken;

import org.eclipse.core.runtime.IProgressMonitor;

public class CreateFileContainerCall extends AssetControllerCall <CreateFileContainerParameter> {

    /**
     * Total work units for the task; half of them are reported once the container object is in
     * hand.
     */
    private static final int DEFAULT_PROGRESS_VALUE = 1000;

    /**
     * Registers the call under assetCreateFileContainer, the same name used for the event and for
     * both asset change notifications.
     */
    public CreateFileContainerCall(){
            super(AssetControllerPlugin.getInstance(),
                       false,
                       "assetCreateFileContainer",
                       "com.adobe.versioncue.controller.asset.fktname_create");
    }

    /**
     * Runs before executeItem: a null parameter is rejected before the parameter is asked to
     * validate itself.
     */
    protected void preCondition(CreateFileContainerParameter parameter)
            throws IllegalArgumentException {
        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }

    /**
     * Requires the object returned by executeItem to be an IFileContainer.
     */
    protected void postCondition(Object result) throws IllegalArgumentException {
        CallContract.checkInstanceOf(result, IFileContainer.class);
    }

    /**
     * Returns the created or reused container; any check below throws, so nothing is created
     * unless all of them pass.
     */
    protected Object executeItem(IProgressMonitor monitor,
            CreateFileContainerParameter param) throws VersionCueException {
        IAssetIdentity destinationIdentity = param.getDestinationContainerIdentity();
        IFileContainer destination = IdentityResolver.resolveFileContainer(
                                                                destinationIdentity);
        String newContainerName = param.getNewContainerName();
        LockToken destLockToken = param.getDestinationLockToken();
        // Stays null unless execution reaches the assignment after the container is obtained.
        Object returnValue = null;

        monitor
                .beginTask(
                        localize(
                                "com.adobe.versioncue.controller.asset.createfilecontainer", newContainerName),
                                DEFAULT_PROGRESS_VALUE);
        try {

            // Check operation cancelled
            checkOperationCanceled(monitor);

            // Check for Project function rights
            checkProjectFunctionRight(destination.getProject());

            // Check Write Permission
            checkAssetAccess(destination, new Permission[] { Permission.WRITE });

            // Test Locks
            checkLockConflict(destination, new LockToken[] { destLockToken },
                    ILock.DEPTH_SELF);

            // Looks up any child with the requested name; the cast assumes each child of the
            // destination is an IFileItem.
            IFileItem newObj = 
                    (IFileItem) destination.getChildByName(newContainerName);
            // A child that exists and is neither deleted nor phantom is a real conflict: for
            // example, a live child named Images makes a request for Images fail with
            // CreateContainerExists. Deleted or phantom children fall through to the checks below.
            if (newObj != null && !newObj.isDeleted() && !newObj.isPhantom()) {
                IStatus status = createStatus(IStatus.ERROR,
                         IMessageCodes.CreateContainerExists.CODE_ERR,
                         "com.adobe.versioncue.controller.asset.container_exists_error",
                         new Object[]{newContainerName},
                         newObj);
                throw new AssetControllerException(status);
            }
            
 
            // If the container exists we throw an error
            if (destination.exists(newContainerName)) {
                // Fire an event
                AssetChangeSource.fireAboutToWrite("com.adobe.versioncue.controller.asset",
                                                   "assetCreateFileContainer",
                                                   destination.getChildByName(newContainerName),
                                                   IFileContainer.class);
                // we don't know if the fileItem is new after the above fireAboutToWrite
                newObj = (IFileItem)destination.getChildByName(newContainerName);
                // Reaching here means the first lookup found nothing live. After the event, a
                // child that is neither new nor deleted is still treated as an existing container.
                if(!newObj.isNew() && !newObj.isDeleted()){
                    IStatus status = createStatus(IStatus.ERROR,
                                                  IMessageCodes.CreateContainerExists.CODE_ERR,
                                                  "com.adobe.versioncue.controller.asset.container_exists_error",
                                                  new Object[]{newContainerName},
                                                  newObj);
                    throw new AssetControllerException(status);
                }
            }

            // A child left new by the about-to-write step is returned as is. In every other case,
            // including a deleted or phantom child of the same name, a fresh container is created
            // owned by the current context user.
            if (newObj==null || !newObj.isNew())
               newObj = destination.newFileContainer(newContainerName,
                                                     Context.currentContext()
                                                            .getUser());
            // Reports 500 of the 1000 units; done() in the finally block closes the rest.
            monitor.worked(DEFAULT_PROGRESS_VALUE / 2);
            returnValue = newObj;
            // @fire new event
            AssetChangeSource.fireAssetCreated("com.adobe.versioncue.controller.asset",
                                               "assetCreateFileContainer", 
                                               (IAsset)returnValue);
            
        } finally {
            // Runs on success and on any exception, so the task begun above is always ended.
            monitor.done();
        }
        return returnValue;
    }

    /**
     * Builds the event for this call from the parameter under the same function name.
     */
    protected Event createEvent(CreateFileContainerParameter parameter) {
        Event event = new CreateFileContainerEvent("assetCreateFileContainer",
                parameter);
        return event;
    }
}
