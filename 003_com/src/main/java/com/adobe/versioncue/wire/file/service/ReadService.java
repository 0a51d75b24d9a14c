/*
 * Reads a byte range from a stream opened earlier by OpenService, found by handle in the shared
 * stream table. Status 0 comes with the bytes read, -1 means the channel reported end of stream,
 * and -2 covers an unknown handle, an I/O error, a negative offset or length, or a buffer too
 * large to allocate.
 */
package com.adobe.versioncue.wire.file.service;

import com.adobe.versioncue.serialization.IParameter;
import com.adobe.versioncue.serialization.IParameterIterator;
import com.adobe.versioncue.serialization.ISerializationProgressMonitor;
import com.adobe.versioncue.wire.base.monitor.ProgressMonitorAdapter;
import com.adobe.versioncue.wire.file.FilePlugin;
import com.adobe.versioncue.wire.file.dto.ReadParameterDTO;
import com.adobe.versioncue.wire.file.dto.ReadResultDTO;

import java.io.IOException;
import java.nio.ByteBuffer;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Reads from the specified open file handle the given number of bytes starting at the
 * specified offset.
 */
public class ReadService extends AbstractFileService<ReadResultDTO>
{

    public ReadResultDTO execute(ISerializationProgressMonitor monitor, IParameterIterator<IParameter> iterator)
    {
        IProgressMonitor pm = new ProgressMonitorAdapter(monitor, 1000);
        
        // Only the first parameter is served; the rest are drained in the finally block, which
        // also marks the progress monitor done on every return path. With no parameters the result
        // is null.
        if (iterator.hasNext())
        {
            try
            {
                ReadParameterDTO param = (ReadParameterDTO) iterator.next();
    
                OpenStreamMapping streamMapping = getOpenStreamMapping(param.getHandle());
    
                if (streamMapping != null)
                {
                    // A direct buffer of exactly the requested length; one read call fills at most
                    // that much and may return fewer bytes.
                    ByteBuffer buffer = ByteBuffer.allocateDirect(param.getLen());

                    // Read from the data stream
                    int read = streamMapping.read(param.getOff(), buffer);
    
                    if (read != -1)
                    {
                        // Flipping sets the limit to the bytes actually read and the position to
                        // 0, so only those bytes are returned: asking for 4096 bytes and getting
                        // 1000 gives a buffer with limit 1000.
                        buffer.flip();
    
                        return new ReadResultDTO(0, buffer);
                    }
                    else
                    {
                        return new ReadResultDTO(-1, ByteBuffer.allocate(0));
                    }
                }
                else
                {
                    FilePlugin.getInstance().getLog().error(this, "Invalid handle: " + param.getHandle());
                    return new ReadResultDTO(-2, ByteBuffer.allocate(0));
                }
            }
            catch (IOException e)
            {
                FilePlugin.getInstance().getLog().error(this, e.getMessage());
                return new ReadResultDTO(-2, ByteBuffer.allocate(0));
            }
            catch (IllegalArgumentException e)
            {
                // a negative length or offset
                FilePlugin.getInstance().getLog().error(this, e.getMessage());
                return new ReadResultDTO(-2, ByteBuffer.allocate(0));
            }
            catch (OutOfMemoryError e)
            {
                // a length larger than the direct memory left for the buffer
                FilePlugin.getInstance().getLog().error(this, e.getMessage());
                return new ReadResultDTO(-2, ByteBuffer.allocate(0));
            }
            finally
            {
                pm.done();

                while (iterator.hasNext())
                {
                    iterator.next();
                }
            }
        }

        return null;
    }
}
