/*
 * Fills a version-3 SOAP asset object (SAsset3) from a local AssetView and serves as the base for
 * the version-3 converters, which create the concrete subtype and pass it to convert. The flow
 * follows the version-2 base: identification first, then the basic category through
 * createCategoryBasic and fillCategoryBasic, then external metadata properties through
 * convertProperties. On top of that it sends the icon cache flag and converts the asset's icon
 * with SIcon3Converter. Minimal mode skips everything after identification. Progress runs on 10000
 * ticks: 4000 for identification, 3000 for properties and 3000 for the icon.
 */
package com.adobe.versioncue.soap.asset.converter;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.icon.IIcon;
import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.model.performance.BasicSection;
import com.adobe.versioncue.model.performance.IdentificationSection;
import com.adobe.versioncue.model.performance.MetadataSection;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.version3.serialize.SAsset3;
import com.adobe.versioncue.soap.asset.version3.serialize.SAssetProperty3;
import com.adobe.versioncue.soap.asset.version3.serialize.SCategoryBasic3;
import com.adobe.versioncue.soap.asset.version3.serialize.SLock3;
import com.adobe.versioncue.soap.user.version3.serialize.SUser3;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Declares no abstract method; subclasses provide the concrete SAsset3 and may override the
 * category hooks, convertProperties, hasReference or isMinimalAsset.
 */
public abstract class SAsset3Converter
{
    /**
     * When true, convert sets only identification fields and skips the basic category, the
     * metadata and the icon.
     */
    private final boolean m_convertToMinimal;
    
	public SAsset3Converter(boolean convertToMinimal)
	{
	    super();
	    m_convertToMinimal = convertToMinimal;
	}

	/**
	 * Fills sAsset in place. The monitor is begun with 10000 ticks here and closed in the finally
	 * block whatever happens.
	 */
	public void convert(IProgressMonitor monitor, SAsset3 sAsset, AssetView localAsset, IAssetLeafVisitor visitor)
	{
	    monitor.beginTask(null, 10000);
	    try 
	    {
	        IdentificationSection localIdentification = localAsset.getIdentificationSection();
	        sAsset.setStructureCache(AssetConverterUtils.getGlobalId(localIdentification));
	        
	        sAsset.setName(localIdentification.getName());
	        try {
	            URI result = localIdentification.getUri();
	            // A null URI leaves the uri field unset, and so does a failed UTF-8 encoding; in
	            // both cases conversion carries on.
	            if(result != null) {
	                sAsset.setUri(result.toString("UTF-8", true));
	            }
	        } catch(UnsupportedEncodingException usex) {
	            // can't set URI
	        }
	        
	        sAsset.setBasicCache(localIdentification.getBasicCacheFlag().toString());
	        sAsset.setContentCache(localIdentification.getContentCacheFlag().toString());
	        sAsset.setMetadataCache(localIdentification.getMetadataCacheFlag().toString());
	        sAsset.setAlternateCache(localIdentification.getAlternatesCacheFlag().toString());
	        sAsset.setVersionCache(localIdentification.getVersionsCacheFlag().toString());
	        // The icon cache flag is sent here, and the project id and icon fields are not
	        // cleared.
	        sAsset.setIconCache(localIdentification.getIconCacheFlag().toString());

	        // This is the identification share, 4000 of the 10000 ticks.
	        monitor.worked(4000);
	        
	        // Built only when a basic section exists and the converter is not minimal; no ticks
	        // are reported for this step.
	        if (localAsset.hasBasicSection() && !isMinimalAsset())
	        {
	            SCategoryBasic3 cBasic = createCategoryBasic();
	            // The hook's return value is stored, so an override may return another object or
	            // null.
	            cBasic = fillCategoryBasic(localAsset, visitor, cBasic);
	            sAsset.setCbasic(cBasic);
	        }

	        
	        if (localAsset.hasAssetMetadataSection() && !isMinimalAsset())
	        {
	            // handle properties
	            MetadataSection mSection = localAsset.getAssetMetadataSection();
	            MetadataSection.Property[] props = mSection.getProperties();
	            // convertProperties reports the 3000 property ticks itself in both of its
	            // branches, so no worked call follows here. When getProperties returned null it
	            // returns null and cmetadata stays null.
	            SAssetProperty3[] sProps = convertProperties(monitor, visitor, props);

	            sAsset.setCmetadata(sProps);
	            
	        }
	        else
	        {
	            // Reports the property share when the section is absent or the converter is
	            // minimal.
	            monitor.worked(3000);
	        }

	        // The icon is converted only when the view reports one and the converter is not
	        // minimal; the icon converter gets a 3000-tick sub-monitor.
	        if (localAsset.hasIcon() && (!isMinimalAsset()))
	        {
	        	IIcon localIcon = localAsset.getIcon();
	        	// A null icon leaves the icons field unset.
	        	if (localIcon != null)
	        	{
	        		SIcon3Converter iconConverter = new SIcon3Converter();
	                sAsset.setIcons(iconConverter.convert(ProgressMonitorFactory.createSubMonitor(monitor, 3000), localIcon, visitor));
	        	}
	        }
	        else
	        {
	            // Reports the icon share so the total still reaches 10000 when no icon is
	            // converted.
	            monitor.worked(3000);
	        }
	        
	    }
	    finally
	    {
	        // Closes the monitor even if a step throws.
	        monitor.done();
	    }
	}
	
	/**
	 * Convert the properties to a array of external properties.
	 * 
	 * The properties are filtered to the external category and, if the AdditionalConverterParams
	 * give a property key set, to the keys in that set. Each remaining element is then converted
	 * with the SAssetProperty3Converter and the results are returned as an array.
	 * 
	 * 
	 * @param monitor
	 * 			  this IProgressMonitor is used to calculate the workload needed to perform the conversion to SProperties
	 * 
	 * @param visitor
	 *            the orgin IAssetLeafVisitor container for this conversion
	 * 
	 * @param props
	 *            the properties to convert
	 * 
	 * @return an array of SAssetProperty3's that contain the properties of interest or <code>null</code> if there are no properties
	 */
	protected SAssetProperty3[] convertProperties(IProgressMonitor monitor, IAssetLeafVisitor visitor, MetadataSection.Property[] props)
	{
		// Stays null when filtering yields null, and null is then also the return value.
		SAssetProperty3[] sProps = null;

		// The key set is looked up on every call. A value that is not a Set fails the assertion
		// when assertions are enabled, and otherwise fails the cast below.
		Object propKeys = visitor.getAdditionalConverterParams("property_key");
		// if additional info for a property key set was given, use it
		assert (propKeys == null || propKeys instanceof Set) : "!additionalparams instanceof Set";
				
		props = filterAssetsProperties(props, PropertyCategoryEnum.EXTERNAL, (Set)propKeys);
		
		// An empty filtered array still takes this branch and returns an empty array, not null.
		if (props != null)
		{
			// The 3000 parent ticks are shared out as 1000 units per property. For example, with 3
			// properties the sub-monitor is begun with 3000 units, and each property takes 1000 of
			// them, which is 1000 parent ticks.
			IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 3000);
			sProps = new SAssetProperty3[props.length];
			SAssetProperty3Converter conv = new SAssetProperty3Converter();
			subMonitor.beginTask(null, 1000 * props.length);
			for (int i = 0; i < props.length; i++)
			{
				sProps[i] = conv.convert(ProgressMonitorFactory.createSubMonitor(subMonitor, 1000), props[i], visitor);
			}
			subMonitor.done();
			
			return sProps;
		} else
		{
			// Keeps the caller's 10000-tick total consistent when there is nothing to convert.
			monitor.worked(3000);
		}
		
		return null;
	}
	
    /**
     * Subclasses override this hook to supply their own category object; the base returns a plain
     * SCategoryBasic3.
     */
    protected SCategoryBasic3 createCategoryBasic()
    {
        return new SCategoryBasic3();
    }
	/**
	 * Writes into sBasic and returns it, with broken links always false. The lock and owner are
	 * converted only when present, each on a null progress monitor, so their cost is not counted.
	 * The owner comes from the visitor's minimal user conversion and is cast to SUser3.
	 */
	protected SCategoryBasic3 fillCategoryBasic(AssetView localAsset, IAssetLeafVisitor visitor, SCategoryBasic3 sBasic)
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

	    	SLock3Converter converter = new SLock3Converter();
	        SLock3 lock = converter.convert(ProgressMonitorFactory.getNullProgressMonitor(), localBasic.getLock(), visitor);
	        sBasic.setLock(lock);
	    }
        IUser versionOwner = localBasic.getOwner();
        if (versionOwner != null)
        {
            SUser3 owner = (SUser3)visitor.convertMinUser(ProgressMonitorFactory.getNullProgressMonitor(), versionOwner, null);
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
    	// and, if propKeys is given, its name is in that set. Example: A(EXTERNAL), B(another
    	// category), C(EXTERNAL) with keys {"A"} give [A].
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
    
    protected boolean hasReference(IdentificationSection localIdentification)
    {
        // Compares the type code with five fixed integer codes; any other code gives false.
        // Subclasses such as the phantom converter replace this check.
        int type = localIdentification.getType();
        // asset types that are links to other assets
        return (    type == 1102 ||
                    type == 1302 ||
                    type == 1202 ||
                    type == 9 ||
                    type == 1402);
    }
    /**
     * Overridable; the base answers from the constructor flag, and convert checks it separately
     * before the category, the metadata and the icon.
     */
    protected boolean isMinimalAsset()
    {
        return m_convertToMinimal;
    }
}
