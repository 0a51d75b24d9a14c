/*
 * Runs one logical channel over a shared Multiplexer. It waits for the remote side to confirm the
 * channel, queues incoming frames for a consumer thread, and sends outgoing frames through the
 * multiplexer, addressed to the remote channel id. Incoming frames arrive through
 * receiveFrame(Frame): event and progress-cancel frames are handled at once, and all other frames
 * go into a bounded queue that receiveFrame() drains. The closed flag is shared by both
 * directions: once it is set, incoming frames are dropped, and sending or taking frames fails with
 * code -4.
 */
package com.adobe.versioncue.wire.connection.multiplexer;

import com.adobe.versioncue.wire.connection.shared.exception.ConnectionException;
import com.adobe.versioncue.wire.connection.shared.exception.ServerBusyException;
import com.adobe.versioncue.wire.connection.shared.multiplexer.DataFrame;
import com.adobe.versioncue.wire.connection.shared.multiplexer.EndOfStreamFrame;
import com.adobe.versioncue.wire.connection.shared.multiplexer.ErrorFrame;
import com.adobe.versioncue.wire.connection.shared.multiplexer.EventFrame;
import com.adobe.versioncue.wire.connection.shared.multiplexer.Frame;
import com.adobe.versioncue.wire.event.IEvent;
import com.adobe.versioncue.wire.event.IEventCommunication;

import java.io.IOException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

public class MultiplexerChannel
{
    public static enum STATE
    {
        ACTIVATED, RUNNING, PASSIVATED
    }

    /**
     * Seconds that waitForChannelCreated waits for signalChannelCreated before reporting the
     * server as busy.
     */
    private final static int OPEN_CHANNEL_TIMEOUT = 20;

    private final Multiplexer multiplexer;
    private byte channelId;
    private byte remoteChannelId;
    /**
     * Starts with no permits, so the waiting thread blocks until the remote side's confirmation
     * releases one; it is set to null once the wait ends.
     */
    private Semaphore channelOpenSemaphore;
    private ArrayBlockingQueue<Frame> queue;
    private boolean closed = false;
    private ProgressMonitorHandler progressMonitorHandler;

    public MultiplexerChannel(Multiplexer multiplexer)
    {
        this.multiplexer = multiplexer;
        // Capacity 20 with fair ordering, so blocked producers and consumers are served in the
        // order they arrived.
        this.queue = new ArrayBlockingQueue<Frame>(20, true);
        this.channelOpenSemaphore = new Semaphore(0, false);
    }

    public void waitForChannelCreated() throws ConnectionException
    {
        try
        {
            // Must be called at most once per channel, because the semaphore is cleared in the
            // finally block below.
            if (!this.channelOpenSemaphore.tryAcquire(OPEN_CHANNEL_TIMEOUT, TimeUnit.SECONDS))
            {
                throw new ServerBusyException();
            }
            this.closed = false;
        }
        catch (InterruptedException ex)
        {
            throw new ConnectionException(-1, "Communication interrupted");
        }
        finally
        {
            // Clearing the semaphore makes signalChannelCreated ignore a confirmation that arrives
            // after the timeout or an interruption.
            this.channelOpenSemaphore = null;
        }
    }

    public void signalChannelCreated(byte remoteChannelId)
    {
        if (this.channelOpenSemaphore != null)
        {
            // The id is stored before release, so the thread woken in waitForChannelCreated
            // already sees it when it reads getRemoteChannelId.
            this.remoteChannelId = remoteChannelId;

            this.channelOpenSemaphore.release();
        }
    }

    public void receiveFrame(Frame frame) throws ConnectionException
    {
        // Frames for a closed channel are silently dropped rather than queued.
        if (this.closed)
        {
            return;
        }

        switch (frame.getFrameType())
        {
            // event frame
            case 10:
                receiveEventFrame((EventFrame) frame);
                break;

            // progress cancel frame
            case 12:
                if (progressMonitorHandler != null)
                {
                    progressMonitorHandler.setCanceled();
                }
                break;

            default:
                try
                {
                    // Blocks while the queue holds 20 frames, so a slow consumer holds up the
                    // thread that delivers frames.
                    this.queue.put(frame);
                }
                catch (InterruptedException ex)
                {
                    throw new ConnectionException(-1, "Communication is interrupted");
                }
                break;
        }
    }

    /**
     * Non-blocking check of whether receiveFrame() would return without waiting.
     */
    public boolean istFrameAvailable()
    {
        return !this.queue.isEmpty();
    }

    public Frame receiveFrame() throws ConnectionException
    {
        // Once the channel is closed this throws at once; a caller already blocked in take below
        // is instead woken by the end-of-stream frame that close() queues.
        assureConnected();
        Frame frame = null;

        try
        {
            frame = this.queue.take();
            switch (frame.getFrameType())
            {
                // error frame
                case 7:
                    // The channel is closed through the multiplexer before the remote error is
                    // raised; if throwError returns, the frame is still returned like any other.
                    multiplexer.closeChannel(this);
                    ((ErrorFrame) frame).throwError();
                    break;
            }
            return frame;
        }
        catch (InterruptedException ex)
        {
            throw new ConnectionException(-1, "Communication interrupted: "
                    + ex.getMessage());
        }
    }

    public void receiveEventFrame(final EventFrame eventFrame)
    {
        // Events go to the receiver wrapped in an IEvent that reads the name and content from the
        // frame on each call and has no server UUID; with no event communication the event is
        // dropped.
        final IEventCommunication ec = multiplexer.getEventCommunication();
        if (ec != null)
        {
            ec.getReceiver().receive(new IEvent()
            {
                public String getEventName()
                {
                    return eventFrame.getEventName();
                }

                public byte[] getContent()
                {
                    return eventFrame.getContent();
                }

                public String getServerUUID()
                {
                    return null;
                }

            });
        }
    }

    public void sendEventFrame(IEvent event)
    {
        try
        {
            // A failed send, including one on a closed channel, is swallowed here, so the event is
            // lost without notice to the caller.
            sendFrame(new EventFrame(getRemoteChannelId(), event.getEventName(), event.getContent()));
        }
        catch (ConnectionException ex)
        {
        }
    }

    public void sendDataFrame(byte[] b) throws ConnectionException
    {
        // Sends the whole array as one frame; splitting into pieces of at most 65536 bytes happens
        // only in MultiplexerOutputStream.
        sendDataFrame(b, 0, b.length);
    }

    public void sendDataFrame(byte[] b, int off, int len) throws ConnectionException
    {
        sendFrame(new DataFrame(this.remoteChannelId, (byte) 0, b, off, len));
    }

    public void sendFrame(Frame frame) throws ConnectionException
    {
        assureConnected();
        multiplexer.sendFrame(frame);
    }

    public void setChannelId(byte channelId)
    {
        this.channelId = channelId;
    }

    public byte getChannelId()
    {
        return this.channelId;
    }

    public void setRemoteChannelId(byte remoteChannelId)
    {
        this.remoteChannelId = remoteChannelId;
    }

    public byte getRemoteChannelId()
    {
        return this.remoteChannelId;
    }

    public void close() throws IOException
    {
        // The flag is set first, so frames arriving during the close are dropped and further sends
        // fail.
        this.closed = true;
        multiplexer.internalCloseChannel(this);
        // The end-of-stream frame is queued last, so a consumer blocked in receiveFrame() wakes up
        // and MultiplexerInputStream reports end of stream.
        this.queue.add(new EndOfStreamFrame(this.channelId));
    }

    public boolean isClosed()
    {
        return this.closed;
    }

    public void setProgressMonitorHandler(ProgressMonitorHandler monitorHandler)
    {
        this.progressMonitorHandler = monitorHandler;
    }

    private void assureConnected() throws ConnectionException
    {
        if (this.closed)
        {
            throw new ConnectionException(-4, "Not Connected");
        }
    }

}
