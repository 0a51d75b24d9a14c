/*
 * Weekly schedule calculation with a day-of-week mask. getSchedule gives a starting time and
 * stores a virtual previous run on first use. calculate then walks forward one day at a time until
 * it reaches a time after now on a day whose bit is set in the mask. Whenever the walk reaches a
 * Monday, it jumps interval minus one further weeks.
 */
package com.adobe.versioncue.backup.internal.schedule.calculation;

import com.adobe.versioncue.backup.schedule.ITaskScheduleCalendar;

import java.util.Calendar;
import java.util.Date;

public class WeeklyExecutionCalculator extends AbstractExecutionCalculator
{
    
    //TODO how do we handle dst???
    @Override
    public Date calculate(Calendar now, ITaskScheduleCalendar scheduleCalendar)
    {
        assert now != null : "now != null";
        assert scheduleCalendar != null : "scheduleCalendar != null";
        Calendar next = getSchedule(scheduleCalendar, now);
        
        // Example: interval 2, mask Monday only, last run Monday 10:00 and now the next day. The
        // walk passes Tuesday to Sunday, reaches Monday, jumps 7 more days and returns the Monday
        // two weeks after the last run.
        while( !next.after(now) || (next.after(now) && !isWeekdayApplying(scheduleCalendar,next)) )
        {
            next.add(Calendar.DAY_OF_YEAR,1);
            
            if(next.get(Calendar.DAY_OF_WEEK) == Calendar.MONDAY)
            {   // the first day of next week 
                next.add(Calendar.DAY_OF_YEAR, (scheduleCalendar.getInterval()-1)*7  );
            }
        }

        assert next.after(now) : "next.after(now)";
            
        return next.getTime();
    }

    
    
    private Calendar getSchedule(ITaskScheduleCalendar scheduleCalendar, Calendar now)
    {
        Calendar next = (Calendar) now.clone();
        
        if (scheduleCalendar.getLastExecutionDate() == null)
        {
            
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
            
            // Walks backward from today at the configured time to the latest earlier time that
            // falls on a mask day. On each Sunday reached it jumps back interval minus one weeks,
            // mirroring the Monday jump in calculate.
            while( !now.after(virtualPreviousSchedule) || (now.after(virtualPreviousSchedule) && !isWeekdayApplying(scheduleCalendar,virtualPreviousSchedule)) )
            {
                virtualPreviousSchedule.add(  Calendar.DAY_OF_YEAR, -1 );
                
                if(virtualPreviousSchedule.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY)
                {
                    // the last day of previous week 
                    virtualPreviousSchedule.add(Calendar.DAY_OF_YEAR, (scheduleCalendar.getInterval()-1)*-7  );
                }    
            }           
            
            scheduleCalendar.setLastExecutionDate(virtualPreviousSchedule.getTime());
            
        }
        else
        {
            next.setTime(scheduleCalendar.getLastExecutionDate());    
        }
        
        // With no stored last run, this is now with the configured hour and minute, not the
        // virtual previous run.
        return next;
    }

    
    private boolean isWeekdayApplying(ITaskScheduleCalendar schedule,Calendar next)
    {
        final int mask = schedule.getDayMask();

        // Monday (2) maps to 0, Saturday (7) to 5 and Sunday (1) to 6, so bit 0 is Monday and bit
        // 6 is Sunday.
        int nextD =  (next.get(Calendar.DAY_OF_WEEK)+5)%7;  // mapping of calendarfield to ITaskScheduleCalendar

        nextD = 1<<nextD;
        
        return (mask & (nextD)) > 0;
    }
}
