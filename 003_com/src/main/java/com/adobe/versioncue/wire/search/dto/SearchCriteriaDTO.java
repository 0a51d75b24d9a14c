/*
 * Transferable description of one search criterion: a localized name, a namespace, the type of
 * value it accepts, the localized operators it allows and the default one. It is written and read
 * through Externalizable methods that start with a version byte, checked on read, followed by the
 * fields in a fixed order. The nested value type and localized objects are written as objects, and
 * the namespace is written as a UTF string.
 */
package com.adobe.versioncue.wire.search.dto;

import com.adobe.versioncue.serialization.CheckParameterDTO;
import com.adobe.versioncue.wire.base.dto.LocalizedObjectDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * DTO for Search Criteria
 */
public class SearchCriteriaDTO extends CheckParameterDTO
{
    private static final long serialVersionUID = -4847643238885670110L;

    /**
     * Written first in writeExternal and compared by checkVersion in readExternal; a stream with a
     * different byte fails at checkVersion, before any field is read.
     */
    private final static byte DTO_VERSION = 1;

    private LocalizedObjectDTO name;
    private String namespace;
    private SearchValueTypeDTO type;
    /**
     * Declared with C-style array brackets; same type as LocalizedObjectDTO[].
     */
    private LocalizedObjectDTO operators[];
    private LocalizedObjectDTO defaultOperator;

    /**
     * constructor
     */
    public SearchCriteriaDTO()
    {
    }

    /**
     * constructor
     * 
     * @param name
     *            name
     * @param namespace
     *            namespace
     * @param type
     *            type
     * @param operators
     *            operators
     * @param defaultOperator
     *            default operator            
     */
    public SearchCriteriaDTO(final LocalizedObjectDTO name, final String namespace,
            final SearchValueTypeDTO type, final LocalizedObjectDTO[] operators,
            final LocalizedObjectDTO defaultOperator)
    {
        this.name = name;
        this.namespace = namespace;
        this.type = type;
        this.operators = operators;
        this.defaultOperator = defaultOperator;
    }

    /**
     * @return name 
     */
    public LocalizedObjectDTO getName()
    {
        return name;
    }

    /**
     * @param name name
     */
    public void setName(final LocalizedObjectDTO name)
    {
        this.name = name;
    }

    /**
     * @return namespace
     */
    public String getNamespace()
    {
        return namespace;
    }

    /**
     * @param namespace namespace
     */
    public void setNamespace(final String namespace)
    {
        this.namespace = namespace;
    }

    /**
     * @return type
     */
    public SearchValueTypeDTO getType()
    {
        return type;
    }

    /**
     * @param type search value type
     */
    public void setType(final SearchValueTypeDTO type)
    {
        this.type = type;
    }

    /**
     * @return operators
     */
    public LocalizedObjectDTO[] getOperators()
    {
        return operators;
    }

    /**
     * @param operators operators
     */
    public void setOperators(final LocalizedObjectDTO[] operators)
    {
        this.operators = operators;
    }

    /**
     * @return default operator
     */
    public LocalizedObjectDTO getDefaultOperator()
    {
        return defaultOperator;
    }

    /**
     * @param defaultOperator default operator
     */
    public void setDefaultOperator(final LocalizedObjectDTO defaultOperator)
    {
        this.defaultOperator = defaultOperator;
    }

    /**
     * {@inheritDoc}
     */
    public long calculateNearlyUsedPackages()
    {
        // Reports a fixed count of 1 and adds nothing for the nested name, type or operator
        // objects.
        return 1;
    }

    /**
     * {@inheritDoc}
     */
    public void readExternal(final ObjectInput in) throws IOException, ClassNotFoundException
    {
        // The version byte is checked before anything else is read, matching the first write in
        // writeExternal.
        checkVersion(DTO_VERSION, in.readByte());
        this.name = (LocalizedObjectDTO)in.readObject();
        // readUTF pairs with writeUTF below; the namespace must not be null when writing, because
        // DataOutput.writeUTF rejects null.
        this.namespace = in.readUTF();
        this.type = (SearchValueTypeDTO)in.readObject();
        // The operators array travels as a single object, so a null array round-trips as null.
        this.operators = (LocalizedObjectDTO[])in.readObject();
        this.defaultOperator = (LocalizedObjectDTO)in.readObject();
    }

    /**
     * {@inheritDoc}
     */
    public void writeExternal(final ObjectOutput out) throws IOException
    {
        // The write order must match readExternal exactly: version, name, namespace, type,
        // operators, default operator.
        out.writeByte(DTO_VERSION);
        out.writeObject(this.name);
        out.writeUTF(this.namespace);
        out.writeObject(this.type);
        out.writeObject(this.operators);
        out.writeObject(this.defaultOperator);
    }
}
