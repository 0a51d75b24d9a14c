/*
 * Daily schedule calculation that follows the same steps as the inherited calculate, moving
 * forward in whole days. Its starting point leaves the day of month as it is in now. When there is
 * no previous run, it stores no virtual previous run.
 */
package com.adobe.versioncue.backup.internal.schedule.calculation;

import com.adobe.versioncue.backup.schedule.ITaskScheduleCalendar;

import java.util.Calendar;
import java.util.Date;

public class DailyExecutionCalculator extends DefaultExecutionCalculator  {

    @Override
    public Date calculate(Calendar now, ITaskScheduleCalendar scheduleCalendar)
    {
        assert now != null : "now != null";
        assert scheduleCalendar != null : "scheduleCalendar != null";
        
        Calendar next = getSchedule(scheduleCalendar, now);
        
        // Example: last run day 2 at 10:00, interval 2, now day 5 at 09:00. Day 2 is not after
        // now, so adding 2 gives day 4, which is still not after now, and day 6 at 10:00 is
        // returned.
        if (next.after(now) && !scheduleCalendar.isExecuted())
        {
            // the next execution is in the future! return safely!
        }
        else
        {
            // bring calendar into synch with now
            next.add(getField(), scheduleCalendar.getInterval());
            
            while (!next.after(now))
            {
                next.add(getField(), scheduleCalendar.getInterval());                
            }
        }
        
        return next.getTime();
    }
    
    
    
    @Override
    protected Calendar getSchedule(ITaskScheduleCalendar scheduleCalendar, Calendar now)
    {
        // Cloned so the caller's now stays untouched; an undefined month, hour or minute keeps the
        // value from now.
        Calendar next = (Calendar) now.clone();
            
        if (scheduleCalendar.getLastExecutionDate() != null)
        {
            // A stored last run wins over the configured month, hour and minute.
            next.setTime(scheduleCalendar.getLastExecutionDate()); 
        }
        else
        {            
            // set month
            int month = scheduleCalendar.getMonth();
            if (ITaskScheduleCalendar.UNDEF != month)
            {
                next.set(Calendar.MONTH, month);
            }
    
            // set hour
            int hour = scheduleCalendar.getHour();
            if (ITaskScheduleCalendar.UNDEF != hour)
            {
                next.set(Calendar.HOUR_OF_DAY, hour);
            }
    
            // set minute
            int minute = scheduleCalendar.getMinute();
            if (ITaskScheduleCalendar.UNDEF != minute)
            {
                next.set(Calendar.MINUTE, minute);
            }
            
            next.set(Calendar.SECOND, 0);
            next.set(Calendar.MILLISECOND, 0);
            
        }
        return next;
    }
    
    
    @Override
    protected int getField()
    {
        return Calendar.DAY_OF_MONTH;
    }
}
