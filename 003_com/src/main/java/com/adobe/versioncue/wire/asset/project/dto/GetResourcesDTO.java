package com.adobe.versioncue.wire.asset.project.dto;

import com.adobe.versioncue.wire.asset.dto.AssetDTO;
import com.adobe.versioncue.wire.asset.dto.ContainsAssetDTO;
import com.adobe.versioncue.wire.base.dto.CustomParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Asks for the resources of a project of the given types. The wire form is this class's version
 * byte, the ContainsAssetDTO part (the project), then the resource types as an object.
 */
public class GetResourcesDTO extends ContainsAssetDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private String[] resourceTypes;

    public GetResourcesDTO()
    {
    }

    public GetResourcesDTO(AssetDTO assetDTO, CustomParameterDTO customParameterDTO, String[] resourceTypes)
    {
        super(assetDTO, customParameterDTO);
        this.resourceTypes = resourceTypes;
    }

    public String[] getResourceTypes()
    {
        return this.resourceTypes;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        super.readExternal(in);
        this.resourceTypes = (String[]) in.readObject();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        super.writeExternal(out);
        out.writeObject(this.resourceTypes);
    }
}
