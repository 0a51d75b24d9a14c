package com.adobe.versioncue.wire.search.dto;

import com.adobe.versioncue.serialization.CheckParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * The property a search result is sorted by; sort order true is ascending. The wire form is a
 * version byte, the name as an object and the sort order.
 */
public class SortPropertyDTO extends CheckParameterDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private String name;

    private boolean sortOrder;

    public SortPropertyDTO()
    {
    }

    public SortPropertyDTO(String name, boolean sortOrder)
    {
        this.name = name;
        this.sortOrder = sortOrder;
    }

    public String getName()
    {
        return this.name;
    }

    public boolean getSortOrder()
    {
        return this.sortOrder;
    }

    public long calculateNearlyUsedPackages()
    {
        return 1;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        this.name = (String) in.readObject();
        this.sortOrder = in.readBoolean();
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        out.writeObject(this.name);
        out.writeBoolean(this.sortOrder);
    }
}
