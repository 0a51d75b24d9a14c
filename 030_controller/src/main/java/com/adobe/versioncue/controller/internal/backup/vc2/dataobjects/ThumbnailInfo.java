package com.adobe.versioncue.controller.internal.backup.vc2.dataobjects;

import com.adobe.versioncue.utils.Base64Strategy;

/**
 * A thumbnail read from a backup file. The setters take the raw XML text: width and height are
 * parsed as decimal integers, the data is decoded from Base64.
 */
public class ThumbnailInfo
{
    private String type;
    private int width;
    private int height;
    private String format;
    private byte[] data;

    /**
     * The name of a ThumbnailTypeEnum constant
     */
    public String getType()
    {
        return type;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    public int getWidth()
    {
        return width;
    }

    public void setWidth(String width)
    {
        this.width = Integer.parseInt(width.trim());
    }

    public int getHeight()
    {
        return height;
    }

    public void setHeight(String height)
    {
        this.height = Integer.parseInt(height.trim());
    }

    public String getFormat()
    {
        return format;
    }

    public void setFormat(String format)
    {
        this.format = format;
    }

    public byte[] getData()
    {
        return data;
    }

    public void setData(String base64Data)
    {
        this.data = Base64Strategy.decodeFromString(base64Data);
    }
}
