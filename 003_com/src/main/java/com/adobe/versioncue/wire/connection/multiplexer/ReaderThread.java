/*
 * Runs a background thread that reads frames from the multiplexed input stream and hands each one
 * to the multiplexer until stop() is called or the connection fails. Each frame starts with a
 * sequence byte and a control byte; the control byte picks the frame class, and the frame then
 * parses its own remaining bytes from the stream. The loop runs inside Context.run with the given
 * user and locale, and it first records the remote address on that thread. A read failure while
 * not stopped is reported once through connectionBroken and ends the loop.
 */
package com.adobe.versioncue.wire.connection.multiplexer;

import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.context.IContextRunnable;
import com.adobe.versioncue.model.utils.RemoteAddress;
import com.adobe.versioncue.wire.connection.shared.exception.ConnectionException;
import com.adobe.versioncue.wire.connection.shared.multiplexer.ChannelCloseFrame;
import com.adobe.versioncue.wire.connection.shared.multiplexer.ChannelOpenFrame;
import com.adobe.versioncue.wire.connection.shared.multiplexer.ChannelOpenedFrame;
import com.adobe.versioncue.wire.connection.shared.multiplexer.DataFrame;
import com.adobe.versioncue.wire.connection.shared.multiplexer.ErrorFrame;
import com.adobe.versioncue.wire.connection.shared.multiplexer.EventFrame;
import com.adobe.versioncue.wire.connection.shared.multiplexer.Frame;
import com.adobe.versioncue.wire.connection.shared.multiplexer.KeepAliveFrame;
import com.adobe.versioncue.wire.connection.shared.multiplexer.MuxDisconnectFrame;
import com.adobe.versioncue.wire.connection.shared.multiplexer.MuxDisconnectedFrame;
import com.adobe.versioncue.wire.connection.shared.multiplexer.ProgressCancelFrame;
import com.adobe.versioncue.wire.connection.shared.multiplexer.ProgressFrame;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

public class ReaderThread
{
    private final Multiplexer multiplexer;
    private final InputStream inputStream;

    private Thread thread = null;
    /**
     * Starts true, is set false by start() and true again by stop() or a failure; it is volatile
     * so the reader thread sees a stop() made on another thread.
     */
    private volatile boolean closed = true;
    private final IUser user;
    private final Locale locale;
    private final String remoteAddress;

    public ReaderThread(Multiplexer multiplexer, InputStream inputStream, IUser user, Locale locale,
            String remoteAddress)
    {
        this.multiplexer = multiplexer;
        this.inputStream = inputStream;
        this.user = user;
        this.locale = locale;
        this.remoteAddress = remoteAddress;
        
    }

    public void start()
    {
        this.closed = false;

        this.thread = new Thread(new Reader());
        this.thread.setName("socket reader");
        this.thread.start();
    }

    public void stop()
    {
        this.closed = true;

        try
        {
            // Closing the stream unblocks a read that is waiting for the next frame; only if
            // closing fails is the thread interrupted instead.
            this.inputStream.close();
        }
        catch (IOException ex)
        {
            this.thread.interrupt();
        }
    }

    private class Reader implements Runnable
    {
        public void run()
        {
            IContextRunnable runnable = new IContextRunnable()
            {
                public Object run() throws InvocationTargetException, OperationCanceledException
                {
                    RemoteAddress.setRemoteAddress(remoteAddress);
                    while (!ReaderThread.this.closed)
                    {
                        try
                        {
                            readFrame();
                        }
                        catch (ConnectionException ex)
                        {
                            // After stop(), the closed stream makes the read fail, and that
                            // exception is ignored here because closed is already true; only a
                            // failure during normal operation reaches the multiplexer.
                            if (!ReaderThread.this.closed)
                            {
                                ReaderThread.this.multiplexer.connectionBroken(ex);
                                ReaderThread.this.closed = true;
                            }
                        }
                    }
                    return null;
                }
            };

            try
            {
                Context.run(runnable, ReaderThread.this.user, ReaderThread.this.locale);
            }
            catch (OperationCanceledException e)
            {
                // Checked exceptions from Context.run are rethrown unchecked, which ends the
                // reader thread.
                throw new RuntimeException(e);
            }
            catch (InvocationTargetException e)
            {
                throw new RuntimeException(e);
            }
        }

        private void readFrame() throws ConnectionException
        {
            byte seqId, ctrlId;

            try
            {
                // At end of stream read returns -1, which becomes the byte -1; it matches no case
                // below and fails with code -3.
                seqId = (byte) ReaderThread.this.inputStream.read();
                ctrlId = (byte) ReaderThread.this.inputStream.read();
            }
            catch (IOException ex)
            {
                throw new ConnectionException(-5, ex.getMessage());
            }

            Frame frame = null;

            switch (ctrlId)
            {
                case 1:
                    frame = new ChannelOpenFrame(seqId);
                    break;

                case 3:
                    frame = new ChannelCloseFrame(seqId);
                    break;

                case 8:
                    frame = new KeepAliveFrame(seqId);
                    break;

                case 0:
                    frame = new DataFrame(seqId);
                    break;

                case 5:
                    frame = new MuxDisconnectFrame(seqId);
                    break;

                case 6:
                    frame = new MuxDisconnectedFrame(seqId);
                    break;

                case 7:
                    frame = new ErrorFrame(seqId);
                    break;

                case 2:
                    frame = new ChannelOpenedFrame(seqId);
                    break;

                case 11:
                    frame = new ProgressFrame(seqId);
                    break;

                case 12:
                    frame = new ProgressCancelFrame(seqId);
                    break;
                case 10:
                    frame = new EventFrame(seqId);
                    break;

                default:
                    throw new ConnectionException(-3, "invalid frame ControlID ("
                            + ctrlId + ")");

            }

            // parse consumes the rest of the frame from the same stream, so the next readFrame
            // call starts at the following frame's header.
            frame.parse(ReaderThread.this.inputStream);

            // Routing by channel and frame type is left to the multiplexer; this thread only
            // decodes frames.
            ReaderThread.this.multiplexer.receiveFrame(frame);
        }
    }
}
