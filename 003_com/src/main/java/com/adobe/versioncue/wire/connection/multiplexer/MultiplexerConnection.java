/*
 * Adapts a MultiplexerChannel to the IConnection interface. It hands out byte streams that read
 * data frames from the channel and write data frames to it, and it turns a failure into an error
 * frame for the remote side. Each getInputStream or getOutputStream call builds a new stream over
 * the same channel. close does nothing, so the channel ends only through handleException or other
 * multiplexer calls.
 */
package com.adobe.versioncue.wire.connection.multiplexer;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.wire.connection.ConnectionPlugin;
import com.adobe.versioncue.wire.connection.IConnection;
import com.adobe.versioncue.wire.connection.IProgressMonitorHandler;
import com.adobe.versioncue.wire.connection.shared.exception.ConnectionException;
import com.adobe.versioncue.wire.connection.shared.multiplexer.ErrorFrame;
import com.adobe.versioncue.wire.connection.shared.multiplexer.Frame;
import com.adobe.versioncue.wire.connection.shared.multiplexer.NonClosingInputStream;
import com.adobe.versioncue.wire.connection.shared.multiplexer.NonClosingOutputStream;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class MultiplexerConnection implements IConnection
{
    public final static int MAX_BUFFER_LENGTH = 79870;

    private final MultiplexerChannel channel;
    private final Multiplexer multiplexer;
    private final int communciationId;
    private final IProgressMonitorHandler monitorHandler;

    public MultiplexerConnection(Multiplexer multiplexer, MultiplexerChannel channel, IProgressMonitorHandler monitorHandler,
            int communciationId)
    {
        this.multiplexer = multiplexer;
        this.channel = channel;
        this.monitorHandler = monitorHandler;
        this.communciationId = communciationId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.adobe.versioncue.wire.connection.IConnection#getInputStream()
     */
    public InputStream getInputStream() throws ConnectionException
    {
        // Each returned stream has its own read buffer, so bytes already pulled into one stream's
        // buffer are not seen by a stream from a later call.
        return new NonClosingInputStream(new MultiplexerInputStream(this.channel));
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.adobe.versioncue.wire.connection.IConnection#getOutputStream()
     */
    public OutputStream getOutputStream() throws ConnectionException
    {
        // BufferedOutputStream holds written bytes until MAX_BUFFER_LENGTH bytes gather or the
        // stream is flushed; only then are they passed on as data frames, and larger writes go
        // through in chunks of at most 65536 bytes.
        return new NonClosingOutputStream(new BufferedOutputStream(new MultiplexerOutputStream(this.channel),
                MAX_BUFFER_LENGTH));
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.adobe.versioncue.wire.connection.IConnection#close()
     */
    public void close() throws IOException
    {
        // don't close
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.adobe.versioncue.wire.connection.IConnection#handleException(java.lang.Throwable)
     */
    public void handleException(Throwable t)
    {
        int code;
        String message;

        // The code and message sent to the remote side depend on the exception kind: a
        // ConnectionException keeps its own code, a VersionCueException uses its status when one
        // is set, and every other case uses -1 with the exception message.
        if (t instanceof ConnectionException)
        {
            code = ((ConnectionException) t).getCode();
            message = ((ConnectionException) t).getMessage();
        }
        else if (t instanceof VersionCueException)
        {
            IStatus status = ((VersionCueException) t).getStatus();
            if (status != null)
            {
                code = status.getCode();
                message = status.getMessage();
            }
            else
            {

                code = -1;
                message = t.getMessage();
            }

        }
        else if (t instanceof IOException)
        {
            code = -1;
            message = t.getMessage();
        }
        else
        {

            code = -1;
            message = t.getMessage();

            // Only this last branch replaces a null message; for example, a NullPointerException
            // without detail becomes "Exception message is NULL, caused by :
            // NullPointerException".
            if (message == null)
            {
                message = "Exception message is NULL, caused by : " + t.getClass().getSimpleName();
            }

        }

        // write error to log
        ConnectionPlugin.getInstance().getLog().debug(this, message);

        // send error to client
        Frame frame = new ErrorFrame(this.channel.getRemoteChannelId(), code, message);
        try
        {
            // The error frame goes out before the channel is closed; a send failure, such as on a
            // channel already marked closed, is ignored so that the close below still happens.
            this.channel.sendFrame(frame);
        }
        catch (ConnectionException e)
        {
        }
        multiplexer.closeChannel(this.channel);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.adobe.versioncue.wire.connection.IConnection#getCommunicationId()
     */
    public int getCommunicationId()
    {
        return this.communciationId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.adobe.versioncue.wire.connection.IConnection#getProgressMonitorHandler()
     */
    public IProgressMonitorHandler getProgressMonitorHandler()
    {
        return this.monitorHandler;
    }

}
