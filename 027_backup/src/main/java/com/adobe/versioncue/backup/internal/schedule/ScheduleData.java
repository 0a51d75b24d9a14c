package com.adobe.versioncue.backup.internal.schedule;

/**
 * The point in time of a schedule: month (zero-based as Calendar.MONTH), day of month, hour and
 * minute. A value of -1 (ITaskScheduleCalendar.UNDEF) leaves the field unset.
 */
public class ScheduleData
{
    private final int month;
    private final int day;
    private final int hour;
    private final int minute;

    public ScheduleData(int month, int day, int hour, int minute)
    {
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
    }

    public int getMonth()
    {
        return this.month;
    }

    public int getDay()
    {
        return this.day;
    }

    public int getHour()
    {
        return this.hour;
    }

    public int getMinute()
    {
        return this.minute;
    }
}
