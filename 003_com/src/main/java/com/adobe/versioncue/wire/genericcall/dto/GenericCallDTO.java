/*
 * Names a generic call by name space and name and passes its arguments as a map keyed by name.
 * readExternal and writeExternal keep the same field order: version byte, name space, name, map.
 * Each is written as an object, so any of them may be null.
 */
package com.adobe.versioncue.wire.genericcall.dto;

import com.adobe.versioncue.serialization.CheckParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Map;

/**
 * Calls the generic call registered under the name space and name, with the arguments by name. The
 * wire form is a version byte and the three as objects.
 */
public class GenericCallDTO extends CheckParameterDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private String namespace;

    private String name;

    private Map<String, Object> parameters;

    public GenericCallDTO()
    {
    }

    public GenericCallDTO(String namespace, String name, Map<String, Object> parameters)
    {
        this.namespace = namespace;
        this.name = name;
        this.parameters = parameters;
    }

    public String getNamespace()
    {
        return this.namespace;
    }

    public String getName()
    {
        return this.name;
    }

    public Map<String, Object> getParameters()
    {
        return this.parameters;
    }

    public long calculateNearlyUsedPackages()
    {
        return 1;
    }

    /**
     * The map cast is unchecked, so a map with other key or value types is accepted here and fails
     * only where an entry is used.
     */
    @SuppressWarnings("unchecked")
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        this.namespace = (String) in.readObject();
        this.name = (String) in.readObject();
        this.parameters = (Map<String, Object>) in.readObject();
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // The field order must match readExternal exactly; reordering either method breaks
        // reading.
        out.writeByte(DTO_VERSION);
        out.writeObject(this.namespace);
        out.writeObject(this.name);
        out.writeObject(this.parameters);
    }
}
