package com.adobe.versioncue.soap.asset.converter;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ITypes;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.icon.IIcon;
import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.model.performance.BasicSection;
import com.adobe.versioncue.model.performance.IdentificationSection;
import com.adobe.versioncue.model.performance.MetadataSection;
import com.adobe.versioncue.model.performance.UserInfo;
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
 * Fills the fields that every asset kind shares into an SAsset3. Subclasses supply the concrete
 * object and may change how the basic category is created and filled. In minimal mode, only the
 * global id, name, uri and cache flags are set.
 */
public abstract class SAsset3Converter{

	private final boolean convertToMinimal;

	public SAsset3Converter(boolean convertToMinimal) {
		this.convertToMinimal = convertToMinimal;
	}

	public void convert(IProgressMonitor monitor, SAsset3 asset, AssetView view,IAssetLeafVisitor visitor) {
		// The 10000 units split as 4000 for identification, 3000 for metadata and 3000 for icons.
		// Each branch uses up its 3000 units whether or not it converts anything.
		monitor.beginTask(null, 10000);
		try {
			IdentificationSection idSection = view.getIdentificationSection();
			asset.setStructureCache(AssetConverterUtils.getGlobalId(idSection));
			asset.setName(idSection.getName());
			try {
				URI result = idSection.getUri();
				if (result != null) {
					asset.setUri(result.toString("UTF-8",true));
				}
			} catch (UnsupportedEncodingException e) {
				//do nothing. If UTF-8 is not supported, we cannot define the uri...
			}
			asset.setBasicCache(idSection.getBasicCacheFlag().toString());
			asset.setContentCache(idSection.getContentCacheFlag().toString());
			asset.setMetadataCache(idSection.getMetadataCacheFlag().toString());
			asset.setAlternateCache(idSection.getAlternatesCacheFlag().toString());
			asset.setVersionCache(idSection.getVersionsCacheFlag().toString());
			asset.setIconCache(idSection.getIconCacheFlag().toString());
			monitor.worked(4000);
			// The basic category reports no progress of its own.
			if (view.hasBasicSection() && !isMinimalAsset()) {
				asset.setCbasic(fillCategoryBasic(view, visitor,
						createCategoryBasic()));
			}
			if (view.hasAssetMetadataSection() && !isMinimalAsset()) {
				MetadataSection mSection = view.getAssetMetadataSection();
				MetadataSection.Property[] props = mSection.getProperties();
				// convertProperties uses up the metadata share itself, either through a
				// sub-monitor or through worked(3000).
				SAssetProperty3[] sProps = convertProperties(monitor, visitor,
						props);
				asset.setCmetadata(sProps);
			} else {
				monitor.worked(3000);
			}
			if (view.hasIcon() && !isMinimalAsset()) {
				IIcon icon = view.getIcon();
				// With a null icon the icon share is never reported; done() in the finally block
				// closes the task anyway.
				if (icon != null) {
					asset.setIcons(new SIcon3Converter().convert(ProgressMonitorFactory.createSubMonitor(monitor, 3000),icon,visitor));
				}
			} else {
				monitor.worked(3000);
			}
		} finally {
			monitor.done();
		}
	}

	/**
	 * Converts the given list of properties to the wsdl object annotated with the SOAP annotations.  
	 * @param monitor to report progress to
	 * @param visitor to filter the conversion
	 * @param props the asset properties; only those of category external are converted.
	 * @return the converted properties, or null if props is null
	 */
	protected SAssetProperty3[] convertProperties(IProgressMonitor monitor, IAssetLeafVisitor visitor,
			MetadataSection.Property[] props) {
		Object additionalparams=visitor.getAdditionalConverterParams("property_key");
		// The visitor may limit properties by name by returning a Set for "property_key"; null
		// means no name filter.
		assert (additionalparams == null || additionalparams instanceof Set):"!additionalparams instanceof Set";
		props = filterAssetsProperties(props, PropertyCategoryEnum.EXTERNAL,(Set)additionalparams);
		SAssetProperty3[] sProps = null;
		if (props != null) {
			IProgressMonitor subMonitor=ProgressMonitorFactory.createSubMonitor(monitor,3000);
			sProps = new SAssetProperty3[props.length];
			final SAssetProperty3Converter conv=new SAssetProperty3Converter();
			// Each property gets 1000 units. Five properties make a 5000-unit sub-task, which is
			// scaled into the 3000-unit share.
			subMonitor.beginTask(null, 1000*props.length);
			for (int i = 0; i < props.length; i++) {
				sProps[i] = conv.convert(ProgressMonitorFactory.createSubMonitor(subMonitor, 1000), props[i], visitor);
			}
			subMonitor.done();
		}else{
			monitor.worked(3000);
		}
		return sProps;
	}

	/**
	 * Creates a new instance of basics.  Make sure to override if a more specialized one is required
	 * @return the new basic category
	 */
	protected SCategoryBasic3 createCategoryBasic() {
		return new SCategoryBasic3();
	}

	protected SCategoryBasic3 fillCategoryBasic(AssetView view,IAssetLeafVisitor visitor, SCategoryBasic3 basic) {
		IdentificationSection idSection = view.getIdentificationSection();
		BasicSection bSection = view.getBasicSection();
		basic.setFlags(idSection.getFlags());
		// Broken links are always reported as false.
		basic.setBrokenlinks(false);
		basic.setCredate(bSection.getCreationDate());
		basic.setModdate(bSection.getModificationDate());
		basic.setIsdel(idSection.isDeleted());
		basic.setIsref(hasReference(idSection));
		basic.setAlternatecount(bSection.getAlternateCount());
		basic.setAlternatepreferred(bSection.isPreferredAlternate());
		if (bSection.getLockInfo() != null) {
			// Lock and owner are converted with null monitors, so they add no progress.
			final SLock3 lock = new SLock3Converter().convert(ProgressMonitorFactory.getNullProgressMonitor(), bSection.getLockInfo(),visitor);			
			basic.setLock(lock);
		}
		UserInfo versionOwner = bSection.getOwnerInfo();
		if(versionOwner!=null){
			// The visitor's minimal user must be an SUser3, or this cast throws.
			final SUser3 owner = (SUser3)visitor.convertMinUser(ProgressMonitorFactory.getNullProgressMonitor(),versionOwner,null);
			basic.setOwner(owner);
		}
		basic.setType(idSection.getType());
		return basic;
	}

	/**
	 * @param properties 
	 * @param category if property has to be contained in result set
	 * @param propkeys set of allowed property names, or null to allow all
	 * @return null if properties is null else a copy with only the selclted properties as defined (or all thrown away if there are none)
	 */
	static public MetadataSection.Property[] filterAssetsProperties(MetadataSection.Property[] properties, PropertyCategoryEnum category, Set propkeys) {
		MetadataSection.Property[] result = null;
		if (properties != null) {
			List<MetadataSection.Property> list = new ArrayList<MetadataSection.Property>(properties.length);
			for (int i = 0; i < properties.length; i++){
				// For enums, compareTo returns 0 only for the same constant. A property passes if
				// it has the given category and, when propkeys is given, its name is in that set.
				if (properties[i].getCategory().compareTo(category) == 0 && (propkeys==null || propkeys.contains(properties[i].getName()))){
					list.add(properties[i]);
				}
			}
				
			// If nothing matches, the result is an empty array, not null.
			result = list.toArray(new MetadataSection.Property[0]);
		}
		return result;
	}

	protected boolean hasReference(IdentificationSection idSection) {
		final int type = idSection.getType();
		// asset type codes that denote a reference to another asset
		return type == ITypes.TYPE_COLOR_ITEM_REF || type == ITypes.TYPE_FONT_ITEM_REF || type == ITypes.TYPE_EXTERNAL_ITEM_REF || type == ITypes.TYPE_FILE_ITEM_REF || type == ITypes.TYPE_GENERIC_ITEM_REF;
	}

	protected boolean isMinimalAsset() {
		return convertToMinimal;
	}

}
