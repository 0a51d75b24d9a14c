/*
 * An external container meant to sit at the top of a tree. It can receive a parent only while it
 * has none, and it accepts only external containers as children. It builds its URI from its own
 * name and its parent's name rather than from the cache. Copying makes a new empty root container
 * under the destination.
 */
package com.adobe.versioncue.model.internal.asset.externals;

import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetCopyHook;
import com.adobe.versioncue.model.asset.externals.ExternalFactory;
import com.adobe.versioncue.model.asset.externals.IExternalContainer;
import com.adobe.versioncue.model.asset.externals.IExternalRootContainer;
import com.adobe.versioncue.model.internal.asset.AssetContainer;
import com.adobe.versioncue.model.utils.IURICache;
import com.melmera.ddc.pdo.PDO;

import org.eclipse.core.runtime.IProgressMonitor;

public final class ExternalRootContainer extends ExternalContainer implements IExternalRootContainer
{
   public ExternalRootContainer( final PDO pdo )
   {
      super( pdo );
   }

   /* (non-Javadoc)
    * @see com.adobe.versioncue.model.asset.externals.IExternalRootContainer#setParent(com.adobe.versioncue.model.asset.IAssetContainer)
    */
   public void setParent( final IAssetContainer parent ) throws ModelException
   {
      assertWriteInvariant();
      // With assertions enabled, a second attach fails; the write invariant is checked first in
      // every case.
      assert getParent() == null : "getParent() == null";

      super.setParent( parent );
   }

   /* (non-Javadoc)
    * @see com.adobe.versioncue.model.asset.IAsset#getURI(com.adobe.versioncue.model.utils.IURICache)
    */
   // overrides
   public synchronized URI getURI( final IURICache cache ) throws ModelException
   {
      // The cache is unused and the parent's name gets a leading slash. For example, a root named
      // ext under a parent named proj passes ext and /proj. A root without a parent throws
      // NullPointerException here.
      return URI.newInstance( getName(), null, '/' + getParent().getName(), null, null );
   }

   /* (non-Javadoc)
    * @see com.adobe.versioncue.model.asset.IAsset#copy(org.eclipse.core.runtime.IProgressMonitor, java.lang.String, com.adobe.versioncue.model.asset.IAssetContainer, com.adobe.versioncue.model.accesscontrol.IUser, com.adobe.versioncue.model.asset.IAssetCopyHook)
    */
   public IAsset copy( final IProgressMonitor monitor, final String name,
            final IAssetContainer destination, final IUser owner, final IAssetCopyHook hook )
            throws ModelException
   {
      assert name != null : "name != null";
      assert destination != null : "destination != null";
      assert owner != null : "owner != null";

      // Same pattern as the other copies: no work is reported, the hook is ignored and the task is
      // closed in finally.
      monitor.beginTask( null, 1000 );

      try
      {
         return newExternalRootContainer( (AssetContainer) destination, name, owner );
      }
      finally
      {
         monitor.done();
      }
   }

   // overrides
   protected boolean assertCanAdd( final IAsset asset )
   {
      // Replaces the inherited IExternalItem test with an IExternalContainer test.
      final boolean result = asset instanceof IExternalContainer;

      return result;
   }

   private static ExternalRootContainer newExternalRootContainer( final AssetContainer parent,
            final String name, final IUser owner ) throws ModelException
   {
      assert parent != null : "parent != null";
      assert name != null : "name != null";
      assert owner != null : "owner != null";

      final ExternalRootContainer result = (ExternalRootContainer) ExternalFactory.createExternalRootContainer( name,
                                                                                                                owner );

      // Attached as the last step, so the destination passed in by copy becomes the new root's
      // parent.
      parent.add( result );

      return result;
   }
}
