package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import com.adobe.versioncue.backup.schedule.BackupScheduleFactory;
import com.adobe.versioncue.backup.schedule.ITaskScheduleCalendar;
import com.adobe.versioncue.backup.schedule.ScheduleInterval;
import com.adobe.versioncue.backup.schedule.TaskScheduleCalendarFactory;
import com.adobe.versioncue.model.backup.IBackup;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.digester.Rule;
import org.xml.sax.Attributes;

/**
 * Digester rule that collects the schedule calendar settings and sets the
 * resulting schedule on the backup below it on the stack.
 * 
 */
public class CreateScheduleCalendarRule extends Rule {

    /**
     * Pushes an empty holder for the nested setter rules to fill. end() pops it, so every nested
     * rule must leave the stack as it found it.
     */
    public void begin(String namespace, String theName, Attributes attributes) throws Exception {
        digester.push(new ScheduleCalendarInfo());
    }

    public void end(String namespace, String name) throws Exception {
        // The holder must be popped before the peek, so that the IBackup pushed by an enclosing
        // rule is on top. Any extra object left on the stack makes the cast fail.
        ScheduleCalendarInfo sci = (ScheduleCalendarInfo) digester.pop();
        
        IBackup backup = (IBackup) digester.peek();

        // A setting whose element was absent is put into the map as null, under the same key as
        // the others.
        Map<String, Object> options = new HashMap<String, Object>();
        options.put("scheduleInterval", sci.scheduleInterval);
        options.put("interval", sci.interval);
        options.put("hour", sci.hour);
        options.put("minute", sci.minute);
        options.put("month", sci.month);
        options.put("day", sci.day);
        options.put("dayMask", sci.dayMask);
        options.put("active", sci.active);

        ITaskScheduleCalendar calendar = new TaskScheduleCalendarFactory().create(options);
        
        BackupScheduleFactory.setBackupSchedule(backup, calendar);
    }

    /**
     * All fields stay null until a nested rule calls the matching setter.
     */
    private class ScheduleCalendarInfo {
        private Integer day;

        private Integer dayMask;

        private Integer hour;

        private Integer interval;

        private Integer minute;

        private Integer month;

        private ScheduleInterval scheduleInterval;

        private Boolean active;

        /**
         * @param active
         *            The active to set.
         */
        public void setActive(Boolean active) {
            this.active = active;
        }

        /**
         * @param day
         *            The day to set.
         */
        public void setDay(Integer day) {
            this.day = day;
        }

        /**
         * @param dayMask
         *            The dayMask to set.
         */
        public void setDayMask(Integer dayMask) {
            this.dayMask = dayMask;
        }

        /**
         * @param hour
         *            The hour to set.
         */
        public void setHour(Integer hour) {
            this.hour = hour;
        }

        /**
         * @param interval
         *            The interval to set.
         */
        public void setInterval(Integer interval) {
            this.interval = interval;
        }

        /**
         * @param minute
         *            The minute to set.
         */
        public void setMinute(Integer minute) {
            this.minute = minute;
        }

        /**
         * @param month
         *            The month to set.
         */
        public void setMonth(Integer month) {
            this.month = month;
        }

        /**
         * @param scheduleInterval
         *            The scheduleInterval to set.
         */
        public void setScheduleInterval(String scheduleInterval) {
            // The text is converted as soon as it is set. A bad value therefore fails while the
            // child element is read, before end() builds the options.
            this.scheduleInterval = ScheduleInterval.valueOf(scheduleInterval);
        }
    }

}
