/*
 * Holds the validation checks shared by copy and move calls. Each check either returns or throws
 * an AssetControllerException. Its Status comes from createErrorStatus with a message code and a
 * localization key, and the offending asset is set as payload. The checks look up the destination
 * child by name and compare URI paths segment by segment. Callers such as CopyCall run them before
 * anything is copied, and the first failure aborts. The constructor only forwards its arguments to
 * AssetControllerCall.
 */
package com.adobe.versioncue.controller.internal.asset.calls;

import com.adobe.versioncue.controller.asset.AssetControllerException;
import com.adobe.versioncue.controller.asset.messages.IMessageCodes;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.model.lock.LockToken;

/**
 * Abstract base class for call copy and move logic.
 */
public abstract class CopyMoveAssetCall<P extends IControllerParameter> extends AssetControllerCall<P>
{
    public CopyMoveAssetCall(final VCPlugin component,
                             final boolean isReadOnly,
                             final String functionRight,
                             final String functionNameLocId) 
    {
        super(component, isReadOnly, functionRight, functionNameLocId);
    }
    
    /*
     * Check if we try to copy the asset onto itself
     */
    protected void verifyCopyMoveItself(final IAsset source, final IAssetContainer destination, 
            final String newDestName) throws VersionCueException 
    {
        // Compares by reference, so the check fires only when getChildByName returns the very
        // instance passed as source; the message arguments are the source's text form and the
        // localized function name.
        final IAsset child = destination.getChildByName(newDestName);
        if (source == child) 
        {
            final Status status = (Status)createErrorStatus(IMessageCodes.SameSrcDest.CODE, 
                    "com.adobe.versioncue.controller.asset.copy_src_equal_dest", //$NON-NLS-1$
                    new Object[] {requestItemToString(source), getFunctionNameLoc()}, null);
            status.setPayload(child);
            throw new AssetControllerException(status);
        }
    }

    /*
     * Check if we try to copy a folder inside itself
     */
    protected void verifyFolderHierarchy(final IAsset source, final IAsset destination) throws VersionCueException 
    {
        // Only containers are checked. Example: source /p/a and destination /p/a/b match on 2
        // segments, equal to the source's 2, so the copy is refused; destination /p/a itself is
        // refused too, while /p/b matches on 1 segment and passes.
        if (source.isContainer()) 
        {
            final Path srcPath = source.getURI().getPath();
            final Path destPath = destination.getURI().getPath();
            final int matching = destPath.matchingFirstSegments(srcPath);
            if (matching == srcPath.segmentCount()) 
            {
                final Status status = (Status)createErrorStatus(IMessageCodes.CopySrcToDestFolder.CODE, 
                        "com.adobe.versioncue.controller.asset.copy_src_to_dest_folder", //$NON-NLS-1$
                        new Object[] {}, null);
                status.setPayload(source);
                throw new AssetControllerException(status);
            }
        }
    }

    /*
     * Check the locks of source and destination asset
     */
    protected void verifyLockConflicts(final IAsset source, LockToken[] srcLockident,
            final IAssetContainer destination, final LockToken[] destLockident, final String destNewName)
            throws VersionCueException 
    {
        // the given source lock tokens are ignored
        srcLockident = new LockToken[0];
        // The empty token array replaces whatever the caller passed, so no caller token is
        // considered when the source and all its descendants are checked.
        checkLockConflict(source, srcLockident, ILock.DEPTH_ALLDESCENDANTS);
        
        // the destination must not be locked
        checkDestinationLockConflict(destination, destNewName, destLockident);
    }

    /*
     * Check if we accidentally overwrite something
     */
    protected void verifyOverwriteAsset(final IAsset source, final IAssetContainer dest, final String newDestName, 
            final boolean overwrite) throws VersionCueException 
    {
        /* asset with modified content */
        final IAsset child = dest.getChildByName(newDestName);
        
        // Even with overwrite requested, a target that has a working copy is refused.
        if (overwrite && child instanceof IVersionableAsset && ((IVersionableAsset)child).hasWorkingCopy()) 
        {
            final Status status = (Status)createErrorStatus(IMessageCodes.Overwrite.CODE, 
                    "com.adobe.versioncue.controller.asset.cant_overwrite", //$NON-NLS-1$
                    new Object[] {requestItemToString(child), getFunctionNameLoc()}, null);
            status.setPayload(child);
            throw new AssetControllerException(status);
        }

        // an existing asset is only replaced with overwrite
        if (child != null && !child.isPhantom() && !child.isDeleted() && !overwrite) 
        {
            // Reached when a target that is neither phantom nor deleted exists and overwrite is
            // off; a phantom or deleted target does not block at this step.
            final Status status = (Status)createErrorStatus(IMessageCodes.Overwrite.CODE, 
                    "com.adobe.versioncue.controller.asset.cant_overwrite", //$NON-NLS-1$
                    new Object[] {requestItemToString(child), getFunctionNameLoc()}, null);
            status.setPayload(child);
            throw new AssetControllerException(status);
        }
        
        // Refuses to overwrite a container that holds the source. Example: source /p/f/x,
        // destination /p and name f give child /p/f, whose 2 segments all match the source path,
        // so it is refused. Only phantoms and the source itself are excluded here, not deleted
        // containers.
        if (child != null && !child.isPhantom() && child.isContainer() && child != source)
        {
            final Path srcPath = source.getURI().getPath();
            final Path childPath = child.getURI().getPath();
            final int matching = childPath.matchingFirstSegments(srcPath);
            if (matching ==  childPath.segmentCount())
            {
                final Status status = (Status)createErrorStatus(IMessageCodes.Overwrite.CODE, 
                        "com.adobe.versioncue.controller.asset.cant_overwrite", //$NON-NLS-1$
                        new Object[] {requestItemToString(child), getFunctionNameLoc()}, null);
                status.setPayload(child);
                throw new AssetControllerException(status);
            }
        }
    }

    /*
     * Check if a file is copied onto an existing asset without overwrite
     */
    protected void verifyCopyFolderToFile(final IAsset source, final IAssetContainer dest, final String newDestName, 
            final boolean overwrite) throws VersionCueException 
    {
        // Applies only without overwrite: a non-container source may not land on a same-named
        // child that is neither phantom nor deleted; container sources pass.
        if (!overwrite) 
        {
            final IAsset child = dest.getChildByName(newDestName);
            if (child != null && !source.isContainer() && !child.isPhantom()  && !child.isDeleted() )  
            {
                final Status status = (Status)createErrorStatus(IMessageCodes.CopyFolderToFile.CODE, 
                        "com.adobe.versioncue.controller.asset.copy_folder_to_file", //$NON-NLS-1$
                        new Object[] {}, null);
                status.setPayload(source);
                throw new AssetControllerException(status);
            }
        }
    }
}
