/*
 * Maps a schedule interval to a validation rule for it. Hourly, daily, weekly, monthly and yearly
 * each get their own rule class, with a fresh instance returned per call.
 */
package com.adobe.versioncue.backup.internal.schedule.creationrules;

import com.adobe.versioncue.backup.schedule.ScheduleInterval;

public final class CreationRuleFactory
{
    /**
     * Static-only class; the private constructor keeps it from being instantiated.
     */
    private CreationRuleFactory()
    {
    }
    
    /**
     * Creates a creation rule.
     * 
     * @param interval the schedule interval the rule is created for
     */
    public static ICreationRule create(ScheduleInterval interval)
    {
        // Null fails here with a clear message, before the equals chain would throw a
        // NullPointerException.
        if(interval == null)
        {
            throw new IllegalArgumentException("interval must not be null");            
        }
        
        if(interval.equals(ScheduleInterval.INTERVAL_HOURLY))
        {
            return new HourlyCreationRule();
        }
        else if(interval.equals(ScheduleInterval.INTERVAL_DAILY))
        {
            return new DailyCreationRule();
        }
        else if(interval.equals(ScheduleInterval.INTERVAL_WEEKLY))
        {
            return new WeeklyCreationRule();
        }
        else if(interval.equals(ScheduleInterval.INTERVAL_MONTHLY))
        {
            return new MonthlyCreationRule();
        }
        else if(interval.equals(ScheduleInterval.INTERVAL_YEARLY))
        {
            return new YearlyCreationRule();            
        }
        
        // Any interval other than the five constants, compared by equals, is rejected.
        throw new IllegalArgumentException("interval is not supported!");
    }

}
