/*
 * Carries a category number and an XMP byte buffer for one asset. writeExternal sends the category
 * as an int and then hands the buffer to ByteBufferExternalizer, and readExternal reads both back
 * in that order.
 */
package com.adobe.versioncue.wire.asset.dto;

import com.adobe.versioncue.serialization.helper.ByteBufferExternalizer;
import com.adobe.versioncue.wire.base.dto.CustomParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.nio.ByteBuffer;

/**
 * Sets the XMP of the current version of an asset. The wire form is this class's version byte, the
 * ContainsAssetDTO part, then the XMP category and the XMP buffer.
 */
public class SetXMPDTO extends ContainsAssetDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private int category;

    /**
     * ByteBuffer does not implement Serializable, so it cannot go through writeObject and uses the
     * helper pair instead.
     */
    private ByteBuffer xmp;

    public SetXMPDTO()
    {
    }

    public SetXMPDTO(AssetDTO assetDTO, CustomParameterDTO customParameterDTO, int category, ByteBuffer xmp)
    {
        super(assetDTO, customParameterDTO);
        this.category = category;
        this.xmp = xmp;
    }

    public int getCategory()
    {
        return this.category;
    }

    /**
     * Returns the stored buffer itself, not a copy, so reading from it moves the position that
     * this DTO holds.
     */
    public ByteBuffer getXmp()
    {
        return this.xmp;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        super.readExternal(in);
        this.category = in.readInt();
        this.xmp = ByteBufferExternalizer.readByteBuffer(in);
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        super.writeExternal(out);
        out.writeInt(this.category);
        ByteBufferExternalizer.writeByteBuffer(out, this.xmp);
    }
}
