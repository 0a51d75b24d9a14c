/*
 * Holds a thumbnail image as raw bytes together with its width, height and format name, and
 * serializes itself by hand through Externalizable. writeExternal emits a version number, then
 * width, height, format, byte count and the bytes, and readExternal consumes them in exactly that
 * order, so the two methods must change together. Deserialization creates the object through the
 * public no-argument constructor and then fills it via readExternal.
 */
package com.adobe.versioncue.model.internal;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class Thumbnail implements Externalizable
{
    /**
     * Identifies this class in serialized streams; keeping it fixed lets previously written
     * thumbnails still resolve to this class.
     */
    private static final long serialVersionUID = -7178428414416486232L;
    /**
     * Written first by writeExternal; readExternal reads the remaining fields only when the stream
     * carries this same value.
     */
    private static final int VERSION = 1;

    private int width;

    private int height;

    private byte[] data;

    /**
     * Default kept by the three-argument and no-argument constructors; readExternal replaces it
     * with the stored name.
     */
    private String format = "JPEG";

    /**
     * Ctor.
     *
     * @param theWidth the width of this image.
     * @param theHeight the height of this image.
     * @param theData the data for this image.
     */
    public Thumbnail(int theWidth, int theHeight, byte[] theData)
    {
        // These checks run only when assertions are enabled; otherwise any values are stored as
        // given.
        assert theWidth > 0 : "theWidth > 0";
        assert theHeight > 0 : "theHeight > 0";
        assert theData != null : "theData != null";

        this.width = theWidth;
        this.height = theHeight;
        this.data = theData;
    }

    /**
     * Ctor.
     *
     * @param theWidth the width of this image.
     * @param theHeight the height of this image.
     * @param theData the data for this image.
     * @param theFormat the format of this image.
     */
    public Thumbnail(int theWidth, int theHeight, byte[] theData, String theFormat)
    {
        assert theWidth > 0 : "theWidth > 0";
        assert theHeight > 0 : "theHeight > 0";
        assert theData != null : "theData != null";
        assert format != null : "format != null";

        this.width = theWidth;
        this.height = theHeight;
        this.data = theData;
        this.format = theFormat;
    }

    /**
     * Ctor.
     */
    public Thumbnail()
    {
        // Leaves data null, so the object holds no image until readExternal or setData supplies
        // the bytes.
        this.width = 0;
        this.height = 0;
        this.data = null;
    }

    /**
     * Get the thumbnail width.
     *
     * @return the width of the thumbnail.
     */
    public int getWidth()
    {
        return width;
    }

    /**
     * Get the thumbnail height.
     *
     * @return the height of the thumbnail.
     */
    public int getHeight()
    {
        return height;
    }

    /**
     * Get the thumbnail data.
     *
     * @return the data for the thumbnail.
     */
    public byte[] getData()
    {
        // Returns the stored array itself, so changes the caller makes to it are seen by this
        // thumbnail.
        return data;
    }

    /**
     * Get the thumbnail format.
     *
     * @return the format of the thumbnail.
     */
    public String getFormat()
    {
        return format;
    }

    /**
     * Read this object from an external source.
     *
     * @param in the ObjectInput for this object.
     * @throws IOException if the object could not be read.
     */
    public void readExternal(ObjectInput in) throws IOException
    {
        int version = in.readInt();

        // For any other version nothing more is read, and the fields keep the values they already
        // had.
        if (version == VERSION)
        {
            this.width = in.readInt();
            this.height = in.readInt();
            this.format = in.readUTF();
            // The stored count sizes the array and readFully fills it completely, e.g. a count of
            // 2048 consumes exactly 2048 bytes; a stream that ends sooner makes readFully throw.
            this.data = new byte[in.readInt()];
            in.readFully(this.data);
        }
    }

    /**
     * Write this object to an external stream.
     *
     * @param out the ObjectOutput stream.
     * @throws IOException if the object could not be written.
     */
    public void writeExternal(ObjectOutput out) throws IOException
    {
        // The version goes first so a reader can decide whether it understands the rest before
        // reading it.
        out.writeInt(VERSION);

        out.writeInt(this.width);
        out.writeInt(this.height);
        out.writeUTF(this.format);
        out.writeInt(this.data.length);
        out.write(this.data);
    }

    /**
     * Set the thumbnail width.
     *
     * @param width the width of the thumbnail.
     */
    public void setWidth(int width)
    {
        this.width = width;
    }

    /**
     * Set the thumbnail height.
     *
     * @param height the height of the thumbnail.
     */
    public void setHeigth(int height)
    {
        this.height = height;
    }

    /**
     * Set the thumbnail data.
     *
     * @param data the data for the thumbnail.
     */
    public void setData(byte[] data)
    {
        this.data = data;
    }

    /**
     * Set the thumbnail format.
     *
     * @param format the format of the thumbnail.
     */
    public void setFormat(String format)
    {
        this.format = format;
    }
}
