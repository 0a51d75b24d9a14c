package com.adobe.versioncue.wire.asset.dto;

import com.adobe.versioncue.wire.base.dto.CustomParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Asks for the preview thumbnail of a version (-1 for the current one). The wire form is this
 * class's version byte, the ContainsAssetDTO part, then the version number.
 */
public class GetPreviewThumbnailParameterDTO extends ContainsAssetDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private int versionNumber;

    public GetPreviewThumbnailParameterDTO()
    {
    }

    public GetPreviewThumbnailParameterDTO(AssetDTO assetDTO, CustomParameterDTO customParameterDTO,
            int versionNumber)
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
