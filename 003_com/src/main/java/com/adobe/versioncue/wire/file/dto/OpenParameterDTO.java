package com.adobe.versioncue.wire.file.dto;

import com.adobe.versioncue.wire.asset.dto.AssetDTO;
import com.adobe.versioncue.wire.asset.dto.ContainsAssetDTO;
import com.adobe.versioncue.wire.base.dto.CustomParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Opens the content of a version (-1 for the current one) for reading. The wire form is this
 * class's version byte, the ContainsAssetDTO part, then the version number.
 */
public class OpenParameterDTO extends ContainsAssetDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private int versionNumber;

    public OpenParameterDTO()
    {
    }

    public OpenParameterDTO(AssetDTO assetDTO, CustomParameterDTO customParameterDTO, int versionNumber)
    {
        super(assetDTO, customParameterDTO);
        this.versionNumber = versionNumber;
    }

    public int getVersionNumber()
    {
        return this.versionNumber;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        super.readExternal(in);
        this.versionNumber = in.readInt();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        super.writeExternal(out);
        out.writeInt(this.versionNumber);
    }
}
