/*
 * Carries a map of property names to values for one asset. The map goes on the wire as a single
 * object after the ContainsAssetDTO part, so the map and every key and value in it must be
 * serializable for writeObject to succeed.
 */
package com.adobe.versioncue.wire.asset.dto;

import com.adobe.versioncue.wire.base.dto.CustomParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Map;

/**
 * Sets the properties of an asset. The wire form is this class's version byte, the
 * ContainsAssetDTO part, then the properties by name as an object.
 */
public class SetAssetPropertiesParameterDTO extends ContainsAssetDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private Map<String, Object> properties;

    public SetAssetPropertiesParameterDTO()
    {
    }

    public SetAssetPropertiesParameterDTO(AssetDTO assetDTO, CustomParameterDTO customParameterDTO,
            Map<String, Object> properties)
    {
        super(assetDTO, customParameterDTO);
        this.properties = properties;
    }

    public Map<String, Object> getProperties()
    {
        return this.properties;
    }

    /**
     * Generics are erased at run time, so the cast below checks only that the object is a Map.
     * Wrong key or value types would fail later, wherever the entries are used.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        super.readExternal(in);
        this.properties = (Map<String, Object>) in.readObject();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        super.writeExternal(out);
        out.writeObject(this.properties);
    }
}
