/*
 * Fills a version-2 SOAP asset object (SAsset2) from a local AssetView and serves as the shared
 * base for the version-2 converters, which create the concrete SAsset2 subtype and pass it to
 * convert. Identification fields are copied first. Unless the converter was built for minimal
 * output, the basic category is then built through the overridable pair createCategoryBasic and
 * fillCategoryBasic, and the external metadata properties are converted one by one with
 * SAssetProperty2Converter. The IAssetLeafVisitor supplies the optional property-key filter and
 * converts lock and owner users. Progress runs on 1000 ticks, split evenly between the
 * identification part and the metadata part.
 */
package com.adobe.versioncue.soap.asset.converter;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ITypes;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.model.performance.BasicSection;
import com.adobe.versioncue.model.performance.IdentificationSection;
import com.adobe.versioncue.model.performance.MetadataSection;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.version2.serialize.SAsset2;
import com.adobe.versioncue.soap.asset.version2.serialize.SAssetProperty2;
import com.adobe.versioncue.soap.asset.version2.serialize.SCategoryBasic2;
import com.adobe.versioncue.soap.asset.version2.serialize.SLock2;
import com.adobe.versioncue.soap.user.version2.serialize.SUser2;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Declares no abstract method; subclasses supply the concrete SAsset2 object and may replace the
 * basic-category hooks and hasReference.
 */
public abstract class SAsset2Converter
{
    /**
     * When true, convert fills only the identification fields and skips both the basic category
     * and the metadata properties; it is fixed for the converter's lifetime.
     */
    private final boolean m_convertToMinimal;
    
	public SAsset2Converter(boolean convertToMinimal)
	{
	    m_convertToMinimal = convertToMinimal;
	}

	/**
	 * Fills sAsset in place instead of returning a new object. The monitor is begun here with 1000
	 * ticks and closed in the finally block, so the caller should pass a fresh monitor or
	 * sub-monitor.
	 */
	public void convert(IProgressMonitor monitor, SAsset2 sAsset, AssetView localAsset, IAssetLeafVisitor visitor)
	{
	    monitor.beginTask(null, 1000);
	    try 
	    {
	        IdentificationSection localIdentification = localAsset.getIdentificationSection();
	        sAsset.setStructureCache(AssetConverterUtils.getGlobalId(localIdentification));
	        
	        sAsset.setName(localIdentification.getName());
	        // If encoding the URI as UTF-8 fails, the uri field stays unset and the rest of the
	        // asset is still converted.
	        try {
	            URI result = localIdentification.getUri();
	            sAsset.setUri(result.toString("UTF-8", true));
	        } catch(UnsupportedEncodingException usex) {
	            // can't set URI
	        }
	        
	        // Each cache flag is sent as the toString form of its flag object.
	        sAsset.setBasicCache(localIdentification.getBasicCacheFlag().toString());
	        sAsset.setContentCache(localIdentification.getContentCacheFlag().toString());
	        sAsset.setMetadataCache(localIdentification.getMetadataCacheFlag().toString());
	        sAsset.setAlternateCache(localIdentification.getAlternatesCacheFlag().toString());
	        sAsset.setVersionCache(localIdentification.getVersionsCacheFlag().toString());
	        // Project id, icons and icon cache are cleared explicitly, so version-2 output never
	        // carries icon data.
	        sAsset.setProjectid(null);
	        sAsset.setIcons(null);
	        sAsset.setIconCache(null);

	        monitor.worked(500);
	        
	        // This runs only when the view has a basic section and the converter is not minimal;
	        // otherwise cbasic is left untouched. No progress is reported for this step in either
	        // case.
	        if (localAsset.hasBasicSection() && !isMinimalAsset())
	        {
	            SCategoryBasic2 cBasic = createCategoryBasic();
	            // The hook's return value is what gets stored, so an override may hand back a
	            // different object or null.
	            cBasic = fillCategoryBasic(localAsset, visitor, cBasic);
	            sAsset.setCbasic(cBasic);
	        }

	        
	        if (localAsset.hasAssetMetadataSection() && !isMinimalAsset())
	        {
	            // handle properties
	            MetadataSection mSection = localAsset.getAssetMetadataSection();
	            MetadataSection.Property[] props = mSection.getProperties();
				// The key set is looked up on every conversion. A value that is not a Set fails
				// the assertion when assertions are enabled, and otherwise fails the cast on the
				// next line.
				Object propKeys = visitor.getAdditionalConverterParams("property_key");
				//if additional info for a property key set was given, use it
				assert (propKeys == null || propKeys instanceof Set): "!additionalparams instanceof Set";
				// After filtering, only EXTERNAL-category properties remain, narrowed to the key
				// set when one is given; the result is null only when getProperties returned null.
				props = filterAssetsProperties(props, PropertyCategoryEnum.EXTERNAL, (Set)propKeys);
	            // An empty filtered array still passes through here and sets an empty cmetadata
	            // array.
	            if(props != null) {
		            // The remaining 500 ticks are split into 1000 units per property. For example,
		            // with 4 properties the sub-monitor is begun with 4000 units, and each
		            // property consumes 1000 of them, which is 125 parent ticks.
		            IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 500);
		            SAssetProperty2[] sProps = new SAssetProperty2[props.length];
		            SAssetProperty2Converter conv = new SAssetProperty2Converter();
		            subMonitor.beginTask(null, 1000 * props.length);
		            for(int i = 0; i < props.length; i ++) {
		                // The output keeps the order of the filtered input, one SAssetProperty2
		                // per property.
		                sProps[i] = conv.convert(ProgressMonitorFactory.createSubMonitor(subMonitor, 1000), props[i], visitor);
		            }
		            sAsset.setCmetadata(sProps);
		            subMonitor.done();
	            } else {
	                // With no properties at all, the metadata half is reported here so the monitor
	                // still reaches 1000.
	                monitor.worked(500);
	            }

	        }
	        else
	        {
	            // Reports the metadata half when the section is absent or the converter is
	            // minimal.
	            monitor.worked(500);
	        }
	    }
	    finally
	    {
	        // Runs even if a conversion step throws.
	        monitor.done();
	    }
	}
    /**
     * Subclasses override this hook to supply a richer category object, for example one with file
     * length and mime type.
     */
    protected SCategoryBasic2 createCategoryBasic()
    {
        return new SCategoryBasic2();
    }
	/**
	 * Writes into sBasic and returns the same object, with broken links always false. The lock and
	 * owner are converted only when present, each with a null progress monitor, so their work is
	 * not counted in the caller's progress.
	 */
	protected SCategoryBasic2 fillCategoryBasic(AssetView localAsset, IAssetLeafVisitor visitor, SCategoryBasic2 sBasic)
	{
	    IdentificationSection localIdentification = localAsset.getIdentificationSection();
	    BasicSection localBasic = localAsset.getBasicSection();

	    sBasic.setFlags(localIdentification.getFlags());
	    sBasic.setBrokenlinks(false);
	    sBasic.setCredate(localBasic.getCreationDate());
	    sBasic.setModdate(localBasic.getModificationDate());
	    sBasic.setIsdel(localIdentification.isDeleted());
	    
	    // The isref flag comes from hasReference, which subclasses may override.
	    sBasic.setIsref(hasReference(localIdentification));
	    sBasic.setAlternatecount(localBasic.getAlternateCount());
	    sBasic.setAlternatepreferred(localBasic.isPreferredAlternate());
	    
	    if(localBasic.getLock() != null){

	    	SLock2Converter converter = new SLock2Converter();
	        SLock2 lock = converter.convert(ProgressMonitorFactory.getNullProgressMonitor(), localBasic.getLock(), visitor);
	        sBasic.setLock(lock);
	    }
        IUser versionOwner = localBasic.getOwner();
        if (versionOwner != null)
        {
            // The visitor's minimal-user result is cast to SUser2, so it has to be a version-2
            // user object here.
            SUser2 owner = (SUser2)visitor.convertMinUser(ProgressMonitorFactory.getNullProgressMonitor(), versionOwner, null);
            sBasic.setOwner(owner);
        }
	    
	    sBasic.setType(localIdentification.getType());
	    
	    return sBasic;
	}
    /**
     * @return the filtered MetadataSection.Property[]
     */
    public static MetadataSection.Property[] filterAssetsProperties(MetadataSection.Property[] properties, PropertyCategoryEnum category, Set propKeys)
    {
    	// Null input gives null; otherwise the result is a new, possibly empty array of the
    	// matches in input order. A property matches when its category compares equal to category
    	// and, if propKeys is non-null, its name is in that set. Example: A(EXTERNAL), B(another
    	// category), C(EXTERNAL) with keys {"C"} give [C]; with null keys they give [A, C].
    	MetadataSection.Property[] result = null;
        if (properties != null)
        {
            List list = new ArrayList(properties.length);
            for (int i = 0; i < properties.length; i++)
            {
                if (properties[i].getCategory().compareTo(category) == 0)
                {
                    if (propKeys == null || propKeys.contains(properties[i].getName()))
                    {
                        list.add(properties[i]);
                    }
                }
            }
            // Passing a zero-length typed array makes the result a real Property[].
            result = (MetadataSection.Property[])list.toArray(new MetadataSection.Property[0]);
        }
        return result;
    }
    
    /**
     * Compares the type code with the five ITypes item-ref constants; any other code gives false.
     */
    protected boolean hasReference(IdentificationSection localIdentification)
    {
        int type = localIdentification.getType();
        // asset types that are links to other assets
        return (    type == ITypes.TYPE_COLOR_ITEM_REF ||
                    type == ITypes.TYPE_FONT_ITEM_REF ||
                    type == ITypes.TYPE_EXTERNAL_ITEM_REF ||
                    type == ITypes.TYPE_FILE_ITEM_REF ||
                    type == ITypes.TYPE_GENERIC_ITEM_REF);
    }
    /**
     * Overridable; the base answers from the constructor flag, and convert checks it before the
     * basic category and again before the metadata.
     */
    protected boolean isMinimalAsset()
    {
        return m_convertToMinimal;
    }
}
