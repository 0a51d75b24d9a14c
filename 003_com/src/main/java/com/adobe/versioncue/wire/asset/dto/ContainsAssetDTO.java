/*
 * Abstract base for request parameters that refer to a single AssetDTO, adding that asset to what
 * AbstractParameter already serializes. Subclasses call one of these constructors. In their own
 * readExternal and writeExternal they call these methods right after writing their own version
 * byte. Every subclass record therefore nests this class's version byte, then the superclass data,
 * then the asset object.
 */
package com.adobe.versioncue.wire.asset.dto;

import com.adobe.versioncue.serialization.MonitorableParameterField;
import com.adobe.versioncue.wire.base.dto.AbstractParameter;
import com.adobe.versioncue.wire.base.dto.CustomParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public abstract class ContainsAssetDTO extends AbstractParameter  {
    private static final long serialVersionUID = 2583456895797939123L;
    private static final byte DTO_VERSION = 1;
    @MonitorableParameterField
    private AssetDTO assetDTO;

    public ContainsAssetDTO() {
    }

    public ContainsAssetDTO(AssetDTO assetDTO) {
        this.assetDTO = assetDTO;
    }

    public ContainsAssetDTO(AssetDTO assetDTO, CustomParameterDTO customParameterDTO) {
        super(customParameterDTO);
        this.assetDTO = assetDTO;
    }

    public AssetDTO getAssetDTO() {
        return this.assetDTO;
    }

    public void setAssetDTO(AssetDTO assetDTO) {
        this.assetDTO = assetDTO;
    }

    public long calculateNearlyUsedPackages() {
        long sizeOf = 1;
        return sizeOf;
    }

    @Override
    public void readExternal(ObjectInput oi) throws IOException,
        ClassNotFoundException {

        // The order must mirror writeExternal: version byte, superclass data, then the asset
        // object. The asset goes through readObject, so a null written on the other side comes
        // back as null.
        checkVersion(DTO_VERSION, oi.readByte());

        super.readExternal(oi);
        this.assetDTO = (AssetDTO) oi.readObject();
    }

    @Override
    public void writeExternal(ObjectOutput oo) throws IOException {

        oo.writeByte(DTO_VERSION);
        super.writeExternal(oo);
        oo.writeObject(this.assetDTO);
    }

    public String toString()
    {
        StringBuilder buf = new StringBuilder(128);
        buf.append("asset=" + this.assetDTO);
        return buf.toString();
    }
}
