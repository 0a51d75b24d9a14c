/*
 * Carries one thumbnail image (pixel size, format name, image bytes and an int type) and
 * serializes it after a version byte and the parent section's data. The image bytes go through the
 * buffer externalizer, and readExternal must mirror the write order exactly.
 */
package com.adobe.versioncue.wire.asset.section.dto;

import com.adobe.versioncue.serialization.helper.ByteBufferExternalizer;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.nio.ByteBuffer;

public class ThumbnailSectionDTO extends SectionDTO
{
    private static final long serialVersionUID = 7438901955646425361L;
    /**
     * This class uses 2 while the other section DTOs here use 1. readExternal passes it to
     * checkVersion together with the incoming byte.
     */
    private static final byte DTO_VERSION = 2;

    public static final int SMALL = 1;
    public static final int PREVIEW = 2;

    /**
     * Width and height are written as raw ints, so unset values serialize as 0.
     */
    private int width;
    private int height;
    private String format;
    private ByteBuffer thumbnail;
    private int type;

    public ThumbnailSectionDTO()
    {
    }

    public ThumbnailSectionDTO(int width, int height, String format, ByteBuffer thumbnail, int type)
    {
        this.width = width;
        this.height = height;
        this.format = format;
        this.thumbnail = thumbnail;
        this.type = type;
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(int width)
    {
        this.width = width;
    }


    public int getHeight()
    {
        return height;
    }


    public void setHeight(int height)
    {
        this.height = height;
    }


    public String getFormat()
    {
        return format;
    }


    public void setFormat(String format)
    {
        this.format = format;
    }


    public ByteBuffer getThumbnail()
    {
        return thumbnail;
    }


    public void setThumbnail(ByteBuffer thumbnail)
    {
        this.thumbnail = thumbnail;
    }

    public int getType()
    {
        return type;
    }

    public void setType(int type)
    {
        this.type = type;
    }


    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        super.readExternal(in);
        this.width = in.readInt();
        this.height = in.readInt();
        this.format = (String)in.readObject();
        // format comes through readObject and may be null. The buffer must be read here, between
        // format and type, because writeExternal writes it in that slot.
        this.thumbnail = ByteBufferExternalizer.readByteBuffer(in);
        this.type = in.readInt();
    }


    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        super.writeExternal(out);
        out.writeInt(width);
        out.writeInt(height);
        out.writeObject(format);
        ByteBufferExternalizer.writeByteBuffer(out, thumbnail);
        out.writeInt(type);
    }


    @Override
    public String toString()
    {
        // Puts each value on its own line using the platform line separator and leaves out the
        // image bytes.
        String nl = System.getProperty("line.separator");
        StringBuffer buf = new StringBuffer(128);

        buf.append("(" + getClass().getSimpleName());
        buf.append(nl + "    hight=" + height);
        buf.append(nl + "    width=" + width);
        buf.append(nl + "    type=" + type);
        buf.append(nl + "    format=" + format);

        buf.append(")");
        return buf.toString();
    }
}
