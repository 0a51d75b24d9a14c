/*
 * Describes one project resource together with its content stream. On the sending side the stream
 * belongs to the caller and is copied onto the wire by writeExternal. On the receiving side
 * readExternal copies the incoming content into a cached output stream and keeps an input stream
 * over that copy, so the content stays readable after deserialization ends. The four string fields
 * must be read in the same order they are written, before the content.
 */
package com.adobe.versioncue.wire.asset.project.dto;

import com.adobe.versioncue.serialization.CheckResultDTO;
import com.adobe.versioncue.serialization.helper.CachedOutputStream;
import com.adobe.versioncue.serialization.helper.CachedOutputStreamFactory;
import com.adobe.versioncue.serialization.helper.StreamExternalizer;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * A resource of a project, such as a script, with its content. The wire form is a version byte,
 * the ID, name, type and MIME type as objects, then the content stream.
 */
public class ResourceDTO extends CheckResultDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private String id;

    private String name;

    private String type;

    private String mimeType;

    /**
     * Never closed by this class; GetResourcesService closes the stream it passes in once the
     * instruction has been written.
     */
    private InputStream data;

    public ResourceDTO()
    {
    }

    public ResourceDTO(String id, String name, String type, String mimeType, InputStream data)
    {
        this.id = id;
        this.name = name;
        this.type = type;
        this.mimeType = mimeType;
        this.data = data;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        this.id = (String) in.readObject();
        this.name = (String) in.readObject();
        this.type = (String) in.readObject();
        this.mimeType = (String) in.readObject();
        // The content has no length known in advance, so it is first copied into a cached stream,
        // and an input stream over that copy then replaces the one from the sender.
        CachedOutputStream cos = CachedOutputStreamFactory.getCachedOutputStreamFile();
        StreamExternalizer.readInfiniteStream(in, cos);
        this.data = cos.getInputStream();
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        out.writeObject(this.id);
        out.writeObject(this.name);
        out.writeObject(this.type);
        out.writeObject(this.mimeType);
        // The content goes last, after all fixed fields, so a reader takes every field before it
        // reaches the stream.
        StreamExternalizer.writeInfiniteStream(out, this.data);
    }
}
