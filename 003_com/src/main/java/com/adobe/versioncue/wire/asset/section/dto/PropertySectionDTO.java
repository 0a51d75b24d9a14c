package com.adobe.versioncue.wire.asset.section.dto;

import com.adobe.versioncue.wire.asset.dto.AssetPropertyDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Arrays;

/**
 * The properties of an asset or a version. Its part of the wire form is its version byte, the
 * SectionDTO part and the property array as an object.
 */
public abstract class PropertySectionDTO extends SectionDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private AssetPropertyDTO[] properties;

    public PropertySectionDTO()
    {
    }

    public PropertySectionDTO(AssetPropertyDTO[] properties)
    {
        this.properties = properties;
    }

    public AssetPropertyDTO[] getProperties()
    {
        return this.properties;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        super.readExternal(in);
        this.properties = (AssetPropertyDTO[]) in.readObject();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        super.writeExternal(out);
        out.writeObject(this.properties);
    }

    @Override
    public String toString()
    {
        return " properties=" + (this.properties != null ? Arrays.asList(this.properties).toString() : "null");
    }
}
