/*
 * Pairs a task to run with the calendar that decides when it runs and a free-text description, and
 * rejects a null task or calendar. Two details are equal when their tasks are equal. Details sort
 * by their calendars' next execution dates, earliest first.
 */
package com.adobe.versioncue.backup.internal.schedule;

import com.adobe.versioncue.backup.schedule.ITask;
import com.adobe.versioncue.backup.schedule.ITaskDetail;
import com.adobe.versioncue.backup.schedule.ITaskScheduleCalendar;
import com.adobe.versioncue.utils.VCToStringBuilder;

public class TaskDetail implements ITaskDetail, Comparable
{
    private final String description;
    private final ITask task;
    private final ITaskScheduleCalendar scheduleCalendar;

    public TaskDetail(ITask task, ITaskScheduleCalendar scheduleCalendar, String description)
    {
        if(task == null)
        {
            throw new IllegalArgumentException("task must not be null!");
        }
        if(scheduleCalendar == null)
        {
            throw new IllegalArgumentException("scheduleCalendar must not be null!");
        }

        this.task = task;
        this.scheduleCalendar = scheduleCalendar;
        this.description = description;
    }

    public ITask getTask()
    {
        return task;
    }

    public String getDescription()
    {
        return this.description;
    }

    public ITaskScheduleCalendar getExecutionCalendar()
    {
        return this.scheduleCalendar;
    }

    public int hashCode()
    {
        // Hashes only the task, matching equals; because the constructor requires a task, the zero
        // result is not reached.
        int hashCode = 0;
        if(task != null)
        {
            hashCode = 47 + task.hashCode();
        }
        return hashCode;
    }

    public boolean equals(Object obj)
    {
        if(obj == null)
        {
            return false;
        }
        if(obj == this)
        {
            return true;
        }

        TaskDetail detail = (TaskDetail)obj;
        // Descriptions and calendars are ignored, so two details for the same task are equal even
        // with different schedules.
        return detail.task.equals(task);
    }

    public String toString()
    {
        return VCToStringBuilder.toString(this);
    }

    /**
     * Two details with the same next execution time compare as 0 even if their tasks differ.
     */
    public int compareTo(Object other)
    {
        // Cast to TaskDetail
        TaskDetail detail = (TaskDetail)other;

        int result = 0;
        long time1 = scheduleCalendar.getNextExecutionDate().getTime();
        long time2 = detail.scheduleCalendar.getNextExecutionDate().getTime();

        // Comparing with > and < avoids narrowing a long millisecond difference to int.
        if(time1 > time2)
        {
            result = 1;
        }
        else if(time2 > time1)
        {
            result = -1;
        }

        return result;
    }
}
