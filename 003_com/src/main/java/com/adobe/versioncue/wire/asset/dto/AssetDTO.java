/*
 * Carries an asset's id, URI, namespace and integer type as a parameter object, and getName
 * derives the last path segment of the URI. writeExternal writes a version byte followed by id,
 * uri and nameSpace, and readExternal checks that byte and reads the same three fields back in the
 * same order.
 */
package com.adobe.versioncue.wire.asset.dto;

import com.adobe.versioncue.serialization.CheckParameterDTO;
import com.adobe.versioncue.serialization.MonitorableParameterField;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * This class is the DTO(Data Transfer Object). It represents and stores basic informations about an Asset.
 */
public class AssetDTO extends CheckParameterDTO
{
    private static final long serialVersionUID = 8309591057269879469L;
    /**
     * Written as the first byte of the stream and passed to checkVersion together with the byte
     * read back, so writer and reader both compare against this value.
     */
    private final static byte DTO_VERSION = 1;

    @MonitorableParameterField
    private Integer id;

    @MonitorableParameterField
    private String uri;

    @MonitorableParameterField
    private String nameSpace;

    @MonitorableParameterField
    private int type;

    public AssetDTO()
    {
    }

    /**
     * Leaves type at its default of 0.
     */
    public AssetDTO(Integer id, String uri, String nameSpace)
    {
        this.id = id;
        this.uri = uri;
        this.nameSpace = nameSpace;
    }

    public AssetDTO(Integer id, String uri, String nameSpace, int type)
    {
        this.id = id;
        this.uri = uri;
        this.nameSpace = nameSpace;
        this.type = type;
    }

    public Integer getId()
    {
        return id;
    }

    public void setId(Integer id)
    {
        this.id = id;
    }

    public int getType()
    {
        return type;
    }
    
    public void setType(int type)
    {
        this.type = type;
    }
    
    public String getUri()
    {
        return uri;
    }

    public String getNameSpace()
    {
        return nameSpace;
    }

    public void setUri(String uri)
    {
        this.uri = uri;
    }
    
    public void setNameSpace(String nameSpace)
    {
        this.nameSpace = nameSpace;
    }
    
    public long calculateNearlyUsedPackages()
    {
    	return 1;
    }
    
    /**
     * read the DTO data from the specified input stream.
     * 
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        
        // The read order has to match writeExternal field for field, or every later value is
        // decoded from the wrong bytes.
        this.id = (Integer) in.readObject();
        this.uri = in.readUTF();
        this.nameSpace = in.readUTF();
    }
    
    /**
     * write the DTO data to the specified output stream.
     * 
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        
        out.writeObject(this.id);
        // writeUTF cannot encode null and throws NullPointerException, so uri and nameSpace must
        // be set before writing; id goes through writeObject, so a null id is written without
        // error.
        out.writeUTF(this.uri);
        out.writeUTF(this.nameSpace);
    }

    /**
     * @return name of file
     */
    public String getName()
    {
        if (uri != null)
        {
            // Takes everything after the last slash: "proj/img/a.psd" gives "a.psd". With no
            // slash, lastIndexOf returns -1, so the start index is 0 and the whole uri is
            // returned; a trailing slash gives an empty string.
            String name = uri.substring(uri.lastIndexOf('/') + 1);

            return name;
        }
        else
        {
            return null;
        }
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer(128);
        buf.append('(').append(this.getClass().getSimpleName());
        buf.append(" id=").append(this.id);
        buf.append(" | uri=").append(this.uri);
        buf.append(" | type=").append(this.type);
        buf.append(" | namespace=").append(this.nameSpace).append(')');
        
        return buf.toString();
    }
    
}
