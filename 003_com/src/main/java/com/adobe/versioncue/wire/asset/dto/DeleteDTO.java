/*
 * Carries a delete request for one asset across the wire. The constructor fills the lock token and
 * the permanent flag, and the getters hand them out. writeExternal writes both after the
 * ContainsAssetDTO part, and readExternal reads them back. The two methods must keep the same
 * field order, because the stream carries no field names.
 */
package com.adobe.versioncue.wire.asset.dto;

import com.adobe.versioncue.wire.base.dto.CustomParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Deletes an asset, or removes it for good. The wire form is this class's version byte, the
 * ContainsAssetDTO part, then the lock token and the permanent flag.
 */
public class DeleteDTO extends ContainsAssetDTO
{
    private static final long serialVersionUID = 1L;

    /**
     * Written ahead of the parent's part; on read it is handed to checkVersion together with the
     * byte read back.
     */
    private static final byte DTO_VERSION = 1;

    private LockTokenDTO lockTokenDTO;

    private boolean permanent;

    public DeleteDTO()
    {
    }

    public DeleteDTO(AssetDTO assetDTO, CustomParameterDTO customParameterDTO, LockTokenDTO lockTokenDTO,
            boolean permanent)
    {
        super(assetDTO, customParameterDTO);
        this.lockTokenDTO = lockTokenDTO;
        this.permanent = permanent;
    }

    public LockTokenDTO getLockTokenDTO()
    {
        return this.lockTokenDTO;
    }

    public boolean isPermanent()
    {
        return this.permanent;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        super.readExternal(in);
        // A lock token written as null goes out as a null reference and comes back here as null.
        this.lockTokenDTO = (LockTokenDTO) in.readObject();
        this.permanent = in.readBoolean();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        super.writeExternal(out);
        out.writeObject(this.lockTokenDTO);
        out.writeBoolean(this.permanent);
    }
}
