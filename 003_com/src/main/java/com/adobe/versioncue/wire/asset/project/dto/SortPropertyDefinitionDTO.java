package com.adobe.versioncue.wire.asset.project.dto;

import com.adobe.versioncue.serialization.CheckResultDTO;
import com.adobe.versioncue.wire.base.dto.LocalizedObjectDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * A property that search results of a project can be sorted by: its name and the names of its
 * property type and sorting type, which may be null. The wire form is a version byte and the three
 * as objects.
 */
public class SortPropertyDefinitionDTO extends CheckResultDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private LocalizedObjectDTO name;

    private String propertyType;

    private String sortingType;

    public SortPropertyDefinitionDTO()
    {
    }

    public SortPropertyDefinitionDTO(LocalizedObjectDTO name, String propertyType, String sortingType)
    {
        this.name = name;
        this.propertyType = propertyType;
        this.sortingType = sortingType;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        this.name = (LocalizedObjectDTO) in.readObject();
        this.propertyType = (String) in.readObject();
        this.sortingType = (String) in.readObject();
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        out.writeObject(this.name);
        out.writeObject(this.propertyType);
        out.writeObject(this.sortingType);
    }
}
