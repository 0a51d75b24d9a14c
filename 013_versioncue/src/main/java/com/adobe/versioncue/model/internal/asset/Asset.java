package com.adobe.versioncue.model.internal.asset;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.unicode.Unicode;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.edgextend.BHLock;
import com.adobe.versioncue.edgextend.BHProject;
import com.adobe.versioncue.edgextend.BHUser;
import com.adobe.versioncue.model.ITypes;
import com.adobe.versioncue.model.IValidatable;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.UUIDutils;
import com.adobe.versioncue.model.ValidationException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.ExternalReference;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetProperty;
import com.adobe.versioncue.model.asset.IAssetVisitor;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.events.AssetChangeSource;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.internal.CacheFlagManager;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.internal.HookManagerImpl;
import com.adobe.versioncue.model.internal.ICacheFlags;
import com.adobe.versioncue.model.internal.IPersistenceHook;
import com.adobe.versioncue.model.internal.ModelObject;
import com.adobe.versioncue.model.internal.PDOMap;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.internal.lock.LockHandler;
import com.adobe.versioncue.model.internal.lock.LockStatusPayload;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.model.lock.LockToken;
import com.adobe.versioncue.model.urlvalidation.ValidateOSURL;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.model.utils.IURICache;
import com.adobe.versioncue.model.utils.URICache;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Abstract asset ModelObject.
 */
public abstract class Asset extends ModelObject implements IAsset, IValidatable, IPersistenceHook
{
   /**
    * Namespace of this asset.
    */
   public static final String NAMESPACE = "com.adobe.versioncue";

   /**
    * Maximum asset name length.
    */
   public static final int MAX_ASSET_NAME_LEN = 240;

   private static final int DEFAULT_PROGRESS = 10000;

   /**
    * Property container.
    */
   private PDOMap persistentProperties;

   /**
    * A transient marker that indicates that the asset is new.
    */
   private transient boolean isNewAsset = false;

   /**
    * True only between an explicit setCreationDate and the next pre-commit.
    */
   private boolean externalCreationDate;

   /**
    * True only between an explicit setModificationDate and the next pre-commit.
    */
   private boolean externalModificationDate;

   /**
    * Evaluates to "com.adobe.versioncue/externId".
    */
   private static final String PROPKEY_EXTERNAL_ID = NAMESPACE + "/externId";

   /**
    * Needs to be called by subclasses.
    *         
    * @param pdo the persistent data object
    */
   public Asset(PDO pdo)
   {
      super(pdo);
   }

   /**
    * @see com.adobe.versioncue.model.asset.IAsset#getNamespace
    */
   public String getNamespace()
   {
      return NAMESPACE;
   }

   /**
    * @see com.adobe.versioncue.model.asset.IAsset#getType
    */
   public Integer getType() throws ModelException
   {
      try
      {         
         return new Integer(_getAsset().getType());
      }
      catch (PDOException ex)
      {
         throw handleException(ex);
      }
   }
   
   /**
    * @see com.adobe.versioncue.model.asset.IAsset#getName
    */
   public String getName() throws ModelException
   {
      try
      {         
         return _getAsset().getName();
      }
      catch (PDOException ex)
      {
         throw handleException(ex);
      }
   }

   /**
    * @see com.adobe.versioncue.model.asset.IAsset#setName
    */
   public void setName(String name) throws ModelException
   {   
      assertWriteInvariant();
      assert name != null : "name != null";
      assert name.indexOf('/') == -1 : "name.indexOf('/') == -1";
      
      try
      {
         // The new name is stored before validation because the OS URL check reads it from this
         // asset. If either check throws, the stored name has already changed.
         _getAsset().setName(Unicode.normalized(name));                
         
         ValidateOSURL.getInstance().validate(this, true);
         // The limit of 240 is checked on the name as passed in, before Unicode normalization.
         if (name.length() > MAX_ASSET_NAME_LEN)
         {
            throw new ValidationURLException("Asset name of '"
               + name
               + "' exceeds the limit of "
               + MAX_ASSET_NAME_LEN
               + " characters");
         }

         CacheFlagManager cacheFlagManager = CacheFlagManager.getInstance();
         cacheFlagManager.touch(this, ICacheFlags.ASSET_BASIC);
         cacheFlagManager.touch(getParent(), ICacheFlags.ASSET_CONTENT);         
         cacheFlagManager.touch(this, ICacheFlags.ASSET_BASIC2);
      }
      catch (PDOException ex)
      {
         throw handleException(ex);
      }
      finally
      {
         // Cached URIs are derived from names, so the URI cache is dropped even when validation
         // throws.
         URICache.invalidateInstance();
      }
   }
   
   /**
    * @see com.adobe.versioncue.model.asset.IAsset#getParent
    */
   public IAssetContainer getParent() throws ModelException
   {
      try
      {         
         return (IAssetContainer) WrapManager.getInstance().wrapObject(_getAsset().getParent());
      }
      catch (PDOException ex)
      {
         throw handleException(ex);
      }
   }
   
   /**
    * @see com.adobe.versioncue.model.asset.IAsset#getParentId
    */
   public Integer getParentId() throws ModelException
   {
      try
      {         
         return _getAsset().getParentId();
      }
      catch (PDOException ex)
      {
         throw handleException(ex);
      }
   }

   /**
    * @see com.adobe.versioncue.model.asset.IAsset#setParent
    */
   public void setParent(IAssetContainer parent) throws ModelException
   {
      assertWriteInvariant();
      try
      {
         BHAsset pdo = (BHAsset) WrapManager.getInstance().unwrapObject(parent);

         HookManagerImpl instance = HookManagerImpl.getInstance();
         // The old parent is queued for invalidation before the move, because once setParent runs
         // it can no longer be reached from this asset.
         instance.addToInvalidationMap(_getAsset().getParent(), 1);

         _getAsset().setParent(pdo);
         CacheFlagManager.getInstance().touch(this, ICacheFlags.ASSET_BASIC);
         CacheFlagManager.getInstance().touch(this, ICacheFlags.ASSET_BASIC2);
         
         // Only a non-null parent carries its project over; with a null parent the project stays
         // as it was.
         if (null != parent)
         {
            setProject(parent.getProject());
            CacheFlagManager.getInstance().touch(parent, ICacheFlags.ASSET_CONTENT);         
         }
      }
      catch (PDOException ex)
      {
         throw handleException(ex);
      }
      finally
      {
         // The path of this asset depends on its parent, so every cached URI is dropped even on
         // failure.
         URICache.invalidateInstance();
      }
   }

   /**
    * @see com.adobe.versioncue.model.asset.IAsset#getProject
    */
   public IProject getProject() throws ModelException
   {
      try
      {
         return (IProject) WrapManager.getInstance().wrapObject(_getAsset().getProject());
      }
      catch (PDOException ex)
      {
         throw handleException(ex);
      }
   }
   
   /**
    * @see com.adobe.versioncue.model.asset.IAsset#getProjectId
    */
   public Integer getProjectId() throws ModelException
   {
      try
      {         
         return _getAsset().getProjectId();
      }
      catch (PDOException ex)
      {
         throw handleException(ex);
      }
   }

   /**
    * @see com.adobe.versioncue.model.asset.IAsset#setProject
    */
   public void setProject(IProject project) throws ModelException
   {
      assertWriteInvariant();
      try
      {
         BHProject pdo = (BHProject) WrapManager.getInstance().unwrapObject(project);
         _getAsset().setProject(pdo);

         CacheFlagManager cfMgr = CacheFlagManager.getInstance();
         cfMgr.touch(this, ICacheFlags.ASSET_BASIC);
         cfMgr.touch(getParent(), ICacheFlags.ASSET_CONTENT);         
      }
      catch (PDOException ex)
      {
         throw handleException(ex);
      }
   }

   /**
    * @see com.adobe.versioncue.model.asset.IAsset#getCreationDate
    */
   public Date getCreationDate() throws ModelException
   {
      try
      {         
         return _getAsset().getCreationDate();
      }
      catch (PDOException ex)
      {
         throw handleException(ex);
      }
   }

   /**
    * @see com.adobe.versioncue.model.asset.IAsset#setCreationDate  
    */
   public void setCreationDate(Date creationDate) throws ModelException
   {
      try
      {
         _getAsset().setCreationDate(creationDate);
         
         // Marks the date as set by the caller, so the next pre-commit keeps it rather than
         // stamping the commit time.
         this.externalCreationDate = true;

         CacheFlagManager cfMgr = CacheFlagManager.getInstance();
         cfMgr.touch(this, ICacheFlags.ASSET_BASIC);
         cfMgr.touch(getParent(), ICacheFlags.ASSET_CONTENT);         
         cfMgr.touch(this, ICacheFlags.ASSET_BASIC2);
      }
      catch (PDOException ex)
      {
         throw handleException(ex);
      }
   }

   /**
    * @see com.adobe.versioncue.model.asset.IAsset#getModificationDate
    */
   public Date getModificationDate() throws ModelException
   {
      try
      {         
         return _getAsset().getModificationDate();
      }
      catch (PDOException ex)
      {
         throw handleException(ex);
      }
   }

   /**
    * @see com.adobe.versioncue.model.asset.IAsset#setModificationDate
    */
   public void setModificationDate(Date modificationDate) throws ModelException
   {
      try
      {
         _getAsset().setModificationDate(modificationDate);         

         // Keeps the caller's date through the next pre-commit instead of replacing it with the
         // commit time.
         setExternalModificationDate(true);

         CacheFlagManager cfMgr = CacheFlagManager.getInstance();
         cfMgr.touch(this, ICacheFlags.ASSET_BASIC);
         cfMgr.touch(getParent(), ICacheFlags.ASSET_CONTENT);         
         cfMgr.touch(this, ICacheFlags.ASSET_BASIC2);
      }
      catch (PDOException ex)
      {
         throw handleException(ex);
      }
   }

   /**
    * This is the version number of the asset
    *    
    * @return       returns the current version
    */
   public int getGeneration() throws ModelException
   {
      try
      {
         return _getAsset().getGeneration();
      }
      catch (PDOException ex)
      {
         throw handleException(ex);
      }
   }

   /**
    * Gets the URI of this Model object
    *    
    * @return a URI
    */
   public final URI getURI() throws ModelException  //NOPMD
   {
      return getURI(URICache.getInstance()); 
   }
   
   /**
    * Gets the URI of this Model object from an IURICache, computing and storing it if absent
    *    
    * @param cache to use
    * @return a URI
    */
   public URI getURI(IURICache cache) throws ModelException  //NOPMD
   {
      URI myURI;

      try
      {
         
         // The URI is built from the parent's URI plus this name and then cached. Example: parent
         // path /proj/folder and name a.psd give /proj/folder/a.psd. The parent is looked up
         // through the same cache, so a whole chain of ancestors is computed and stored once.
         myURI = cache.findURI(_getAsset()); 
         
         if (null == myURI)
         {
            myURI = cache.getURI(_getAsset().getParent());
      
            Path path = myURI.getPath().append(Path.newInstance(getName(), false));
            myURI = myURI.replacePath(path);
            
            cache.putURI(_getAsset(), myURI);   
         }
      }
      catch (PDOException ex) 
      {
         throw handleException(ex);
      }
      return myURI;
   }

   /**
    * Checks if this asset has been marked for deletion
    *    
    * @return a boolean
    *           <code>true</code> - if the asset is marked as deleted
    *           <code>false</code> - otherwise
    */
   public boolean isDeleted() throws ModelException
   {
      boolean deleted;
      try
      {
         deleted = ConversionManager.getInstance().shortValueToBooleanValue(_getAsset().getDeleted());
      }
      catch (PDOException ex) 
      {
         throw handleException(ex);
      }
            
      return deleted;
   }

   /**
    * This function returns the user model object for the user who owns this asset
    *  
    * @return the owner
    */
   public IUser getOwner() throws ModelException
   {
      BHUser pdo;
      try
      {
         pdo = _getAsset().getOwner();
         return (IUser) WrapManager.getInstance().wrapObject(pdo);
      }
      catch (PDOException ex)
      {
         throw handleException(ex);
      }
   }

   /**
    *  This function sets the owner for this asset    
    *       
    * @param owner the new owner of the asset
    */
   public void setOwner(IUser owner) throws ModelException
   {
      assertWriteInvariant();
      try
      {
         BHUser pdo = (BHUser) WrapManager.getInstance().unwrapObject(owner);
         _getAsset().setOwner(pdo);
   
         CacheFlagManager cfMgr = CacheFlagManager.getInstance();
         cfMgr.touch(this, ICacheFlags.ASSET_BASIC);
         cfMgr.touch(getParent(), ICacheFlags.ASSET_CONTENT);         
         cfMgr.touch(this, ICacheFlags.ASSET_BASIC2);
      }
      catch (PDOException ex)
      {
         throw handleException(ex);
      }
   }

   /**
    * @see IAsset#setPersistentProperty
    */
   public void setPersistentProperty(PropertyCategoryEnum category, String key, Object value) throws ModelException
   {
      assertWriteInvariant();
      assert category != null : "category != null";
      assert key != null : "key != null";
      assert value != null : "value != null";

      try
      {
         PDOMap properties = getPersistentPropertyMap();
   
         // An existing property is updated in place. A new one is stored under the key built from
         // its own category and name.
         AssetProperty property = (AssetProperty) properties.get(createPropertyKey(category, key));
         if (property != null)
         {
            property.setValue(value);
         }
         else
         {
            property = AssetFactory.createAssetProperty(this, category, key);
            property.setValue(value);
            properties.put(createPropertyKey(property.getCategory(), property.getName()), property);
         }
         CacheFlagManager cfMgr = CacheFlagManager.getInstance();
         cfMgr.touch(this, ICacheFlags.ASSET_METADATA);
         cfMgr.touch(getParent(), ICacheFlags.ASSET_CONTENT);         
         cfMgr.touch(this, ICacheFlags.ASSET_PROPERTIES2);
      }
      catch (PDOException ex)
      {
         throw handleException(ex);
      }
   }

   /**
    * @see IAsset#hasPersistentProperty
    */
   public boolean hasPersistentProperty(PropertyCategoryEnum category, String key) throws ModelException
   {
      String createPropertyKey = createPropertyKey(category, key);
      PDOMap properties = getPersistentPropertyMap();
      return properties.containsKey(createPropertyKey);
   }

   /**
    * This function adds a property to the object. The property must not be set yet.
    *    
    * @param property This is the new property.
    */
   public void addPersistentProperty(AssetProperty property) throws ModelException
   {
      String createPropertyKey = createPropertyKey(property.getCategory(), property.getName());
      PDOMap properties = getPersistentPropertyMap();

      assertWriteInvariant();
      // The "not set yet" rule is checked only when assertions are enabled; otherwise put replaces
      // the stored property.
      assert !properties.containsKey(createPropertyKey) : "!properties.containsKey(property.getName()";

      try
      {
         properties.put(createPropertyKey, property);

         CacheFlagManager cfMgr = CacheFlagManager.getInstance();
         cfMgr.touch(this, ICacheFlags.ASSET_METADATA);
         cfMgr.touch(getParent(), ICacheFlags.ASSET_CONTENT);         
         cfMgr.touch(this, ICacheFlags.ASSET_PROPERTIES2);
      }
      catch (PDOException ex)
      {
         throw handleException(ex);
      }
   }

   /**
    * This function returns the object for the property with the given category and name of all of 
    * the stored properties of this object.
    * The returned properties is a direct reference of the stored object. If there is no property
    * set with the given name then <code>null</code> is returned.
    *    
    * @param category   the category of the searched property 
    * @param key        the name of the searched property
    * @return           the property or <code>null</code>
    */
   public IAssetProperty getPersistentProperty(PropertyCategoryEnum category, String key) throws ModelException
   {
      try
      {
         PDOMap properties = getPersistentPropertyMap();
         return (IAssetProperty) properties.get(createPropertyKey(category, key));
      }
      catch (PDOException ex)
      {
         throw handleException(ex);
      }
   }

   /**
    * Returns all properties of all categories set on this asset.
    *    
    * @return an array of IAssetProperty
    */
   public IAssetProperty[] getPersistentProperties() throws ModelException
   {
      try 
      {
         Collection tempResult = _getAsset().getAssetProperties();
         
         tempResult = WrapManager.getInstance().wrapCollection (tempResult);
         
         return (IAssetProperty[]) tempResult.toArray(new IAssetProperty[tempResult.size()]);
      }
      catch (PDOException ex)
      {
         throw handleException(ex);
      }
   }

   /**
    * This is like <code>getPersistentProperty</code> but it removes the property from
    * this asset.
    *    
    * @param category the category of the remove property
    * @param key      the name of the removed property 
    * @return         the removed property 
    */
   public IAssetProperty removePersistentProperty(PropertyCategoryEnum category, String key) throws ModelException
   {
      assertWriteInvariant();
      assert category != null : "category != null";
      assert key != null : "key != null";

      try
      {
         PDOMap properties = getPersistentPropertyMap();
   
         // Returns null when no such property was stored. The cache flags are touched in either
         // case.
         IAssetProperty prop = (IAssetProperty) properties.remove(createPropertyKey(category, key));
         
         CacheFlagManager cfMgr = CacheFlagManager.getInstance();
         cfMgr.touch(this, ICacheFlags.ASSET_METADATA);
         cfMgr.touch(getParent(), ICacheFlags.ASSET_CONTENT);         
         cfMgr.touch(this, ICacheFlags.ASSET_PROPERTIES2);
   
         return prop;
      }
      catch (PDOException ex)
      {
         throw handleException(ex);
      }
   }

   /**
    * This method analyzes one particular property <i>category</i> for newly added, changed, and 
    * deleted properties. It will then modify, add and remove them accordingly.
    *    
    * @param category      the property category to replace
    * @param newProperties A map with all the new Properties of the given category.
    * @return              returns the removed properties. They are
    *                      members of the given category.      
    */
   public IAssetProperty[] replacePersistentProperties(PropertyCategoryEnum category, Map newProperties)
      throws ModelException
   {
      assertWriteInvariant();
      assert category != null : "category != null";
      assert newProperties != null : "newProperties != null";

      try
      {
         boolean changed = false;
         
         // We may not modify newProperties because it's used from outside (asset API), so better copy it.
         newProperties = new HashMap(newProperties);
   
         // Collect all intrinsic properties of the given category and their current values.
         PDOMap properties = getPersistentPropertyMap();
         // Properties of this category missing from the new map are only collected here. They are
         // removed after the loop, because removing while iterating over values() would break the
         // iterator. Example: stored {a, b}, new {b=2, c=3} updates b, adds c, then removes a and
         // returns it.
         ArrayList resultList = new ArrayList(properties.size());
         for (Iterator it = properties.values().iterator(); it.hasNext();)
         {
            AssetProperty property = (AssetProperty) it.next();
            if (property.getCategory().equals(category))
            {
               String propertyName = property.getName();
               Object newValue = newProperties.get(propertyName);
               if (newValue == null)
               {
                  resultList.add(property);
               }
               else
               {
                  property.setValue(newValue);
                  // Removing the entry marks it as handled, so the add loop below does not create
                  // a duplicate property that would replace the one just updated.
                  newProperties.remove(propertyName); //so delete will not overwrite value
               }
               // Any stored property of the category counts as a change, even when its value stays
               // the same, so the cache flags are touched whenever the category is not empty.
               changed = true;
            }
         }
   
         // Now all remaining properties must be added to this asset.
         for (Iterator it = newProperties.entrySet().iterator(); it.hasNext();)
         {
            Map.Entry entry = (Map.Entry) it.next();
            AssetProperty property = AssetFactory.createAssetProperty(this, category, (String) entry.getKey());
            property.setValue(entry.getValue());
            properties.put(createPropertyKey(category, (String) entry.getKey()), property);
            changed = true;
         }
   
         // Now remove all properties that are no longer valid.
         AssetProperty asProp[] = new AssetProperty[resultList.size()];
         resultList.toArray(asProp);
         for (int i = 0; i < asProp.length; i++)
         {
            properties.remove(createPropertyKey(category, asProp[i].getName()));
            changed = true;
         }
   
         if (changed)
         {
            CacheFlagManager cfMgr = CacheFlagManager.getInstance();
            cfMgr.touch(this, ICacheFlags.ASSET_METADATA);
            cfMgr.touch(getParent(), ICacheFlags.ASSET_CONTENT);         
            cfMgr.touch(this, ICacheFlags.ASSET_PROPERTIES2);
         }
         // Returns only the removed properties; an empty array means nothing was removed.
         return asProp;
      }
      catch (PDOException ex)
      {
         throw handleException(ex);
      }
   }

   /**
    * Returns true if this Asset is a container
    *    
    * @return a boolean
    *           <code>true</code> - if this object is a container
    *           <code>false</code> - otherwise
    */
   public boolean isContainer() throws ModelException
   {
      // This class is never a container; the answer comes only from an override.
      return false;
   }

   /**
    * Returns true if this Asset represents a reference
    *    
    * @return a boolean
    *           <code>true</code> - if this object is a reference
    *           <code>false</code> - otherwise
    */
   public boolean isReference() throws ModelException
   {
      return false;
   }

   /**
    * Returns true if this Asset is a kind of virtual object that doesn't really exist.
    */
   public boolean isPhantom() throws ModelException
   {
      return false;
   }

   /**
    * Sets the deleted flag of the asset and touches the affected cache flags if it changed.
    *    
    * @param deleted true to mark the deleted flag
    */
   public void setDeleted(Boolean deleted) throws ModelException
   {
      assertWriteInvariant();
      assert deleted != null : "deleted != null";
      try
      {
         short newShortValue = ConversionManager.getInstance().booleanValueToShortValue(deleted);
         short oldShortValue = _getAsset().getDeleted();
   
         // Cache flags and the parent's date change only when the flag really changes, so setting
         // the same value twice has no side effects.
         if (newShortValue != oldShortValue)
         {
            _getAsset().setDeleted(newShortValue);
            CacheFlagManager.getInstance().touch(this, ICacheFlags.ASSET_BASIC);
            CacheFlagManager.getInstance().touch(this, ICacheFlags.ASSET_BASIC2);

            IAsset parent = getParent();
            if (parent != null)
            {
               CacheFlagManager.getInstance().touch(parent, ICacheFlags.ASSET_CONTENT);
               // The parent's date is set through its setter, so that parent keeps this date at
               // its next pre-commit instead of the commit time.
               parent.setModificationDate(new Date());
            }
         }
      }
      catch (PDOException ex)
      {
         throw handleException(ex);
      }
   }

   /**
    * Delete the asset. This sets the deleted attribute to 'true' and fires a non-permanent
    * deletion event.
    */
   public void delete() throws ModelException
   {
      assertWriteInvariant();

      setDeleted(Boolean.TRUE);
      AssetChangeSource.fireAssetDeletedNonPermanent("com.adobe.versioncue.model", "delete", this);
   }

   /**
    * Undelete the Asset. A deleted parent container is undeleted as well.
    *    
    * @param monitor the progress monitor
    */
   public void undelete(IProgressMonitor monitor) throws ModelException, OperationCanceledException
   {
      assertWriteInvariant();

      // All 1000 units of work go to the parent's undelete when the parent is deleted as well.
      // Otherwise nothing is reported before done().
      monitor.beginTask(null, 1000);

      try
      {
         setDeleted(Boolean.FALSE);

         IAssetContainer parent = getParent();
         if (parent != null && parent.isDeleted())
         {
            // Passes false as the second argument of the container's undelete.
            parent.undelete(ProgressMonitorFactory.createSubMonitor(monitor, 1000), false);
         }
      }
      finally
      {
         monitor.done();
      }
   }

   /**
    * Checks if this asset is new or not.
    * The resulting flag is not persisted.
    */
   public boolean isNew()
   {
      return isNewAsset;
   }
   
   /**
    * Sets the transient flag that indicates
    * if the asset is new.
    * @param value true if the asset is new
    */
   public void setIsNew( boolean value )
   {
      assertWriteInvariant();
      
      isNewAsset = value;
   }
   
   /**
    * Called to accept a vistor.
    * This implementation will not show phantom assets to the visitor.
    */
   public void accept(IProgressMonitor monitor, IAssetVisitor visitor) throws InvocationTargetException,
      OperationCanceledException
   {
      assert monitor != null : "monitor != null";
      assert visitor != null : "visitor != null";

      accept(monitor, visitor, false);
   }
   
   public void accept( IProgressMonitor monitor, 
                       IAssetVisitor visitor, 
                       boolean inclPhantoms) 
   throws InvocationTargetException, OperationCanceledException
   {
      assert monitor != null : "monitor != null";
      assert visitor != null : "visitor != null";
   
      // The whole budget is handed to the visitor's submonitor.
      monitor.beginTask(null, DEFAULT_PROGRESS);
   
      try
      {
         // Phantom assets are shown to the visitor only when inclPhantoms is true.
         if ( inclPhantoms || (!isPhantom()) )
         {
            visitor.visitAsset(ProgressMonitorFactory.createSubMonitor(monitor, DEFAULT_PROGRESS), this);
         }
      }
      catch (ModelException ex)
      {
         // A ModelException from the visitor or from isPhantom is wrapped so callers see a single
         // exception type.
         throw new InvocationTargetException(ex);
      }
      finally
      {
         monitor.done();
      }
   }

   /**
    * Lock this asset.
    *    
    * @param lockRequest the lock to set
    * @return the resulting lock object.
    * @throws ModelException if the lock could not be applied.
    */
   public ILock lock(ILock lockRequest) throws ModelException
   {      
      assertWriteInvariant();
      LockHandler lh = LockHandler.getInstance();
      
      // Holding the handler's monitor keeps the attempt, the release of timed-out locks and the
      // retry atomic with respect to every other lock, unlock and cancelLock in this class, which
      // hold the same monitor.
      synchronized(lh) 
      {
         try
         {
            ILock lock = lh.lock(this, lockRequest);
            setLock(lock);            
            
            return lock;
         }
         catch (VersionCueException foe)
         {
            IStatus status = foe.getStatus();
            
            // The payload lists locks that blocked this request because they timed out. Each one
            // is released and the lock is retried at once, and the first retry that succeeds is
            // returned. The list is read again on each of the two passes but the payload is never
            // refreshed, so both passes walk the same locks. If every retry fails, the original
            // status is thrown.
            LockStatusPayload payload = (LockStatusPayload) status.getPayload();
            
            // we have two tries to delete previous lock
            // if there was a previous lock and we could delete it
            // then a second try of locking will succeed
            int cnt = 2;
            
             // no locks deleted the exception is thrown
            while (cnt-- > 0)
            {
               List timedOutLock = payload.getTimeoutLocks();
               ILock lock;
               
               if (timedOutLock != null)
               {
                  int size = timedOutLock.size();
                  for (int i=0; i < size; i++)
                  {
                     lock = (ILock) timedOutLock.get(i);
                     IAsset asset = IdentityResolver.resolve(lock.getAssetIdentity());
                     // The timed-out lock may belong to a different asset, so it is resolved
                     // through its identity and released there with a fixed checkin comment.
                     asset.unlock(lock.getOwner(),
                                  lock.getIdent(),
                                  "revision created due to locktimeout");
                     try
                     {
                        lock = lh.lock(this, lockRequest);
                        setLock(lock);            
                            
                        return lock;
                     }
                     catch (VersionCueException e)
                     {
                        // go to the next timed out lock
                     }
                  }
               }
            }
            throw new ModelException(status);
         }
      }
   }

   /**
    * Unlock this asset.
    *    
    * @param user that owns the lock to unlock.
    * @param lockIdent the lock identity to unlock
    * @param checkinComment text for checkin
    * @return old lock
    */
   public ILock unlock(IUser user, LockToken lockIdent, String checkinComment) throws ModelException
   {
      assertWriteInvariant();
      LockHandler lh = LockHandler.getInstance();
   
      ILock oldLock;  
      synchronized(lh) 
      {
         // The handler and this asset are updated under the same monitor, so the two records of
         // the lock agree for anyone else who holds it.
         oldLock = lh.unlock(this, lockIdent);
         removeLock(oldLock);
      }
      
      return oldLock;
   }

   /**
    * Cancels the lock.
    * 
    * @param lockIdent the lock identity to unlock
    * @return old lock 
    */
   public ILock cancelLock(LockToken lockIdent) throws ModelException
   {
      assertWriteInvariant();
      LockHandler lh = LockHandler.getInstance();
      ILock oldLock;  
      synchronized(lh) 
      {
         oldLock = lh.unlock(this, lockIdent);
         removeLock(oldLock);
      }
      
      return oldLock;  
   }

   /**
    * Returns the lock of this asset.
    *    
    * @return the current lock if this asset modelObject has one, null otherwise
    */
   public ILock getLock() throws ModelException
   {
      try
      {         
         BHLock pdo = _getAsset().getLock();
         return (ILock) WrapManager.getInstance().wrapObject(pdo);
      }
      catch (PDOException ex)
      {
         throw handleException(ex);
      }
   }

   /**
    * Sets the lock of this asset, replacing any existing lock.
    *    
    * @param lock the lock to set
    */
   public void setLock(ILock lock) throws ModelException
   {
      assertWriteInvariant();
      assert lock != null : "lock != null";
      try
      {
         // we remove the lock to ensure that there is no lock
         removeLock(getLock());
         BHLock pdo = (BHLock) WrapManager.getInstance().unwrapObject(lock);
         _getAsset().setLock(pdo);
         
         // Links the lock back to this asset, which is what the lock retry later resolves through
         // getAssetIdentity.
         lock.setAssetIdentity(this);
                  
         CacheFlagManager cfMgr = CacheFlagManager.getInstance();
         cfMgr.touch(this, ICacheFlags.ASSET_BASIC);
         cfMgr.touch(getParent(), ICacheFlags.ASSET_CONTENT);         
         cfMgr.touch(this, ICacheFlags.ASSET_BASIC2);
      }
      catch (PDOException ex)
      {
         throw handleException(ex);
      }
   }

   /**
    * Remove this asset's lock.
    *    
    * @param lock the lock to remove from this asset
    */
   public void removeLock(ILock lock) throws ModelException
   {
      assertWriteInvariant();
      try
      {
         // we only have to remove the lock when there was one before!
         if (lock == null) { return; }
         
         _getAsset().setLock(null);
         
         CacheFlagManager cfMgr = CacheFlagManager.getInstance();
         cfMgr.touch(this, ICacheFlags.ASSET_BASIC);
         cfMgr.touch(getParent(), ICacheFlags.ASSET_CONTENT);         
         cfMgr.touch(this, ICacheFlags.ASSET_BASIC2);
      }
      catch (PDOException ex)
      {
         throw handleException(ex);
      }
   }     
   
   /**
    * Returns the basic cache flag for the given asset used in the catalog/cache.
    *    
    * @return      The cache flag.
    * @throws ModelException if an error occoured
    */
   public String getBasicCache() throws ModelException
   {
      // Flag 1 is the one touched on name, parent, date, owner, delete and lock changes.
      return createCacheFlag(ICacheFlags.ASSET_BASIC);
   }

   /**
    * Returns the content cache flag for the given asset used in the catalog/cache.
    *    
    * @return      The cache flag.
    * @throws ModelException if an error occoured
    */
   public String getContentCache() throws ModelException
   {
      // Flag 2 is touched on the parent whenever a child changes, so it reflects a container's
      // contents.
      return createCacheFlag(ICacheFlags.ASSET_CONTENT);
   }

   /**
    * Returns the metadata cache flag for the given asset used in the catalog/cache.
    *    
    * @return      The cache flag.
    * @throws ModelException if an error occoured
    */
   public String getMetadataCache() throws ModelException
   {
      // Flag 3 is touched on every persistent property change.
      return createCacheFlag(ICacheFlags.ASSET_METADATA);
   }

   /**
    * Returns the alternate cache flag for the given asset used in the catalog/cache.
    *    
    * @return      The cache flag.
    * @throws ModelException if an error occoured
    */
   public String getAlternateCache() throws ModelException
   {
      return createCacheFlag(ICacheFlags.ASSET_ALTERNATES);
   }

   /**
    * @see com.adobe.versioncue.model.asset.IAsset#getVersionsCache
    */
   public String getVersionsCache() throws ModelException
   {
      // is currently not cached
      return null;
   }

   public ExternalReference getExternalReference() throws ModelException
   {
      IAssetProperty externalId = getPersistentProperty(PropertyCategoryEnum.EXTERNAL, PROPKEY_EXTERNAL_ID);
      if (externalId != null)
      {
         // The reference is stored as its string form in the EXTERNAL category and parsed back on
         // every read.
         return ExternalReference.createFromString((String) externalId.getValue()); 
      }
      
      return null;
   }

   public void setExternalReference(ExternalReference externalReference) throws ModelException
   {
      assertWriteInvariant();
      
      // A null reference is ignored and leaves any stored reference in place;
      // removeExternalReference clears it.
      if (externalReference != null)
      {
         setPersistentProperty(PropertyCategoryEnum.EXTERNAL, PROPKEY_EXTERNAL_ID, externalReference.toString());
      }
   }

   public void removeExternalReference() throws ModelException
   {
      assertWriteInvariant();
      
      removePersistentProperty(PropertyCategoryEnum.EXTERNAL, PROPKEY_EXTERNAL_ID);
   }

   public void validate() throws ModelException, ValidationException
   {          
      // validate name
      if ( getName().length() > MAX_ASSET_NAME_LEN ) 
         throw new ValidationException( 0,
                                        "name too long: " + Integer.toString( getName().length() ) + 
                                        '>' + Integer.toString( MAX_ASSET_NAME_LEN ));

      // Validate parent association; asset types 3 and 1 need no parent.
      int assetType = getType().intValue();
      // Every other asset type must have a parent id.
      if (assetType != ITypes.TYPE_PROJECT && assetType != ITypes.TYPE_PROJECT_ROOT && 
          getParentId() == null)
      {
         throw new ValidationException(0,
            "Asset does not have a parent.");
      }
      
      // Validate ownership.
      if ( getOwnerId() == null ) 
      {
         String message = "Asset does not have an owner assigned.";
         throw new ValidationException(0, message);
      }
   }

   /**
    * @see IPersistenceHook#onPreCommit
    */
   public void onPreCommit(int changeType) throws ModelException
   {
      try
      {
         switch(changeType)
         {
            case 0:
            {            
               Date now = new Date();
               // A change of type 0 stamps both dates with the commit time unless a caller set
               // them explicitly since the last commit.
               if (!externalCreationDate)
               {
                  _getAsset().setCreationDate(now);
               }
               if (!isExternalModificationDate())
               {
                  _getAsset().setModificationDate(now);
               }
               // clear this flag to make sure that the creation date will be set by default
               // in a second commit.
               externalCreationDate = false;
               setExternalModificationDate(false);
               break;
            }
            // Change type 2 fills in the "system" user when no owner is set, because the database
            // column cannot be null, and refreshes the modification date unless it was set
            // explicitly. Other change types do nothing here.
            case 2:
            {
               // the owner can not be null in the data base
               if (getOwner() == null) 
               {
                  IUser system = UserFactory.findByName("system");
                  setOwner(system);
               }
               
               Date now = new Date();
               if (!isExternalModificationDate())
               {
                  _getAsset().setModificationDate(now);
               }
               setExternalModificationDate(false);
               break;
            }
         }
      }
      catch (PDOException ex)
      {
         throw handleException(ex);
      }
   }
   
   
   public void onPostCommit(int changeType) throws ModelException
   {
      // Drops the property map so the next access reads the committed state.
      persistentProperties = null;
   }

   
   public void onRollback(int changeType) throws ModelException
   {
      // Drops the property map so changes that were rolled back are not served from it.
      persistentProperties = null;
   }

   
   public void onInvalidate(int changeType) throws ModelException
   {
      if (persistentProperties != null)
      {
         // The map is told about the invalidation before it is dropped.
         persistentProperties.invalidate(changeType);
         persistentProperties = null;
      }
   }

   /**
    * @see com.adobe.versioncue.model.asset.IAsset#getGlobalID
    */
   public String getGlobalID() throws ModelException
   {
      // The global id combines the project id with this asset's id.
      return UUIDutils.createGlobalVersionCueId(_getAsset().getProjectId(), getId());
   }

   protected void setExternalModificationDate(boolean externalModificationDate)
   {
      this.externalModificationDate = externalModificationDate;
   }

   protected boolean isExternalModificationDate()
   {
      return externalModificationDate;
   }
   
   /**
    * @see ModelObject#internalGetId()
    */
   protected Integer internalGetId() throws ModelException
   {
      try
      {         
         return new Integer(_getAsset().getId());
      }
      catch (PDOException ex)
      {
         throw handleException(ex);
      }
   }
   
   /**
    * Every asset wraps a BHAsset PDO; all persistent reads and writes in this class go through it.
    */
   private BHAsset _getAsset()
   {
      return (BHAsset) _getPDO();
   }
   
   /**
    * The map is built lazily and dropped after commit, rollback and invalidation, so it is rebuilt
    * from the PDO on the next use.
    */
   private PDOMap getPersistentPropertyMap() throws ModelException
   {
      if (persistentProperties == null)
      {
         persistentProperties = new AssetPropertyMap(_getAsset());
      }
      return persistentProperties;
   }

   private String createPropertyKey(PropertyCategoryEnum category, String key)
   {
      // Keys have the form "<category>#<key>", so the same key can hold one property in each
      // category.
      return category.toString() + '#' + key;
   }
   
   private String createCacheFlag(int cacheFlag) throws ModelException
   {
      CacheFlagManager cacheFlagManager = CacheFlagManager.getInstance();  
      // A flag has the form "<id>-<counter>". Example: asset id 42 with counter 7 gives "42-7",
      // and every touch of that flag number yields a new string.
      return String.valueOf(getId()) + '-' + String.valueOf(cacheFlagManager.retrieveCacheFlag(this, cacheFlag));         
   }
   
   private Integer getOwnerId() throws ModelException
   {
      try
      {                  
         return _getAsset().getUserId();
      }
      catch (PDOException ex)
      {
         throw handleException(ex);
      }
   }
}
