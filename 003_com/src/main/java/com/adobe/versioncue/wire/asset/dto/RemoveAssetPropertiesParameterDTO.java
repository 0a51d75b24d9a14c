/*
 * Carries the names of the asset properties to remove. The array is written as one object after
 * the ContainsAssetDTO part and read back as one.
 */
package com.adobe.versioncue.wire.asset.dto;

import com.adobe.versioncue.wire.base.dto.CustomParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Removes properties of an asset. The wire form is this class's version byte, the ContainsAssetDTO
 * part, then the property names as an object.
 */
public class RemoveAssetPropertiesParameterDTO extends ContainsAssetDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private String[] properties;

    public RemoveAssetPropertiesParameterDTO()
    {
    }

    public RemoveAssetPropertiesParameterDTO(AssetDTO assetDTO, CustomParameterDTO customParameterDTO,
            String[] properties)
    {
        super(assetDTO, customParameterDTO);
        this.properties = properties;
    }

    /**
     * Returns the stored array itself, so any change a caller makes to it shows up in this DTO.
     */
    public String[] getProperties()
    {
        return this.properties;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        super.readExternal(in);
        // The cast throws ClassCastException if the stream holds anything other than a String
        // array; an array written as null comes back as null.
        this.properties = (String[]) in.readObject();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        super.writeExternal(out);
        out.writeObject(this.properties);
    }
}
