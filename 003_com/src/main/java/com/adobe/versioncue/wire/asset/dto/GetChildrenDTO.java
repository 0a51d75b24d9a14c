/*
 * Request for the children of one asset: an int bit mask names the sections to return, and a
 * ClientCachesDTO carries the client's cache values. ContainsAssetDTO holds and serializes the
 * asset itself. This class writes its own version byte, lets the superclass write its data, and
 * then appends the sections int and the caches object.
 */
package com.adobe.versioncue.wire.asset.dto;

import com.adobe.versioncue.serialization.MonitorableParameterField;
import com.adobe.versioncue.wire.base.dto.CustomParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class GetChildrenDTO extends ContainsAssetDTO   {
    private static final long serialVersionUID = 4312782097285376316L;
    private static final byte DTO_VERSION = 1;
    /**
     * Bit mask of requested sections; toString recognizes only the values 2 and 4 and ignores any
     * other bits.
     */
    @MonitorableParameterField
    private int sections;
    private ClientCachesDTO cachesDTO;

    public GetChildrenDTO() {
    }

    public GetChildrenDTO(AssetDTO assetDTO, int sections, ClientCachesDTO cachesDTO) {
        this(assetDTO, sections, cachesDTO, null);
    }

    public GetChildrenDTO(AssetDTO assetDTO, int sections, ClientCachesDTO cachesDTO, CustomParameterDTO customParameterDTO) {

        super(assetDTO, customParameterDTO);

        this.sections = sections;
        this.cachesDTO = cachesDTO;
    }

    public int getSections() {
        return this.sections;
    }

    public void setSections(int sections) {
        this.sections = sections;
    }

    public ClientCachesDTO getCachesDTO() {
        return this.cachesDTO;
    }

    public void setCachesDTO(ClientCachesDTO cachesDTO) {
        this.cachesDTO = cachesDTO;
    }

    /**
     * Adds nothing of its own, so the estimate is whatever ContainsAssetDTO reports.
     */
    public long calculateNearlyUsedPackages() {
        long sizeOf = super.calculateNearlyUsedPackages();
        return sizeOf;
    }

    @Override
    public void readExternal(ObjectInput oi) throws IOException,
        ClassNotFoundException {

        checkVersion(DTO_VERSION, oi.readByte());

        super.readExternal(oi);
        this.sections = oi.readInt();
        // cachesDTO is read with readObject, so a null caches value written by the sender comes
        // back as null.
        this.cachesDTO = (ClientCachesDTO) oi.readObject();
    }

    @Override
    public void writeExternal(ObjectOutput oo) throws IOException {

        oo.writeByte(DTO_VERSION);

        super.writeExternal(oo);
        oo.writeInt(this.sections);
        oo.writeObject(this.cachesDTO);
    }

    public String toString()
    {
        StringBuilder buf = new StringBuilder(128);

        buf.append("(" + this.getClass().getSimpleName());
        buf.append(" " + super.toString());
        // For example, sections = 6 prints both BASIC and PROPERTY, while 1 prints nothing after
        // sections=.
        buf.append(" | sections=");
        // bit 2: basic section, bit 4: property section
        if ((this.sections & 2) > 0 ) {
            buf.append(" BASIC");
        }
        if ((this.sections & 4) > 0 ) {
            buf.append(" PROPERTY");
        }
        buf.append(" | caches=" + this.cachesDTO);
        buf.append(" )");

        return buf.toString();
    }
}
