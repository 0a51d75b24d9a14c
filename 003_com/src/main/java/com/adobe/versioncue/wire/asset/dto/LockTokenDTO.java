/*
 * Wraps a single lock token string for externalization. writeExternal sends a version byte and
 * then the token via writeUTF. readExternal checks the byte with checkVersion before reading the
 * token back.
 */
package com.adobe.versioncue.wire.asset.dto;

import com.adobe.versioncue.serialization.CheckParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class LockTokenDTO extends CheckParameterDTO {
    
    private static final long serialVersionUID = -7937136116638959458L;
    private static final byte DTO_VERSION = 1;
    private String lockToken;

    public LockTokenDTO() {
    }

    public LockTokenDTO(String lockToken) {
        this.lockToken = lockToken;
    }

    public String getLockToken() {
        return this.lockToken;
    }

    public void setLockToken(String lockToken) {
        this.lockToken = lockToken;
    }

    /**
     * Fixed estimate of one package.
     */
    public long calculateNearlyUsedPackages() {
        long sizeOf = 1;
        return sizeOf;
    }

    public void readExternal(ObjectInput oi) throws IOException,
            ClassNotFoundException {

        checkVersion(DTO_VERSION, oi.readByte());
        this.lockToken = oi.readUTF();
    }

    public void writeExternal(ObjectOutput oo) throws IOException {

        oo.writeByte(DTO_VERSION);
        // writeUTF requires a non-null token and limits it to 65535 encoded bytes.
        oo.writeUTF(this.lockToken);
    }
}
