/*
 * Carries one project rename from client to server. The constructor fills the project, custom
 * parameter and new name, and SavePropertiesService-style services read them back through the
 * getters; writeExternal and readExternal must handle the fields in the same order so each side
 * reads exactly what the other wrote.
 */
package com.adobe.versioncue.wire.asset.project.dto;

import com.adobe.versioncue.wire.asset.dto.AssetDTO;
import com.adobe.versioncue.wire.asset.dto.ContainsAssetDTO;
import com.adobe.versioncue.wire.base.dto.CustomParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Renames a project. The wire form is this class's version byte, the ContainsAssetDTO part (the
 * project), then the new name as an object.
 */
public class RenameDTO extends ContainsAssetDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private String newName;

    /**
     * Leaves every field null until readExternal fills them from the stream.
     */
    public RenameDTO()
    {
    }

    public RenameDTO(AssetDTO assetDTO, CustomParameterDTO customParameterDTO, String newName)
    {
        super(assetDTO, customParameterDTO);
        this.newName = newName;
    }

    public String getNewName()
    {
        return this.newName;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // The version byte comes first because writeExternal writes it first; reading the parent
        // part or the name before it would shift every later field.
        checkVersion(DTO_VERSION, in.readByte());
        super.readExternal(in);
        this.newName = (String) in.readObject();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        super.writeExternal(out);
        out.writeObject(this.newName);
    }
}
