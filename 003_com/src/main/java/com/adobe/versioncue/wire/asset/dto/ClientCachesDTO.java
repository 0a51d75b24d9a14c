/*
 * Carries three integer cache values for child basic, property and version data, and sends them
 * across the wire through Java externalization. writeExternal puts a one-byte format version first
 * and then the three ints in a fixed order. readExternal passes that leading byte to checkVersion
 * and reads the ints back in the same order. GetChildrenDTO holds one of these and writes it as an
 * object after its sections field.
 */
package com.adobe.versioncue.wire.asset.dto;

import com.adobe.versioncue.serialization.CheckParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class ClientCachesDTO extends CheckParameterDTO  {
    private static final long serialVersionUID = -4127909841302673916L;
    private static final byte DTO_VERSION = 1;

    private int childBasicCache;
    private int childPropertiesCache;
    private int childVersionsCache;

    public ClientCachesDTO() {}

    public ClientCachesDTO(int childBasicCache, 
        int childPropertiesCache, 
        int childVersionsCache) {

        this.childBasicCache = childBasicCache;
        this.childPropertiesCache = childPropertiesCache;
        this.childVersionsCache = childVersionsCache;
    }

    public int getChildBasicCache() {
        return childBasicCache;
    }

    public void setChildBasicCache(int childBasicCache) {
        this.childBasicCache = childBasicCache;
    }
    public int getChildPropertiesCache() {
        return childPropertiesCache;
    }

    public void setChildPropertiesCache(int childPropertiesCache) {
        this.childPropertiesCache = childPropertiesCache;
    }
    public int getChildVersionsCache() {
        return childVersionsCache;
    }

    public void setChildVersionsCache(int childVersionsCache) {
        this.childVersionsCache = childVersionsCache;
    }

    /**
     * Reports a fixed estimate of one package, since the payload is only a version byte and three
     * ints.
     */
    public long calculateNearlyUsedPackages() {
        return 1;
    }

    public void readExternal(ObjectInput oi) throws IOException,
        ClassNotFoundException {

        // The version byte is read first so checkVersion sees it before any field. Nothing from
        // the superclass is read or written here, so the record is just that byte and three ints.
        checkVersion(DTO_VERSION, oi.readByte());

        this.childBasicCache = oi.readInt();
        this.childPropertiesCache = oi.readInt();
        this.childVersionsCache = oi.readInt();
    }

    public void writeExternal(ObjectOutput oo) throws IOException {
        oo.writeByte(DTO_VERSION);
        oo.writeInt(childBasicCache);
        oo.writeInt(childPropertiesCache);
        oo.writeInt(childVersionsCache);
    }

    @Override
    public String toString()
    {
 
        // Produces text such as (ClientCachesDTO childBasicCache=1 | childPropertiesCache=0 |
        // childVersionsCache=2).
        StringBuffer buf = new StringBuffer(128);

        buf.append("(" + this.getClass().getSimpleName());
        buf.append(" childBasicCache=" + this.childBasicCache);        
        buf.append(" | childPropertiesCache=" + this.childPropertiesCache);   
        buf.append(" | childVersionsCache=" + this.childVersionsCache);   
        buf.append(")");  
           
        return buf.toString();
    }
}
