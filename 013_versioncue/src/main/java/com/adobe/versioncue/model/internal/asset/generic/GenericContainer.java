/*
 * Represents a generic asset container backed by a persistence object (PDO), and it accepts only
 * generic items as children. New children are built through GenericAssetFactory and then attached
 * with add, after assertWriteInvariant has run. Listing reads the raw children of the backing
 * BHAsset and turns them into model objects through WrapManager. Copying creates a fresh, empty
 * container under the destination and does not duplicate any children.
 */
package com.adobe.versioncue.model.internal.asset.generic;

import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetCopyHook;
import com.adobe.versioncue.model.asset.generic.GenericAssetFactory;
import com.adobe.versioncue.model.asset.generic.IGenericContainer;
import com.adobe.versioncue.model.asset.generic.IGenericItem;
import com.adobe.versioncue.model.asset.generic.IGenericItemRef;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.internal.asset.AssetContainer;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;

public class GenericContainer extends AssetContainer implements IGenericContainer
{
    public GenericContainer(PDO pdo)
    {
        super(pdo);
    }

    /*
     * Copies only the container itself: a new, empty generic container is
     * created in the destination.
     */
    public IAsset copy(IProgressMonitor pm, String newName,
                       IAssetContainer newParent, IUser newOwner, IAssetCopyHook hook)
        throws ModelException
    {
        assert newName != null : "name != null";
        assert newParent != null : "destination != null";
        assert newOwner != null : "owner != null";
        // Progress is reported on a 1000-unit task. done runs in the finally block, so the monitor
        // is closed even when creation throws. The destination must implement IGenericContainer,
        // or the cast fails with ClassCastException.
        pm.beginTask(null, 1000);
        try {
            return ((IGenericContainer) newParent).newGenericContainer(newName, newOwner);
        }
        finally {
            pm.done();
        }
    }

    @Override
    protected boolean assertCanAdd(IAsset item)
    {
        // Child filter: only IGenericItem instances pass, and anything else yields false.
        return (item instanceof IGenericItem);
    }
    /*
     * (non-Javadoc)
     * @see
     * com.adobe.versioncue.model.asset.generic.IGenericContainer#genericItems()
     */
    @SuppressWarnings("unchecked")
    public IGenericItem[] genericItems()
        throws ModelException
    {
        try {
            // Raw children of the backing asset. WrapManager replaces them with their model
            // wrappers so the typed array below can hold them. An asset with no children yields an
            // empty array.
            Collection tempResult = _getGenericContainer().getChildren();
            tempResult = WrapManager.getInstance().wrapCollection(tempResult);
            // Copying into an IGenericItem array throws ArrayStoreException if any wrapped child
            // is not an IGenericItem.
            return (IGenericItem[])(tempResult.toArray(new IGenericItem[tempResult.size()]));
        }
        catch (final PDOException exception) {
            // handleException turns the persistence error into the ModelException that is thrown
            // here.
            throw handleException(exception);
        }
    }

    /**
     * @see com.adobe.versioncue.model.asset.generic.IGenericContainer#newGenericContainer(java.lang.String,
     *      com.adobe.versioncue.model.accesscontrol.IUser)
     */
    public IGenericContainer newGenericContainer(String name, IUser creator)
        throws ModelException
    {
        // Runs before the factory call, so the write check comes before any child is created.
        assertWriteInvariant();
        GenericContainer result = (GenericContainer)
            GenericAssetFactory.createGenericContainer(creator);
        // The factory receives only the creator. The name is set afterwards, and then add attaches
        // the new child to this container.
        result.setName(name);
        add(result);
        return result;
    }

    /*
     * (non-Javadoc)
     * @see com.adobe.versioncue.model.asset.generic.IGenericContainer#newGenericRef(java.lang.String,
     * com.adobe.versioncue.model.accesscontrol.IUser, com.adobe.versioncue.model.asset.IAsset)
     */
    public IGenericItemRef newGenericRef(String name, IUser creator,
                                         IAsset asset)
        throws ModelException
    {
        assertWriteInvariant();
        // Unlike newGenericContainer, the name goes straight into the factory together with the
        // referenced asset. The result is cast to this package's GenericRef before it is added.
        GenericRef result = (GenericRef) GenericAssetFactory
            .createGenericItemRef(name, creator, asset);
        add(result);
        return result;
    }

    private BHAsset _getGenericContainer()
    {
        // The backing PDO is expected to be a BHAsset, and the cast fails otherwise.
        return (BHAsset) _getPDO();
    }
}
