/*
 * Wraps an asset for a property lookup and adds no field of its own, so its whole wire part is one
 * version byte ahead of the ContainsAssetDTO part.
 */
package com.adobe.versioncue.wire.asset.dto;

import com.adobe.versioncue.wire.base.dto.CustomParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Asks for the properties of an asset. The wire form is this class's version byte, the
 * ContainsAssetDTO part.
 */
public class GetAssetPropertiesParameterDTO extends ContainsAssetDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    public GetAssetPropertiesParameterDTO()
    {
    }

    public GetAssetPropertiesParameterDTO(AssetDTO assetDTO, CustomParameterDTO customParameterDTO)
    {
        super(assetDTO, customParameterDTO);
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // Read first because writeExternal writes it before the parent's part; swapping these two
        // calls would hand the parent's first byte to this check.
        checkVersion(DTO_VERSION, in.readByte());
        super.readExternal(in);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        super.writeExternal(out);
    }
}
