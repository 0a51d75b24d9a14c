package com.adobe.versioncue.backup.internal.schedule.creationrules;

public class DailyCreationRule extends AbstractRule
{
    /**
     * Interval, hour and minute are checked; day mask, month and day are accepted as given.
     */
    @Override
    public void checkValidity(int interval, int daymask, int month, int day, int hour, int minute)
    {            
        checkRange(interval, "interval", 1, Integer.MAX_VALUE);
        checkRange(hour, "hour", 0, 23);
        checkRange(minute, "minute", 0, 59);
    }
}
