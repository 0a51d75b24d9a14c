/*
 * Request parameters for ingesting content into an asset. Besides the destination asset from
 * ContainsAssetDTO, it carries a new file URI, a lock token, a content stream with its size, a
 * MIME type, a replace flag, XMP bytes and an XMP category. writeExternal emits a version byte,
 * the superclass data, then these fields. The content is streamed through StreamExternalizer and
 * the XMP buffer through ByteBufferExternalizer, and readExternal takes everything back in the
 * same order. On reading, the content is first copied into a CachedOutputStream and then exposed
 * as a new InputStream, so the getter returns buffered data rather than the live input.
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

public class IngestDTO extends ContainsAssetDTO  {
    
    private static final long serialVersionUID = -499896976995819401L;
    private static final byte DTO_VERSION = 1;
    private String newFileUri;
    private LockTokenDTO lockToken;
    private InputStream content;
    /**
     * A size figure sent after the stream and used by calculateNearlyUsedPackages; this code never
     * compares it with the number of bytes actually streamed.
     */
    private long contentSize;
    private String mimeType;
    private boolean replace;
    private ByteBuffer xmp;
    private Integer xmpCategory;

    public IngestDTO() {
    }

    public IngestDTO(AssetDTO destination,
                     String newFileUri, LockTokenDTO lockToken,
                     InputStream content, long contentSize,
                     String mimeType, boolean replace, ByteBuffer xmp,
                     Integer xmpCategory,
                     CustomParameterDTO customParameter) {

        super(destination, customParameter);

        this.newFileUri = newFileUri;
        this.lockToken = lockToken;
        this.content = content;
        this.contentSize = contentSize;
        this.mimeType = mimeType;
        this.replace = replace;
        this.xmp = xmp;
        this.xmpCategory = xmpCategory;
    }

    public String getNewFileUri() {
        return this.newFileUri;
    }

    public void setNewFileUri(String newFileUri) {
        this.newFileUri = newFileUri;
    }

    public LockTokenDTO getLockToken() {
        return this.lockToken;
    }

    public void setLockToken(LockTokenDTO lockToken) {
        this.lockToken = lockToken;
    }

    public InputStream getContent() {
        return this.content;
    }

    public void setContent(InputStream content) {
        this.content = content;
    }

    public long getContentSize() {
        return this.contentSize;
    }

    public void setContentSize(long contentSize) {
        this.contentSize = contentSize;
    }

    public String getMimeType() {
        return this.mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public boolean isReplace() {
        return this.replace;
    }

    public void setReplace(boolean replace) {
        this.replace = replace;
    }

    public ByteBuffer getXmp() {
        return this.xmp;
    }

    public void setXmp(ByteBuffer xmp) {
        this.xmp = xmp;
    }

    public Integer getXmpCategory() {
        return this.xmpCategory;
    }

    public void setXmpCategory(Integer xmpCategory) {
        this.xmpCategory = xmpCategory;
    }

    @Override
    public long calculateNearlyUsedPackages() {
        // one package per 64 KiB of content
        long sizeOf = (this.contentSize / ISerializer.FRAME_PACKAGE_SIZE);
        // Integer division truncates, so content smaller than one frame adds zero. With a frame
        // size F and contentSize of 2.5 F, this gives 2, plus the 1 from ContainsAssetDTO, for 3.
        sizeOf += super.calculateNearlyUsedPackages();
        return sizeOf;
    }

    @Override
    public void readExternal(ObjectInput oi) throws IOException,
            ClassNotFoundException {

        checkVersion(DTO_VERSION, oi.readByte());

        super.readExternal(oi);
        this.newFileUri = oi.readUTF();
        this.lockToken = (LockTokenDTO) oi.readObject();

        // The content sits in the middle of the record, so it must be fully read into cos here,
        // before contentSize, mimeType and the later fields can be read.
        CachedOutputStream cos = CachedOutputStreamFactory.getCachedOutputStreamFile();
        StreamExternalizer.readInfiniteStream(oi, cos);
        this.content = cos.getInputStream();

        this.contentSize = oi.readLong();
        this.mimeType = oi.readUTF();
        this.replace = oi.readBoolean();
        // xmpCategory is a boxed Integer sent with writeObject, so a null category is kept.
        // newFileUri and mimeType use writeUTF and must be non-null when writing.
        this.xmp = ByteBufferExternalizer.readByteBuffer(oi);
        this.xmpCategory = (Integer) oi.readObject();
    }

    @Override
    public void writeExternal(ObjectOutput oo) throws IOException {

        oo.writeByte(DTO_VERSION);
        super.writeExternal(oo);
        oo.writeUTF(this.newFileUri);
        oo.writeObject(this.lockToken);
        StreamExternalizer.writeInfiniteStream(oo, this.content);
        oo.writeLong(this.contentSize);
        oo.writeUTF(this.mimeType);
        oo.writeBoolean(this.replace);
        ByteBufferExternalizer.writeByteBuffer(oo, this.xmp);
        oo.writeObject(this.xmpCategory);
    }
}
