package com.adobe.versioncue.backup.schedule;

import java.util.Map;

/**
 * Base of the factories which create a scheduling calendar from an options map.
 * 
 * @see ITaskScheduleCalendar
 */
public abstract class ScheduleCalendarFactory
{
   /**
    * Create a new calendar based on the given options.
    * 
    * @param options
    *           the options for the returned calendar
    * @return a new calendar implementation
    */
   public abstract ITaskScheduleCalendar create(Map options);
}
