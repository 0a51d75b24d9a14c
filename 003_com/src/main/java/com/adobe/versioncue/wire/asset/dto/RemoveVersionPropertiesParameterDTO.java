package com.adobe.versioncue.wire.asset.dto;

import com.adobe.versioncue.wire.base.dto.CustomParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Removes properties of a version (-1 for the current one). The wire form is this class's version
 * byte, the ContainsAssetDTO part, then the version number and the property names as an object.
 */
public class RemoveVersionPropertiesParameterDTO extends ContainsAssetDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private int versionNumber;

    private String[] properties;

    public RemoveVersionPropertiesParameterDTO()
    {
    }

    public RemoveVersionPropertiesParameterDTO(AssetDTO assetDTO, CustomParameterDTO customParameterDTO,
            int versionNumber, String[] properties)
    {
        super(assetDTO, customParameterDTO);
        this.versionNumber = versionNumber;
        this.properties = properties;
    }

    public int getVersionNumber()
    {
        return this.versionNumber;
    }

    public String[] getProperties()
    {
        return this.properties;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        super.readExternal(in);
        this.versionNumber = in.readInt();
        this.properties = (String[]) in.readObject();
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
