/*
 * Shared calculation for fixed-step schedules. getSchedule picks a starting point, and calculate
 * returns it if it is still ahead and the schedule is not marked executed. Otherwise calculate
 * moves it forward by the interval, in the subclass's getField unit, until it passes now. The
 * first call with no last run stores a virtual previous run on the schedule calendar, so later
 * calls start from that stored date instead of the configured fields.
 */
package com.adobe.versioncue.backup.internal.schedule.calculation;

import com.adobe.versioncue.backup.schedule.ITaskScheduleCalendar;

import java.util.Calendar;
import java.util.Date;

public abstract class DefaultExecutionCalculator extends AbstractExecutionCalculator 
{

    public Date calculate(Calendar now, ITaskScheduleCalendar scheduleCalendar)
    {
        assert now != null : "now != null";
        assert scheduleCalendar != null : "scheduleCalendar != null";
        
        Calendar next = getSchedule(scheduleCalendar, now);
        
        if (next.after(now) && !scheduleCalendar.isExecuted())
        {
            // the next execution is in the future! return safely!
        }
        else
        {
            // bring calendar into synch with now
            next.add(getField(), scheduleCalendar.getInterval());
            
            // Ends only with a positive interval; the result is the first step strictly after now.
            while (!next.after(now))
            {
                next.add(getField(), scheduleCalendar.getInterval());                
            }
        }
        
        return next.getTime();
    }
    
    
    
    protected Calendar getSchedule(ITaskScheduleCalendar scheduleCalendar, Calendar now)
    {
        Calendar next = (Calendar) now.clone();
            
        if (scheduleCalendar.getLastExecutionDate() != null)
        {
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
    
            // set day
            int day = scheduleCalendar.getDay();
            // Example, monthly with day 15 at 03:00 and now day 20 at 12:00: next becomes day 15
            // at 03:00 of this month, which calculate moves on to day 15 of the next month.
            if (ITaskScheduleCalendar.UNDEF != day)
            {
                next.set(Calendar.DAY_OF_MONTH, day);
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
            
            
            // now create a "pseudo" lastExecutionDate to make the calculation in calculate work fine.
            Calendar virtualPreviousSchedule = (Calendar) next.clone();
            // One interval back from the configured time, so in the example above the stored last
            // run is day 15 of the previous month.
            virtualPreviousSchedule.add(   getField(), -scheduleCalendar.getInterval());
            
            scheduleCalendar.setLastExecutionDate(virtualPreviousSchedule.getTime());
            
        }
        return next;
    }
 
    
    
    
    protected abstract int getField();

}
