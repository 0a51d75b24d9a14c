package com.adobe.versioncue.wire.asset.dto;

import java.nio.ByteBuffer;

/**
 * A thumbnail of an asset as the client shows it: size, image format, image data and type
 * (ThumbnailSectionDTO.SMALL or PREVIEW).
 */
public class ThumbnailDTO
{
    private final int width;
    private final int height;
    private final String format;
    private final ByteBuffer data;
    private final int type;

    public ThumbnailDTO(int width, int height, String format, ByteBuffer data, int type)
    {
        this.width = width;
        this.height = height;
        this.format = format;
        this.data = data;
        this.type = type;
    }

    public int getWidth()
    {
        return this.width;
    }

    public int getHeight()
    {
        return this.height;
    }

    public String getFormat()
    {
        return this.format;
    }

    public ByteBuffer getData()
    {
        return this.data;
    }

    public int getType()
    {
        return this.type;
    }
}
