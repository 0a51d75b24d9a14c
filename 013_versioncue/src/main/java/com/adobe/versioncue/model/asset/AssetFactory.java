package com.adobe.versioncue.model.asset;

import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.content.ContentIdentifier;
import com.adobe.versioncue.model.internal.asset.AssetProperty;
import com.adobe.versioncue.model.internal.asset.AssetVersionProperty;
import com.adobe.versioncue.utils.MD5Strategy;

/**
 * 
 * Factory class to create and retrieve various class objects (AssetVersion,
 * AssetProperty..)
 */
public final class AssetFactory
{
	/**
	 * The constructor is private and the class final, so nothing can instantiate or extend it.
	 * Every operation is a static call forwarded to the IFactory currently registered with the
	 * ModelPlugin factory manager.
	 */
	private AssetFactory() {};
	
	/**
	 * Creates an Asset Version for the specified Versionable Asset
	 * 
	 * @param versionedAsset
	 *            The parent Versionable Asset
	 * @param version
	 *            the version number
	 * @return IVersion the created Asset Version
	 * @throws ModelException
	 *             Thrown in the case of any error in the model layer
	 */
	public static IVersion createAssetVersion(IVersionableAsset versionedAsset, Integer version)throws ModelException
	{
		// Arguments pass through unchanged. Any check on a null asset or version number happens,
		// if at all, in the registered implementation.
		return getInstance().createAssetVersion(versionedAsset, version);
	}

	/**
	 * Creates an Asset Property for the specified Asset
	 * 
	 * @param asset
	 *            The parent Asset
	 * @param category
	 *            the property category
	 * @param name
	 *            the property name
	 * @return IAssetProperty the created Asset Property
	 * @throws ModelException
	 *             Thrown in the case of any error in the model layer
	 */
	public static AssetProperty createAssetProperty(IAsset asset,
			PropertyCategoryEnum category, String name)throws ModelException
	{
		return getInstance().createAssetProperty(asset, category, name);
	}
	
	/**
	 * Get an Asset Property from an Asset with the specified name
	 * 
	 * @param asset
	 *            The parent Asset 
	 * @param name
	 *            the property name
	 * @return IAssetProperty the Asset Property, NULL if the property doesnot exists
	 * @throws ModelException
	 *             Thrown in the case of any error in the model layer, (if  the property cannot be fetched) 
	 */
	public static AssetProperty getAssetProperty (IAsset asset, String name) throws ModelException 
	{
		return getInstance().getAssetProperty(asset, name);
	}

	/**
	 * Creates an Asset Version Property for the specified Asset Version
	 * 
	 * @param version
	 *            The parent Asset Version
	 * @param category
	 *            the property category
	 * @param name
	 *            the property name
	 * @return IAssetVersionProperty the created Asset Version Property
	 * @throws ModelException
	 *             Thrown in the case of any error in the model layer
	 */
	public static AssetVersionProperty createAssetVersionProperty(
			IVersion version, PropertyCategoryEnum category, String name)
			throws ModelException
	{
		return getInstance().createAssetVersionProperty(version, category, name);
	}

	/**
	 * Find Asset objects by ids in the database
	 * 
	 * @param ids the asset ids
	 * @return IAsset the Assets
	 * @throws ModelException
	 *             Thrown in the case of any error in the model layer.
	 */
	public static IAsset[] findByIds(Integer[] ids) throws ModelException
	{
		return getInstance().findByIds(ids);
	}

	/**
	 * Find AssetVersion objects by mimeTypes ids in a project
	 * 
	 * @param project 
	 * 		The project to search 
	 * @param mimeTypes 
	 *      the version's mime type
	 * @return IVersion the asset versions
	 * @throws ModelException
	 *             Thrown in the case of any error in the model layer
	 */
	public static IVersion[] findByMimeTypes(IProject project, MimeType[] mimeTypes) throws ModelException
	{
		// This overload fixes onlyHead to false, so every matching version is returned rather than
		// just the head version of each asset. Use the three-argument form to restrict the result.
		return getInstance().findByMimeTypes(project, mimeTypes, false);
	}
	
	/**
	 * Find AssetVersion objects by mimeTypes ids in a project
	 * 
	 * @param project 
	 * 		The project to search 
	 * @param mimeTypes 
	 *      the version's mime type
	 * @param onlyHead flag if just the head version of the assets holding
	 *      a version of the correct type should be returned.
	 * @return IVersion the requested asset versions
	 * @throws ModelException
	 *             Thrown in the case of any error in the model layer
	 */
	public static IVersion[] findByMimeTypes(IProject project, MimeType[] mimeTypes, boolean onlyHead) throws ModelException
	{
		return getInstance().findByMimeTypes(project, mimeTypes, onlyHead);
	}
	
	/**
	 * Find a Version object by assetId and versionNo in the database
	 * 
	 * @param assetId the asset id
	 * @param versionNo the version id
	 * @return IVersion the Version
	 * @throws ModelException
	 *             Thrown in the case of any error in the model layer.
	 */
	public static IVersion findVersionById( int assetId, int versionNo) throws ModelException
	{
		// Takes primitive ints, unlike findByIds and findVersionsByIds which take Integer arrays,
		// so a null id cannot be passed here.
		return getInstance().findVersionById(assetId, versionNo);
	}
	
	/**
	 * Find Version objects by ids in the database
	 * 
	 * @param ids the version ids
	 * @return IVersion the Versions
	 * @throws ModelException
	 *             Thrown in the case of any error in the model layer.
	 */
	
	public static IVersion[] findVersionsByIds(Integer[] ids) throws ModelException
	{
		return getInstance().findVersionsByIds(ids);
	}
		
	/**
	 * Gets the FileVersions of the head version of the assets
	 * identified by the given ids.
     * 
     * @param ids
     *              The asset IDs
     * @return Array of IVersion with the head version of each asset
     * @throws ModelException
     *             Thrown in case an error in the model layer occured
     */
    public static IVersion[] findHeadVersions(Integer[] ids) throws ModelException
    {
        return getInstance().findHeadVersions(ids);
    }
	
    /**
     * Finds the Asset with the given id
     * 
     * @param id the asset's Id
	 * @return IAsset the requested asset
     * @throws ModelException
     *             Thrown in the case of any error in the model layer
     */
    public static IAsset findById(int id) throws ModelException
    {
    	return getInstance().findById(id);
    }

	/**
     * @param uri the asset's uri
	 * @return IAsset the requested asset
     * @throws ModelException
     *             Thrown in the case of any error in the model layer
     */
	public static IAsset findByURI(URI uri) throws ModelException 
	{
		return getInstance().findByURI(uri);
	}

	/**
     * @param uris the uri's
	 * @return IAsset[] the requested assets
     * @throws ModelException
     *             Thrown in the case of any error in the model layer
     */
	public static IAsset[] findByURIs(URI[] uris) throws ModelException 
	{
		return getInstance().findByURIs(uris);
	}

	/**
	 * Finds the Asset with the provided known properties
     * The properties to search on have to be set using the setter methods on the Asset.
     * This can be used to search by any combination of properties. 
		 *
     * @param example the example to be matched the properties of the DTO classes may be set 
     * or may not be set.
     * @return the first matched asset. The order of the found set is not deterministic.
     * @throws ModelException
     *             Thrown in the case of any error in the model layer
     */
	public static IAsset findByExample(IAsset example) throws ModelException
	{
		// The overload is chosen at compile time from the static type of the argument. An example
		// held in a variable typed IAsset always reaches this method, never the IVersion one.
		return getInstance().findByExample(example);
	}
	
	/**
	 * Finds the first Version with the provided known properties
     * The properties to search on have to be set using the setter methods on the Version.
     * This can be used to search by any combination of properties. 
     *
     * @param example the example to be matched the properties of the DTO classes may be set 
     * or may not be set.
     * @return the first matched version. The order of the found set is not deterministic.
     * @throws ModelException
     *             Thrown in the case of any error in the model layer
     */
	public static IVersion findByExample(IVersion example) throws ModelException
	{
		return getInstance().findByExample(example);
	}
	
	/**
	 * Escape the asset name by its MD5 hex digest
	 * @param name the name to escape
	 * @return the escaped name
	 */
	public static String escapeName(String name)
	{
		// Unlike every other method here, this does not call getInstance, so it does not depend on
		// the factory manager. An MD5 digest is 128 bits, so its hex form has 32 characters
		// whatever the name's length, and the name cannot be recovered from it.
		return MD5Strategy.digestAsHex(name);
	}
	
	/**
	 * Finds a version providing the content identifier
	 * @param identifier the content identifier
	 * @return the requested version
	 */
	public static IVersion findByContentIdentifier(ContentIdentifier identifier) throws ModelException
	{
		return getInstance().findByContentIdentifier(identifier);
	}

	/**
	 * Fetched from the factory manager on every call and never cached, so a factory replaced there
	 * is used from the next call on. Every method except escapeName depends on the manager
	 * supplying an asset factory.
	 */
	private static IFactory getInstance()
	{
	    return ModelPlugin.getFactoryManager().getAssetFactory();
	}
	
	/**
	 * Inner interface to be implemented by implementation hooks
	 *
	 */
	public interface IFactory
	{
		/**
		 * Implementations are supplied through the factory manager. The static methods above
		 * forward to these one to one, except that findByMimeTypes exists here only in its
		 * three-argument form.
		 */
		IVersion createAssetVersion(IVersionableAsset versionedAsset, Integer version)
				throws ModelException;

		IVersion findByContentIdentifier(ContentIdentifier contentIdentifier) throws ModelException;

		AssetProperty createAssetProperty(IAsset asset, PropertyCategoryEnum category,
				String name) throws ModelException;

		AssetProperty getAssetProperty(IAsset asset, String name)
			throws ModelException;
		
		AssetVersionProperty createAssetVersionProperty(IVersion version,
				PropertyCategoryEnum category, String name) throws ModelException;

		IAsset findById(int id) throws ModelException;

		IAsset findByExample(IAsset asset) throws ModelException;

		IVersion findByExample(IVersion version) throws ModelException;
		
		IAsset[] findByIds(Integer[] ids) throws ModelException;
		
		/**
		 * Serves both static findByMimeTypes overloads; the two-argument one passes false for
		 * onlyHead.
		 */
		IVersion[] findByMimeTypes(IProject project, MimeType[] mimeTypes, boolean onlyHead) throws ModelException;

		IVersion[] findVersionsByIds(Integer[] ids) throws ModelException;
				
		IVersion[] findHeadVersions(Integer[] ids) throws ModelException;
		
		IVersion findVersionById( int assetId, int versionNo) throws ModelException;
		
		IAsset findByURI(URI uri) throws ModelException;

		IAsset[] findByURIs(URI[] uris) throws ModelException;
	}

}
