package com.adobe.versioncue.backup.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.adobe.versioncue.core.VCPlugin;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.osgi.framework.Bundle;

/**
 * Next-run calculation of backup schedules, created from the options that the backup settings
 * page passes, then rescheduled the way the scheduler thread does after a run: the run's date
 * becomes the last execution date and the calendar is scheduled again from the current time.
 */
public class TaskScheduleCalendarTest
{
   /**
    * The calendar logs through the backup schedule plug-in, whose log category is its bundle's
    * symbolic name: the plug-in is created as the framework does and given its bundle.
    */
   @BeforeClass
   public static void createPlugin() throws Exception
   {
      BackupSchedulePlugin plugin = new BackupSchedulePlugin();
      Bundle bundle = (Bundle) Proxy.newProxyInstance(Bundle.class.getClassLoader(), new Class[] { Bundle.class },
         new InvocationHandler()
         {
            public Object invoke(Object proxy, Method method, Object[] args)
            {
               return "getSymbolicName".equals(method.getName()) ? BackupSchedulePlugin.ID : null;
            }
         });
      Field field = VCPlugin.class.getDeclaredField("bundle");
      field.setAccessible(true);
      field.set(plugin, bundle);
   }

   private static Date date(int year, int month, int day, int hour, int minute, int second)
   {
      Calendar cal = Calendar.getInstance();
      cal.clear();
      cal.set(year, month, day, hour, minute, second);
      return cal.getTime();
   }

   private static ITaskScheduleCalendar create(ScheduleInterval kind, int interval, int dayMask, int hour, int minute)
   {
      return create(kind, interval, dayMask, ITaskScheduleCalendar.UNDEF, hour, minute);
   }

   private static ITaskScheduleCalendar create(ScheduleInterval kind, int interval, int dayMask, int day, int hour,
      int minute)
   {
      Map options = new HashMap();
      options.put(TaskScheduleCalendarFactory.OPTION_SCHEDULE_INTERVAL, kind);
      options.put(TaskScheduleCalendarFactory.OPTION_INTERVAL, new Integer(interval));
      options.put(TaskScheduleCalendarFactory.OPTION_DAYMASK, new Integer(dayMask));
      options.put(TaskScheduleCalendarFactory.OPTION_DAY, new Integer(day));
      options.put(TaskScheduleCalendarFactory.OPTION_HOUR, new Integer(hour));
      options.put(TaskScheduleCalendarFactory.OPTION_MINUTE, new Integer(minute));
      options.put(TaskScheduleCalendarFactory.OPTION_ACTIVE, Boolean.TRUE);
      return new TaskScheduleCalendarFactory().create(options);
   }

   /** Simulates a run at the next execution date, then the scheduler's reschedule a moment later. */
   private static Date runAndReschedule(ITaskScheduleCalendar cal)
   {
      Date run = cal.getNextExecutionDate();
      cal.setLastExecutionDate(run);
      return cal.schedule(new Date(run.getTime() + 5000));
   }

   @Test
   public void dailyRuleRunsAtItsTimeTodayOrTomorrowAndOncePerDay()
   {
      ITaskScheduleCalendar cal = create(ScheduleInterval.INTERVAL_DAILY, 1, 0, 10, 30);

      // before the configured time the run is today, after it tomorrow
      assertEquals(date(2024, Calendar.JUNE, 5, 10, 30, 0), cal.schedule(date(2024, Calendar.JUNE, 5, 8, 0, 0)));
      assertEquals(date(2024, Calendar.JUNE, 6, 10, 30, 0), cal.schedule(date(2024, Calendar.JUNE, 5, 11, 0, 0)));
      assertEquals(date(2024, Calendar.JUNE, 6, 10, 30, 0), cal.getNextExecutionDate());

      // after the run the next one is a day later
      assertEquals(date(2024, Calendar.JUNE, 7, 10, 30, 0), runAndReschedule(cal));
   }

   @Test
   public void weeklyRuleRunsOnMaskedDaysAndSkipsWeeksByItsInterval()
   {
      // every second week, on Monday and Thursday at 9:00
      ITaskScheduleCalendar cal = create(ScheduleInterval.INTERVAL_WEEKLY, 2,
         ITaskScheduleCalendar.DAY_MONDAY | ITaskScheduleCalendar.DAY_THURSDAY, 9, 0);

      // 3 June 2024 is a Monday
      cal.setLastExecutionDate(date(2024, Calendar.JUNE, 3, 9, 0, 0));
      assertEquals(date(2024, Calendar.JUNE, 6, 9, 0, 0), cal.schedule(date(2024, Calendar.JUNE, 3, 9, 0, 5)));

      // after Thursday's run the following week is skipped
      assertEquals(date(2024, Calendar.JUNE, 17, 9, 0, 0), runAndReschedule(cal));
   }

   /**
    * An interval of 0, as the settings page passes for an "every 0 days/weeks/months" entry, is
    * refused: stepping by it would never reach a run after now, and the calculation would not end.
    */
   @Test(timeout = 10000)
   public void zeroIntervalIsRefusedForEveryKindThePageOffers()
   {
      ScheduleInterval[] kinds = { ScheduleInterval.INTERVAL_DAILY, ScheduleInterval.INTERVAL_WEEKLY,
         ScheduleInterval.INTERVAL_MONTHLY };
      for (ScheduleInterval kind : kinds)
      {
         try
         {
            create(kind, 0, ITaskScheduleCalendar.DAY_MONDAY, 1, 0, 0);
            fail(kind + " schedule with interval 0 was accepted");
         }
         catch (IllegalArgumentException e)
         {
            assertEquals("interval", e.getMessage().substring(0, "interval".length()));
         }
      }
   }
}
