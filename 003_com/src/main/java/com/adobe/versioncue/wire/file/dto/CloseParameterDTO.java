package com.adobe.versioncue.wire.file.dto;

import com.adobe.versioncue.serialization.CheckParameterDTO;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

/**
 * Data transfer object for parameters to service requests to
 * close an open file handle.
 */
public class CloseParameterDTO extends CheckParameterDTO
{
    private static final long serialVersionUID = 4836427727317410042L;
    
    private static final byte DTO_VERSION = 1;
    
    private int handle;

    /**
     * Default constructor.
     */
    public CloseParameterDTO()
    {
        super();
    }
    
    /**
     * Constructor
     * 
     * @param handle  the open file handle
     */
    public CloseParameterDTO(int handle)
    {
        this.handle = handle;
    }
    
    /**
     * Get the open file handle
     * 
     * @return the open file handle
     */
    public int getHandle()
    {
        return handle;
    }

    /**
     * Set the open file handle.
     * 
     * @param fileHandle  the open file handle
     */
    public void setHandle(int fileHandle)
    {
        this.handle = fileHandle;
    };
    
    @Override
    public long calculateNearlyUsedPackages()
    {
        return 1;
    }

    @Override
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        checkVersion(DTO_VERSION, in.readByte());
        handle = in.readInt();
    }

    @Override
    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeByte(DTO_VERSION);
        out.writeInt(handle);
    }

}
