/*
 * Yearly schedule check: month 0 to 11, matching the zero-based Calendar.MONTH used by the
 * calculators, and day 1 to 31 without regard to month length, plus hour, minute and a positive
 * interval.
 */
package com.adobe.versioncue.backup.internal.schedule.creationrules;

public class YearlyCreationRule extends AbstractRule
{

    public void checkValidity(int interval, int daymask, int month, int day, int hour, int minute)
    {    
        checkRange(month, "month", 0, 11);
         
        checkRange(day, "day", 1, 31);
        
        checkRange(hour, "hour", 0, 23);
        
        checkRange(minute, "minute", 0, 59);
        
        if(interval <= 0)
        {
            throw new IllegalArgumentException("interval must be > 0");
        }
    }
}
