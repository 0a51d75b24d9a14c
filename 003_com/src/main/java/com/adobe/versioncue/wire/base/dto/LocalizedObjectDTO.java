package com.adobe.versioncue.wire.base.dto;

import com.adobe.versioncue.serialization.CheckParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * An ID and its text in the client's language. The wire form is a version byte, then both
 * strings as objects, so either may be null.
 */
public class LocalizedObjectDTO extends CheckParameterDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private String id;

    private String localizedString;

    public LocalizedObjectDTO()
    {
    }

    public LocalizedObjectDTO(String id, String localizedString)
    {
        this.id = id;
        this.localizedString = localizedString;
    }

    public long calculateNearlyUsedPackages()
    {
        return 1;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        this.id = (String) in.readObject();
        this.localizedString = (String) in.readObject();
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        out.writeObject(this.id);
        out.writeObject(this.localizedString);
    }
}
