/*
 * Implements a folder-like asset that holds file items. It lists its children by wrapping the
 * underlying PDO's children into model objects, and creates files, subcontainers and references
 * through the factory, each after a write check and followed by add(). Only file items pass the
 * add check, and copying creates an empty container of the same name in the destination.
 */
package com.adobe.versioncue.model.internal.asset.files;

import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.FileAssetFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetCopyHook;
import com.adobe.versioncue.model.asset.IFile;
import com.adobe.versioncue.model.asset.IFileContainer;
import com.adobe.versioncue.model.asset.IFileItem;
import com.adobe.versioncue.model.asset.IFileItemRef;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.internal.asset.AssetContainer;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;

public class FileContainer extends AssetContainer implements IFileContainer
{
    public FileContainer(PDO pdo)
    {
        super(pdo);
    }

    /**
     * Creates only an empty container in the destination; children are not copied and the hook is
     * not used.
     */
    public IAsset copy(IProgressMonitor p, String name, IAssetContainer dest, IUser user, IAssetCopyHook hook)
                                                                                        throws ModelException
    {
        assert name != null : "name != null";
        assert dest != null : "destination != null";
        assert user != null : "owner != null";

        p.beginTask(null, 1000);

        try
        {
            return ((IFileContainer)dest).newFileContainer(name, user);
        }
        finally
        {
            p.done();
        }
    }

    public IFileItem[] fileItems() throws ModelException
    {
        try
        {
            // PDO failures while reading or wrapping the children are converted by handleException
            // into a ModelException.
            Collection c = _getFileContainer().getChildren();

            c = WrapManager.getInstance().wrapCollection(c);

            // Assumes every wrapped child is an IFileItem; an empty container yields a zero-length
            // array.
            return((IFileItem[])c.toArray(new IFileItem[c.size()]));
        }
        catch(PDOException ex)
        {
            throw handleException(ex);
        }
    }

    public IFile newFile(String name, IUser owner) throws ModelException
    {
        // The write check runs before anything is created, so a failing check leaves no new asset
        // behind.
        assertWriteInvariant();

        IFile file = FileAssetFactory.createFile(name, owner);
        add(file);

        return(file);
    }

    public IFileContainer newFileContainer(String name, IUser owner)
        throws ModelException
    {
        assertWriteInvariant();

        IFileContainer container;

        container = FileAssetFactory.createFileContainer(name, owner);
        add(container);

        return(container);
    }


    public IFileItemRef newReference(String name, IUser owner, IFileItem item) throws ModelException
    {
        assertWriteInvariant();

        IFileItemRef reference;
        reference = FileAssetFactory.createFileItemRef(name, owner, item);
        add(reference);

        return(reference);
    }

    protected boolean assertCanAdd(IAsset asset)
    {
        boolean result = false;

        // Only instances of IFileItem are accepted; any other asset kind gives false.
        result |= asset instanceof IFileItem;

        return(result);
    }

    private BHAsset _getFileContainer()
    {
        return((BHAsset)_getPDO());
    }
}
