/*
 * Carries new content for an asset together with its metadata. writeExternal streams the content
 * inline as length-prefixed chunks between fixed fields. readExternal copies those chunks into a
 * cached output stream before reading the remaining fields, then exposes the copy as the content
 * stream. The declared size travels as its own field and is not checked against the bytes
 * received. calculateNearlyUsedPackages adds the content's package count to the base class's
 * estimate.
 */
package com.adobe.versioncue.wire.asset.dto;

import com.adobe.versioncue.serialization.ISerializer;
import com.adobe.versioncue.serialization.helper.ByteBufferExternalizer;
import com.adobe.versioncue.serialization.helper.CachedOutputStream;
import com.adobe.versioncue.serialization.helper.CachedOutputStreamFactory;
import com.adobe.versioncue.serialization.helper.StreamExternalizer;
import com.adobe.versioncue.wire.base.dto.CustomParameterDTO;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.nio.ByteBuffer;

/**
 * Stores new content of an asset: a new version of an existing asset, a new file (no asset id), or
 * content blocks (content type 1). The wire form is this class's version byte, the
 * ContainsAssetDTO part, then the lock token, the content type, the content stream, its size, the
 * MIME type, the modification date in epoch milliseconds, the overwrite-locks flag, the
 * destination container and name of a move, the XMP buffer and the XMP category.
 */
public class CheckInDTO extends ContainsAssetDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private LockTokenDTO lockTokenDTO;

    private int contentType;

    /**
     * On the sending side this is the caller's stream; after readExternal it is a stream over the
     * cached copy.
     */
    private InputStream content;

    /**
     * Sent as given, so it drives calculateNearlyUsedPackages on both sides whatever the chunks
     * hold.
     */
    private long contentSize;

    private String mimeType;

    /**
     * Boxed and written with writeObject, so null survives the round trip as "no date".
     */
    private Long modificationDate;

    private boolean overwriteLocks;

    private AssetDTO moveDestinationContainer;

    private String moveDestinationName;

    private ByteBuffer xmp;

    /**
     * Boxed like the date, so null is carried through as well.
     */
    private Integer xmpCategory;

    public CheckInDTO()
    {
    }

    public CheckInDTO(AssetDTO assetDTO, CustomParameterDTO customParameterDTO, LockTokenDTO lockTokenDTO,
            int contentType, InputStream content, long contentSize, String mimeType, Long modificationDate,
            boolean overwriteLocks, AssetDTO moveDestinationContainer, String moveDestinationName,
            ByteBuffer xmp, Integer xmpCategory)
    {
        super(assetDTO, customParameterDTO);
        this.lockTokenDTO = lockTokenDTO;
        this.contentType = contentType;
        this.content = content;
        this.contentSize = contentSize;
        this.mimeType = mimeType;
        this.modificationDate = modificationDate;
        this.overwriteLocks = overwriteLocks;
        this.moveDestinationContainer = moveDestinationContainer;
        this.moveDestinationName = moveDestinationName;
        this.xmp = xmp;
        this.xmpCategory = xmpCategory;
    }

    public LockTokenDTO getLockTokenDTO()
    {
        return this.lockTokenDTO;
    }

    public int getContentType()
    {
        return this.contentType;
    }

    public InputStream getContent()
    {
        return this.content;
    }

    public long getContentSize()
    {
        return this.contentSize;
    }

    public String getMimeType()
    {
        return this.mimeType;
    }

    public Long getModificationDate()
    {
        return this.modificationDate;
    }

    public boolean isOverwriteLocks()
    {
        return this.overwriteLocks;
    }

    public AssetDTO getMoveDestinationContainer()
    {
        return this.moveDestinationContainer;
    }

    public String getMoveDestinationName()
    {
        return this.moveDestinationName;
    }

    public ByteBuffer getXmp()
    {
        return this.xmp;
    }

    public Integer getXmpCategory()
    {
        return this.xmpCategory;
    }

    /**
     * Integer division drops any partial package: a size of two and a half package sizes adds 2,
     * and content under one package adds nothing to the base estimate.
     */
    public long calculateNearlyUsedPackages()
    {
        // one package per 64 KiB of content
        return this.contentSize / ISerializer.FRAME_PACKAGE_SIZE + super.calculateNearlyUsedPackages();
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        super.readExternal(in);
        this.lockTokenDTO = (LockTokenDTO) in.readObject();
        this.contentType = in.readInt();
        // The chunks sit inline among the other fields, so all of them must be consumed here
        // before contentSize and the rest can be read; the cached stream keeps the content
        // available after this method returns.
        CachedOutputStream cos = CachedOutputStreamFactory.getCachedOutputStreamFile();
        StreamExternalizer.readInfiniteStream(in, cos);
        // Null content on the sending side arrives here as an empty stream, not as null.
        this.content = cos.getInputStream();
        // Read, not counted: the value is whatever the sender declared.
        this.contentSize = in.readLong();
        this.mimeType = (String) in.readObject();
        this.modificationDate = (Long) in.readObject();
        this.overwriteLocks = in.readBoolean();
        this.moveDestinationContainer = (AssetDTO) in.readObject();
        this.moveDestinationName = (String) in.readObject();
        this.xmp = ByteBufferExternalizer.readByteBuffer(in);
        this.xmpCategory = (Integer) in.readObject();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        super.writeExternal(out);
        out.writeObject(this.lockTokenDTO);
        out.writeInt(this.contentType);
        // Reads this.content to its end without closing it, so the stream is left at its end after
        // the write.
        StreamExternalizer.writeInfiniteStream(out, this.content);
        out.writeLong(this.contentSize);
        out.writeObject(this.mimeType);
        out.writeObject(this.modificationDate);
        out.writeBoolean(this.overwriteLocks);
        out.writeObject(this.moveDestinationContainer);
        out.writeObject(this.moveDestinationName);
        // The XMP buffer goes through its own helper and must keep the same position as in
        // readExternal, between the move name and the category.
        ByteBufferExternalizer.writeByteBuffer(out, this.xmp);
        out.writeObject(this.xmpCategory);
    }
}
