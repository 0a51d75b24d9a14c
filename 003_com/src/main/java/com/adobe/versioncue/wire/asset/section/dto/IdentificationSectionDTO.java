/*
 * Carries an asset's identity (id, name, parent URI bytes, namespace, project, type, version), one
 * cache string per section, and three Integer child-cache values. It serializes them field by
 * field. writeExternal writes a version byte, the parent section's data, then every field in a
 * fixed order, and readExternal must read them back identically. Plain strings use writeUTF, while
 * nullable values use writeObject or the link-reference helper.
 */
package com.adobe.versioncue.wire.asset.section.dto;

import com.adobe.versioncue.serialization.helper.ByteArrayDTO;
import com.adobe.versioncue.serialization.helper.LinkReferenceExternalizer;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class IdentificationSectionDTO extends SectionDTO
{

    private static final long serialVersionUID = 7438901955646425358L;
    private static final byte DTO_VERSION = 1;

    private Integer id;
    private String name;
    /**
     * Stored as a ByteArrayDTO, which is the form writeLink and readLink exchange. getParentUrl
     * and setParentUrl convert to and from raw bytes.
     */
    private ByteArrayDTO parentURI;
    private String nameSpace;
    private Integer projectId;
    private int type;
    private Integer versionNumber;
    private String basicCache;
    private String assetPropertyCache;
    private String versionPropertyCache;
    private String thumbnailCache;
    private String xmpCache;
    private String contentCache;
    private String iconCache;
    private String versionsCache;
    private Integer childBasicCache;
    private Integer childPropertiesCache;
    private Integer childVersionsCache;

    public IdentificationSectionDTO()
    {
    }


    /**
     * versionsCache sits right after basicCache, ahead of assetPropertyCache, unlike the field
     * declarations; the serialized order follows this parameter sequence.
     */
    public IdentificationSectionDTO(Integer id, String name, byte[] parentURI, String nameSpace, Integer projectId,
            int type, Integer versionNumber, String basicCache, String versionsCache, String assetPropertyCache,
            String versionPropertyCache, String thumbnailCache, String xmpCache, String contentCache, String iconCache,
            Integer childBasicCache, Integer childPropertiesCache, Integer childVersionsCache)
    {
        this.id = id;
        this.name = name;
        setParentUrl(parentURI);
        this.nameSpace = nameSpace;
        this.projectId = projectId;
        this.type = type;
        this.versionNumber = versionNumber;
        this.basicCache = basicCache;
        this.versionsCache = versionsCache;
        this.assetPropertyCache = assetPropertyCache;
        this.versionPropertyCache = versionPropertyCache;
        this.thumbnailCache = thumbnailCache;
        this.xmpCache = xmpCache;
        this.contentCache = contentCache;
        this.iconCache = iconCache;
        this.childBasicCache = childBasicCache;
        this.childPropertiesCache = childPropertiesCache;
        this.childVersionsCache = childVersionsCache;
    }

    public Integer getId()
    {
        return id;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }

    public String getName()
    {
        return name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public byte[] getParentUrl()
    {
        return parentURI != null ? parentURI.getValue() : null;
    }

    /**
     * A null argument clears the field, so getParentUrl then returns null.
     */
    public void setParentUrl(byte[] parentURI)
    {
        if (parentURI != null)
        {
            this.parentURI = new ByteArrayDTO(parentURI);
        }
        else
        {
            this.parentURI = null;
        }
    }

    public String getNameSpace()
    {
        return nameSpace;
    }

    public void setNameSpace(String nameSpace)
    {
        this.nameSpace = nameSpace;
    }

    public Integer getProjectId()
    {
        return projectId;
    }

    public void setProjectId(Integer projectId)
    {
        this.projectId = projectId;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }

    public Integer getVersionNumber()
    {
        return versionNumber;
    }

    public void setVersionNumber(Integer versionNumber)
    {
        this.versionNumber = versionNumber;
    }

    public String getBasicCache()
    {
        return basicCache;
    }

    public void setBasicCache(String basicCache)
    {
        this.basicCache = basicCache;
    }

    public String getVersionsCache()
    {
        return versionsCache;
    }

    public void setVersionsCache(String versionsCache)
    {
        this.versionsCache = versionsCache;
    }

    public String getAssetPropertyCache()
    {
        return assetPropertyCache;
    }

    public void setAssetPropertyCache(String assetPropertyCache)
    {
        this.assetPropertyCache = assetPropertyCache;
    }

    public String getVersionPropertyCache()
    {
        return versionPropertyCache;
    }

    public void setVersionPropertyCache(String versionPropertyCache)
    {
        this.versionPropertyCache = versionPropertyCache;
    }

    public String getThumbnailCache()
    {
        return thumbnailCache;
    }

    public void setThumbnailCache(String thumbnailCache)
    {
        this.thumbnailCache = thumbnailCache;
    }

    public String getXmpCache()
    {
        return xmpCache;
    }

    public void setXmpCache(String xmpCache)
    {
        this.xmpCache = xmpCache;
    }

    public String getContentCache()
    {
        return contentCache;
    }

    public void setContentCache(String contentCache)
    {
        this.contentCache = contentCache;
    }

    public String getIconCache()
    {
        return iconCache;
    }

    public void setIconCache(String iconCache)
    {
        this.iconCache = iconCache;
    }

    public Integer getChildBasicCache()
    {
        return childBasicCache;
    }

    public void setChildBasicCache(Integer childBasicCache)
    {
        this.childBasicCache = childBasicCache;
    }

    public Integer getChildPropertiesCache()
    {
        return childPropertiesCache;
    }

    public void setChildPropertiesCache(Integer childPropertiesCache)
    {
        this.childPropertiesCache = childPropertiesCache;
    }

    public Integer getChildVersionsCache()
    {
        return childVersionsCache;
    }

    public void setChildVersionsCache(Integer childVersionsCache)
    {
        this.childVersionsCache = childVersionsCache;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        super.readExternal(in);
        this.id = (Integer)in.readObject();
        // readUTF pairs with writeUTF, so a string read here is never null.
        this.name = in.readUTF();
        // parentURI and nameSpace are both written with writeLink, so each must be read with
        // readLink at this position.
        this.parentURI = (ByteArrayDTO)LinkReferenceExternalizer.readLink(in);
        this.nameSpace = (String)LinkReferenceExternalizer.readLink(in);
        this.projectId = (Integer)in.readObject();
        this.type = in.readInt();
        this.versionNumber = (Integer)in.readObject();
        // Cache strings are read as basic, versions, asset property, version property, thumbnail,
        // xmp, content, icon, the same order writeExternal uses.
        this.basicCache = in.readUTF();
        this.versionsCache = in.readUTF();
        this.assetPropertyCache = in.readUTF();
        this.versionPropertyCache = in.readUTF();
        this.thumbnailCache = in.readUTF();
        this.xmpCache = in.readUTF();
        this.contentCache = in.readUTF();
        this.iconCache = in.readUTF();
        this.childBasicCache = (Integer)in.readObject();
        this.childPropertiesCache = (Integer)in.readObject();
        this.childVersionsCache = (Integer)in.readObject();
    }


    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        super.writeExternal(out);
        out.writeObject(id);
        // writeUTF throws NullPointerException on null and UTFDataFormatException above 65535
        // encoded bytes. So name and every cache string below must be non-null and within that
        // size.
        out.writeUTF(name);
        LinkReferenceExternalizer.writeLink(out, parentURI);
        LinkReferenceExternalizer.writeLink(out, nameSpace);
        out.writeObject(projectId);
        out.writeInt(type);
        out.writeObject(versionNumber);
        out.writeUTF(basicCache);
        out.writeUTF(versionsCache);
        out.writeUTF(assetPropertyCache);
        out.writeUTF(versionPropertyCache);
        out.writeUTF(thumbnailCache);
        out.writeUTF(xmpCache);
        out.writeUTF(contentCache);
        out.writeUTF(iconCache);
        out.writeObject(childBasicCache);
        out.writeObject(childPropertiesCache);
        out.writeObject(childVersionsCache);
    }


    @Override
    public String toString()
    {
        StringBuffer buf = new StringBuffer(128);

        buf.append("(" + getClass().getSimpleName());
        buf.append(" id=" + id);
        buf.append(" name=\"" + name + "\"");
        // Decodes the parent URI bytes with the platform default charset, for display only.
        buf.append(" parentUri=").append(parentURI != null ? new String(parentURI.getValue()) : "null");
        buf.append(" namespace=" + nameSpace);
        buf.append(" type=" + type);

        buf.append(")");
        return buf.toString();
    }
}
