package com.adobe.versioncue.backup.internal.schedule.creationrules;

public class DailyCreationRule extends AbstractRule
{
    /**
     * Only hour and minute are checked; interval, day mask, month and day are accepted as given.
     */
    @Override
    public void checkValidity(int interval, int daymask, int month, int day, int hour, int minute)
    {            
        checkRange(hour, "hour", 0, 23);
        checkRange(minute, "minute", 0, 59);
    }
}
