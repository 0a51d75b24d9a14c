/*
 * Carries a request to restore one deleted asset, with a lock token. The token is written as an
 * object after the ContainsAssetDTO part and read back from the same spot.
 */
package com.adobe.versioncue.wire.asset.dto;

import com.adobe.versioncue.wire.base.dto.CustomParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Restores a deleted asset. The wire form is this class's version byte, the ContainsAssetDTO part,
 * then the lock token.
 */
public class UndeleteDTO extends ContainsAssetDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private LockTokenDTO lockToken;

    /**
     * Leaves lockToken null until readExternal sets it.
     */
    public UndeleteDTO()
    {
    }

    public UndeleteDTO(AssetDTO assetDTO, CustomParameterDTO customParameterDTO, LockTokenDTO lockToken)
    {
        super(assetDTO, customParameterDTO);
        this.lockToken = lockToken;
    }

    public LockTokenDTO getLockToken()
    {
        return this.lockToken;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        super.readExternal(in);
        // A token written as null comes back as null; an object of any other class makes the cast
        // fail.
        this.lockToken = (LockTokenDTO) in.readObject();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        super.writeExternal(out);
        out.writeObject(this.lockToken);
    }
}
