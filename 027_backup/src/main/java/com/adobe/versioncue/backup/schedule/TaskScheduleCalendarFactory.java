package com.adobe.versioncue.backup.schedule;

import com.adobe.versioncue.backup.internal.schedule.ScheduleCalendar;
import com.adobe.versioncue.backup.internal.schedule.ScheduleData;

import java.util.Map;

/**
 * Creates an implementation of the scheduling calendar from a given
 * options map.
 * 
 * @see ITaskScheduleCalendar
 * 
 */
public class TaskScheduleCalendarFactory extends ScheduleCalendarFactory
{

   public final static String OPTION_SCHEDULE_INTERVAL = "scheduleInterval";

   public final static String OPTION_INTERVAL = "interval";

   public final static String OPTION_HOUR = "hour";

   public final static String OPTION_MINUTE = "minute";

   public final static String OPTION_DAY = "day";

   public final static String OPTION_MONTH = "month";

   public final static String OPTION_ACTIVE = "active";

   public final static String OPTION_DAYMASK = "dayMask";

   /**
    * Passed to the calendar, though ITaskScheduleCalendar has no getter for it.
    */
   public final static String OPTION_KEEPBACKUPS = "keepBackups";

   /**
    * Create a new Calendar based on the options specified by the argument.
    * 
    * There are several options, which can be used to specify details of the
    * returning calendar. Note, that throughout this class the integer values
    * can have the value {@link ITaskScheduleCalendar#UNDEF UNDEF} as default value in
    * most of the cases.
    * 
    * @param options
    *           the options for the returned calendar, keyed by the
    *           OPTION_ constants of this class
    * @return a new calendar implementation
    */
   public ITaskScheduleCalendar create(Map options)
   {
      // Null or empty maps are rejected. Any other map is accepted, and the options it lacks take
      // defaults.
      if ((options == null) || (options.size() == 0))
      {
         throw new IllegalArgumentException(
            "Can't create a schedule calendar without options!");
      }

      return createScheduleCalendarFromOptions(options);
   }

   /**
    * Missing integer options become UNDEF, a missing active flag becomes false, and a missing
    * interval stays null. Each present value must have the expected boxed type, or the cast throws
    * ClassCastException.
    */
   protected ITaskScheduleCalendar createScheduleCalendarFromOptions(Map options)
   {
      final ScheduleInterval scheduleInterval = (ScheduleInterval)options.get(OPTION_SCHEDULE_INTERVAL);
      final int interval = getIntFromOptions((Integer)options.get(OPTION_INTERVAL));
      final int dayMask = getValidDayMask(getIntFromOptions((Integer)options.get(OPTION_DAYMASK)));
      final int month = getIntFromOptions((Integer)options.get(OPTION_MONTH));
      final int day = getIntFromOptions((Integer)options.get(OPTION_DAY));
      final int hour = getIntFromOptions((Integer)options.get(OPTION_HOUR));
      final int minute = getIntFromOptions((Integer)options.get(OPTION_MINUTE));
      final boolean active = getBoolenFromOptions((Boolean)options.get(OPTION_ACTIVE));
      final int keepBackups = getIntFromOptions((Integer)options.get(OPTION_KEEPBACKUPS));

      return new ScheduleCalendar(null, scheduleInterval, interval, dayMask, new ScheduleData(month, day, hour, minute), active, keepBackups);
   }

   /**
    * A mask of 0 selects no day, so it is stored as UNDEF: 0 gives -1 and 0x11 stays 0x11.
    */
   protected int getValidDayMask(int dayMask)
   {
      return (dayMask == 0) ? ITaskScheduleCalendar.UNDEF : dayMask;
   }

   /**
    * Null gives UNDEF (-1). An explicit -1 is therefore indistinguishable from a missing option.
    */
   protected int getIntFromOptions(Integer i)
   {
      return (i != null) ? i.intValue() : ITaskScheduleCalendar.UNDEF;
   }
   
   protected boolean getBoolenFromOptions(Boolean b)
   {
      return (b != null) ? b.booleanValue() : false;
   }

}
