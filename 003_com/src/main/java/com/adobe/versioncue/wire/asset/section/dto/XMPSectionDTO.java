package com.adobe.versioncue.wire.asset.section.dto;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * The XMP packet of a version, as UTF-8 bytes, and its type. The wire form is this class's version
 * byte, the SectionDTO part, the length and bytes of the packet, then the type.
 */
public class XMPSectionDTO extends SectionDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private byte[] xmp;

    private int type;

    public XMPSectionDTO()
    {
    }

    public XMPSectionDTO(byte[] xmp, int type)
    {
        this.xmp = xmp;
        this.type = type;
    }

    public byte[] getXmp()
    {
        return this.xmp;
    }

    public int getType()
    {
        return this.type;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        super.readExternal(in);
        this.xmp = new byte[in.readInt()];
        in.readFully(this.xmp);
        this.type = in.readInt();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        super.writeExternal(out);
        out.writeInt(this.xmp.length);
        out.write(this.xmp);
        out.writeInt(this.type);
    }
}
