package com.adobe.versioncue.model.performance;

import com.adobe.versioncue.model.asset.ThumbnailTypeEnum;

/**
 * Class which represents the thumbnail section of a version.
 */
public final class ThumbnailSection
{
    private byte[] data;
    private int width;
    private int height;
    private String format;
    /**
     * The section holds the small thumbnail unless it is marked as a preview.
     */
    private ThumbnailTypeEnum type = ThumbnailTypeEnum.SMALL;

    public void setData(byte[] data) { this.data = data; }
    public byte[] getData() { return data; }

    public void setWidth(int width) { this.width = width; }
    public int getWidth() { return width; }

    public void setHeight(int height) { this.height = height; }
    public int getHeight() { return height; }

    public void setFormat(String format) { this.format = format; }
    public String getFormat() { return format; }

    public void setType(ThumbnailTypeEnum type) { this.type = type; }
    public ThumbnailTypeEnum getType() { return type; }
}
