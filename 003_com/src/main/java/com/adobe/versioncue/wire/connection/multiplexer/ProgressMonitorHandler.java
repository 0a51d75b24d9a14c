/*
 * Collects progress reports for a channel and sends them to the remote side as progress frames, at
 * most about one every two seconds unless done() forces one. Cancellation is set from outside when
 * a cancel frame arrives for the channel.
 */
package com.adobe.versioncue.wire.connection.multiplexer;

import com.adobe.versioncue.wire.connection.IProgressMonitorHandler;
import com.adobe.versioncue.wire.connection.shared.exception.ConnectionException;
import com.adobe.versioncue.wire.connection.shared.multiplexer.ProgressFrame;

public class ProgressMonitorHandler implements IProgressMonitorHandler
{
    private final MultiplexerChannel channel;
    private long timer = System.currentTimeMillis();
    private long UPDATE_TIME_DIFF = 2000;

    private String taskName;
    private int worked;
    private boolean canceled = false;
    private boolean done = false;

    public ProgressMonitorHandler(MultiplexerChannel channel)
    {
        this.channel = channel;
    }

    public void setCanceled()
    {
        this.canceled = true;
    }

    public boolean isCanceled()
    {
        return this.canceled;
    }

    public void done()
    {
        this.done = true;
        update(true);
    }

    public void setTaskName(String taskName)
    {
        if (taskName != null)
        {
            this.taskName = taskName;
            update(false);
        }
    }

    public void worked(int worked)
    {
        this.worked += worked;
        update(false);
    }

    private void update(boolean force)
    {
        long time = System.currentTimeMillis();

        // The timer starts at construction and resets whenever the interval has passed, even if
        // nothing is sent; for example, worked(5) after 1 s sends nothing, and a later worked(3)
        // after 2.5 s sends one frame with worked 8.
        if (force || (time - this.timer) > this.UPDATE_TIME_DIFF)
        {
            // Unforced updates are skipped while no work has been added, so a task name alone
            // waits for the next frame; done() always sends, even with worked 0.
            if (force || (!this.done && this.worked != 0))
            {
                ProgressFrame frame = null;

                frame = new ProgressFrame(this.channel.getRemoteChannelId());
                frame.setWorked(this.worked);

                if (this.taskName != null)
                {
                    frame.setProgressInfo(this.taskName);
                }

                // The count and name are reset so that each frame reports only what changed since
                // the previous one.
                this.worked = 0;
                this.taskName = null;

                try
                {
                    channel.sendFrame(frame);
                }
                catch (ConnectionException ex)
                {
                }

            }

            this.timer = time;
        }
    }

}
