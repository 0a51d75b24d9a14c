/*
 * Represents the top-level file container under a parent asset. Path lookups stop at this root,
 * its URI is built directly from its own name and the parent's name instead of the cache, and
 * copying creates a fresh, empty root container in the destination.
 */
package com.adobe.versioncue.model.internal.asset.files;

import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.FileAssetFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetCopyHook;
import com.adobe.versioncue.model.asset.IFileRootContainer;
import com.adobe.versioncue.model.utils.IURICache;
import com.melmera.ddc.pdo.PDO;

import org.eclipse.core.runtime.IProgressMonitor;

public class FileRootContainer extends FileContainer implements IFileRootContainer
{
    public FileRootContainer(PDO pdo)
    {
        super(pdo);
    }

    public IAsset find(Path upath) throws ModelException
    {
        // An empty path resolves to the root itself.
        if (upath.isEmpty())
            return(this);

        String segment = upath.firstSegment();
        // A ".." segment would climb above the root, so the lookup gives null instead of
        // delegating.
        if (segment.equals(".."))
            return(null);

        return super.find(upath);
    }

    public URI getURI(IURICache cache) throws ModelException
    {
        // The cache is not consulted, so every call builds a new URI from this root's name and a
        // string of '/' followed by the parent's name.
        String str = '/' + this.getParent().getName();

        return URI.newInstance(this.getName(), null, str, null, null);
    }

    public IAsset copy(IProgressMonitor p, String name, IAssetContainer dest, IUser user, IAssetCopyHook hook)
                                                                 throws ModelException
    {
        assert name != null : "name != null";
        assert dest != null : "destination != null";
        assert user != null : "owner != null";

        p.beginTask(null, 1000);

        try
        {
            // Only a new root container with the given name and owner is made; children are not
            // copied and the hook is not used.
            IFileRootContainer fileRoot = FileAssetFactory.createFileRootContainer(name, user);

            dest.add(fileRoot);

            return(fileRoot);
        }
        finally
        {
            p.done();
        }
    }
}
