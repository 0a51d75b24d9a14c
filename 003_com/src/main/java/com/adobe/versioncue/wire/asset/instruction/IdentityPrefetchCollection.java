/*
 * Gathers asset and version identities through repeated collect() calls, then in one
 * writeInstruction() call loads a view of each one from the asset view factory for the namespace
 * and streams an UpdateInstructionDTO per view to the writer. The cache flag maps are shared with
 * the caller: collect() adds a default entry for each identity not already present, and those same
 * maps are passed to the factory. The sections bit mask is turned into section names that tell the
 * factory which parts to load. For each view, write() applies the predicate and the instruction
 * mapping, and the create* helpers turn each loaded section into its wire DTO.
 */
package com.adobe.versioncue.wire.asset.instruction;

import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.ThumbnailTypeEnum;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.performance.AssetView;
import com.adobe.versioncue.model.performance.AssetViewFactoryFactory;
import com.adobe.versioncue.model.performance.BasicSection;
import com.adobe.versioncue.model.performance.IAssetViewContainer;
import com.adobe.versioncue.model.performance.IAssetViewFactory;
import com.adobe.versioncue.model.performance.IdentificationSection;
import com.adobe.versioncue.model.performance.IncomingCacheFlags;
import com.adobe.versioncue.model.performance.LockInfo;
import com.adobe.versioncue.model.performance.MetadataSection;
import com.adobe.versioncue.model.performance.ProjectDetailsSection;
import com.adobe.versioncue.model.performance.ThumbnailSection;
import com.adobe.versioncue.model.performance.UserInfo;
import com.adobe.versioncue.model.performance.XmpSection;
import com.adobe.versioncue.serialization.IResultIteratorWriter;
import com.adobe.versioncue.wire.asset.dto.AssetPropertyDTO;
import com.adobe.versioncue.wire.asset.dto.LockDTO;
import com.adobe.versioncue.wire.asset.dto.UserDTO;
import com.adobe.versioncue.wire.asset.instruction.dto.InstructionDTO;
import com.adobe.versioncue.wire.asset.instruction.dto.UpdateInstructionDTO;
import com.adobe.versioncue.wire.asset.section.dto.AssetPropertySectionDTO;
import com.adobe.versioncue.wire.asset.section.dto.BasicSectionDTO;
import com.adobe.versioncue.wire.asset.section.dto.IdentificationSectionDTO;
import com.adobe.versioncue.wire.asset.section.dto.ThumbnailSectionDTO;
import com.adobe.versioncue.wire.asset.section.dto.VersionPropertySectionDTO;
import com.adobe.versioncue.wire.asset.section.dto.XMPSectionDTO;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * This class is used to prefetch comm dto objects for a collection of asset or version identities.
 * Only idnetities are added in the collect() call, and the sections are fetched in writeInstruction().
 */
class IdentityPrefetchCollection
{
  /* =====================================================
   * Member Variables
   * =====================================================
   */
	
	private final String nameSpace;
	
	/**
	 * Bit mask of requested sections, read only by convertToOldFilterList; bits it does not know
	 * are ignored.
	 */
	private final int sections;
  
  /**
   * Views for which this predicate returns true are skipped and produce no instruction.
   */
  private final InstructionWriter.IAssetViewPredicate predicate;
  
  /**
   * Kept in collect order with no de-duplication, so an identity collected twice is looked up and
   * written twice.
   */
  private List<IAssetIdentity> assetIdentities;
  private List<IVersionIdentity> versionIdentities;
  
  /**
   * The constructor stores the caller's maps as given, so the defaults collect() adds are visible
   * to the caller too.
   */
  private Map<IAssetIdentity, IncomingCacheFlags> assetIncomingCacheFlags;
  private Map<IVersionIdentity, IncomingCacheFlags> versionIncomingCacheFlags;
  
  /**
   * Looked up by the asset id of each view; only a DELETE result changes how write() builds the
   * instruction.
   */
  private final Map<Integer, InstructionWriter.INSTRUCTION> instructionMapping;
  
  /* =====================================================
   * Constructors
   * =====================================================
   */
  
  public IdentityPrefetchCollection(final String nameSpace, 
                                    final int sections,
                                    final Map<IAssetIdentity, IncomingCacheFlags> assetIncomingCacheFlags,
                                    final Map<IVersionIdentity, IncomingCacheFlags> versionIncomingCacheFlags,
                                    final Map<Integer, InstructionWriter.INSTRUCTION> instructionMapping,
                                    final InstructionWriter.IAssetViewPredicate predicate)
  {
  	this.nameSpace = nameSpace;
  	this.sections = sections;
  	this.instructionMapping = instructionMapping;
  	this.predicate = predicate;
  	assetIdentities = new ArrayList<IAssetIdentity>();
  	this.assetIncomingCacheFlags = assetIncomingCacheFlags;
    versionIdentities = new ArrayList<IVersionIdentity>();
    this.versionIncomingCacheFlags = versionIncomingCacheFlags;
  }
  
  /* =====================================================
   * Methods
   * =====================================================
   */
  
  public void collect(IVersionIdentity verIdentity)
  {
    versionIdentities.add(verIdentity);
    
    //if no IncomingCacheFlags are provided for a given asset/version then use ReceivedIncomingCacheFlags.EMPTY instead
    //to fetch asset/version and exclude thos asset/version from next iteration.
    if(!versionIncomingCacheFlags.containsKey(verIdentity))
    {
      // Only identities without caller-supplied flags get the EMPTY default; an existing entry is
      // never overwritten.
      final IncomingCacheFlags cache = ReceivedIncomingCacheFlags.EMPTY.get(verIdentity);
      versionIncomingCacheFlags.put(verIdentity, cache);
    }
  }
  
  public void collect(IAssetIdentity assetIdentity)
  {
    // Mirrors the version overload; the list keeps the order in which writeInstruction() later
    // emits assets.
    assetIdentities.add(assetIdentity);
    
    //if no IncomingCacheFlags are provided for a given asset/version then use ReceivedIncomingCacheFlags.EMPTY instead
    //to fetch asset/version and exclude thos asset/version from next iteration.
    if(!assetIncomingCacheFlags.containsKey(assetIdentity))
    {
      final IncomingCacheFlags cache = ReceivedIncomingCacheFlags.EMPTY.get(assetIdentity);
      assetIncomingCacheFlags.put(assetIdentity, cache);
    }
  }
  
  /**
   * execute and write its dtos to the given writer.
   */
  public void writeInstruction(final IResultIteratorWriter<InstructionDTO> writer) throws IOException
  {
  	// The factory is resolved once per call and used for both the asset batch and the version
  	// batch.
  	final IAssetViewFactory assetViewFactory = 
  			AssetViewFactoryFactory.getInstance().getAssetViewFactory(nameSpace);

  	// Computed once so both batches load the same sections.
  	final String[] filterSections = convertToOldFilterList(sections);

  	// Assets are all written before any version, and an empty list skips the factory call.
  	if(assetIdentities.size() > 0)
  	{
  		// A single batched create call covers every collected asset; views are then picked out per
  		// identity.
  		IAssetViewContainer viewAssetContainer = 
  				assetViewFactory.create(assetIdentities.toArray(new IAssetIdentity[0]), 
  						assetIncomingCacheFlags, 
  						filterSections);
  		
  		for(IAssetIdentity assetIdentity : assetIdentities)
  		{
  			AssetView[] assetViews = viewAssetContainer.get(assetIdentity);
  			
				// An identity with a null or empty result is skipped silently, so the output can
				// hold fewer instructions than identities collected.
				if(assetViews != null && assetViews.length != 0)
  			{
  				// expecting only 1 
  				final AssetView assetView = assetViews[0];
  				
  				write(writer, assetView);
  			}
  		}
  	}
  	
  	// Versions use a get overload that returns at most one view per identity.
  	if(versionIdentities.size() > 0)
  	{
  		IAssetViewContainer viewAssetContainer = 
  				assetViewFactory.create(versionIdentities.toArray(new IVersionIdentity[0]), 
  						versionIncomingCacheFlags,
  						filterSections);
  		
  		for(IVersionIdentity versionIdentity : versionIdentities)
  		{
  			AssetView assetView = viewAssetContainer.get(versionIdentity);
				if(assetView != null)
  			{
  				write(writer, assetView);
  			}
  		}
  	}
  }
  
  /**
   * Translates the section bit mask into the list of section names.
   */
  private String[] convertToOldFilterList(final int filter)
  {
  	// Names are added in a fixed order regardless of bit order; for example 0x803 sets bits 0x800,
  	// 2 and 1 and gives basic, identification, thumbnail. A mask of 0 gives an empty array.
  	final List<String>filterList = new ArrayList<String>();
  	
  	if((filter & 2) > 0)
  		filterList.add("basic");
  	
  	if((filter & 0x10) > 0)
  		filterList.add("content");
  	
  	if((filter & 8) > 0)
  		filterList.add("icon");
  	
  	if((filter & 1) > 0)
  		filterList.add("identification");
  	
  	if((filter & 4) > 0)
  		filterList.add("metadata");
  	
  	if((filter & 0x800) > 0)
  		filterList.add("thumbnail");
  	
  	if((filter & 0x400) > 0)
  		filterList.add("xmp");
  	
  	if((filter & 0x1000) > 0)
  		filterList.add("versionmetadata");
  	
  	
  	return filterList.toArray(new String[0]);
  }
  
  /**
   * helper method to create instructions.
   * 
   * @param writer
   * @param assetView
   * @throws IOException
   */
  private void write(IResultIteratorWriter<InstructionDTO> writer, AssetView assetView) throws IOException
  {
  	// filter the asset views by certa predicate rules
  	if(!predicate.predicate(assetView))
  	{
  		// Both branches build an UpdateInstructionDTO; they differ only in which sections are
  		// copied.
  		InstructionDTO instructionDTO = null;
  		
  		IdentificationSection identificationSection = assetView.getIdentificationSection();
  		
  		// For a DELETE mapping only the identification and basic sections are sent, even if the
  		// view carries thumbnail, metadata or XMP sections.
  		if(instructionMapping.get(assetView.getIdentificationSection().getAssetId()) 
  				== InstructionWriter.INSTRUCTION.DELETE)
  		{
  			UpdateInstructionDTO updateInstructionDTO = new UpdateInstructionDTO();
  			updateInstructionDTO.setIdentificationSectionDTO(createIdentificationSection(identificationSection));
  			if(assetView.hasBasicSection())
  			{
  				updateInstructionDTO.setBasicSectionDTO(createBasicSection(assetView.getBasicSection(),
  																																	 assetView.getProjectDetailsSection(), 
  																		                                 identificationSection));
  			}
  			else
  			{
  				// A deleted entry without a basic section is still written, with identification
  				// only; the message goes to standard error.
  				System.err.println("prefetch of deleted assets should have a basic section");
  			}
  			instructionDTO = updateInstructionDTO;
  		}
  		else
  		{
  			// Each optional section is copied only when the view reports having it, so absent
  			// sections stay unset on the DTO.
  			UpdateInstructionDTO updateInstructionDTO = new UpdateInstructionDTO();
  			updateInstructionDTO.setIdentificationSectionDTO(createIdentificationSection(identificationSection));
  			if(assetView.hasBasicSection())
  			{
  				updateInstructionDTO.setBasicSectionDTO(createBasicSection(assetView.getBasicSection(),
  																																	 assetView.getProjectDetailsSection(), 
  																		                                 identificationSection));
  			}
  			if(assetView.hasThumbnailSection())
  			{
  				updateInstructionDTO.setThumbnailSectionDTO(createThumbnailSection(assetView.getThumbnailSection()));
  			}
  			if(assetView.hasAssetMetadataSection())
  			{
  				updateInstructionDTO.setAssetPropertySectionDTO(createPropertySection(assetView.getAssetMetadataSection()));
  			}
  			if(assetView.hasVersionMetadataSection())
  			{
  				updateInstructionDTO.setVersionPropertySectionDTO(createVersionPropertySection(assetView.getVersionMetadataSection()));
  			}
  			if(assetView.hasXmpSection())
  			{
  				updateInstructionDTO.setXmpSectionDTO(createXMPsection(assetView.getXmpSection()));
  			}
  			
  			instructionDTO = updateInstructionDTO;
  		}
  		
  		// Called once per view that passes the predicate.
  		writer.next(instructionDTO);
  	}
  }
  
  /*=====================================================
		 * Section Creators
		 *=====================================================
		 */

		
  private IdentificationSectionDTO createIdentificationSection(IdentificationSection identSection)
  {
  	// type and name are local copies so the type 4 rewrite below changes only the DTO, not the
  	// section.
  	int type = identSection.getType();
  	String name = identSection.getName();
  	
  	if(type==4)
    {
    	/*
				 * We currently have an inconsistency between the way we store 
				 * the name of a project on the server and the way we act in 
				 * the client API layer. On the server we set the project name 
				 * to be the same as the folder name.
		  	 *  On the client, the project name is an empty string. 
		  	 *  This is a workaround on the api layer.
				 */
  		name = "/";
  		
  		// identProject always has name = "/"
  		type = 7; // project is a disguised folder
    }
  	
  	byte[] parentURI = null;
  	URI uri = identSection.getUri();
    // A path of one segment or fewer leaves parentURI null; for a path a/b/c the parent is a/b.
    if(uri.getPath().segmentCount() > 1) // highest id does not have a parent id 
    {
    	parentURI = getParentURI(identSection.getUri());
    }
  	
  	
  	// The cache flag objects are sent as strings, while the child cache values are passed through
  	// as returned.
  	String nameSpace = validateNamespace(identSection.getNamespace());
  	
    IdentificationSectionDTO identSectionDTO = new IdentificationSectionDTO(identSection.getAssetId(),
  																																					name,
  																																					parentURI,
  																																					nameSpace,
  																																					identSection.getProjectId(),
  																																					type, 
  																																					identSection.getVersionNumber(),
  																																					identSection.getBasicCacheFlag2().toString(),
  																																					identSection.getVersionsCacheFlag2().toString(),
  																																					identSection.getPropertiesCacheFlag2().toString(),
  																																					identSection.getVersionPropertiesCacheFlag2().toString(),
  																																					identSection.getThumbnailCacheFlag2().toString(),
  																																					identSection.getXmpCacheFlag2().toString(),
  																																					identSection.getContentCacheFlag2().toString(),
  																																					identSection.getIconCacheFlag2().toString(),
  																																					identSection.getChildBasicCache2(),
  																																					identSection.getChildPropertiesCache2(),
  																																					identSection.getChildVersionsCache2());
    
    return identSectionDTO;
  }
  
	private String validateNamespace(String nameSpace)
	{
		// The namespace "com.adobe.versioncue" is sent as null; any other value, null included,
		// passes through unchanged.
		if ("com.adobe.versioncue".equals(nameSpace))
		{
			return null;
		}
		return nameSpace;
	}

  /**
   * calculate the parent-uri and return as byte[] buffer.
   * 
   * @param uri
   * @return the parent uri as utf-8 bytes, or null if the encoding is not supported
   */
	private byte[] getParentURI(URI uri)
  {
  	// Removes only the last path segment; scheme and other URI parts are kept by replacePath.
  	URI parentURI = uri.replacePath(uri.getPath().removeLastSegment());
   
	  	try
			{
				// The boolean argument to toBytes is passed through as is; on
				// UnsupportedEncodingException the method falls through and returns null.
				return parentURI.toBytes("utf-8", true);
			}
			catch (UnsupportedEncodingException e)
			{
			}
			return null;
  }
  
  /**
   * createBasicSection
   * 
   * @param basicSection
   * @param projectDetailsSection
   * @param identSection
   * @return
   */
  private BasicSectionDTO createBasicSection(BasicSection basicSection, ProjectDetailsSection projectDetailsSection, IdentificationSection identSection)
  {
    Date creationDate = basicSection.getCreationDate();
    Date modificationDate = basicSection.getModificationDate();
    LockInfo lockInfo = basicSection.getLockInfo();
    // lockDTO stays null when the section has no lock.
    LockDTO lockDTO = null;
    if(lockInfo != null)
    {
			lockDTO = getLockDTO(lockInfo);
    }
    UserInfo modUserInfo = basicSection.getOwnerInfo();
    UserDTO userDTO = null;
    // These defaults describe a directory; only type 6 below overrides them, so every other type
    // is sent as a directory with no size, MIME type, comment or user.
    boolean isDirectory = true;
    Long fileSize = null;
    String mimeType = null;
    String versionComment = null;
    
    if(identSection.getType()== 6)
    {
    	if(modUserInfo != null)
    	{
    		// The user is filled in only for type 6, so a directory never carries an owner even if
    		// the section has one.
    		userDTO = getUserDTO(modUserInfo);
    	}
    	isDirectory = false;
    	// For type 6 the content size must be non-null, since longValue() is called on it
    	// directly.
    	fileSize = basicSection.getContentSize().longValue();
    	mimeType = basicSection.getMimetype();
    	versionComment = basicSection.getCheckinComment();
    }
    
    String projectInfoText = null;
    boolean isShared = false;
    // projectDetailsSection may be null, in which case info text stays null and isShared stays
    // false.
    if(projectDetailsSection != null)
    {
    	projectInfoText = projectDetailsSection.getInfoText();
    	isShared = projectDetailsSection.isShared();
    }
    
    // Dates are sent as epoch milliseconds, or null when absent, and the deleted flag is taken
    // from the identification section, not the basic section.
    BasicSectionDTO basicSectionDTO = new BasicSectionDTO(basicSection.getParentId(),
    		                                              (creationDate != null) ? creationDate.getTime() : null,
    		                                              (modificationDate != null) ? modificationDate.getTime() : null,
    		                                              userDTO,
    		                                              isDirectory,
    		                                              fileSize,
    		                                              identSection.isDeleted(),
    		                                              mimeType,
    		                                              lockDTO,
    		                                              versionComment,
    		                                              projectInfoText,
    		                                              isShared);
    
    
    
    return basicSectionDTO;
  }
  
	private ThumbnailSectionDTO createThumbnailSection (ThumbnailSection thumbnailSection)
	{
		ThumbnailSectionDTO thumbnailDTO = null;
		// A section without data yields null, which the caller passes straight to the setter.
		if (thumbnailSection.getData() != null)
		{
			// SMALL maps to 1 and every other thumbnail type to 2; the data array is wrapped, not
			// copied, by ByteBuffer.wrap.
			thumbnailDTO = new ThumbnailSectionDTO(thumbnailSection.getWidth(),
					thumbnailSection.getHeight(),
					thumbnailSection.getFormat(),
					ByteBuffer.wrap(thumbnailSection.getData()),
					thumbnailSection.getType()==ThumbnailTypeEnum.SMALL ? 1 : 2);
		}

		return thumbnailDTO;
	}
  
  private AssetPropertySectionDTO createPropertySection(MetadataSection metadataSec)
  {
  	MetadataSection.Property[] properties = metadataSec.getProperties();
		// Asset and version metadata share convertProperties, so both keep only EXTERNAL
		// properties.
		AssetPropertyDTO[] propertyDTOs = convertProperties(properties);
		
		return new AssetPropertySectionDTO(propertyDTOs);
  }
  
  private VersionPropertySectionDTO createVersionPropertySection(MetadataSection metadataSec)
  {
  	MetadataSection.Property[] properties = metadataSec.getProperties();
		AssetPropertyDTO[] propertyDTOs = convertProperties(properties);
		
		return new VersionPropertySectionDTO(propertyDTOs);

  }
  
  private UserDTO getUserDTO(UserInfo modUserInfo)
    {
      // Only the display name goes into the DTO.
      UserDTO userDTO = new UserDTO(modUserInfo.getDisplayname());
      return userDTO;
    }
    
    private LockDTO getLockDTO(LockInfo lockInfo)
    {
      LockDTO lockDTO = new LockDTO();
      lockDTO.setLockToken(lockInfo.getIdent().toString());
      lockDTO.setOwner(getUserDTO(lockInfo.getOwnerInfo()));
      
      // The calling user comes from the current context; with no user, or if getId() throws
      // ModelException, the caller is reported as not owning the lock.
      IUser reqUser = Context.currentContext().getUser();
      try {
    	  lockDTO.setCallingUserTheLockOwner(reqUser == null ? false : reqUser.getId().equals(lockInfo.getOwnerInfo().getId()));
      } catch (ModelException me) {
    	  lockDTO.setCallingUserTheLockOwner(false);
      }
      
      String lockComment = lockInfo.getOwnerComment();
      if(lockComment != null)
      {
      	// The client id is the text between the first '(' and the last ')', for example "note
      	// (abc)" gives "abc".
      	int start = lockComment.indexOf('(');
      	int end = lockComment.lastIndexOf(')');
      	
      	// start must be above 0, so a comment that begins with '(' such as "(abc)" is kept whole,
      	// as is one with no parentheses.
      	if(start > 0 && end > start)
      	{
      		lockComment = lockComment.substring(start + 1, end);
      	}
      }
      // A null owner comment leaves the client id null.
      lockDTO.setClientId(lockComment);
      
      return lockDTO;
    }
    
  /**
   * Converts the external properties of the given array into property DTOs.
   * Returns null if properties is null.
   */
    private AssetPropertyDTO[] convertProperties(MetadataSection.Property[] properties)
    {
    	if (properties != null)
    	{
    		List<AssetPropertyDTO> propertyDTOs = null;
    		propertyDTOs = new ArrayList<AssetPropertyDTO>();
    		
    		for (int i=0; i<properties.length; i++)
    		{
    			// compareTo returning 0 means the category is EXTERNAL itself; other categories
    			// are dropped.
    			if  (PropertyCategoryEnum.EXTERNAL.compareTo(properties[i].getCategory()) == 0)
    			{
    				AssetPropertyDTO propertyDTO = new AssetPropertyDTO(properties[i].getName(), properties[i].getValue());
    				propertyDTOs.add(propertyDTO);
    			}
    		}
    		// Returns an empty array, not null, when no property is EXTERNAL; null is returned
    		// only for a null input.
    		return propertyDTOs.toArray(new AssetPropertyDTO[0]);
    	}
    	return null;
    }
    
    private XMPSectionDTO createXMPsection(XmpSection xmpSec)
		{
			XMPSectionDTO xmp = null;
			// Returns null when the section is absent, its raw packet is null, or UTF-8 encoding
			// fails.
			if (xmpSec != null)
			{
				final String xmpPacket = xmpSec.getRawPacket();
				// The section's type is passed to the DTO as the encoding value, while the packet
				// itself is always encoded as UTF-8 bytes.
				final int encoding = xmpSec.getType();
				
				if (xmpPacket != null)
				{
					try
					{
						final byte[] buf = xmpPacket.getBytes("UTF-8");
						xmp = new XMPSectionDTO(buf, encoding);
					}
					catch (UnsupportedEncodingException e)
					{
					}
				}
			}
			return xmp;
		}
}
