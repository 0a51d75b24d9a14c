/*
 * Represents a placeholder file item that behaves as a file container but reports itself as a
 * phantom. Its URI is looked up in the given cache and, on a miss, derived from the parent's URI
 * with this asset's name appended as a path segment, then stored in the cache. Copying creates a
 * new, empty phantom in the destination.
 */
package com.adobe.versioncue.model.internal.asset.files;

import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.FileAssetFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetCopyHook;
import com.adobe.versioncue.model.asset.IFileItem;
import com.adobe.versioncue.model.utils.IURICache;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import org.eclipse.core.runtime.IProgressMonitor;

public class FileItemPhantom extends FileContainer implements IFileItem
{
    public FileItemPhantom(PDO pdo)
    {
        super(pdo);
    }

    public URI getURI(IURICache cache) throws ModelException
    {
        try
        {
            URI myURI = cache.findURI(_getPDO());
            if (myURI == null)
            {
                // not cached yet: build it from the parent's URI plus this asset's name
                BHAsset pdo = (BHAsset)_getPDO();
                PDO parent = pdo.getParent();

                myURI = cache.getURI(parent);

                // For example, a parent URI with path /docs and a name of report gives the path
                // /docs/report.
                Path path = myURI.getPath().append(Path.newInstance(getName(), false));

                myURI = myURI.replacePath(path);
                // Caching the result lets later calls and children resolve this URI without
                // walking up the parents again.
                cache.putURI(_getPDO(), myURI);
            }

            return myURI;
        }
        catch(PDOException ex)
        {
            throw handleException(ex);
        }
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
            // Only the name and owner are carried over; the new phantom gets no children or
            // content from this one.
            IFileItem newPhantom = FileAssetFactory.createFileItemPhantom(name, user);

            dest.add(newPhantom);

            return(newPhantom);
        }
        finally
        {
            p.done();
        }
    }
    
    public boolean isPhantom() throws ModelException 
    {
    	return true;
    }
}
