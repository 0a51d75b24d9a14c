/*
 * Carries one request to change a project's properties. The flags use Boolean wrappers rather than
 * primitives, so each one can be null. SavePropertiesService reads the four values through the
 * getters and passes them on with the project identity. readExternal and writeExternal must list
 * the fields in the same order.
 */
package com.adobe.versioncue.wire.asset.project.dto;

import com.adobe.versioncue.wire.asset.dto.AssetDTO;
import com.adobe.versioncue.wire.asset.dto.ContainsAssetDTO;
import com.adobe.versioncue.wire.base.dto.CustomParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Changes the properties of a project; a null value leaves that property as it is. The wire form
 * is this class's version byte, the ContainsAssetDTO part (the project), then the info text and
 * the sharing, authorization-required and enabled flags, each as an object.
 */
public class SavePropertiesDTO extends ContainsAssetDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private String infoText;

    /**
     * A wrapper type so that null can stay distinct from false; writeObject keeps the null through
     * the round trip.
     */
    private Boolean sharing;

    private Boolean authorizationRequired;

    private Boolean enabled;

    public SavePropertiesDTO()
    {
    }

    public SavePropertiesDTO(AssetDTO assetDTO, CustomParameterDTO customParameterDTO, String infoText,
            Boolean sharing, Boolean authorizationRequired, Boolean enabled)
    {
        super(assetDTO, customParameterDTO);
        this.infoText = infoText;
        this.sharing = sharing;
        this.authorizationRequired = authorizationRequired;
        this.enabled = enabled;
    }

    public String getInfoText()
    {
        return this.infoText;
    }

    public Boolean getSharing()
    {
        return this.sharing;
    }

    public Boolean getAuthorizationRequired()
    {
        return this.authorizationRequired;
    }

    public Boolean getEnabled()
    {
        return this.enabled;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // Version check first, then the parent part, then the four fields in write order. Swapping
        // two of the Boolean reads would silently swap those flags, because both casts succeed.
        checkVersion(DTO_VERSION, in.readByte());
        super.readExternal(in);
        this.infoText = (String) in.readObject();
        this.sharing = (Boolean) in.readObject();
        this.authorizationRequired = (Boolean) in.readObject();
        this.enabled = (Boolean) in.readObject();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        // The order here fixes the wire layout that readExternal depends on.
        out.writeByte(DTO_VERSION);
        super.writeExternal(out);
        out.writeObject(this.infoText);
        out.writeObject(this.sharing);
        out.writeObject(this.authorizationRequired);
        out.writeObject(this.enabled);
    }
}
