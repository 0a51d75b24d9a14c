/*
 * Describes when a recurring backup runs. It holds an interval kind (hourly through yearly), an
 * interval count, a day mask, month, day, hour and minute, plus an active flag and the last and
 * next execution dates. Construction first checks these values against the creation rule for the
 * interval kind. It then computes the next execution date by passing this object to the calculator
 * registered for that kind. Instances order by next execution date, serialize in a fixed versioned
 * layout, and are equal on their settings and last execution date, but not on the next one.
 */
package com.adobe.versioncue.backup.internal.schedule;

import com.adobe.versioncue.backup.internal.schedule.calculation.DailyExecutionCalculator;
import com.adobe.versioncue.backup.internal.schedule.calculation.HourlyExecutionCalculator;
import com.adobe.versioncue.backup.internal.schedule.calculation.IExecutionCalculator;
import com.adobe.versioncue.backup.internal.schedule.calculation.MonthlyExecutionCalculator;
import com.adobe.versioncue.backup.internal.schedule.calculation.WeeklyExecutionCalculator;
import com.adobe.versioncue.backup.internal.schedule.calculation.YearlyExecutionCalculator;
import com.adobe.versioncue.backup.internal.schedule.creationrules.CreationRuleFactory;
import com.adobe.versioncue.backup.internal.schedule.creationrules.ICreationRule;
import com.adobe.versioncue.backup.schedule.BackupSchedulePlugin;
import com.adobe.versioncue.backup.schedule.ITaskScheduleCalendar;
import com.adobe.versioncue.backup.schedule.ScheduleInterval;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.utils.VCToStringBuilder;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class ScheduleCalendar implements ITaskScheduleCalendar, Externalizable
{
    /**
     * Java serialization still checks this for Externalizable classes when reading the class
     * descriptor, so changing it makes previously stored calendars unreadable.
     */
    private static final long serialVersionUID = 929340453435103330L;
    /**
     * Written first by writeExternal; readExternal checks it only with an assert, which runs only
     * when assertions are enabled.
     */
    private static final int VERSION = 1;
    private ScheduleInterval scheduleInterval;
    private int interval;
    private int dayMask;
    private int hour;
    private int minute;
    private int month;
    private int day;
    private boolean active = true;
    private Date lastExecutionDate;
    /**
     * Overwritten by every call to schedule(); isExecuted compares it with lastExecutionDate.
     */
    private Date nextExecutionDate;
    private static final int DEFAULT_INTERVAL = 0;

    /**
     * One calculator instance per interval kind, shared by all calendars and filled once when the
     * class loads.
     */
    private static Map<ScheduleInterval, IExecutionCalculator> intervalKind2ExecutionCalculatorMap = new HashMap<ScheduleInterval, IExecutionCalculator>();

    static 
    {
        intervalKind2ExecutionCalculatorMap.put(ScheduleInterval.INTERVAL_HOURLY, new HourlyExecutionCalculator());
        intervalKind2ExecutionCalculatorMap.put(ScheduleInterval.INTERVAL_DAILY, new DailyExecutionCalculator());
        intervalKind2ExecutionCalculatorMap.put(ScheduleInterval.INTERVAL_WEEKLY, new WeeklyExecutionCalculator());
        intervalKind2ExecutionCalculatorMap.put(ScheduleInterval.INTERVAL_MONTHLY, new MonthlyExecutionCalculator());
        intervalKind2ExecutionCalculatorMap.put(ScheduleInterval.INTERVAL_YEARLY, new YearlyExecutionCalculator());
    }

    /**
     * The public no-argument constructor is needed for Externalizable; readExternal sets every
     * field afterwards.
     */
    public ScheduleCalendar()
    {
        // Nothing here!
    }

    public ScheduleCalendar(Date startdate, ScheduleInterval scheduleInterval, int daymask)
    {
        // Defaults to an interval count of 0, month and day set to UNDEF, and execution at 12:00.
        this(startdate, scheduleInterval, DEFAULT_INTERVAL, daymask, new ScheduleData(ITaskScheduleCalendar.UNDEF, ITaskScheduleCalendar.UNDEF, 12, 0));
    }

    public ScheduleCalendar(Date startdate, ScheduleInterval scheduleInterval, int interval, int daymask, ScheduleData scheduleCalendarData)
    {
        this(startdate, scheduleInterval, interval, daymask, scheduleCalendarData, true, 0);
    }

    public ScheduleCalendar(Date startdate, ScheduleInterval scheduleInterval, int interval, int daymask, ScheduleData scheduleCalendarData, boolean active, int keepbackups)
    {
        // A null interval kind or schedule data throws NullPointerException before any field is
        // set, and the creation rule can reject the values before assignment too.
        if(scheduleInterval == null)
        {
            throw new NullPointerException("scheduleInterval must not be null!");
        }

        if(scheduleCalendarData == null)
        {
            throw new NullPointerException("scheduleCalendarData must not be null!");
        }

        checkCreationRules(scheduleInterval, interval, daymask, 
                scheduleCalendarData.getMonth(), 
                scheduleCalendarData.getDay(), 
                scheduleCalendarData.getHour(), 
                scheduleCalendarData.getMinute());
        
        this.scheduleInterval = scheduleInterval;
        this.interval = interval;
        this.dayMask = daymask;
        this.month = scheduleCalendarData.getMonth();
        this.day = scheduleCalendarData.getDay();
        this.hour = scheduleCalendarData.getHour();
        this.minute = scheduleCalendarData.getMinute();
        this.active = active;
        this.lastExecutionDate = null;
        // This must follow all field assignments, because the calculator receives this object and
        // reads the stored settings. A null startdate schedules from the current time.
        this.nextExecutionDate = schedule(startdate);
    }

    protected void checkCreationRules(ScheduleInterval scheduleInterval, int interval, int daymask, int month, int day, int hour, int minute)
    {
        assert scheduleInterval != null : "scheduleInterval != null";
        
        // The rule can reject input only by throwing, because no result from checkValidity is
        // used.
        ICreationRule creationRule = CreationRuleFactory.create(scheduleInterval);
        creationRule.checkValidity(interval, daymask, month, day, hour, minute);
    }

    public Date getNextExecutionDate()
    {
        return this.nextExecutionDate;
    }

    /**
     * Recomputes and stores the next execution date from the given date, or from now when it is
     * null, and returns it. Because the field is overwritten, isExecuted turns false again unless
     * the new date equals the last execution date.
     */
    public Date schedule(Date basedOnThisDate)
    {
        Calendar starttime = Calendar.getInstance();
        if(basedOnThisDate == null)
        {
            starttime.setTime(getCurrentDate());
        }
        else
        {
            starttime.setTime(basedOnThisDate);
        }

        nextExecutionDate = calculateExecutionTimeByType(starttime);
        getLog().debug(this, "next execution: " + nextExecutionDate.toString());
        return nextExecutionDate;
    }

    public int getHour()
    {
        return this.hour;
    }

    public int getMinute()
    {
        return this.minute;
    }

    public int getInterval()
    {
        return this.interval;
    }

    public boolean isActive()
    {
        return this.active;
    }

    public void setActive(boolean active)
    {
        this.active = active;
    }

    public int getMonth()
    {
        return this.month;
    }

    public int getDay()
    {
        return this.day;
    }

    public int getDayMask()
    {
        return dayMask;
    }

    public ScheduleInterval getScheduleInterval()
    {
        return scheduleInterval;
    }

    /**
     * @precondition scheduleInterval != null
     */
    protected Date calculateExecutionTimeByType(Calendar starttime)
    {
        // Get the Calculator for the given calendar (scheduleInterval)
        IExecutionCalculator calculator = intervalKind2ExecutionCalculatorMap.get(scheduleInterval);
        // The static block registers hourly, daily, weekly, monthly and yearly; any other interval
        // kind finds no calculator here.
        assert calculator != null : "calculator != null";
        
        // The calculator gets both the start time and this calendar, whose settings it can read.
        Date result = calculator.calculate(starttime, this);
        return result;
    }

    public Date getLastExecutionDate()
    {
        return lastExecutionDate;
    }

    public void setLastExecutionDate(Date executionDate)
    {
        this.lastExecutionDate = executionDate;
    }

    /**
     * True once the recorded last execution equals the planned next one. For example, after
     * setLastExecutionDate(getNextExecutionDate()) this returns true until schedule() moves the
     * next date.
     */
    public boolean isExecuted()
    {
        return (lastExecutionDate != null && lastExecutionDate.equals(nextExecutionDate));
    }

    protected Date getCurrentDate()
    {
        return new Date();
    }

    /**
     * Orders calendars by next execution date, earliest first. The argument must be a
     * ScheduleCalendar, because the cast below does not check its type.
     */
    public int compareTo(Object other)
    {
        // Cast to ScheduleCalendar
        ScheduleCalendar calendar = (ScheduleCalendar)other;

        return getNextExecutionDate().compareTo(calendar.getNextExecutionDate());
    }

    // ========================================================================
    // Serialization
    // ========================================================================
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException
    {
        // Fields are read in exactly the order writeExternal writes them; changing either method
        // alone breaks reading of existing files.
        int version = in.readInt();
        assert version == VERSION : "version == VERSION";
        this.interval = in.readInt();
        this.dayMask = in.readInt();
        this.hour = in.readInt();
        this.minute = in.readInt();
        this.month = in.readInt();
        this.day = in.readInt();
        this.active = in.readBoolean();
        this.lastExecutionDate = (Date)in.readObject();
        this.nextExecutionDate = (Date)in.readObject();
        this.scheduleInterval = (ScheduleInterval)in.readObject();
    }

    public void writeExternal(ObjectOutput out) throws IOException
    {
        out.writeInt(VERSION);
        out.writeInt(interval);
        out.writeInt(dayMask);
        out.writeInt(hour);
        out.writeInt(minute);
        out.writeInt(month);
        out.writeInt(day);
        out.writeBoolean(active);
        out.writeObject(lastExecutionDate);
        out.writeObject(nextExecutionDate);
        out.writeObject(scheduleInterval);
    }

    // ========================================================================
    // Equality
    // ========================================================================
    public String toString()
    {
        return VCToStringBuilder.toString(this);
    }

    /**
     * Sums the same fields that equals compares, leaving out nextExecutionDate from both, so equal
     * calendars hash alike. A missing interval kind contributes 101, a missing last execution date
     * contributes 0, and an active calendar adds 1.
     */
    public int hashCode()
    {
        return 38 + interval + dayMask + hour + minute + month + day
                        + ((lastExecutionDate != null) ? lastExecutionDate.hashCode() : 0)
                        + ((scheduleInterval != null) ? scheduleInterval.hashCode() : 101)
                        + (active ? 1 : 0);
    }

    public boolean equals(Object obj)
    {
        boolean equals = false;

        if(obj == null)
        {
            return false;
        }

        if(obj == this)
        {
            return true;
        }

        // Arguments must be ScheduleCalendar instances; the cast does not check the type first.
        ScheduleCalendar schedule = (ScheduleCalendar)obj;

        equals = (schedule.active == active);
        equals = equals && (schedule.day == day);
        equals = equals && (schedule.dayMask == dayMask);
        equals = equals && (schedule.hour == hour);
        equals = equals && (schedule.interval == interval);
        equals = equals && (schedule.minute == minute);
        // Compares the last execution dates so that two nulls are equal, while a null and a date
        // are not.
        equals = equals && ((schedule.lastExecutionDate != null) ? schedule.lastExecutionDate.equals(lastExecutionDate) :
            (lastExecutionDate != null) ? lastExecutionDate.equals(schedule.lastExecutionDate) : schedule.lastExecutionDate == lastExecutionDate);
        equals = equals && (schedule.month == month);
        // The reference check comes first, so two null interval kinds match.
        equals = equals && ((schedule.scheduleInterval == scheduleInterval) || schedule.scheduleInterval.equals(scheduleInterval));

        return equals;
    }

    protected ILog getLog()
    {
        return BackupSchedulePlugin.getInstance().getLog();
    }
}
