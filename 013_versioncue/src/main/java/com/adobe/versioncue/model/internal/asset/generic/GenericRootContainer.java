/*
 * Top-level generic container that reuses GenericContainer's behaviour but treats itself as the
 * end of any upward path walk. It builds its URI from its own name and its parent's name. It
 * copies by creating a new, empty root container and adding it to the destination.
 */
package com.adobe.versioncue.model.internal.asset.generic;

import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetCopyHook;
import com.adobe.versioncue.model.asset.generic.GenericAssetFactory;
import com.adobe.versioncue.model.asset.generic.IGenericItem;
import com.adobe.versioncue.model.asset.generic.IGenericRootContainer;
import com.adobe.versioncue.model.utils.IURICache;
import com.melmera.ddc.pdo.PDO;

import org.eclipse.core.runtime.IProgressMonitor;

public class GenericRootContainer extends GenericContainer implements
        IGenericRootContainer
{
    public GenericRootContainer(PDO pdo)
    {
        super(pdo);
    }

    @Override
    public IAsset find(Path path)
        throws ModelException
    {
        // An empty path names this container itself.
        if (path.isEmpty())
            return this;
        // don't have any Parent, so just check if path is ..
        String name = path.firstSegment();
        // Example: for path "../a" the first segment is "..", so null is returned instead of
        // climbing. Any other path, such as "a/b", is resolved by the inherited lookup.
        if (name.equals(".."))
            return null;
        return super.find(path);
    }

    /*
     * The URI is built from this container's name and its parent's name.
     */
    @Override
    public URI getURI(IURICache cache)
        throws ModelException
    {
        String name = getName();
        IAssetContainer parent = getParent();
        String parentName = parent.getName();
        // Example: a root named "docs" whose parent is named "store" passes "docs" as the first
        // argument and "/store" as the third argument to URI.newInstance.
        String uri = "/" + parentName;
        return URI.newInstance(name, null, uri, null, null);
    }

    /*
     * Creates a new, empty root container and adds it to the destination.
     */
    @Override
    public IAsset copy(IProgressMonitor pm, String newName,
                       IAssetContainer newParent, IUser newOwner, IAssetCopyHook hook)
        throws ModelException
    {
        assert newName != null : "name != null";
        assert newParent != null : "destination != null";
        assert newOwner != null : "owner != null";
        pm.beginTask(null, 1000);
        try {
            // Unlike GenericContainer.copy, the factory gets the new name directly. The result is
            // added through the destination's own add, so the destination is not cast to a generic
            // container.
            IGenericRootContainer result = GenericAssetFactory
                    .createGenericRootContainer(newName, newOwner);
            newParent.add(result);
            return result;
        }
        finally {
            pm.done();
        }
    }

    @Override
    protected boolean assertCanAdd(IAsset item)
    {
        // Same child filter as the parent class: only IGenericItem instances are accepted.
        return (item instanceof IGenericItem);
    }
}
