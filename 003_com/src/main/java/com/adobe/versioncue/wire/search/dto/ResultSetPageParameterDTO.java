package com.adobe.versioncue.wire.search.dto;

import com.adobe.versioncue.wire.asset.dto.AssetDTO;
import com.adobe.versioncue.wire.asset.dto.ContainsAssetDTO;
import com.adobe.versioncue.wire.base.dto.CustomParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Asks for a page of an earlier search result in the project of the asset. The wire form is this
 * class's version byte, the ContainsAssetDTO part, then the result set ID, the page index and the
 * page size.
 */
public class ResultSetPageParameterDTO extends ContainsAssetDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private int id;

    private int index;

    private int size;

    public ResultSetPageParameterDTO()
    {
    }

    public ResultSetPageParameterDTO(AssetDTO assetDTO, CustomParameterDTO customParameterDTO, int id,
            int index, int size)
    {
        super(assetDTO, customParameterDTO);
        this.id = id;
        this.index = index;
        this.size = size;
    }

    public int getId()
    {
        return this.id;
    }

    public int getIndex()
    {
        return this.index;
    }

    public int getSize()
    {
        return this.size;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        super.readExternal(in);
        this.id = in.readInt();
        this.index = in.readInt();
        this.size = in.readInt();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        super.writeExternal(out);
        out.writeInt(this.id);
        out.writeInt(this.index);
        out.writeInt(this.size);
    }
}
