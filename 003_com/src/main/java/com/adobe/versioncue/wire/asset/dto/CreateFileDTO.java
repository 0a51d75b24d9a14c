/*
 * Request parameters for creating a file: a destination asset, a name, a lock token and a client
 * id, on top of the type and custom parameter that CreateDTO holds. The five-argument constructor
 * forwards to the full one with a null custom parameter. Externalization writes a version byte,
 * then the CreateDTO data, then the four fields, and reading takes them back in exactly that
 * order.
 */
package com.adobe.versioncue.wire.asset.dto;

import com.adobe.versioncue.wire.base.dto.CustomParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class CreateFileDTO extends CreateDTO  {
    private static final long serialVersionUID = -3763075578865212379L;
    private static final byte DTO_VERSION = 1;
    private String name;
    private LockTokenDTO lockTokenDTO;
    private AssetDTO destination;
    private String clientId;

    public CreateFileDTO() {}

    public CreateFileDTO(AssetDTO destination,
            String name,
            int type,
            LockTokenDTO lockTokenDTO,
            String clientId) {
        this(destination, name, type, lockTokenDTO, clientId, null);
    }

    public CreateFileDTO(AssetDTO destination,
                        String name,
                        int type,
                        LockTokenDTO lockTokenDTO,
                        String clientId,
                        CustomParameterDTO customParameterDTO) {

        super(type, customParameterDTO);

        this.destination = destination;
        this.name = name;
        this.lockTokenDTO = lockTokenDTO;
        this.clientId = clientId;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LockTokenDTO getLockTokenDTO() {
        return this.lockTokenDTO;
    }

    public void setLockTokenDTO(LockTokenDTO lockTokenDTO) {
        this.lockTokenDTO = lockTokenDTO;
    }

    public String getClientId() {
        return this.clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public AssetDTO getDestination() {
        return this.destination;
    }

    public void setDestination(AssetDTO destination) {
        this.destination = destination;
    }

    @Override
    public long calculateNearlyUsedPackages() {
        // Fixed estimate of one package; unlike IngestDTO, this request carries no content stream.
        long sizeOf = 1;
        return sizeOf;
    }

    @Override
    public void readExternal(ObjectInput oi) throws IOException,
        ClassNotFoundException {

        checkVersion(DTO_VERSION, oi.readByte());
        super.readExternal(oi);

        // name and clientId go through writeUTF/readUTF, so neither may be null when writing,
        // because DataOutput.writeUTF throws NullPointerException. Each is also limited to 65535
        // encoded bytes. destination and lockTokenDTO go through writeObject/readObject and may be
        // null.
        this.destination=(AssetDTO) oi.readObject();
        this.name=oi.readUTF();
        this.lockTokenDTO=(LockTokenDTO) oi.readObject();
        this.clientId=oi.readUTF();
    }

    @Override
    public void writeExternal(ObjectOutput oo) throws IOException {

        // The field order here must match readExternal; inserting a field in only one of the two
        // methods shifts every later read.
        oo.writeByte(DTO_VERSION);
        super.writeExternal(oo);

        oo.writeObject(this.destination);
        oo.writeUTF(this.name);
        oo.writeObject(this.lockTokenDTO);
        oo.writeUTF(this.clientId);
    }
}
