/*
 * Carries a request for deleted assets together with an int depth. The depth is written after the
 * ContainsAssetDTO part and read back from the same place, with no range check on either side.
 */
package com.adobe.versioncue.wire.asset.dto;

import com.adobe.versioncue.wire.base.dto.CustomParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Asks for the deleted assets below a folder. The wire form is this class's version byte, the
 * ContainsAssetDTO part, then the depth.
 */
public class GetDeletedDTO extends ContainsAssetDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private int depth;

    /**
     * Leaves depth at 0 until readExternal sets it.
     */
    public GetDeletedDTO()
    {
    }

    public GetDeletedDTO(AssetDTO assetDTO, CustomParameterDTO customParameterDTO, int depth)
    {
        super(assetDTO, customParameterDTO);
        this.depth = depth;
    }

    public int getDepth()
    {
        return this.depth;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        super.readExternal(in);
        // Any int in the stream is stored as it is, negative values included.
        this.depth = in.readInt();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        super.writeExternal(out);
        out.writeInt(this.depth);
    }
}
