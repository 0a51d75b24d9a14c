package com.adobe.versioncue.wire.connection.shared.timer;

import java.util.Timer;
import java.util.TimerTask;

/**
 * One shared daemon timer thread that runs periodic tasks, such as the keep-alive trigger.
 */
public class TriggerTimer
{
    private static TriggerTimer instance;

    private final Timer timer = new Timer("trigger timer", true);

    private TriggerTimer()
    {
    }

    public static synchronized TriggerTimer getTriggerTimer()
    {
        if (instance == null)
        {
            instance = new TriggerTimer();
        }
        return instance;
    }

    /**
     * Runs the task every period milliseconds, the first time one period from now.
     */
    public void addTimerTask(TimerTask task, long period)
    {
        this.timer.schedule(task, period, period);
    }
}
