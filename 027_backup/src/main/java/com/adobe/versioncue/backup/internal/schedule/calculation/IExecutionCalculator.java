package com.adobe.versioncue.backup.internal.schedule.calculation;

import com.adobe.versioncue.backup.schedule.ITaskScheduleCalendar;

import java.util.Calendar;
import java.util.Date;

/**
 * Interface definition for a calculator on the schedule with the schedule Calendar parameters.
 */
public interface IExecutionCalculator
{
    /**
     * Calculates the next point in time where an Action is executed.
     * 
     * 
     * @param now The date of now.
     * @param scheduleCalendar The TaskScheduleCalendar to acquire parameters for the calculation.
     * @return The next execution time
     */
    public Date calculate(Calendar now, ITaskScheduleCalendar scheduleCalendar);
}
