package com.adobe.versioncue.backup.internal.schedule.creationrules;

import com.adobe.versioncue.backup.schedule.ITaskScheduleCalendar;

public class HourlyCreationRule extends AbstractRule
{
    /**
     * Only a zero or negative interval is rejected; month and day are not checked.
     */
    public void checkValidity(int interval, int daymask, int month, int day, int hour, int minute)
    {        
        if(! checkIfDayMaskIsValid(daymask) )
        {
            throw new IllegalArgumentException("Daymask must be ITaskScheduleCalendar.DAY_SUNDAY and ITaskScheduleCalendar.DAY_SATURDAY or ITaskScheduleCalendar.UNDEF!");
        }
        
        checkRange(hour, "hour", 0, 23);
        
        checkRange(minute, "minute", 0, 59);
        
        if(interval <= 0)
        {
            throw new IllegalArgumentException("interval must be > 0");
        }
    }
    
    
    /**
     * binary day mask scheduled task will start on
     */
    protected boolean checkIfDayMaskIsValid(int daymask)
    {
        // -1 accepts all days. Otherwise at least one of the seven low bits must be set and higher
        // bits are ignored, so 128 fails and 129 passes.
        return ( (daymask == ITaskScheduleCalendar.UNDEF) || (( ITaskScheduleCalendar.DAY_ALLDAYS & daymask) != 0 ));
    }
}
