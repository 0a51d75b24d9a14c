/*
 * Strips the XMP metadata from an asset by first creating a new pending head version and then
 * removing the metadata from that new version. The parameter is null-checked and validated, the
 * version is resolved, and the project function right and write access are checked. A changelist
 * is then built with a localized comment and the current context user, and the pending head is
 * created with it. The removed metadata object is deleted through the unit of work. The identity
 * passed in is returned, and postCondition performs no check on it.
 */
package com.adobe.versioncue.controller.internal.metadata;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.metadata.MetadataControllerPlugin;
import com.adobe.versioncue.controller.metadata.api.parameter.RemoveXMPParameter;
import com.adobe.versioncue.controller.metadata.events.RemoveXMPEvent;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.ChangelistFactory;
import com.adobe.versioncue.model.asset.IChangelist;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.metadata.IXMPMetadata;

import org.eclipse.core.runtime.IProgressMonitor;

public class RemoveXMPCall extends MetadataCall<RemoveXMPParameter>
{
    /**
     * Creates a new <code>RemoveXMPCall</code> instance.
     */
    public RemoveXMPCall()
    {
        super(MetadataControllerPlugin.getInstance(),
                "metadataRemoveXMP",
                "com.adobe.versioncue.controller.metadata.fktname_removeXMP", false);
    }

    protected void preCondition(RemoveXMPParameter parameter)
            throws IllegalArgumentException
    {
        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }

    protected void postCondition(Object result)
            throws IllegalArgumentException
    {
        // nothing to check here
    }

    /**
     * Removes XMP information from the given version.
     * 
     * {@inheritDoc}
     * 
     * @AccessRight WRITE on Asset
     */
    protected Object executeItem(IProgressMonitor monitor,
            RemoveXMPParameter xmpParams)
            throws VersionCueException
    {
        // 1000 units in total, of which 800 are given to the sub-monitor used by
        // createPendingHead.
        monitor.beginTask(null, 1000);

        try
        {
            IVersionIdentity versionIdentity = xmpParams.getVersionIdentity();
            IVersion version = IdentityResolver
                    .resolve(versionIdentity);
            // Active only when assertions are enabled; it expects the identity to name the asset's
            // current head.
            assert version.getAsset().getHead() == version;
            checkProjectFunctionRight(version.getAsset().getProject());
            checkAssetAccess(version.getAsset(),
                    new Permission[] { Permission.WRITE });

            try
            {

                // The changelist records the user of the current context and starts with an empty
                // version array.
                IUser user = Context.currentContext().getUser();
                IChangelist changelist = ChangelistFactory
                        .create(localize("com.adobe.versioncue.controller.metadata.remove_metadata_comment"), user, new IVersion[0]);
                
                    // From here on, version refers to the new pending head, so the removal below
                    // applies to it rather than to the version resolved from the identity.
                    version = version.getAsset().createPendingHead(
                            ProgressMonitorFactory.createSubMonitor(
                                    monitor,
                                    800),
                            changelist);

                    IXMPMetadata oldMetadata = version.removeXMPMetadata();
                    getUnitOfWork().deleteObject(oldMetadata);

                // The caller gets back the identity it passed in, not the pending head.
                return versionIdentity;
            }
            catch (ModelException e)
            {
                // version.getName() names the pending head if it was created, otherwise the
                // resolved version; the model message and the localized function name complete the
                // message arguments.
                Object[] msgArgs = new Object[] { version.getName(),
                        e.getMessage(), this.getFunctionNameLoc() };
                throw new VersionCueException(createSystemErrorStatus(
                        msgArgs, e));
            }
        }
        finally
        {
            monitor.done();
        }
    }

    protected Event createEvent(RemoveXMPParameter parameter)
    {
        return new RemoveXMPEvent("metadataRemoveXMP", parameter);
    }
}
