package com.adobe.versioncue.backup.schedule;

/**
 * A task queued in the scheduler together with the calendar that tells when it runs next.
 */
public interface ITaskDetail
{
   /**
    * Returns the task to execute
    */
   public ITask getTask();

   /**
    * Returns the calendar which determines the executions of the task
    */
   public ITaskScheduleCalendar getExecutionCalendar();
}
