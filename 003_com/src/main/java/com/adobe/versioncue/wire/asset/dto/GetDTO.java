package com.adobe.versioncue.wire.asset.dto;

import com.adobe.versioncue.wire.base.dto.CustomParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Asks for an asset with the given sections. The wire form is this class's version byte, the
 * ContainsAssetDTO part, then the section bit mask.
 */
public class GetDTO extends ContainsAssetDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private int sections;

    public GetDTO()
    {
    }

    public GetDTO(AssetDTO assetDTO, CustomParameterDTO customParameterDTO, int sections)
    {
        super(assetDTO, customParameterDTO);
        this.sections = sections;
    }

    public int getSections()
    {
        return this.sections;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        super.readExternal(in);
        this.sections = in.readInt();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        super.writeExternal(out);
        out.writeInt(this.sections);
    }
}
