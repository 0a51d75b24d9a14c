/*
 * Presents one stored asset version as a model object by reading and writing fields of a wrapped
 * persistent data object (PDO) of type BHAssetVersion, including MIME type, content location,
 * dates, flags, labels, changelist, XMP metadata, thumbnails, checksums and keyed properties. Each
 * accessor goes through _getAssetVersion, and any PDOException is turned into a ModelException by
 * handleException. Each setter calls assertWriteInvariant first, and many setters touch cache
 * flags on the version, its asset and the asset's parent so cached views built on those flags are
 * refreshed. The content bytes are not in the PDO; they sit in the plugin's content store, keyed
 * through the IContentAdapter obtained from getAdapter. A few values (pending flag, property map,
 * version id) are cached in fields, and the persistence hooks decide when the first two are
 * dropped and when commit dates are stamped.
 */
package com.adobe.versioncue.model.internal.asset;

import com.adobe.versioncue.core.IAdaptable;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.edgextend.BHAsset;
import com.adobe.versioncue.edgextend.BHAssetVersion;
import com.adobe.versioncue.edgextend.BHChangelist;
import com.adobe.versioncue.edgextend.BHLabelToVersion;
import com.adobe.versioncue.edgextend.BHReview;
import com.adobe.versioncue.edgextend.BHThumbnail;
import com.adobe.versioncue.edgextend.BHXMPMetadata;
import com.adobe.versioncue.model.IValidatable;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.UUIDutils;
import com.adobe.versioncue.model.ValidationException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.ChangelistFactory;
import com.adobe.versioncue.model.asset.IBlockChecksums;
import com.adobe.versioncue.model.asset.IChangelist;
import com.adobe.versioncue.model.asset.ILabel;
import com.adobe.versioncue.model.asset.IThumbnail;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionProperty;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.asset.MimeType;
import com.adobe.versioncue.model.asset.events.AssetChangeSource;
import com.adobe.versioncue.model.content.ContentIdentifier;
import com.adobe.versioncue.model.content.ContentStore;
import com.adobe.versioncue.model.content.ContentStoreException;
import com.adobe.versioncue.model.content.DeleteContentOperation;
import com.adobe.versioncue.model.content.IContent;
import com.adobe.versioncue.model.content.IContentAdapter;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.internal.CacheFlagManager;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.internal.Helper;
import com.adobe.versioncue.model.internal.ICacheFlags;
import com.adobe.versioncue.model.internal.IPersistenceHook;
import com.adobe.versioncue.model.internal.ModelObject;
import com.adobe.versioncue.model.internal.PDOMap;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.metadata.IXMPMetadata;
import com.adobe.versioncue.model.review.IReview;
import com.adobe.versioncue.model.utils.IURICache;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Model-side view of one asset version; nearly all state lives in the wrapped PDO, and the fields
 * at the end only hold lazily loaded copies and flags used during commit.
 */
public class Version extends ModelObject
                        implements IVersion, IAdaptable, IPersistenceHook, IValidatable
{   
    /**
     * Namespace string returned by getNamespace for every Version.
     */
    public static final String NAMESPACE = "com.adobe.versioncue";

    public Version(PDO pdo)
    {
        super(pdo);
    }
    
    public String getNamespace()
    {
        return NAMESPACE;
    }
    
    /**
     * A version has no identity of its own here; its owning asset stands in as the asset identity.
     */
    public IAssetIdentity getAssetIdentity()
        throws ModelException
    {
        return getAsset();
    }
    
    public void setMimeType(final MimeType mimetype) throws ModelException
    {
        // Checks the write precondition before changing the PDO, as every setter in this class
        // does.
        assertWriteInvariant();
        assert mimetype != null : "mimetype != null";
                
    	try {
            // The MIME type is stored as its string form, and getMimeType parses it back with
            // MimeType.valueOf.
            _getAssetVersion().setMimetype(mimetype.toString());
            
            final Asset asset = (Asset)getAsset();
            // A version not yet attached to an asset has nothing to invalidate. Otherwise both
            // basic flag groups of the asset and the content flag of the asset's parent are
            // touched so that listings show the new type.
            if (asset != null) {
	            final CacheFlagManager cacheFlagManager = CacheFlagManager.getInstance();
	            cacheFlagManager.touch(asset, ICacheFlags.ASSET_BASIC);
	            cacheFlagManager.touch(asset.getParent(), ICacheFlags.ASSET_CONTENT);
	            cacheFlagManager.touch(asset, ICacheFlags.ASSET_BASIC2);
            }
    	} catch (PDOException e) {
    		throw handleException(e);
    	}
	}

	public MimeType getMimeType()
        throws ModelException
    {
    	try {
	        // Reverses setMimeType: the stored string is parsed back into a MimeType.
	        return MimeType.valueOf(_getAssetVersion().getMimetype());
    	} catch (PDOException e) {
    		throw handleException(e);
    	}
	}

    public Integer getVersionId()
        throws ModelException
    {
    	// The id is read from the PDO once and then kept. None of the commit, rollback or
    	// invalidate hooks clear it, so later calls return the first value read. equals, hashCode
    	// and the cache flag strings all go through this method.
    	if (_versionId == null) {
	    	try {
	    	    _versionId = Integer.valueOf(_getAssetVersion().getId());
	    	} catch (PDOException e) {
	    		throw handleException(e);
	    	}
    	}

    	return _versionId;
    }

    public int getVersionGeneration()
        throws ModelException
    {
    	try {
	        return _getAssetVersion().getGeneration();
    	} catch (PDOException e) {
    		throw handleException(e);
    	}
	}

    public String getName() throws ModelException
    {
    	// A version has no name of its own; it reports its asset's name.
    	return getAsset().getName();
	}

    public ContentIdentifier getContentIdentifier()
        throws ModelException
    {
    	try {
	        // The stored physical location string is parsed into a ContentIdentifier.
	        // setContentIdentifier writes it back with ContentIdentifier.toString, so the two
	        // methods round-trip.
	        return ContentIdentifier.valueOf(_getAssetVersion().getPhysicalLoc());
    	} catch (PDOException e) {
    		throw handleException(e);
    	}
	}

    public void setContentIdentifier(final ContentIdentifier contentIdentifier)
        throws ModelException
    {
        assertWriteInvariant();

    	try {
            _getAssetVersion().setPhysicalLoc(ContentIdentifier.toString(contentIdentifier));
    	} catch (PDOException e) {
    		throw handleException(e);
    	}
    }

    public Date getCreationDate() throws ModelException
    {
    	try {
	        return _getAssetVersion().getCreationDate();
    	} catch (PDOException e) {
    		throw handleException(e);
    	}
	}

    public Date getModificationDate() throws ModelException
    {
        try {
	        return _getAssetVersion().getModificationDate();
        } catch (PDOException e) {
        	throw handleException(e);
        }
    }
    
    public URI getURI()
        throws ModelException
    {
    	return getAsset().getURI();
	}

    public URI getURI(final IURICache cache)
        throws ModelException
    {
    	return getAsset().getURI(cache);
	}

    public boolean isDeleted()
		throws ModelException
	{
    	try {
    		// Boolean flags are stored as shorts in the PDO, and ConversionManager converts them
    		// both ways. isReadOnly, isPending and markAsDeleted use the same scheme.
    		final short shortValue = _getAssetVersion().getDeleted();
    	    return ConversionManager.getInstance().shortValueToBooleanValue(shortValue);
    	} catch (PDOException e) {
    		throw handleException(e);
    	}
	}

	public void unlockVersion(final IUser user, final String comment)
	    throws ModelException
	{
		assertWriteInvariant();

		// Only a working copy, meaning a version with no changelist id, gets a new changelist
		// holding just this version, with the given comment and user. A version already in a
		// changelist is left as it is.
		if (isWorkingCopy()) {
			ChangelistFactory.create(comment, user, new IVersion[] { this });
		}
	}

	public IVersionableAsset getAsset()
	    throws ModelException
	{
    	try {
	        final BHAsset pdo = _getAssetVersion().getAsset();
	        // WrapManager maps the asset PDO to its model wrapper. setAsset uses unwrapObject for
	        // the reverse direction.
	        return (IVersionableAsset) WrapManager.getInstance().wrapObject(pdo);
    	} catch (PDOException e) {
    		throw handleException(e);
    	}
	}

	public void setAsset(final IVersionableAsset asset)
	    throws ModelException
	{
		assertWriteInvariant();
		assert asset != null : "asset != null";
		
    	try {
            final BHAsset pdo = (BHAsset) WrapManager.getInstance().unwrapObject(asset);
            _getAssetVersion().setAsset(pdo);
    	} catch (PDOException e) {
    		throw handleException(e);
    	}
	}

	public Integer getVersionNumber() throws ModelException
	{
    	try {
	        return Integer.valueOf(_getAssetVersion().getVersion());
    	} catch (PDOException e) {
    		throw handleException(e);
    	}
	}

	public void setVersionNumber(final Integer version) throws ModelException
	{
		assertWriteInvariant();
		assert version != null : "version != null";
		
    	try {
    		_getAssetVersion().setVersion(version);
    	} catch (PDOException e) {
    		throw handleException(e);
    	}
	}

	public boolean isWorkingCopy() throws ModelException
	{
    	try {
	        // A null changelist id is what makes a version a working copy. setChangelist requires
	        // this state, and validate accepts a missing content identifier in it.
	        return _getAssetVersion().getChangelistId() == null;
    	} catch (PDOException e) {
    		throw handleException(e);
    	}
	}

	public IChangelist getChangelist()
	    throws ModelException
	{
    	try {
	        final BHChangelist pdo = _getAssetVersion().getChangelist();
	        return (IChangelist) WrapManager.getInstance().wrapObject(pdo);
    	} catch (PDOException e) {
    		throw handleException(e);
    	}
	}

	public ILabel[] getLabels()
	    throws ModelException
	{
    	try {
	        // Labels are reached through link rows of type BHLabelToVersion. Each row's label is
	        // wrapped, so the result follows the collection's iteration order, and an empty
	        // collection gives an empty array.
	        final Collection temp = _getAssetVersion().getLabelToVersions();
	        final ArrayList<ILabel> result = new ArrayList<ILabel>(temp.size());
	        
	        for (Iterator it = temp.iterator(); it.hasNext(); ) {
	            final BHLabelToVersion pdo = (BHLabelToVersion) it.next();
	            result.add((ILabel) WrapManager.getInstance().wrapObject(pdo.getLabel()));
	        }
	        
	        return result.toArray(new ILabel[result.size()]);
	    	} catch (PDOException e) {
	    		throw handleException(e);
	    	}
	}

	public void setChangelist(final IChangelist changelist)
	    throws ModelException
	{
		assertWriteInvariant();
		// Precondition: a version can be put into a changelist only once, while it is still a
		// working copy.
		assert isWorkingCopy() : "isWorkingCopy()";
		
    	try {
	        final BHChangelist pdo = (BHChangelist) WrapManager.getInstance().unwrapObject(changelist);
	
	        // The changelist is linked before the asset's head is moved to this version, so the
	        // head always points at a checked-in version.
	        _getAssetVersion().setChangelist(pdo);
	        
	        // set this version as the HEAD version on the asset
	        ((VersionableAsset)getAsset()).setHead(this);
    	} catch (PDOException e) {
    		throw handleException(e);
    	}
	}
	
	public void setPending(final boolean newPending)
	    throws ModelException
	{
		assertWriteInvariant();

		try {
    		final ConversionManager conversionManager = ConversionManager.getInstance();
    		
	        // Loads the cached flag first if it has not been loaded yet; the field is then
	        // overwritten with the new value below.
	        if (_pending == null) {
	            final short shortValue = _getAssetVersion().getPending();
	            _pending = Boolean.valueOf(conversionManager.shortValueToBooleanValue(shortValue));
	        }
	
	        // The PDO is written before the cache field. If setPending on the PDO throws, _pending
	        // keeps its old value and the listener below is not notified.
	        _getAssetVersion().setPending(conversionManager.booleanValueToShortValue(newPending));
	        _pending = Boolean.valueOf(newPending);
	        
	        // Notify listeners when the version is no longer pending
	        if (!newPending) {
	            AssetChangeSource.firePendingVersionRemoved("com.adobe.versioncue.model", "setPending", this);
	        }
		} catch (PDOException e) {
			throw handleException(e);
		}
	}

	public boolean isPending() throws ModelException
	{
		try {
    		// The pending flag is read from the PDO once and cached. setPending updates the cache,
    		// and onInvalidate clears it so the next call reads the stored value again.
    		if (_pending == null) {
    	        final short shortValue = _getAssetVersion().getPending();
    	        final boolean booleanValue = ConversionManager.getInstance().shortValueToBooleanValue(shortValue);
    	        _pending = (booleanValue) ? Boolean.TRUE : Boolean.FALSE;
    	    }
    	
    	    return _pending.booleanValue();
		} catch (PDOException e) {
			throw handleException(e);
		}
	}

	public IXMPMetadata getXMPMetadata()
	    throws ModelException
	{
		try {
	        final BHXMPMetadata pdo = _getAssetVersion().getXmpMetadata();
	        return (IXMPMetadata) WrapManager.getInstance().wrapObject(pdo);
		} catch (PDOException e) {
			throw handleException(e);
		}
	}

	public IXMPMetadata setXMPMetadata(final IXMPMetadata metadata)
	    throws ModelException
	{
		assertWriteInvariant();
		assert metadata != null : "metadata != null";
		
		try {
    		// The previous metadata is fetched before it is replaced, because the method returns
    		// it wrapped as the old value.
    		final BHXMPMetadata result = _getAssetVersion().getXmpMetadata();
            final BHXMPMetadata pdo = (BHXMPMetadata) WrapManager.getInstance().unwrapObject(metadata);
            _getAssetVersion().setXmpMetadata(pdo);
            
            // Invalidate the XMP cache
            final CacheFlagManager cacheFlagManager = CacheFlagManager.getInstance();
            cacheFlagManager.touch(this, ICacheFlags.VERSION_XMP);
            cacheFlagManager.touch(this, ICacheFlags.VERSION_METADATA);
            // Besides touching the XMP and metadata flags, the has-XMP flag is set to true. The
            // asset's versions flag and its parent's content flag are touched too, so views that
            // list versions or folder contents are refreshed.
            cacheFlagManager.setFlag(this, ICacheFlags.VERSION_FLAG_HAS_XMP, true);
            final IVersionableAsset asset = getAsset();
            if (asset != null) {
            	cacheFlagManager.touch(asset, ICacheFlags.ASSET_VERSIONS);
            	cacheFlagManager.touch(asset.getParent(), ICacheFlags.ASSET_CONTENT);
            }
            
            return (IXMPMetadata) WrapManager.getInstance().wrapObject(result);
		} catch (PDOException e) {
			throw handleException(e);
		}
	}

	public IXMPMetadata removeXMPMetadata()
		throws ModelException
	{
		assertWriteInvariant();
		
		try {
    		// The old metadata is captured first so it can be returned after the link is cleared.
    		// The has-XMP flag is then set to false.
    		final BHXMPMetadata result = _getAssetVersion().getXmpMetadata();
    		_getAssetVersion().setXmpMetadata(null);

            // Invalidate the XMP cache
            final CacheFlagManager cacheFlagManager = CacheFlagManager.getInstance();
            cacheFlagManager.touch(this, ICacheFlags.VERSION_XMP);
            cacheFlagManager.setFlag(this, ICacheFlags.VERSION_FLAG_HAS_XMP, false);
            final IVersionableAsset asset = getAsset();
            if (asset != null) {
            	cacheFlagManager.touch(asset, ICacheFlags.ASSET_VERSIONS);
            	cacheFlagManager.touch(asset.getParent(), ICacheFlags.ASSET_CONTENT);
            }
            
            return (IXMPMetadata) WrapManager.getInstance().wrapObject(result);
        } catch (PDOException e) {
            throw handleException(e);
        }
	}

	public IVersionProperty[] getVersionPersistentProperties()
	    throws ModelException
	{
		IVersionProperty[] result;
        try {
            // Reads the property rows straight from the PDO and wraps each one; the array is sized
            // to match the wrapped collection.
            Collection tempResult = _getAssetVersion().getVersionProperties();
            tempResult = WrapManager.getInstance().wrapCollection(tempResult);

            result = new IVersionProperty[tempResult.size()];
            result = (IVersionProperty[]) tempResult.toArray(result);
        } catch (PDOException e) {
            throw handleException(e);
        }
        
        return result;
	}

    public void setVersionPersistentProperty(final PropertyCategoryEnum category, final String key, final Object value)
        throws ModelException
    {
        assertWriteInvariant();
        assert key != null : "key != null";
        assert value != null : "value != null";
        
        // Properties are held in the lazily built PDOMap under a composite key, category text plus
        // "#" plus key. For example, a category whose toString is CUSTOM and the key rating give
        // "CUSTOM#rating".
        final PDOMap properties = getVersionPropertyMap();
        
        AssetVersionProperty property = (AssetVersionProperty) properties.get(createPropertyKey(category, key));
        // An existing property is updated in place. Otherwise AssetFactory creates a new one, and
        // it is stored under a key rebuilt from its own category and name, the same form used for
        // lookups.
        if (property != null) {
            property.setValue(value);
        } else {
            property =
                AssetFactory.createAssetVersionProperty(this, category, key);
            
            property.setValue(value);
            properties.put(createPropertyKey(property.getCategory(), property.getName()), property);
        }
        final CacheFlagManager cacheFlagManager = CacheFlagManager.getInstance();
        // The version's metadata flag is touched in both cases so that cached metadata views
        // reload.
        cacheFlagManager.touch(this, ICacheFlags.VERSION_METADATA);
    }

	public void addVersionPersistentProperty(final AssetVersionProperty property)
	    throws ModelException
	{
		final PDOMap properties = getVersionPropertyMap();

		assertWriteInvariant();
		assert !properties.containsKey(property.getName()) : "!properties.containsKey(property.getName()";

		// Stores the property under its composite category#name key and marks the metadata cache
		// as changed.
		properties.put(createPropertyKey(property.getCategory(), property.getName()), property);

        final CacheFlagManager cacheFlagManager = CacheFlagManager.getInstance();
        cacheFlagManager.touch(this, ICacheFlags.VERSION_METADATA);
	}

	public Object getVersionPersistentPropertyValue(final PropertyCategoryEnum category, final String key)
		throws ModelException
	{
		assert key != null : "key != null";
		
		// createPropertyKey calls category.toString, so category must not be null. A missing entry
		// gives null rather than an exception.
		final AssetVersionProperty property = (AssetVersionProperty) getVersionPropertyMap().get(createPropertyKey(category, key));
		if (property == null) {
			return null;
		}
		
		return property.getValue();
	}

	public IVersionProperty removeVersionPersistentProperty(final PropertyCategoryEnum category, final String key)
		throws ModelException
	{
		assertWriteInvariant();
		assert key != null : "key != null";

		// Returns the removed property, or null when the key was absent. The metadata flag is
		// touched either way.
		final Object result = getVersionPropertyMap().remove(createPropertyKey(category, key));
        final CacheFlagManager cacheFlagManager = CacheFlagManager.getInstance();
        cacheFlagManager.touch(this, ICacheFlags.VERSION_METADATA);

        return (IVersionProperty) result;
	}
    
    public IVersionProperty[] getAssetVersionProperties()
        throws ModelException
    {
        // Unlike getVersionPersistentProperties, this reads the values of the cached property map,
        // not the PDO's property collection.
        final Collection col = getVersionPropertyMap().values();
        return (AssetVersionProperty[]) col.toArray(new AssetVersionProperty[col.size()]);
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(final Object other)
    {
        // Two Versions are equal when their version ids match and their runtime classes are
        // identical. A ModelException while reading an id makes them unequal rather than being
        // thrown.
        if (other == this) {
            return true;
        }
        
        if (!(other instanceof Version)) {
            return false;
        }
        
        try {
            final Integer id1 = getVersionId();
            final Integer id2 = ((IVersion)other).getVersionId();
            
            return id1.equals(id2) && getClass().equals(other.getClass());
        } catch (ModelException e) {
            return false;
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        try {
            // Hashes the version id, matching equals. If the id cannot be read, it falls back to
            // the identity hash.
            return getVersionId().hashCode();
        } catch (ModelException e) {
    	    return System.identityHashCode(this);
        }
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        try {
            // Produces text like "ClassName { Id = 12, Name = a.psd, Version = 3 }", printing null
            // for id and name when there is no asset. A ModelException yields the exception's text
            // instead of being thrown.
            final StringWriter result = new StringWriter();
            final PrintWriter writer = new PrintWriter(result);
            
            final IVersionableAsset asset = getAsset();
            writer.print(Helper.getClassName(this.getClass()) + " { ");
            writer.print("Id = " + ((asset != null) ? asset.getId() : null));
            writer.print(", Name = " + ((asset != null) ? asset.getName() : null));
            writer.print(", Version = " + getVersionNumber());
            writer.print(" }");
    
            return result.toString();
        } catch (ModelException e) {
            return e.toString();
        }
    }
    
    public void setCreationDate(final Date creationDate)
        throws ModelException
    {
    	assertWriteInvariant();

    	try {
    		_getAssetVersion().setCreationDate(creationDate);
    		// Marks the date as set from outside so that onPreCommit keeps it instead of stamping
    		// the commit time.
    		_hasExternalCreationDate = true;
	    } catch (PDOException e) {
	        throw handleException(e);
	    }
    }
    
    public void setModificationDate(final Date modificationDate)
        throws ModelException
    {
    	assertWriteInvariant();

	    try {
            _getAssetVersion().setModificationDate(modificationDate);
            // As with the creation date, this flag stops the next onPreCommit from replacing the
            // value with the commit time.
            _hasExternalModificationDate = true;
        } catch (PDOException e) {
            throw handleException(e); 
        }
	}
	
	public void saveContent(final IProgressMonitor monitor, final InputStream data, final long dataSize)
	    throws ModelException, IOException, OperationCanceledException
	{
		assertWriteInvariant();
		
		try {
		    // Save the data in the content store
		    final ContentStore store = ModelPlugin.getInstance().getContentStore();
		    // The bytes go to the content store through this version's content adapter, and store
		    // failures are rethrown as ModelException with the store's status.
		    store.put(monitor, getAdapter(IContentAdapter.class), data, dataSize);
		} catch (ContentStoreException e) {
			throw new ModelException(e.getStatus());
		} finally {
		    // The content-saved event is fired in finally, so listeners hear about it even when
		    // the put fails or is cancelled.
		    AssetChangeSource.fireContentSaved("com.adobe.versioncue.model", "saveContent", this);
		}
	}
	
	public void duplicateContent(final IProgressMonitor monitor, final IVersion version)
	    throws ModelException, OperationCanceledException, IOException
	{
		assertWriteInvariant();

		try {
	        // Reads the source through its getContent, which fires the about-to-read event on the
	        // source. The MIME type is then copied, and the data is stored with the source's
	        // recorded size as the length.
	        InputStream data = version.getContent();
	        setMimeType(version.getMimeType());
	        
	        // Save the data in the content store
	        final ContentStore store = ModelPlugin.getInstance().getContentStore();
	        store.put(monitor, getAdapter(IContentAdapter.class), data, version.getContentSize());
		} catch (ContentStoreException e) {
		    throw new ModelException(e.getStatus());
		} finally {
		    AssetChangeSource.fireContentSaved("com.adobe.versioncue.model", "duplicateContent", this);
		}
	}

    public void duplicatePlainContent(final IProgressMonitor monitor, final IVersion version)
        throws ModelException, OperationCanceledException, IOException
    {
        InputStream data;
        IContent c = null;
        
        assertWriteInvariant();

        // The task is 1000 units split evenly: 500 for retrieving the source content and 500 for
        // storing it here.
        monitor.beginTask("", 1000);  //$NON-NLS-1$

        try {
            // Retrieve data from the source version
            final ContentStore store = ModelPlugin.getInstance().getContentStore();
            IProgressMonitor sub = ProgressMonitorFactory.createSubMonitor(monitor, 500);
            // Retrieves the source directly from the store by its content identifier, so unlike
            // duplicateContent no read event is fired on the source version.
            c = store.retrieveContent(sub, version.getContentIdentifier());
            data = c.getInputStream();
            sub.done();
            
            // Set the content type
            setMimeType(version.getMimeType());
            
            // Save the data in the content store
            sub = ProgressMonitorFactory.createSubMonitor(monitor, 500);
            store.put(sub, getAdapter(IContentAdapter.class), data, version.getContentSize());
            sub.done();
        } catch (ContentStoreException e) {
            throw new ModelException(e.getStatus());
        } finally {
        	if (c != null) {
        		// The retrieved content is released only after the put has consumed its stream.
        		// monitor.done runs even when an exception is thrown.
        		c.release();
        	}
            monitor.done();
        }
    }
	
	public void removeContent()
	    throws ModelException
	{
		assertWriteInvariant();
		// Precondition: the version must not already be flagged as deleted.
		assert !isDeleted() : "!isDeleted()";

	    final DeleteContentOperation deleteOperation = DeleteContentOperation.getInstance();
	    
	    // schedule the content for deletion
	    deleteOperation.add(getContentIdentifier());
	}
	
	public InputStream getContent()
	    throws ModelException, IOException
	{
		// Listeners are told before the store is asked for the data, so the event fires even when
		// retrieval fails.
		AssetChangeSource.fireAboutToRead("com.adobe.versioncue.model", "getContent", this);
		
	    IContent contentInput = null;
	    
	    try {
            // Retrieve data from the content store
            final ContentStore store = ModelPlugin.getInstance().getContentStore();
            // No progress monitor is passed. A cancellation and a store failure are both rethrown
            // as ModelException carrying the original status.
            contentInput = store.retrieveContent(null, getContentIdentifier());

            return contentInput.getInputStream();
        } catch (OperationCanceledException e) {
            throw new ModelException(e.getStatus());
        } catch (ContentStoreException e) {
            throw new ModelException(e.getStatus());
        } finally {
            if (contentInput != null) {
                contentInput.release();
            }
        }
	}
	
	public long getContentSize()
	    throws ModelException
	{
    	try {
	        final BigDecimal contentSize = _getAssetVersion().getContentSize();
	        // A null size counts as 0. longValue drops any fractional part of the stored decimal.
	        return (contentSize != null) ? contentSize.longValue() : 0L;
    	} catch (PDOException e) {
    		throw handleException(e);
    	}
	}
	
	public void setContentSize(final long size)
	    throws ModelException
	{
		assertWriteInvariant();
		
    	try {
            // The long is stored exactly as a BigDecimal, which getContentSize turns back into a
            // long.
            _getAssetVersion().setContentSize(new BigDecimal(size));
    	} catch (PDOException e) {
    		throw handleException(e);
    	}
	}
	
	public void setDeleted(final boolean deleted) throws ModelException
	{
		assertWriteInvariant();
	    
	    // Delegates to the package-level helpers, which only flip the stored short flag.
	    if (deleted) {
	    	markAsDeleted();
	    } else {
	    	markAsUndeleted();
	    }
	}

	public IVersionProperty getVersionPersistentProperty(final PropertyCategoryEnum category, String key)
	    throws ModelException
	{
		assert category != null : "category != null";
		assert key != null : "key != null";
		
    	// The parameter is replaced by the composite category#key form before the map lookup. null
    	// is returned when no property has that key.
    	key = createPropertyKey(category, key);
        return (IVersionProperty) getVersionPropertyMap().get(key);
	}
    
    public void touch() throws ModelException
    {
    	assertWriteInvariant();
    	
    	try {
    		// Sets the modification date to now but does not set the external-date flag, so a
    		// later commit of change type 2 stamps its own time over this one.
    		_getAssetVersion().setModificationDate(new Date());
    	} catch (PDOException e) {
    		throw handleException(e);
    	}
    }
	
    public String getGlobalID()
    	throws ModelException
    {
        // Built from the asset's project id and this object's getId, so it fails if the version
        // has no asset.
        final String uuidString =
            UUIDutils.createGlobalVersionCueId(getAsset().getProjectId(),
                                               getId());
		return uuidString;
    }

    public IReview getReviewForMe()
    	throws ModelException
    {
    	try {
    		// Only the first review in the collection's order is returned. With no reviews the
    		// result is null, and any further reviews are ignored; getReviewWithMe works the same
    		// way.
    		final BHReview[] reviews = (BHReview[]) _getAssetVersion().getReviewsForMe().toArray(new BHReview[0]);
			return (reviews.length > 0) ? (IReview) WrapManager.getInstance().wrapObject(reviews[0]) : null;
    	} catch (PDOException e) {
    		throw handleException(e);
    	}
    }

    public IReview getReviewWithMe()
    	throws ModelException
    {
    	try {
    		final BHReview[] reviews = (BHReview[]) _getAssetVersion().getReviewsWithMe().toArray(new BHReview[0]);
			return (reviews.length > 0) ? (IReview) WrapManager.getInstance().wrapObject(reviews[0]) : null;
    	} catch (PDOException e) {
    		throw handleException(e);
    	}
    }

	public String getXMPCache()
		throws ModelException
	{
		// Returns "versionId-flag", for example "42-7" for version 42 whose XMP flag is 7. The
		// string changes whenever the flag is touched, which makes it usable as a cache key.
		return createCacheFlag(ICacheFlags.VERSION_XMP);
	}

	public String getThumbnailCache()
		throws ModelException
	{
		return createCacheFlag(ICacheFlags.VERSION_THUMBNAIL);
	}

	public IThumbnail[] getThumbnails()
	    throws ModelException
	{
		IThumbnail[] result;
        try {
            Collection tempResult = _getAssetVersion().getThumbnails();
            tempResult = WrapManager.getInstance().wrapCollection(tempResult);

            result = new IThumbnail[tempResult.size()];
            result = (IThumbnail[]) tempResult.toArray(result);
        } catch (PDOException e) {
            throw handleException(e);
        }
        
        return result;
	}

    public void addThumbnails(final IThumbnail[] thumbnails)
        throws ModelException
    {
    	assertWriteInvariant();
		assert thumbnails != null : "thumbnails != null";
		
    	try {
	        // Null entries are skipped; every other entry is unwrapped to its thumbnail PDO and
	        // added.
	        for (int i = 0; i < thumbnails.length; i++)	{
	            if (thumbnails[i] != null)	{
	                _getAssetVersion().addToThumbnails((BHThumbnail) WrapManager.getInstance().unwrapObject(thumbnails[i]));
	            }
	        }
	
	        // Invalidate the thumbnail cache
	        if (thumbnails.length > 0) {
	            final CacheFlagManager cacheFlagManager = CacheFlagManager.getInstance();
	            cacheFlagManager.touch(this, ICacheFlags.VERSION_THUMBNAIL);
                final IVersionableAsset asset = getAsset();
                cacheFlagManager.touch(asset, ICacheFlags.ASSET_VERSIONS);
                cacheFlagManager.touch(asset.getParent(), ICacheFlags.ASSET_CONTENT);
	            cacheFlagManager.touch(asset, ICacheFlags.ASSET_VERSIONS2);
	            AssetChangeSource.fireThumbnailChange("com.adobe.versioncue.model", "addThumbnails", this, thumbnails);
	        }
    	} catch (PDOException e) {
    		throw handleException(e);
    	}
    }

	public void removeThumbnails(final IThumbnail[] thumbnails)
	    throws ModelException
	{
    	assertWriteInvariant();
		assert thumbnails != null : "thumbnails != null";
		
		try {
	        for (int i = 0; i < thumbnails.length; i++)	{
	            // Each entry is unwrapped and removed in array order; unlike addThumbnails,
	            // entries are not checked for null.
	            _getAssetVersion().removeFromThumbnails((BHThumbnail) WrapManager.getInstance().unwrapObject(thumbnails[i]));
	        }
	
	        // Invalidate the thumbnail cache
	        if (thumbnails.length > 0) {
	            final CacheFlagManager cacheFlagManager = CacheFlagManager.getInstance();
	            cacheFlagManager.touch(this, ICacheFlags.VERSION_THUMBNAIL);
                final IVersionableAsset asset = getAsset();
                cacheFlagManager.touch(asset, ICacheFlags.ASSET_VERSIONS);
                cacheFlagManager.touch(asset.getParent(), ICacheFlags.ASSET_CONTENT);
	            cacheFlagManager.touch(asset, ICacheFlags.ASSET_VERSIONS2);
	            AssetChangeSource.fireThumbnailChange("com.adobe.versioncue.model", "removeThumbnails", this, thumbnails);
	        }
		} catch (PDOException e) {
			throw handleException(e);
		}
	}
	
	public boolean isReadOnly()
	    throws ModelException
	{
		try {
	        final short shortValue = _getAssetVersion().getReadOnly();
	        return ConversionManager.getInstance().shortValueToBooleanValue(shortValue);
		} catch (PDOException e) {
			throw handleException(e);
		}
	}
	
	public void setReadOnly(final boolean readOnly)
	    throws ModelException
	{
		assertWriteInvariant();
		
		try {
	        // Converted to the short form that isReadOnly reads back.
	        final short shortValue = ConversionManager.getInstance().booleanValueToShortValue(readOnly);
	        _getAssetVersion().setReadOnly(shortValue);
		} catch (PDOException e) {
			throw handleException(e);
		}
	}

    public byte[] getContentChecksum()
		throws ModelException
	{
		try {
	        final byte[] result = _getAssetVersion().getContentChecksum();
	        // A stored checksum is either absent or exactly 16 bytes, the same length the setter
	        // asserts.
	        assert ((result == null) || (result.length == 16));
	        return result;
    	} catch (PDOException e) {
    		throw handleException(e);
    	}
	}
	
	public void setContentChecksum(final byte[] contentChecksum)
	    throws ModelException
	{
		assertWriteInvariant();
		assert contentChecksum != null : "contentChecksum != null";
		assert contentChecksum.length == 16 : "contentChecksum.length == 16";
		
		try {
	        _getAssetVersion().setContentChecksum(contentChecksum);
		} catch (PDOException e) {
			throw handleException(e);
		}
	}
	
	public IBlockChecksums getBlockChecksums()
	    throws ModelException
	{
		try {
	        final byte[] result = _getAssetVersion().getBlockChecksums();
		    // Block checksums are stored as a serialized byte array. Both I/O and class-lookup
		    // failures while deserializing become an ERROR status with the cause attached.
		    return (IBlockChecksums) ConversionManager.getInstance().convertFromByteArray(result);
        } catch (IOException e) {
            final Status status = new Status("com.adobe.versioncue.model", IStatus.ERROR, -1, "Failed to de-serialize block checksums", e);
            throw new ModelException(status);
		} catch (ClassNotFoundException e) {
            final Status status = new Status("com.adobe.versioncue.model", IStatus.ERROR, -1, "Failed to de-serialize block checksums", e);
            throw new ModelException(status);
		} catch (PDOException e) {
			throw handleException(e);
		}
	}
	
	public void setBlockChecksums(final IBlockChecksums blockChecksums)
	    throws ModelException
	{
		assertWriteInvariant();
		assert blockChecksums != null : "blockChecksums != null";
		
		try {
		    // Serializes through ConversionManager, then sets the has-checksums cache flag only
		    // after the PDO write succeeds.
		    final byte[] bytes = ConversionManager.getInstance().convertToByteArray(blockChecksums);
	        _getAssetVersion().setBlockChecksums(bytes);
	        
	        final CacheFlagManager cacheFlagManager = CacheFlagManager.getInstance();
            cacheFlagManager.setFlag(this, ICacheFlags.VERSION_FLAG_HAS_CHECKSUMS, true);
        } catch (IOException e) {
            final Status status = new Status("com.adobe.versioncue.model", IStatus.ERROR, -1, "Failed to serialize block checksums", e);
            throw new ModelException(status);
	    } catch (PDOException e) {
	    	throw handleException(e);
	    }
	}
	
	public int getBlockSize()
	    throws ModelException
	{
		try {
	        final Integer result = _getAssetVersion().getBlockSize();
	        // An unset block size is reported as -1. setBlockSize accepts only positive values, so
	        // -1 can only mean unset.
	        return (result != null) ? result.intValue() : -1;
    	} catch (PDOException e) {
    		throw handleException(e);
    	}
	}
	
	public void setBlockSize(final int blockSize)
	    throws ModelException
	{
		assertWriteInvariant();
		assert blockSize > 0 : "blockSize > 0";
		
		try {
            _getAssetVersion().setBlockSize(Integer.valueOf(blockSize));
    	} catch (PDOException e) {
    		throw handleException(e);
    	}
	}

	public void onPreCommit(final int changeType)
		throws ModelException
	{
	    try {
    		// For change type 0 both dates get the commit time unless set explicitly; for change
    		// type 2 only the modification date does; other types change nothing. For example,
    		// setCreationDate(d) followed by a type 0 commit keeps d and stamps only the
    		// modification date.
    		switch (changeType)	{
    		case 0:
    		    final Date now = new Date();
    		    
    		    if (!_hasExternalCreationDate) {
    		    	_getAssetVersion().setCreationDate(now);
    		    }
    		    
    		    if (!_hasExternalModificationDate) {
    		        _getAssetVersion().setModificationDate(now);
    		    }
    		    
    		    // The flags are reset after use, so each commit stamps its own time unless the
    		    // dates are set again before it.
    		    _hasExternalCreationDate = false;
    		    _hasExternalModificationDate = false;
    		    break;
    		case 2:
    		    final Date newNow = new Date();
    		    
    		    if (!_hasExternalModificationDate) {
    		        _getAssetVersion().setModificationDate(newNow);
    		    }
    		    
    		    _hasExternalModificationDate = false;
    		    break;
    		}
	    } catch (PDOException e) {
		    throw handleException(e);
	    }
	}
	
	public void onPostCommit(final int changeType)
	{
	    // mark lazy fields for reloading
		_versionPropertyMap = null;
	}
	
	public void onRollback(final int changeType)
	{
	    // mark lazy fields for reloading
		_versionPropertyMap = null;
	}
	
	public void onInvalidate(final int changeType)
	    throws ModelException
	{
		// The map is invalidated with the same change type before the reference is dropped, so it
		// can release or flag its entries.
		if (_versionPropertyMap != null) {
			_versionPropertyMap.invalidate(changeType);
			_versionPropertyMap = null;
		}
		
		// reset cache so we do not get stale data
		_pending = null;
	}
	
	// IValidatable Interface Methods ///////////////////////////////////////
	
	public void validate() throws ModelException, ValidationException
	{
		// a version without content identifier must be deleted or a working copy
		final ContentIdentifier identifier = getContentIdentifier();    	
		// isDeleted and isWorkingCopy are queried only when the identifier is null, because of
		// short-circuit evaluation.
		if (identifier == null && !isDeleted() && !isWorkingCopy()) {
			throw new ValidationException(0, "Version is not deleted but has no physicalID");
		}
	}

	// Friend API ///////////////////////////////////////////////////////////
	
	protected Integer internalGetId()
	    throws ModelException
	{
		try {
		    // Returns the PDO's asset id column, not the version id that getVersionId reads.
		    return _getAssetVersion().getAssetId();
		} catch (PDOException e) {
			throw handleException(e);
		}
	}
	
	// Helper functions /////////////////////////////////////////////////////
	
	void markAsDeleted()
		throws ModelException
	{
		assertWriteInvariant();
		
	    try {
			// Sets only the stored deleted flag; no cache flags are touched and no event is fired.
			// markAsUndeleted does the same with false.
			final short shortValue = ConversionManager.getInstance().booleanValueToShortValue(true);
			_getAssetVersion().setDeleted(shortValue);
	    } catch (PDOException e) {
	    	throw handleException(e);
	    }
	}
	
	void markAsUndeleted()
	    throws ModelException
	{
		assertWriteInvariant();
	    	    
	    try {
            final short shortValue = ConversionManager.getInstance().booleanValueToShortValue(false);
            _getAssetVersion().setDeleted(shortValue);
	    } catch (PDOException e) {
	    	throw handleException(e);
	    }
	}
	
	/**
	 * Joins category and key in property map keys, as in "CATEGORY#key".
	 */
	private static final String SEPARATOR = "#";
	
    /**
     * Every PDO access passes through here. The cast fails with ClassCastException if the wrapped
     * PDO is not a BHAssetVersion.
     */
    private BHAssetVersion _getAssetVersion() {
        final PDO pdo = _getPDO();
        assert pdo != null : "pdo != null";
        return (BHAssetVersion) pdo;
    }
        
    private PDOMap getVersionPropertyMap()
        throws ModelException
	{
		// Built lazily over this version's PDO and cached until onPostCommit, onRollback or
		// onInvalidate clears it.
		if (_versionPropertyMap == null) {
			_versionPropertyMap = new AssetVersionPropertyMap(_getAssetVersion());
		}

		return _versionPropertyMap;
	}
	
	private String createPropertyKey(final PropertyCategoryEnum category, final String key)
	{
		// Category text is placed before the key, so the same key under two categories gives two
		// separate entries.
		return category.toString() + SEPARATOR + key;
	}
	
	private String createCacheFlag(final int cacheFlag)
	    throws ModelException
	{
        final CacheFlagManager cacheFlagManager = CacheFlagManager.getInstance();
        // The version id comes first, so flags of different versions never produce the same string
        // even if their counters match.
        return String.valueOf(getVersionId()) + '-' + String.valueOf(cacheFlagManager.retrieveCacheFlag(this, cacheFlag));
	}
	
    /**
     * Lazily built property map; null means it must be rebuilt on next use.
     */
    private PDOMap _versionPropertyMap;
	/**
	 * Cached pending flag; null means not yet read from the PDO.
	 */
	private Boolean _pending;
	/**
	 * True when the creation date was set explicitly since the last commit; onPreCommit reads and
	 * clears it.
	 */
	private boolean _hasExternalCreationDate;
	private boolean _hasExternalModificationDate;
	/**
	 * Cached version id, filled by getVersionId and never cleared.
	 */
	private Integer _versionId;
}
