package com.adobe.versioncue.wire.asset.dto;

import com.adobe.versioncue.wire.base.dto.CustomParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Map;

/**
 * Adds properties to a version of an asset (-1 for the current one). The wire form is this class's
 * version byte, the ContainsAssetDTO part, then the version number and the properties by name as
 * an object.
 */
public class AddVersionPropertiesParameterDTO extends ContainsAssetDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private int versionNumber;

    private Map<String, Object> properties;

    public AddVersionPropertiesParameterDTO()
    {
    }

    public AddVersionPropertiesParameterDTO(AssetDTO assetDTO, CustomParameterDTO customParameterDTO,
            int versionNumber, Map<String, Object> properties)
    {
        super(assetDTO, customParameterDTO);
        this.versionNumber = versionNumber;
        this.properties = properties;
    }

    public int getVersionNumber()
    {
        return this.versionNumber;
    }

    public Map<String, Object> getProperties()
    {
        return this.properties;
    }

    @SuppressWarnings("unchecked")
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        super.readExternal(in);
        this.versionNumber = in.readInt();
        this.properties = (Map<String, Object>) in.readObject();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        super.writeExternal(out);
        out.writeInt(this.versionNumber);
        out.writeObject(this.properties);
    }
}
