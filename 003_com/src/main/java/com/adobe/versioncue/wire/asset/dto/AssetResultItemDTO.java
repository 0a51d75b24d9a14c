package com.adobe.versioncue.wire.asset.dto;

import com.adobe.versioncue.serialization.CheckParameterDTO;
import com.adobe.versioncue.wire.asset.instruction.dto.UpdateInstructionDTO;
import com.adobe.versioncue.wire.asset.section.dto.ThumbnailSectionDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * class provides easy access to all data objects which an AssetResultDTO can contain. The source of the data is always
 * an UpdateInstructionDTO.
 */
public class AssetResultItemDTO extends CheckParameterDTO
{
    private final UpdateInstructionDTO updateInstructionDTO;

    private String name = null;

    /**
     * Constructor
     * 
     * @param updateInstructionDTO
     *        the sections from the data model
     */
    public AssetResultItemDTO(UpdateInstructionDTO updateInstructionDTO)
    {
        this.updateInstructionDTO = updateInstructionDTO;
    }

    /**
     * Determines whether the asset has an identification section.
     * 
     * @return true if it has
     */
    public boolean hasIdentification()
    {
        return this.updateInstructionDTO.hasIdentificationSection();
    }

    /**
     * Determines whether the asset also has a basic section.
     * 
     * @return true if it has
     */
    public boolean hasBasic()
    {
        return this.updateInstructionDTO.hasBasicSection();
    }

    /**
     * Determines whether the asset also has a asset property section.
     * 
     * @return true if it has
     */
    public boolean hasAssetProperty()
    {
        return this.updateInstructionDTO.hasAssetPropertySection();
    }

    /**
     * Determines whether the asset also has a version property section.
     * 
     * @return true if it has
     */
    public boolean hasVersionProperty()
    {
        return this.updateInstructionDTO.hasVersionPropertySection();
    }

    /**
     * Determines whether the asset also has a thumbnail section.
     * 
     * @return true if it has
     */
    public boolean hasThumbnail()
    {
        return this.updateInstructionDTO.hasThumbnailSection();
    }

    /**
     * Determines whether the asset also has a xmp section.
     * 
     * @return true if it has
     */
    public boolean hasXmp()
    {
        return this.updateInstructionDTO.hasXMPSection();
    }

    /**
     * Returns the project id to which this asset belongs as indicated by the identification section.
     * 
     * @return the projectId
     */
    public Integer getProjectId()
    {
        return this.updateInstructionDTO.getIdentificationSectionDTO().getProjectId();
    }

    /**
     * Returns the creation date as indicated by the basic section. If there is no basic section, this method returns
     * <code>null</code>.
     * 
     * @return the creationDate
     */
    public Long getCreationDate()
    {
        if (this.updateInstructionDTO.hasBasicSection())
        {
            return this.updateInstructionDTO.getBasicSectionDTO().getCreationDate();
        }
        return null;
    }

    /**
     * Returns the file size as indicated by the basic section. If there is no basic section, this method returns
     * <code>null</code>.
     * 
     * @return the file size
     */
    public Long getFileSize()
    {
        if (this.updateInstructionDTO.hasBasicSection())
        {
            return this.updateInstructionDTO.getBasicSectionDTO().getFileSize();
        }
        return null;
    }

    /**
     * Returns information about the deletion status as indicated by the basic section. If there is no basic section,
     * this method returns 'false'.
     * 
     * @return if <code>true</code> asset is deleted, else not
     */
    public boolean isDeleted()
    {
        if (this.updateInstructionDTO.hasBasicSection())
        {
            return this.updateInstructionDTO.getBasicSectionDTO().isDeleted();
        }
        return false;
    }

    /**
     * Returns information about the type as indicated by the basic section. If there is no basic section, this method
     * returns 'false'.
     * 
     * @return if <code>true</code> asset is a folder, else not
     */
    public boolean isDirectory()
    {
        if (this.updateInstructionDTO.hasBasicSection())
        {
            return this.updateInstructionDTO.getBasicSectionDTO().isDirectory();
        }
        return false;
    }

    /**
     * Returns the modification user as indicated by the basic section. If there is no basic section, this method
     * returns <code>null</code>.
     * 
     * @return the modification user
     */
    public UserDTO getModificationUser()
    {
        if (this.updateInstructionDTO.hasBasicSection())
        {
            return this.updateInstructionDTO.getBasicSectionDTO().getModificationUser();
        }
        return null;
    }

    /**
     * Returns the modification date as indicated by the basic section. If there is no basic section, this method
     * returns <code>null</code>.
     * 
     * @return the modification date
     */
    public Long getModificationDate()
    {
        if (this.updateInstructionDTO.hasBasicSection())
        {
            return this.updateInstructionDTO.getBasicSectionDTO().getModificationDate();
        }
        return null;
    }

    /**
     * Returns the name that was set, otherwise the name as indicated by the identification section.
     * 
     * @return the name
     */
    public String getName()
    {
        if (this.name == null && this.updateInstructionDTO.hasIdentificationSection())
        {
            return this.updateInstructionDTO.getIdentificationSectionDTO().getName();
        }
        else
        {
            return this.name;
        }
    }

    /**
     * Sets the name.
     * 
     * @param name
     *        the new name
     */
    public void setName(String name)
    {
        this.name = name;
    }

    /**
     * Returns the name space as indicated by the identification section.
     * 
     * @return the name space
     */
    public String getNameSpace()
    {
        if (this.updateInstructionDTO.hasIdentificationSection())
        {
            return this.updateInstructionDTO.getIdentificationSectionDTO().getNameSpace();
        }
        return null;
    }

    /**
     * Returns the asset id as indicated by the identification section.
     * 
     * @return the asset id
     */
    public Integer getId()
    {
        if (this.updateInstructionDTO.hasIdentificationSection())
        {
            return this.updateInstructionDTO.getIdentificationSectionDTO().getId();
        }
        return null;
    }

    /**
     * Returns the parent id as indicated by the basic section. If there is no basic section, this method returns
     * <code>null</code>.
     * 
     * @return the id of the parent asset
     */
    public Integer getParentId()
    {
        if (this.updateInstructionDTO.hasBasicSection())
        {
            return this.updateInstructionDTO.getBasicSectionDTO().getParentId();
        }
        return null;
    }

    /**
     * Returns the parent url as indicated by the identification section.
     * 
     * @return the parent url
     */
    public byte[] getParentURI()
    {
        if (this.updateInstructionDTO.hasIdentificationSection())
        {
            return this.updateInstructionDTO.getIdentificationSectionDTO().getParentUrl();
        }
        return null;
    }

    /**
     * Returns the version number as indicated by the identification section.
     * 
     * @return the version number
     */
    public Integer getVersionNumber()
    {
        if (this.updateInstructionDTO.hasIdentificationSection())
        {
            return this.updateInstructionDTO.getIdentificationSectionDTO().getVersionNumber();
        }
        return null;
    }

    /**
     * Returns the version comment as indicated by the basic section. If there is no basic section, this method returns
     * <code>null</code>.
     * 
     * @return the version comment
     */
    public String getVersionComment()
    {
        if (this.updateInstructionDTO.hasBasicSection())
        {
            return this.updateInstructionDTO.getBasicSectionDTO().getVersionComment();
        }
        return null;
    }

    /**
     * Returns the type of the asset as indicated by the identification section.
     * 
     * @return the type, or -1 if there is no identification section
     */
    public int getType()
    {
        if (this.updateInstructionDTO.hasIdentificationSection())
        {
            return this.updateInstructionDTO.getIdentificationSectionDTO().getType();
        }
        return -1;
    }

    /**
     * Returns the lock information as indicated by the basic section. If there is no basic section, this method
     * returns <code>null</code>.
     * 
     * @return a LockDTO-object
     */
    public LockDTO getLockDTO()
    {
        if (this.updateInstructionDTO.hasBasicSection())
        {
            return this.updateInstructionDTO.getBasicSectionDTO().getLockDTO();
        }
        return null;
    }

    /**
     * Returns a new ThumbnailDTO-object with basic information.
     * 
     * @return a ThumbnailDTO-object
     */
    public ThumbnailDTO getThumbnail()
    {
        if (this.updateInstructionDTO.hasThumbnailSection())
        {
            ThumbnailSectionDTO thumbnailSectionDTO = this.updateInstructionDTO.getThumbnailSectionDTO();
            return new ThumbnailDTO(thumbnailSectionDTO.getWidth(), thumbnailSectionDTO.getHeight(),
                                    thumbnailSectionDTO.getFormat(), thumbnailSectionDTO.getThumbnail(),
                                    thumbnailSectionDTO.getType());
        }
        return null;
    }

    public String getProjectInfoText()
    {
        if (this.updateInstructionDTO.hasBasicSection())
        {
            return this.updateInstructionDTO.getBasicSectionDTO().getProjectInfoText();
        }
        else
        {
            return null;
        }
    }

    public boolean isProjectShared()
    {
        if (this.updateInstructionDTO.hasBasicSection())
        {
            return this.updateInstructionDTO.getBasicSectionDTO().isProjectShared();
        }
        else
        {
            return false;
        }
    }

    public String getMimeType()
    {
        if (this.updateInstructionDTO.hasBasicSection())
        {
            return this.updateInstructionDTO.getBasicSectionDTO().getMimeType();
        }
        else
        {
            return null;
        }
    }

    /**
     * Returns all asset properties as AssetPropertyDTO-objects. If there are no asset properties an EMPTY array is
     * returned.
     * 
     * @return a AssetPropertyDTO-object array
     */
    public AssetPropertyDTO[] getAssetProperties()
    {
        if (this.updateInstructionDTO.hasAssetPropertySection())
        {
            return this.updateInstructionDTO.getAssetPropertySectionDTO().getProperties();
        }
        else
        {
            return new AssetPropertyDTO[0];
        }
    }

    /**
     * Returns all version properties as AssetPropertyDTO-objects. If there are no version properties an EMPTY array is
     * returned.
     * 
     * @return a AssetPropertyDTO-object array
     */
    public AssetPropertyDTO[] getVersionProperties()
    {
        if (this.updateInstructionDTO.hasVersionPropertySection())
        {
            return this.updateInstructionDTO.getVersionPropertySectionDTO().getProperties();
        }
        else
        {
            return new AssetPropertyDTO[0];
        }
    }

    /**
     * Returns the asset xmp.
     * 
     * @return a xmp data
     */
    public byte[] getXmp()
    {
        if (this.updateInstructionDTO.hasXMPSection())
        {
            return this.updateInstructionDTO.getXmpSectionDTO().getXmp();
        }
        else
        {
            return null;
        }
    }

    /**
     * Returns the asset xmp type.
     * 
     * @return a xmp type
     */
    public int getXmpType()
    {
        if (this.updateInstructionDTO.hasXMPSection())
        {
            return this.updateInstructionDTO.getXmpSectionDTO().getType();
        }
        return -1;
    }

    public String getBasicCache()
    {
        if (this.updateInstructionDTO.hasIdentificationSection())
        {
            return this.updateInstructionDTO.getIdentificationSectionDTO().getBasicCache();
        }
        return null;
    }

    public String getVersionsCache()
    {
        if (this.updateInstructionDTO.hasIdentificationSection())
        {
            return this.updateInstructionDTO.getIdentificationSectionDTO().getVersionsCache();
        }
        return null;
    }

    public String getAssetPropertyCache()
    {
        if (this.updateInstructionDTO.hasIdentificationSection())
        {
            return this.updateInstructionDTO.getIdentificationSectionDTO().getAssetPropertyCache();
        }
        return null;
    }

    public String getVersionPropertyCache()
    {
        if (this.updateInstructionDTO.hasIdentificationSection())
        {
            return this.updateInstructionDTO.getIdentificationSectionDTO().getVersionPropertyCache();
        }
        return null;
    }

    public String getThumbnailCache()
    {
        if (this.updateInstructionDTO.hasIdentificationSection())
        {
            return this.updateInstructionDTO.getIdentificationSectionDTO().getThumbnailCache();
        }
        return null;
    }

    public String getXmpCache()
    {
        if (this.updateInstructionDTO.hasIdentificationSection())
        {
            return this.updateInstructionDTO.getIdentificationSectionDTO().getXmpCache();
        }
        return null;
    }

    public String getContentCache()
    {
        if (this.updateInstructionDTO.hasIdentificationSection())
        {
            return this.updateInstructionDTO.getIdentificationSectionDTO().getContentCache();
        }
        return null;
    }

    public String getIconCache()
    {
        if (this.updateInstructionDTO.hasIdentificationSection())
        {
            return this.updateInstructionDTO.getIdentificationSectionDTO().getIconCache();
        }
        return null;
    }

    public Integer getChildBasicCache()
    {
        if (this.updateInstructionDTO.hasIdentificationSection())
        {
            return this.updateInstructionDTO.getIdentificationSectionDTO().getChildBasicCache();
        }
        return null;
    }

    public Integer getChildPropertiesCache()
    {
        if (this.updateInstructionDTO.hasIdentificationSection())
        {
            return this.updateInstructionDTO.getIdentificationSectionDTO().getChildPropertiesCache();
        }
        return null;
    }

    public Integer getChildVersionsCache()
    {
        if (this.updateInstructionDTO.hasIdentificationSection())
        {
            return this.updateInstructionDTO.getIdentificationSectionDTO().getChildVersionsCache();
        }
        return null;
    }

    public long calculateNearlyUsedPackages()
    {
        return 1;
    }

    /**
     * 
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException 
    {
        throw new UnsupportedOperationException("do not serialize these class");
    }

    /**
     * 
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException 
    {
        throw new UnsupportedOperationException("do not serialize these class");
    }

}
