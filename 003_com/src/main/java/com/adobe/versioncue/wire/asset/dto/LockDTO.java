package com.adobe.versioncue.wire.asset.dto;

import com.adobe.versioncue.serialization.CheckParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * The lock on an asset: its token, its owner, whether the calling user owns it, and the ID of the
 * client that holds it. The wire form is a version byte and the fields in that order.
 */
public class LockDTO extends CheckParameterDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private String lockToken;

    private UserDTO owner;

    private boolean callingUserTheLockOwner;

    private String clientId;

    public LockDTO()
    {
    }

    public void setLockToken(String lockToken)
    {
        this.lockToken = lockToken;
    }

    public void setOwner(UserDTO owner)
    {
        this.owner = owner;
    }

    public void setCallingUserTheLockOwner(boolean callingUserTheLockOwner)
    {
        this.callingUserTheLockOwner = callingUserTheLockOwner;
    }

    public void setClientId(String clientId)
    {
        this.clientId = clientId;
    }

    public long calculateNearlyUsedPackages()
    {
        return 1;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        this.lockToken = (String) in.readObject();
        this.owner = (UserDTO) in.readObject();
        this.callingUserTheLockOwner = in.readBoolean();
        this.clientId = (String) in.readObject();
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        out.writeObject(this.lockToken);
        out.writeObject(this.owner);
        out.writeBoolean(this.callingUserTheLockOwner);
        out.writeObject(this.clientId);
    }
}
