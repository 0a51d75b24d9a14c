/*
 * A top-level external container that holds nested containers and also holds externals directly,
 * indexed by value. newExternal escapes the value into a name and creates the external through
 * External.newExternal, whose add call reaches this class's add. That add stores each external
 * under its value in an in-memory map, which findByValue reads. The map is filled only by add, so
 * lookups see only externals added through this instance. Like the plain root container, it takes
 * a parent once and derives its URI from names.
 */
package com.adobe.versioncue.model.internal.asset.externals;

import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetCopyHook;
import com.adobe.versioncue.model.asset.externals.ExternalFactory;
import com.adobe.versioncue.model.asset.externals.IExternal;
import com.adobe.versioncue.model.asset.externals.IExternalContainer;
import com.adobe.versioncue.model.asset.externals.IMasterExternalRootContainer;
import com.adobe.versioncue.model.internal.asset.AssetContainer;
import com.adobe.versioncue.model.utils.IURICache;
import com.melmera.ddc.pdo.PDO;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

public final class MasterExternalRootContainer extends ExternalContainer implements
         IMasterExternalRootContainer
{
   /**
    * Maps each external's string value to the external. It is filled by add and read by
    * findByValue, and it is transient, so Java serialization leaves it out.
    */
   private final transient Map valueToChildMap = new HashMap();

   public MasterExternalRootContainer( final PDO pdo )
   {
      super( pdo );
   }

   /* (non-Javadoc)
    * @see com.adobe.versioncue.model.asset.externals.IMasterExternalRootContainer#setParent(com.adobe.versioncue.model.asset.IAssetContainer)
    */
   public void setParent( final IAssetContainer parent ) throws ModelException
   {
      assertWriteInvariant();
      // With assertions enabled, attaching a second time fails.
      assert getParent() == null : "getParent() == null";

      super.setParent( parent );
   }

   /* (non-Javadoc)
    * @see com.adobe.versioncue.model.internal.asset.Asset#getURI(com.adobe.versioncue.model.utils.IURICache)
    */
   // overrides
   public synchronized URI getURI( final IURICache cache ) throws ModelException
   {
      // Ignores the cache; for example, a parent named proj yields the path argument /proj. A
      // missing parent throws NullPointerException.
      return URI.newInstance( getName(), null, '/' + getParent().getName(), null, null );
   }

   /* (non-Javadoc)
    * @see com.adobe.versioncue.model.internal.asset.AssetContainer#copy(org.eclipse.core.runtime.IProgressMonitor, java.lang.String, com.adobe.versioncue.model.asset.IAssetContainer, com.adobe.versioncue.model.accesscontrol.IUser, com.adobe.versioncue.model.asset.IAssetCopyHook)
    */
   public IAsset copy( final IProgressMonitor monitor, final String name,
            final IAssetContainer destination, final IUser owner, final IAssetCopyHook hook )
            throws ModelException
   {
      assert name != null : "name != null";
      assert destination != null : "destination != null";
      assert owner != null : "owner != null";

      // No work is reported and the hook is ignored; the finally block closes the task.
      monitor.beginTask( null, 1000 );

      try
      {
         // Creates a new empty master root container; this code carries over neither the existing
         // externals nor the value map.
         return newExternalRootContainer( (AssetContainer) destination, name, owner );
      }
      finally
      {
         monitor.done();
      }
   }

   /*
    * (non-Javadoc)
    * @see com.adobe.versioncue.model.asset.externals.IMasterExternalRootContainer#newExternal(java.lang.String,
    *      com.adobe.versioncue.model.accesscontrol.IUser)
    */
   public IExternal newExternal( final String externalValue, final IUser owner )
            throws ModelException
   {
      assertWriteInvariant();
      assert externalValue != null : "externalValue != null";
      assert owner != null : "owner != null";

      // the value is escaped so it can serve as the asset name
      final String externalName = AssetFactory.escapeName( externalValue );

      // The name is escaped while the external keeps the raw value, so findByValue takes the
      // unescaped string.
      return newExternal( this, externalName, externalValue, owner );
   }

   // overrides
   public void add( final IAsset asset ) throws ModelException
   {
      assertWriteInvariant();
      assert asset != null : "asset != null";
      // Names must be unique here; with assertions disabled, a duplicate is passed on to the
      // superclass.
      assert !exists( asset.getName() ) : "!exists(asset.getName())";

      // The superclass add runs first, so if it throws, the map is not updated.
      super.add( asset );

      if( asset instanceof IExternal )
      {
         // The value is read after the add, so it must already be set, which External.newExternal
         // ensures. A second external with an equal value replaces the earlier map entry.
         valueToChildMap.put( ( (IExternal) asset ).getValue(), asset );
      }
   }

   /*
    * (non-Javadoc)
    * @see com.adobe.versioncue.model.asset.externals.IMasterExternalRootContainer#findByValue(java.lang.String)
    */
   public IExternal findByValue( final String value ) throws ModelException
   {
      assert value != null : "value != null";

      // Returns null when no external was indexed under this value.
      final IExternal result = (IExternal) valueToChildMap.get( value );

      return result;
   }

   // overrides
   protected boolean assertCanAdd( final IAsset asset )
   {
      boolean result = asset instanceof IExternalContainer;
      // Widens the parent rule so externals can sit directly in this root alongside containers.
      result |= asset instanceof IExternal;

      return result;
   }

   private static MasterExternalRootContainer newExternalRootContainer( final AssetContainer parent,
            final String name, final IUser owner ) throws ModelException
   {
      assert parent != null : "parent != null";
      assert name != null : "name != null";
      assert owner != null : "owner != null";

      final MasterExternalRootContainer result = (MasterExternalRootContainer) ExternalFactory.createMasterExternalRootContainer( name,
                                                                                                                                     owner );

      parent.add( result );

      return result;
   }

   private static IExternal newExternal( final AssetContainer parent, final String name,
            final String externalValue, final IUser owner ) throws ModelException
   {
      assert parent != null : "parent != null";
      assert name != null : "name != null";
      assert externalValue != null : "externalValue != null";
      assert owner != null : "owner != null";

      // Delegates so that the value is set before the add into this container.
      return External.newExternal( parent, name, owner, externalValue );
   }
}
