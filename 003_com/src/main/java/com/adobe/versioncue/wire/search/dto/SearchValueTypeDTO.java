/*
 * Transferable description of the value type a search criterion accepts: a type string and an
 * optional array of localized values. It is serialized through Externalizable methods that write a
 * version byte, the type as a UTF string, and the values array as one object, and it is read back
 * in the same order.
 */
package com.adobe.versioncue.wire.search.dto;

import com.adobe.versioncue.serialization.CheckParameterDTO;
import com.adobe.versioncue.wire.base.dto.LocalizedObjectDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * DTO for search value type
 * 
 */
public class SearchValueTypeDTO extends CheckParameterDTO
{

    private static final long serialVersionUID = -4847643238883490110L;
    
    /**
     * Checked against the first byte read in readExternal; another value fails at checkVersion.
     */
    private final static byte DTO_VERSION = 1;
    
    private String type;
    /**
     * Declared with C-style array brackets; same type as LocalizedObjectDTO[].
     */
    private LocalizedObjectDTO values[];
    
    /**
     * constructor
     */
    public SearchValueTypeDTO()
    {
    }

    /**
     * constructor
     * 
     * @param type type
     * @param values values
     */
    public SearchValueTypeDTO(final String type, final LocalizedObjectDTO[] values)
    {
        this.type = type;
        this.values = values;
    }

    /**
     * @return type type
     */
    public String getType()
    {
        return type;
    }

    /**
     * @param type type
     */
    public void setType(String type)
    {
        this.type = type;
    }

    /**
     * @return values
     */
    public LocalizedObjectDTO[] getValues()
    {
        return values;
    }

    /**
     * @param values values
     */
    public void setValues(final LocalizedObjectDTO[] values)
    {
        this.values = values;
    }

    /**
     * {@inheritDoc}
     */
    public long calculateNearlyUsedPackages()
    {
        // Reports a fixed count of 1 and adds nothing for the nested values.
        return 1;
    }

    /**
     * {@inheritDoc}
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // The version byte is read and checked before the type and values.
        checkVersion(DTO_VERSION, in.readByte());
        // Pairs with writeUTF, so type must not be null when writing; DataOutput.writeUTF rejects
        // null.
        this.type = in.readUTF();
        // The array is read as a single object, so a null array round-trips as null.
        this.values = (LocalizedObjectDTO[])in.readObject();
    }

    /**
     * {@inheritDoc}
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {
        // The write order is version, type, then values, as readExternal expects.
        out.writeByte(DTO_VERSION);
        out.writeUTF(this.type);
        out.writeObject(this.values);
    }

}
