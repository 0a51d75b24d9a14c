/*
 * Models an external value as an asset whose own data is one string, stored as a persistent
 * property in the internal category. getValue and setValue read and write that property.
 * newExternal gets an instance from the factory, sets its value and only then attaches it to a
 * parent, and copy reuses that path. Before each commit the asset also fires a dirty event.
 */
package com.adobe.versioncue.model.internal.asset.externals;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetCopyHook;
import com.adobe.versioncue.model.asset.IAssetProperty;
import com.adobe.versioncue.model.asset.events.AssetChangeSource;
import com.adobe.versioncue.model.asset.externals.ExternalFactory;
import com.adobe.versioncue.model.asset.externals.IExternal;
import com.adobe.versioncue.model.internal.asset.Asset;
import com.adobe.versioncue.model.internal.asset.AssetContainer;
import com.melmera.ddc.pdo.PDO;

import org.eclipse.core.runtime.IProgressMonitor;

public final class External extends Asset implements IExternal
{
   /**
    * Key of the persisted value; getValue and setValue must use the same key and category.
    */
   private static final String STRING_VALUE = "stringValue";

   public External( final PDO pdo )
   {
      super( pdo );
   }

   /*
    * (non-Javadoc)
    *
    * @see com.adobe.versioncue.model.asset.externals.IExternal#getValue()
    */
   public String getValue() throws ModelException
   {
      final IAssetProperty property = getPersistentProperty( PropertyCategoryEnum.INTERNAL, STRING_VALUE );

      return (String) property.getValue();
   }

   /*
    * (non-Javadoc)
    *
    * @see com.adobe.versioncue.model.asset.externals.IExternal#setValue(java.lang.String)
    */
   public void setValue( final String newValue ) throws ModelException
   {
      // The write check comes before the null assertion, so it applies even with assertions
      // disabled.
      assertWriteInvariant();
      assert newValue != null : "newValue != null";

      setPersistentProperty( PropertyCategoryEnum.INTERNAL, STRING_VALUE, newValue );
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
      assert name != null : "name != null";
      assert destination != null : "destination != null";
      assert owner != null : "owner != null";

      // No work is reported between begin and done, and the finally block closes the task even if
      // creation fails. The hook is not used.
      monitor.beginTask( null, 1000 );

      try
      {
         // The copy takes the new name and owner but keeps this external's value. A destination
         // that is not an AssetContainer throws ClassCastException.
         final External result = newExternal( (AssetContainer) destination, name, owner, getValue() );
         return result;
      }
      finally
      {
         monitor.done();
      }
   }

   /* (non-Javadoc)
    * @see com.adobe.versioncue.model.internal.asset.Asset#onPreCommit(int)
    */
   public void onPreCommit(final int operation) throws ModelException
   {
      super.onPreCommit(operation);
      // Fired after the superclass step, so it does not happen if that step throws.
      AssetChangeSource.fireAssetDirty("com.adobe.versioncue.model", "onPreCommit", this);
   }

   static External newExternal( final AssetContainer parent, final String name, final IUser owner,
            final String value ) throws ModelException
   {
      assert parent != null : "parent != null";
      assert name != null : "name != null";
      assert owner != null : "owner != null";
      assert value != null : "value != null";

      final External result = (External) ExternalFactory.createExternal( name, owner );
      // The value is set before the add because a master root container's add reads getValue to
      // index the new child by value.
      result.setValue( value );

      parent.add( result );

      return result;
   }
}
