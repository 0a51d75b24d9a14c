/*
 * An abstract asset bean carrying a name, URI, project id, links, icons, basic category data,
 * metadata properties and a group of string cache fields, each with a getter and a setter. Apart
 * from storing values, its only logic is getUsedClasses. That method reports the bean classes this
 * type's serialization needs by joining its own four classes with those of SSerializableStatus2,
 * and it keeps the merged array in a static field.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAssetProperty2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISCategoryBasic2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISIcon2;
import com.adobe.versioncue.soap.base.version2.serialize.SSerializableStatus2;
import com.adobe.versioncue.soap.user.version2.serialize.SUser2;

import java.util.List;

/**
 * Being abstract, this class is only created through subclasses, which inherit all the fields and
 * the used-classes list below.
 */
public abstract class SAsset2 extends SSerializableStatus2 implements ISAsset2 {

	/** The links. */
	private List clinks;

	/** The name. */
	private String name;
	/** The version metadata cache. */
	private String versionmetadataCache;

	/** The basic cache. */
	private String basicCache;

	/** The content cache. */
	private String contentCache;

	/** The icon cache. */
	private String iconCache;

	/** The meta data cache. */
	private String metadataCache;
	/** The structure cache. */
	private String structureCache;
	/** The thumbnail cache. */
	private String thumbnailCache;

	public static final String PROP_THUMBNAIL = "thumbnail";

	/** The uri. */
	private String uri;
	/** The projectid. */
	private String projectid;
	/** The xmp cache. */
	private String xmpCache;
	/** The cbasic. */
	private ISCategoryBasic2 cbasic;
	/** The cmetadata. */
	private ISAssetProperty2[] cmetadata;

	/** The alternate cache. */
	private String alternateCache;
	/** The version cache. */
	private String versionCache;
	/**
	 * Declared as the interface type ISIcon2, so any implementation can be stored.
	 */
	private ISIcon2 icons;

	/** MIME type for JPGs. */
	public static final String MIMETYPE_JPG = "image/jpeg";

	/**
	 * Static, so the merged array is shared by every instance; null means it has not been built
	 * yet.
	 */
	private static Class[] usedTypes = null;
	public Class[] getUsedClasses() {

		// The first call does the merge, and every later call returns the stored array unchanged.
		if (usedTypes == null)
		{
			Class[] myTypes = new Class[]{
					SAssetProperty2.class,
					SUser2.class,
					SLock2.class,
					SCategoryBasic2.class
					};

			// The superclass result comes from SSerializableStatus2, so the final array covers the
			// classes declared up the hierarchy as well as these four.
			Class[] subTypes = super.getUsedClasses();

			// concatClasses joins the two arrays, with this class's entries passed as the first
			// argument.
			usedTypes = concatClasses(myTypes, subTypes);
		}

		// Callers get the shared array itself rather than a copy, so changing its elements would
		// affect every later call.
		return usedTypes;
	}

	public ISIcon2 getIcons() {
	return icons;
}


	public void setIcons(ISIcon2 icons) {
	this.icons = icons;
}


	public String getAlternateCache() {
		return this.alternateCache;
	}


	public void setAlternateCache(String alternateCache) {
		this.alternateCache = alternateCache;
	}


	public String getBasicCache() {
		return this.basicCache;
	}


	public void setBasicCache(String basicCache) {
		this.basicCache = basicCache;
	}


	public ISCategoryBasic2 getCbasic() {
		return this.cbasic;
	}


	public void setCbasic(ISCategoryBasic2 cbasic) {
		this.cbasic = cbasic;
	}


	/**
	 * Returns the stored array reference, and the setter likewise keeps the caller's array, so
	 * changes on either side show through.
	 */
	public ISAssetProperty2[] getCmetadata() {
		return this.cmetadata;
	}


	public void setCmetadata(ISAssetProperty2[] cmetadata) {
		this.cmetadata = cmetadata;
	}


	public String getContentCache() {
		return this.contentCache;
	}


	public void setContentCache(String contentCache) {
		this.contentCache = contentCache;
	}


	public String getIconCache() {
		return this.iconCache;
	}


	public void setIconCache(String iconCache) {
		this.iconCache = iconCache;
	}


	/**
	 * The list is raw-typed, and nothing here checks the types of its elements.
	 */
	public List getClinks() {
		return this.clinks;
	}


	public void setClinks(List clinks) {
		this.clinks = clinks;
	}


	public String getMetadataCache() {
		return this.metadataCache;
	}


	public void setMetadataCache(String metadataCache) {
		this.metadataCache = metadataCache;
	}


	public String getName() {
		return this.name;
	}


	public void setName(String name) {
		this.name = name;
	}


	public String getProjectid() {
		return this.projectid;
	}


	public void setProjectid(String projectid) {
		this.projectid = projectid;
	}


	public String getStructureCache() {
		return this.structureCache;
	}


	public void setStructureCache(String structureCache) {
		this.structureCache = structureCache;
	}


	public String getThumbnailCache() {
		return this.thumbnailCache;
	}


	public void setThumbnailCache(String thumbnailCache) {
		this.thumbnailCache = thumbnailCache;
	}


	public String getUri() {
		return this.uri;
	}


	public void setUri(String uri) {
		this.uri = uri;
	}


	public String getVersionCache() {
		return this.versionCache;
	}


	public void setVersionCache(String versionCache) {
		this.versionCache = versionCache;
	}


	public String getVersionmetadataCache() {
		return this.versionmetadataCache;
	}


	public void setVersionmetadataCache(String versionmetadataCache) {
		this.versionmetadataCache = versionmetadataCache;
	}


	public String getXmpCache() {
		return this.xmpCache;
	}


	public void setXmpCache(String xmpCache) {
		this.xmpCache = xmpCache;
	}
}
