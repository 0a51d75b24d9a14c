/*
 * Monthly schedule check: day 1 to 31, hour 0 to 23, minute 0 to 59 and a positive interval; month
 * and day mask pass unchecked.
 */
package com.adobe.versioncue.backup.internal.schedule.creationrules;

public class MonthlyCreationRule extends AbstractRule
{
    public void checkValidity(int interval, int daymask, int month, int day, int hour, int minute)
    {
         
        checkRange(day, "day", 1, 31);
        
        checkRange(hour, "hour", 0, 23);
        
        checkRange(minute, "minute", 0, 59);

        if(interval <= 0)
        {
            throw new IllegalArgumentException("interval must be > 0");
        }
    }
}
