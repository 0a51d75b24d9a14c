/*
 * Base for the file services, holding a static handle-to-stream table that all subclasses share.
 * OpenService adds an entry under a new handle, ReadService looks it up to read bytes at an
 * offset, and CloseService removes it and closes its channel. Because the table is static and
 * concurrent, a handle returned by one service instance can be used with any other until it is
 * closed.
 */
package com.adobe.versioncue.wire.file.service;

import com.adobe.versioncue.controller.asset.api.IAssetController;
import com.adobe.versioncue.controller.asset.api.IReadableByteChannel;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.model.content.ContentStoreException;
import com.adobe.versioncue.serialization.IMethodExecution;
import com.adobe.versioncue.serialization.IMethodSingleExecution;
import com.adobe.versioncue.serialization.IResult;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractFileService<R extends IResult> implements IMethodSingleExecution<R>
{
    /**
     * Keyed by the integer handle given to the client; a missing key means the handle was never
     * opened or has been closed.
     */
    private static Map<Integer, OpenStreamMapping> openStreamMapping = new ConcurrentHashMap<Integer, OpenStreamMapping>();

    public AbstractFileService()
    {
    }

    public IMethodExecution.EXECUTION_TYPE getExecutionType()
    {
        return IMethodExecution.EXECUTION_TYPE.SINGLE;
    }
    
    public IAssetController getAssetController()
    {
        return ControllerCore.getInstance()
                .getController(IAssetController.class);
    }

    protected static void removeOpenStreamMapping(int handle)
    {
        // Removing first and closing only what was removed means a handle that is unknown or
        // already removed has no effect, so a second close on the same handle does nothing.
        OpenStreamMapping mapping = openStreamMapping.remove(handle);
        if (mapping != null)
        {
            mapping.destroy();
        }
    }

    protected static void addOpenStreamMapping(int handle, OpenStreamMapping mapping)
    {
        openStreamMapping.put(handle, mapping);
    }

    protected static OpenStreamMapping getOpenStreamMapping(int handle)
    {
        return openStreamMapping.get(handle);
    }

    static public class OpenStreamMapping
    {
        /**
         * Owned by this mapping; destroy closes it.
         */
        private final IReadableByteChannel channel;

        public OpenStreamMapping(IReadableByteChannel channel) throws IOException, ContentStoreException
        {
            this.channel = channel;
        }

        public void destroy()
        {
            try
            {
                channel.close();
            }
            catch (IOException e)
            {
                // ignore
            }
        }

        /**
         * Note that this function is synchronized to ensure that someone can't move the position while we're reading.
         * 
         * @param off
         * @param buffer
         * @return
         * @throws IOException
         */
        synchronized public int read(long off, ByteBuffer buffer) throws IOException
        {
            channel.position(off);
            return channel.read(buffer);
        }
    }
}
