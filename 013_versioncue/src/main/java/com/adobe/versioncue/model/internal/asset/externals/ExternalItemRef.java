/*
 * A named reference to an external item, built on the generic asset reference; construction just
 * hands the persistent object to that base. Unlike the other external assets, it refuses to be
 * copied.
 */
package com.adobe.versioncue.model.internal.asset.externals;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetCopyHook;
import com.adobe.versioncue.model.asset.externals.IExternalItemRef;
import com.adobe.versioncue.model.internal.asset.AssetRef;
import com.melmera.ddc.pdo.PDO;

import org.eclipse.core.runtime.IProgressMonitor;

public final class ExternalItemRef extends AssetRef implements IExternalItemRef
{
   public ExternalItemRef( final PDO pdo )
   {
      super( pdo );
   }

   /*
    * (non-Javadoc)
    *
    * @see com.adobe.versioncue.model.asset.IAsset#copy(org.eclipse.core.runtime.IProgressMonitor,
    *      java.lang.String, com.adobe.versioncue.model.asset.IAssetContainer,
    *      com.adobe.versioncue.model.accesscontrol.IUser,
    *      com.adobe.versioncue.model.asset.IAssetCopyHook)
    */
   public IAsset copy( final IProgressMonitor monitor, final String name,
            final IAssetContainer destination, final IUser owner, final IAssetCopyHook hook )
            throws ModelException
   {

      // Thrown on every call whatever the arguments, even null ones. It is thrown before the
      // monitor is touched, so no progress task is begun.
      throw new UnsupportedOperationException( "ExternalItemRefs may not by copied." );
   }
}
