/*
 * A search condition object that holds three values set once by the constructor and read through
 * getters. It is written and read in a fixed order: the version byte, then criteria name, operator
 * and value as objects. readExternal must consume exactly what writeExternal produced.
 */
package com.adobe.versioncue.wire.search.dto;

import com.adobe.versioncue.serialization.CheckParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * One condition of a search: a criteria name, an operator and a value. The wire form is a version
 * byte and the three as objects.
 */
public class SearchExpressionDTO extends CheckParameterDTO
{
    private static final long serialVersionUID = 1L;

    private static final byte DTO_VERSION = 1;

    private String criteriaName;

    private String operator;

    private Object value;

    public SearchExpressionDTO()
    {
    }

    public SearchExpressionDTO(String criteriaName, String operator, Object value)
    {
        this.criteriaName = criteriaName;
        this.operator = operator;
        this.value = value;
    }

    public String getCriteriaName()
    {
        return this.criteriaName;
    }

    public String getOperator()
    {
        return this.operator;
    }

    public Object getValue()
    {
        return this.value;
    }

    public long calculateNearlyUsedPackages()
    {
        return 1;
    }

    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // The version byte is checked before any field is read, so a stream with another layout is
        // checked before its fields are cast.
        checkVersion(DTO_VERSION, in.readByte());
        this.criteriaName = (String) in.readObject();
        this.operator = (String) in.readObject();
        // The value is read untyped, so it comes back as whatever class was written;
        // ClassNotFoundException arises when that class cannot be loaded here.
        this.value = in.readObject();
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        // This order must stay the same as in readExternal, or every field after a change is read
        // from the wrong bytes.
        out.writeByte(DTO_VERSION);
        out.writeObject(this.criteriaName);
        out.writeObject(this.operator);
        out.writeObject(this.value);
    }
}
