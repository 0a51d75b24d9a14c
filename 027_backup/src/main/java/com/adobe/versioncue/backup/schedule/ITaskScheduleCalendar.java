package com.adobe.versioncue.backup.schedule;

import java.util.Date;

/**
 * The scheduler compares next and last execution dates of these calendars. setLastExecutionDate
 * receives the scheduled date, not the actual run time.
 */
public interface ITaskScheduleCalendar extends Comparable
{
   /**
    * Marks an unset integer field. TaskScheduleCalendarFactory uses it for missing options and for
    * a zero day mask.
    */
   public static final int UNDEF = -1;

   // day bit flags for the day-mask
   public static final int DAY_MONDAY    = 0x01;
   public static final int DAY_TUESDAY   = 0x02;
   public static final int DAY_WEDNESDAY = 0x04;
   public static final int DAY_THURSDAY  = 0x08;
   public static final int DAY_FRIDAY    = 0x10;
   public static final int DAY_SATURDAY  = 0x20;
   public static final int DAY_SUNDAY    = 0x40;
   /**
    * Flags combine with bitwise OR. All seven days give 0x7F, and Monday plus Friday give 0x11.
    */
   public static final int DAY_ALLDAYS   = 
         DAY_MONDAY | DAY_TUESDAY | DAY_WEDNESDAY | DAY_THURSDAY | DAY_FRIDAY | DAY_SATURDAY | DAY_SUNDAY;

   /**
    * Returns the next execution date of the schedule      
    */
   public Date getNextExecutionDate();
   
   /**
    * Returns the interval (which is type-dependly) of the schedule
    */
   public int getInterval();
   
   /**
    * Returns the hour of the schedule 
    */
   public int getHour();
   
   /**
    * Returns the minute of the schedule
    */
   public int getMinute();
   
   /**
    * Returns the month of the schedule
    */
   public int getMonth();
   
   /**
    * Returns the day of the schedule
    */
   public int getDay();
   
   /**
    * Returns the day-mask of the schedule
    */
   public int getDayMask();
   
   /**
    * Returns if the schedule is active
    */
   public boolean isActive();
   
   /**
    * Returns the interval type of the schedule
    */
   public ScheduleInterval getScheduleInterval();
   
   /**
    * Returns the last execution date of the schedule
    */
   public Date getLastExecutionDate();
   
   /**
    * Determines the next execution date 
    */
   public Date schedule(Date fromDate);
   
   /**
    * Sets the last execution date 
    */
   public void setLastExecutionDate(Date date);
   
   /**
    * Returns if the schedule is already executed
    */
   public boolean isExecuted();
   
}
