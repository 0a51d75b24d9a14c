/*
 * Base for the schedule calculators: subclasses supply calculate, and the helpers return a time
 * cut down to whole minutes, so computed run times carry no leftover seconds or milliseconds.
 */
package com.adobe.versioncue.backup.internal.schedule.calculation;

import com.adobe.versioncue.backup.schedule.ITaskScheduleCalendar;

import java.util.Calendar;
import java.util.Date;

public abstract class AbstractExecutionCalculator implements IExecutionCalculator
{

    public abstract Date calculate(Calendar now, ITaskScheduleCalendar scheduleCalendar);
    
    protected Calendar getNextExecutionDate(Calendar now)
    {
        return getNextExecutionDate(now.getTime());
    }
    

    
    
    protected Calendar getNextExecutionDate(Date now)
    {
        assert now != null : "now != null";
        // Fresh instance in the default time zone and locale, so the caller's Calendar is never
        // changed and its zone is not carried over.
        Calendar next = Calendar.getInstance();
        next.setTime(now);
        
        next.set(Calendar.SECOND, 0);
        next.set(Calendar.MILLISECOND, 0);
        
        return next;
    }

    
    public static void removeSeconds(Calendar cal)
    {
        assert cal != null : "cal != null";
        
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);        
    }
}
