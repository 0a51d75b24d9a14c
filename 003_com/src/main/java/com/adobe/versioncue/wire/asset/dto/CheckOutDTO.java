package com.adobe.versioncue.wire.asset.dto;

import com.adobe.versioncue.wire.base.dto.CustomParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Locks an asset for the client. The wire form is this class's version byte, the ContainsAssetDTO
 * part, then the client ID, which may be null, and the steal-lock flag.
 */
public class CheckOutDTO extends ContainsAssetDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private String clientId;

    private boolean stealLock;

    public CheckOutDTO()
    {
    }

    public CheckOutDTO(AssetDTO assetDTO, CustomParameterDTO customParameterDTO, String clientId,
            boolean stealLock)
    {
        super(assetDTO, customParameterDTO);
        this.clientId = clientId;
        this.stealLock = stealLock;
    }

    public String getClientId()
    {
        return this.clientId;
    }

    public boolean isStealLock()
    {
        return this.stealLock;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        super.readExternal(in);
        this.clientId = (String) in.readObject();
        this.stealLock = in.readBoolean();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        super.writeExternal(out);
        out.writeObject(this.clientId);
        out.writeBoolean(this.stealLock);
    }
}
