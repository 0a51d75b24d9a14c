/*
 * Holds external items in a tree. Each container lists its children as wrapped external items and
 * creates nested containers and external references under itself. Copying creates a new empty
 * container of the same kind under the destination. The public creators check the write invariant
 * and delegate to private static helpers, which get the asset from the factory and then add it to
 * the parent. assertCanAdd limits children to external items, and subclasses replace it with their
 * own rules.
 */
package com.adobe.versioncue.model.internal.asset.externals;

import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetCopyHook;
import com.adobe.versioncue.model.asset.externals.ExternalFactory;
import com.adobe.versioncue.model.asset.externals.IExternal;
import com.adobe.versioncue.model.asset.externals.IExternalContainer;
import com.adobe.versioncue.model.asset.externals.IExternalItem;
import com.adobe.versioncue.model.asset.externals.IExternalItemRef;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.internal.asset.AssetContainer;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.util.Collection;

import org.eclipse.core.runtime.IProgressMonitor;

public class ExternalContainer extends AssetContainer implements IExternalContainer
{
   public ExternalContainer( final PDO pdo )
   {
      super( pdo );
   }

   /* (non-Javadoc)
    * @see com.adobe.versioncue.model.asset.externals.IExternalContainer#externalItems()
    */
   public IExternalItem[] externalItems() throws ModelException
   {
      try
      {
         // Children come from the underlying persistent object, cast to BHAsset, and are then
         // wrapped into model objects.
         Collection tempResult = _getExternalContainer().getChildren();

         tempResult = WrapManager.getInstance().wrapCollection( tempResult );
         // An empty child list yields a zero-length array. Any wrapped child that is not an
         // IExternalItem makes toArray throw ArrayStoreException.
         return (IExternalItem[]) tempResult.toArray( new IExternalItem[tempResult
                  .size()] );

      }
      catch( final PDOException e )
      {
         // A PDOException is turned into the ModelException that handleException returns, and that
         // exception is thrown here.
         throw handleException( e );
      }
   }

   /*
    * (non-Javadoc)
    * @see com.adobe.versioncue.model.asset.externals.IExternalContainer#newExternalContainer(java.lang.String, com.adobe.versioncue.model.accesscontrol.IUser)
    */
   public IExternalContainer newExternalContainer( final String name, final IUser owner )
            throws ModelException
   {

      assertWriteInvariant();
      assert name != null : "name != null";
      assert owner != null : "owner != null";

      // Dispatches to the private static overload, which adds the new container under this one.
      return newExternalContainer( this, name, owner );
   }

   /* (non-Javadoc)
    * @see com.adobe.versioncue.model.asset.externals.IExternalContainer#newExternalRef(java.lang.String, com.adobe.versioncue.model.accesscontrol.IUser, com.adobe.versioncue.model.asset.externals.IExternal)
    */
   public IExternalItemRef newExternalRef( final String name, final IUser owner,
            final IExternal external ) throws ModelException
   {
      assertWriteInvariant();
      assert name != null : "name != null";
      assert owner != null : "owner != null";
      assert external != null : "external != null";

      return newExternalRef( this, name, owner, external );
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

      // No work is reported between begin and done, and the hook is ignored. The finally block
      // closes the task even when creation throws.
      monitor.beginTask( null, 1000 );

      try
      {
         // Only a new empty container with the given name and owner is made; this code does not
         // copy this container's children. The destination must be an AssetContainer or the cast
         // fails.
         return newExternalContainer( (AssetContainer) destination, name, owner );
      }
      finally
      {
         monitor.done();
      }
   }

   // overrides
   protected boolean assertCanAdd( final IAsset asset )
   {
      // The root subclasses replace this rule rather than extend it, each testing a different
      // type.
      final boolean result = asset instanceof IExternalItem;

      return result;
   }

   private static ExternalContainer newExternalContainer( final AssetContainer parent,
            final String name, final IUser owner ) throws ModelException
   {
      assert parent != null : "parent != null";
      assert name != null : "name != null";
      assert owner != null : "owner != null";

      final ExternalContainer result = (ExternalContainer) ExternalFactory.createExternalContainer( name,
                                                                                                    owner );

      // Adding is the last step, so the returned container already sits under the parent.
      parent.add( result );

      return result;
   }

   private static IExternalItemRef newExternalRef( final AssetContainer parent, final String name,
            final IUser owner, final IExternal external ) throws ModelException
   {
      assert parent != null : "parent != null";
      assert name != null : "name != null";
      assert owner != null : "owner != null";
      assert external != null : "external != null";

      // The factory gets the target external and builds the reference; the cast assumes it returns
      // an ExternalItemRef.
      final ExternalItemRef result = (ExternalItemRef) ExternalFactory.createExternalItemRef( name,
                                                                                             owner,
                                                                                             external );

      parent.add( result );

      return result;
   }

   private BHAsset _getExternalContainer()
   {
      // The persistent object behind this container, cast so that its children can be listed.
      return (BHAsset) _getPDO();
   }
}
