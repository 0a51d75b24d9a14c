/*
 * Holds the plain data of an asset for the version 3 SOAP interface: string caches, identifiers,
 * icons, metadata properties, links and a basic category. Each is kept in a private field whose
 * getter and setter store and return the reference as given, with no checks or copies. It extends
 * SSerializableStatus3 and implements ISAsset2, and getUsedClasses adds the version 3 types it
 * names to the parent's list, building the combined array once and caching it.
 */
package com.adobe.versioncue.soap.asset.version3.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISAsset2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISAssetProperty2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISCategoryBasic2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISIcon2;
import com.adobe.versioncue.soap.base.version3.serialize.SSerializableStatus3;
import com.adobe.versioncue.soap.user.version3.serialize.SUser3;

import java.util.List;

/**
 * Abstract, so only subclasses are instantiated. The setters accept null and empty values, and
 * setCmetadata and setClinks keep the caller's own array or list, so later changes the caller
 * makes show through the getters.
 */
abstract public class SAsset3  extends SSerializableStatus3 implements ISAsset2
{

	/**xmpCache */
	private String xmpCache;
	/**getXmpCache */
	public String getXmpCache() { return xmpCache; }
	/** setXmpCache */
	public void setXmpCache(String newXmpCache) { xmpCache = newXmpCache; }

	/**versionmetadataCache */
	private String versionmetadataCache;
	/**getVersionmetadataCache */
	public String getVersionmetadataCache() { return versionmetadataCache; }
	/** setVersionmetadataCache */
	public void setVersionmetadataCache(String newVersionmetadataCache) { versionmetadataCache = newVersionmetadataCache; }

	/**versionCache */
	private String versionCache;
	/**getVersionCache */
	public String getVersionCache() { return versionCache; }
	/** setVersionCache */
	public void setVersionCache(String newVersionCache) { versionCache = newVersionCache; }

	/**uri */
	private String uri;
	/**getUri */
	public String getUri() { return uri; }
	/** setUri */
	public void setUri(String newUri) { uri = newUri; }

	/**thumbnailCache */
	private String thumbnailCache;
	/**getThumbnailCache */
	public String getThumbnailCache() { return thumbnailCache; }
	/** setThumbnailCache */
	public void setThumbnailCache(String newThumbnailCache) { thumbnailCache = newThumbnailCache; }

	/**structureCache */
	private String structureCache;
	/**getStructureCache */
	public String getStructureCache() { return structureCache; }
	/** setStructureCache */
	public void setStructureCache(String newStructureCache) { structureCache = newStructureCache; }

	/**projectid */
	private String projectid;
	/**getProjectid */
	public String getProjectid() { return projectid; }
	/** setProjectid */
	public void setProjectid(String newProjectid) { projectid = newProjectid; }

	/**name */
	private String name;
	/**getName */
	public String getName() { return name; }
	/** setName */
	public void setName(String newName) { name = newName; }

	/**metadataCache */
	private String metadataCache;
	/**getMetadataCache */
	public String getMetadataCache() { return metadataCache; }
	/** setMetadataCache */
	public void setMetadataCache(String newMetadataCache) { metadataCache = newMetadataCache; }

	/**icons */
	private ISIcon2 icons;
	/**getIcons */
	public ISIcon2 getIcons() { return icons; }
	/** setIcons */
	public void setIcons(ISIcon2 newIcons) { icons = newIcons; }

	/**iconCache */
	private String iconCache;
	/**getIconCache */
	public String getIconCache() { return iconCache; }
	/** setIconCache */
	public void setIconCache(String newIconCache) { iconCache = newIconCache; }

	/**contentCache */
	private String contentCache;
	/**getContentCache */
	public String getContentCache() { return contentCache; }
	/** setContentCache */
	public void setContentCache(String newContentCache) { contentCache = newContentCache; }

	/**cmetadata */
	private ISAssetProperty2[] cmetadata;
	/**getCmetadata */
	public ISAssetProperty2[] getCmetadata() { return cmetadata; }
	/** setCmetadata */
	public void setCmetadata(ISAssetProperty2[] newCmetadata) { cmetadata = newCmetadata; }

	/**clinks */
	private List clinks;
	/**getClinks */
	public List getClinks() { return clinks; }
	/** setClinks */
	public void setClinks(List newClinks) { clinks = newClinks; }

	/**cbasic */
	private ISCategoryBasic2 cbasic;
	/**getCbasic */
	public ISCategoryBasic2 getCbasic() { return cbasic; }
	/** setCbasic */
	public void setCbasic(ISCategoryBasic2 newCbasic) { cbasic = newCbasic; }

	/**basicCache */
	private String basicCache;
	/**getBasicCache */
	public String getBasicCache() { return basicCache; }
	/** setBasicCache */
	public void setBasicCache(String newBasicCache) { basicCache = newBasicCache; }

	/**alternateCache */
	private String alternateCache;
	/**getAlternateCache */
	public String getAlternateCache() { return alternateCache; }
	/** setAlternateCache */
	public void setAlternateCache(String newAlternateCache) { alternateCache = newAlternateCache; }



	/**
	 * Cache for getUsedClasses. Because it is static, one array serves every instance of SAsset3
	 * and of its subclasses once it is filled.
	 */
	private static Class[] usedTypes = null;
	/** 
	 * Gets the usedClasses attribute of the SAsset3 object
	 * @return The usedClasses value
	 */
	public Class[] getUsedClasses(){
		// The cache is filled only while it is null, so after the first call neither list is read
		// again. Two first calls running at once may each build an array, and the last assignment
		// is kept.
		if (usedTypes == null) {
			// The four version 3 types this class lists as used; the trailing comma adds no
			// element.
			Class[] myTypes = new Class[] { SAssetProperty3.class,SUser3.class,SLock3.class,SCategoryBasic3.class, };
			// The parent's list is fetched only when the cache is empty and is passed second to
			// concatClasses, after this class's own types.
			Class[] subTypes = super.getUsedClasses();
  		usedTypes = concatClasses(myTypes,subTypes);
		}
		// Later calls return the same array object, so a caller that writes into it changes the
		// result for every other caller.
		return usedTypes;
	}
	/** Thumbnail property */	
	public final static String PROP_THUMBNAIL = "thumbnail";

	/** JPEG MimeType */
	public final static String MIMETYPE_JPG = "image/jpeg";
}
