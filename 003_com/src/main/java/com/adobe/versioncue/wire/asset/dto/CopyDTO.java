/*
 * Carries a source asset and where to copy it: the destination folder, a new name, the lock token
 * for the destination, and whether an existing item may be overwritten. Both externalization
 * methods handle the version byte, then the ContainsAssetDTO part, then these four fields in one
 * fixed order.
 */
package com.adobe.versioncue.wire.asset.dto;

import com.adobe.versioncue.wire.base.dto.CustomParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Copies an asset into a destination folder. The wire form is this class's version byte, the
 * ContainsAssetDTO part, then the destination, the new name, the destination's lock token and the
 * overwrite flag.
 */
public class CopyDTO extends ContainsAssetDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    /**
     * Read back with a cast to AssetDTO, so any other object in its place fails with
     * ClassCastException.
     */
    private AssetDTO destination;

    private String newDestinationName;

    /**
     * Token for the destination, not for the source; written as an object, so null is carried
     * through.
     */
    private LockTokenDTO destinationLockTokenDTO;

    private boolean overwrite;

    public CopyDTO()
    {
    }

    public CopyDTO(AssetDTO assetDTO, CustomParameterDTO customParameterDTO, AssetDTO destination,
            String newDestinationName, LockTokenDTO destinationLockTokenDTO, boolean overwrite)
    {
        super(assetDTO, customParameterDTO);
        this.destination = destination;
        this.newDestinationName = newDestinationName;
        this.destinationLockTokenDTO = destinationLockTokenDTO;
        this.overwrite = overwrite;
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
        // Each read below matches one write in writeExternal at the same position, so a new field
        // has to be added at the same place in both.
        checkVersion(DTO_VERSION, in.readByte());
        super.readExternal(in);
        this.destination = (AssetDTO) in.readObject();
        this.newDestinationName = (String) in.readObject();
        this.destinationLockTokenDTO = (LockTokenDTO) in.readObject();
        // Written with writeBoolean rather than as an object, so it can't be null and passes no
        // class check.
        this.overwrite = in.readBoolean();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        super.writeExternal(out);
        out.writeObject(this.destination);
        out.writeObject(this.newDestinationName);
        out.writeObject(this.destinationLockTokenDTO);
        out.writeBoolean(this.overwrite);
    }
}
