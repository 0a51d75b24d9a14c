/*
 * Carries a move of one asset. The constructor takes the source lock token, the destination asset,
 * a new name, the destination lock token and the overwrite flag. writeExternal sends them after
 * the ContainsAssetDTO part in that order. readExternal must read them back in exactly the same
 * order, because the two lock tokens share a type and a swap would go unnoticed.
 */
package com.adobe.versioncue.wire.asset.dto;

import com.adobe.versioncue.wire.base.dto.CustomParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Moves an asset into a destination folder. The wire form is this class's version byte, the
 * ContainsAssetDTO part, then the source's lock token, the destination, the new name, the
 * destination's lock token and the overwrite flag.
 */
public class MoveDTO extends ContainsAssetDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    /**
     * Lock token for the asset being moved; it is sent ahead of the destination.
     */
    private LockTokenDTO sourceLockTokenDTO;

    private AssetDTO destination;

    private String newDestinationName;

    /**
     * Lock token for the destination. It has the same type as the source token, so only its place
     * in the stream tells the two apart.
     */
    private LockTokenDTO destinationLockTokenDTO;

    private boolean overwrite;

    public MoveDTO()
    {
    }

    public MoveDTO(AssetDTO assetDTO, CustomParameterDTO customParameterDTO, LockTokenDTO sourceLockTokenDTO,
            AssetDTO destination, String newDestinationName, LockTokenDTO destinationLockTokenDTO,
            boolean overwrite)
    {
        super(assetDTO, customParameterDTO);
        this.sourceLockTokenDTO = sourceLockTokenDTO;
        this.destination = destination;
        this.newDestinationName = newDestinationName;
        this.destinationLockTokenDTO = destinationLockTokenDTO;
        this.overwrite = overwrite;
    }

    public LockTokenDTO getSourceLockTokenDTO()
    {
        return this.sourceLockTokenDTO;
    }

    public AssetDTO getDestination()
    {
        return this.destination;
    }

    public String getNewDestinationName()
    {
        return this.newDestinationName;
    }

    public LockTokenDTO getDestinationLockTokenDTO()
    {
        return this.destinationLockTokenDTO;
    }

    public boolean isOverwrite()
    {
        return this.overwrite;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        super.readExternal(in);
        this.sourceLockTokenDTO = (LockTokenDTO) in.readObject();
        // Each cast checks only the class of the object read; a null reference passes every cast
        // and is kept as null.
        this.destination = (AssetDTO) in.readObject();
        this.newDestinationName = (String) in.readObject();
        this.destinationLockTokenDTO = (LockTokenDTO) in.readObject();
        // The flag comes last, as the single byte written by writeBoolean, after the four objects.
        this.overwrite = in.readBoolean();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        super.writeExternal(out);
        out.writeObject(this.sourceLockTokenDTO);
        out.writeObject(this.destination);
        out.writeObject(this.newDestinationName);
        out.writeObject(this.destinationLockTokenDTO);
        out.writeBoolean(this.overwrite);
    }
}
