/*
 * Request parameters for creating a project: a name, namespace, info text and shared flag, plus
 * the type and custom parameter that CreateDTO keeps. The shorter constructor fixes the type at 3
 * and forwards to the full one, which stores its folderName argument as name. writeExternal emits
 * a version byte, the CreateDTO data, three UTF strings and a boolean. readExternal consumes them
 * in the same order.
 */
package com.adobe.versioncue.wire.asset.dto;

import com.adobe.versioncue.wire.base.dto.CustomParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class CreateProjectDTO extends CreateDTO   {
    private static final long serialVersionUID = 6181199108294351115L;
    private static final byte DTO_VERSION = 1;
    private String name;
    private String namespace;
    private String infoText;
    private boolean shared;
    public CreateProjectDTO() {}

    public CreateProjectDTO(String name,
            String namespace,
            String infoText,
            boolean shared,
                            CustomParameterDTO customParameterDTO) {
        // 3 is the project asset type
        this(name, namespace, infoText, shared, 3, customParameterDTO);
    }

    public CreateProjectDTO(String folderName,
            String namespace,
            String infoText,
            boolean shared,
            int type,
                       CustomParameterDTO customParameterDTO) {
        super(type, customParameterDTO);
        this.name = folderName;
        this.namespace = namespace;
        this.infoText = infoText;
        this.shared = shared;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInfoText() {
        return this.infoText;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    public boolean isShared() {
        return this.shared;
    }

    public void setShared(boolean shared) {
        this.shared = shared;
    }

    public String getNamespace() {
        return this.namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }
 
    @Override
    public long calculateNearlyUsedPackages() {
        // Fixed estimate of one package, whatever the string lengths.
        long sizeOf = 1;
        return sizeOf;
    }

    @Override
    public void readExternal(ObjectInput oi) throws IOException,
        ClassNotFoundException {

        // Reading the version byte before calling super keeps this class's marker ahead of
        // CreateDTO's data, matching the order in writeExternal.
        checkVersion(DTO_VERSION,oi.readByte());
        super.readExternal(oi);

        this.name=oi.readUTF();
        this.namespace=oi.readUTF();
        this.infoText=oi.readUTF();
        this.shared=oi.readBoolean();
    }

    @Override
    public void writeExternal(ObjectOutput oo) throws IOException {

        oo.writeByte(DTO_VERSION);
        super.writeExternal(oo);
        // The three strings use writeUTF, so name, namespace and infoText must be non-null when
        // written, and each is capped at 65535 encoded bytes. An empty string round-trips as
        // empty.
        oo.writeUTF(this.name);
        oo.writeUTF(this.namespace);
        oo.writeUTF(this.infoText);
        oo.writeBoolean(this.shared);
    }
}
