/*
 * Property section for assets. It writes its own version byte ahead of the inherited property data
 * and wraps the parent's text in a class-name label.
 */
package com.adobe.versioncue.wire.asset.section.dto;

import com.adobe.versioncue.wire.asset.dto.AssetPropertyDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class AssetPropertySectionDTO extends PropertySectionDTO
{
    private static final long serialVersionUID = 7438901955646425356L;
    private static final byte DTO_VERSION = 1;


    public AssetPropertySectionDTO()
    {
    }


    public AssetPropertySectionDTO(AssetPropertyDTO[] properties)
    {
        super(properties);
    }


    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // The version byte is consumed before the parent reads, matching writeExternal, which
        // writes it before the parent's data.
        checkVersion(DTO_VERSION, in.readByte());
        super.readExternal(in);
    }


    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        super.writeExternal(out);
    }


    @Override
    public String toString()
    {
        StringBuffer buf = new StringBuffer(128);

        buf.append("(" + getClass().getSimpleName());

        buf.append(super.toString());

        buf.append(")");
        return buf.toString();
    }
}
