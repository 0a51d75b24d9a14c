/*
 * Carries the deletion of a project, given as the asset in ContainsAssetDTO, plus one flag for
 * ignoring locks. The flag is written after the parent's part and read back from the same place.
 */
package com.adobe.versioncue.wire.asset.project.dto;

import com.adobe.versioncue.wire.asset.dto.AssetDTO;
import com.adobe.versioncue.wire.asset.dto.ContainsAssetDTO;
import com.adobe.versioncue.wire.base.dto.CustomParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Deletes a project. The wire form is this class's version byte, the ContainsAssetDTO part (the
 * project), then the ignore-locks flag.
 */
public class DeleteDTO extends ContainsAssetDTO
{
    /**
     * This class is separate from the asset-level DeleteDTO of the same name and has its own
     * version byte and wire layout.
     */
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private boolean ignoreLocks;

    public DeleteDTO()
    {
    }

    public DeleteDTO(AssetDTO assetDTO, CustomParameterDTO customParameterDTO, boolean ignoreLocks)
    {
        super(assetDTO, customParameterDTO);
        this.ignoreLocks = ignoreLocks;
    }

    public boolean isIgnoreLocks()
    {
        return this.ignoreLocks;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        super.readExternal(in);
        // readBoolean takes one byte and treats any nonzero value as true.
        this.ignoreLocks = in.readBoolean();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        super.writeExternal(out);
        out.writeBoolean(this.ignoreLocks);
    }
}
