package com.adobe.versioncue.wire.base.dto;

import com.adobe.versioncue.serialization.CheckParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Map;

/**
 * Entries a client adds to a call for the plug-ins that handle it, such as a check-in comment.
 * The wire form is a version byte, the creator ID and the entry map as objects.
 */
public class CustomParameterDTO extends CheckParameterDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private String creatorId;

    private Map<String, Object> entries;

    public CustomParameterDTO()
    {
    }

    public CustomParameterDTO(String creatorId, Map<String, Object> entries)
    {
        this.creatorId = creatorId;
        this.entries = entries;
    }

    public String getCreatorId()
    {
        return this.creatorId;
    }

    /**
     * @return the entries by key, or null
     */
    public Map<String, Object> getEntries()
    {
        return this.entries;
    }

    public long calculateNearlyUsedPackages()
    {
        return 1;
    }

    @SuppressWarnings("unchecked")
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        this.creatorId = (String) in.readObject();
        this.entries = (Map<String, Object>) in.readObject();
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        out.writeObject(this.creatorId);
        out.writeObject(this.entries);
    }
}
