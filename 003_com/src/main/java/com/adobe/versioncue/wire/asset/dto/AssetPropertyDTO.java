package com.adobe.versioncue.wire.asset.dto;

import com.adobe.versioncue.serialization.CheckParameterDTO;
import com.adobe.versioncue.serialization.MonitorableParameterField;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * This class is the DTO(Data Transfer Object). It's used to save the asset or version properties. This properties
 * have all a name and an value. The value can be of all types which can be serialized(implements Serializable).
 */
public class AssetPropertyDTO extends CheckParameterDTO
{
    private static final long serialVersionUID = 7068105782718501357L;
    private final static byte DTO_VERSION = 1;

    @MonitorableParameterField
    private String name;
    private Object value;

    public AssetPropertyDTO()
    {
    }

    /**
     * Constructor
     * 
     * @param name
     *        property name
     * @param value
     *        property value
     */
    public AssetPropertyDTO(String name, Object value)
    {
        this.name = name;
        this.value = value;
    }

    /**
     * 
     * @return name
     */
    public String getName()
    {
        return this.name;
    }
    
    public void setName(String name)
    {
        this.name = name;
    }
    
    /**
     * 
     * @return value
     */
    public Object getValue()
    {
        return this.value;
    }
    
    public void setValue(Object value)
    {
        this.value = value;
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
        
        this.name = in.readUTF();
        this.value = in.readObject();
    }

    /**
     * write the DTO data to the specified output stream.
     * 
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        
        out.writeUTF(this.name);
        out.writeObject(this.value);
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        StringBuffer buf = new StringBuffer(128);
        buf.append('(').append(this.getClass().getSimpleName());
        buf.append("name=").append(this.name);
        buf.append("value").append(this.value);
        buf.append(')');
        
        return buf.toString();
    }
    
    
}
