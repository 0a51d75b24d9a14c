package com.adobe.versioncue.model.internal.asset;

import com.adobe.versioncue.model.asset.IBlockChecksums;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/** 
 * Associates a series of block indexes with their weak and strong checksums.
 */
public final class BlockChecksums implements IBlockChecksums, Externalizable {
    private static final long serialVersionUID = 4726439101562536976L;
    private static final int VERSION = 2;
    
    private byte[][] weakChecksums;
    private byte[][] strongChecksums;

    /**
     * Both arrays start with one null slot per block. A slot is filled only by the matching
     * setter, and blockIndex must stay below this count.
     */
    public BlockChecksums(int blockcount) {
        weakChecksums = new byte[blockcount][];
        strongChecksums = new byte[blockcount][];
    }

    // public no-arg constructor required by Externalizable
    public BlockChecksums() {
    }

    /**
     * @return an array of weak checksums.  This array is indexed by the block index.
     */
    public byte[][] getWeakChecksums() {
        // Returns the stored array itself, not a copy, so caller changes show here. It is null
        // after the no-arg constructor until readExternal runs.
        return this.weakChecksums;
    }

    /**
     * @return an array of strong checksums.  This array is indexed by the block index.
     */
    public byte[][] getStrongChecksums() {
        return this.strongChecksums;
    }


    /**
     * Stores a copy of the weak checksum for a block index
     */
    public void setWeakChecksum(int blockIndex, byte[] checksum) {
        // Copying keeps later changes to the caller's buffer out of this object. A null checksum
        // throws NullPointerException.
        byte[] copy  = new byte[checksum.length];
        System.arraycopy(checksum, 0, copy, 0, checksum.length);
        this.weakChecksums[blockIndex] = copy;
        return;
    }

    /**
     * Stores a copy of the strong checksum for a block index
     */
    public void setStrongChecksum(int blockIndex, byte[] checksum) {
        byte[] copy  = new byte[checksum.length];
        System.arraycopy(checksum, 0, copy, 0, checksum.length);
        this.strongChecksums[blockIndex] = copy;
        return;
    }
    
    /**
     * Required for Externalizable
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        int version = in.readInt();
        // The check runs only with assertions enabled. The weak set is read before the strong set,
        // matching the order in writeExternal.
        assert(version == VERSION): "version == VERSION";
        this.weakChecksums = readChecksums(in);
        this.strongChecksums = readChecksums(in);
    }

    /**
     * Required for Externalizable
     */
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeInt(VERSION);
        writeChecksums(out, this.weakChecksums);
        writeChecksums(out, this.strongChecksums);
    }

    // writes the array count and the length of one entry, then each entry;
    // all entries are assumed to have the same length
    private void writeChecksums(ObjectOutput out, byte[][] checksums) throws IOException {
        int length = checksums.length;
        out.writeInt(length);
        // Only the first entry's length is recorded. For 3 blocks of 4 bytes the stream holds 3,
        // 4, then 12 bytes. Every entry must be non-null and that same length, or readChecksums
        // falls out of step.
        out.writeInt(length > 0 ? checksums[0].length : 0);
        for(int i = 0; i < length; i++) {
            out.write(checksums[i]);
        }
    }

    // reads the array count and entry length, then each entry
    private byte[][] readChecksums(ObjectInput in) throws ClassNotFoundException, IOException {
        int length = in.readInt();
        int subLength = in.readInt();
        byte[][] result = new byte[length][];
        for(int i = 0; i < length; i++) {
            // readFully waits until subLength bytes arrive and throws EOFException if the stream
            // ends first.
            result[i] = new byte[subLength];
            in.readFully(result[i]);
        }
        return result;
    }    
}
