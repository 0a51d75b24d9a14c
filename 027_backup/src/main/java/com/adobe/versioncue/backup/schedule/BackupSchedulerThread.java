/*
 * Runs backup tasks at their scheduled times. One loop thread starts every active task whose next
 * date lies within 15 seconds of now, then recomputes all next dates, saves them through
 * BackupScheduleFactory and sorts the list so its first entry is read as the next task. It then
 * sleeps until that task is due, at most ten minutes at a time. addTask and removeTask(schedule)
 * interrupt the thread so it recalculates at once, and each due task runs in its own worker thread
 * as the system user.
 */
package com.adobe.versioncue.backup.schedule;

import com.adobe.versioncue.backup.internal.schedule.TaskDetail;
import com.adobe.versioncue.backup.internal.schedule.TaskExecutionContext;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.context.IContextRunnable;

import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

/**
 * Daemon thread that starts backup tasks when they fall due. The task list is static and shared by
 * all instances. Reads and changes of it happen under LIST_SEMAPHORE.
 */
public class BackupSchedulerThread extends Thread
{

   /**
    * Lock for taskList and every step that iterates, sorts or mutates it; the loop holds it while
    * it starts due tasks.
    */
   private static final Object LIST_SEMAPHORE = new Object();

   /**
    * Numbers worker threads across all scheduler instances, starting at 1.
    */
   private static int counter = 1;

   /**
    * The started scheduler; startup or setInstance sets it and shutdown clears it.
    */
   private static BackupSchedulerThread instance;

   /**
    * Volatile so that a false written by shutdown on another thread ends the run loop after its
    * current pass.
    */
   private volatile boolean running = true;

   /**
    * Created lazily by getTaskList and sorted by rescheduleList, so index 0 is read as the next
    * task.
    */
   private static List<ITaskDetail> taskList;

   /**
    * Tolerance in milliseconds on each side of a task's next date, giving a 30-second window in
    * which the task counts as due.
    */
   private static final int WAITTHREAD_OFFSET = 15 * 1000; // 15 sec

   public BackupSchedulerThread()
   {
      super("SchedulerThread");
   }

   public static void setInstance(BackupSchedulerThread sched)
   {
      assert sched != null : "instance != null";
      instance = sched;
   }

   /**
    * Builds and starts a new daemon instance rather than this object and records it in instance;
    * the assert requires that no scheduler is recorded yet. Daemon status lets the JVM exit
    * without stopping it.
    */
   public void startup()
   {
      assert instance == null : "instance == null";
      instance = new BackupSchedulerThread();
      instance.setDaemon(true);
      instance.start();
   }

   /**
    * Clears running, interrupts any sleep, then waits at most 100 ms for the loop to end before
    * forgetting the instance. A task already running in a worker thread is not stopped.
    */
   public void shutdown()
   {
      if (instance == null)
         return;

      instance.running = false;
      instance.interrupt();
      try
      {
         instance.join(100);
      }
      catch (InterruptedException e)
      {
         ;
      }

      instance = null;
   }

   public void run()
   {
      while (running)
      {
         try
         {
            // get current time
            Date now = getCurrentDate();
            getLog().debug(this, "Entering loop at: " + now.toString());

            // Due tasks are checked and started under the lock, so no add or remove changes the
            // list mid-scan.
            synchronized (LIST_SEMAPHORE)
            {
               List localTaskList = getTaskList();                        
               int executeCount = executeNextTasks(localTaskList, now);
               getLog().debug(this, "Task(s) executed : " + String.valueOf(executeCount));
            }

            // rescheduling
            now = getCurrentDate();
            getLog().debug(this, "Reschedule at: " + now.toString());
            // Next dates are computed from the fresh time just read, and the wait below is
            // measured against it.
            rescheduleList(now);

            long time1 = getNextTaskExecutionTime();

            // Pause is next date minus now: a next date of 10:05:00 and a now of 10:00:00 give
            // 300000 ms. With no tasks the pause is Long.MAX_VALUE, which waitForNextCycle caps at
            // ten minutes.
            long timeToWait = calculatePauseDuration(time1, now.getTime());

            // wait for the next cycle if necessary and return true if
            // a list change is requested
            waitForNextCycle(timeToWait);
         }
         catch (ThreadDeath t)
         {
            // Rethrown so that Thread.stop can still end the thread.
            throw t;
         }
         catch (Throwable e)
         {
            // Any other failure is logged and the loop starts its next pass, so one failing task
            // does not stop scheduling.
            getLog().error(this, "Caught exception.", e);
         }
      }
   }

   /**
    * Replaces an equal detail rather than adding a second copy, then recomputes and re-sorts all
    * dates. Finally it interrupts the thread object it is called on, so a sleeping scheduler wakes
    * and recalculates its wait.
    */
   public void addTask(ITaskDetail jobDetail)
   {
      assert jobDetail != null : "jobdetail != null";
      getLog().debug(this, "New task added: " + jobDetail);
      List<ITaskDetail> localTaskList = getTaskList();
      synchronized (LIST_SEMAPHORE)
      {
         // check if detail is on list and prevent double execution
         if (localTaskList.contains(jobDetail))
         {
            localTaskList.remove(jobDetail);
         }

         localTaskList.add(jobDetail);
         getLog().debug(this, "There are currently #" + localTaskList.size() + " Task(s) queued!");
         rescheduleList(null);
      }

      // interrupt the scheduler thread
      this.interrupt();
   }

   /**
    * Answers by equals against the shared list while holding both this object's monitor and the
    * list lock.
    */
   public synchronized boolean hasTask(ITaskDetail taskDetail)
   {
      synchronized (LIST_SEMAPHORE)
      {
         return getTaskList().contains(taskDetail);
      }
   }
   
   /**
    * Finds the stored detail equal to the argument, removes it and returns its calendar, or
    * returns null if there is none. Unlike removeTask(schedule) it neither re-sorts nor wakes the
    * thread. The stored entry is cast to TaskDetail, so an entry of another class raises
    * ClassCastException.
    */
   public ITaskScheduleCalendar removeTask(ITaskDetail taskDetail)
   {
      assert taskDetail != null: "taskDetail != null";      
      List<ITaskDetail> localTaskList = getTaskList();
      
      synchronized(LIST_SEMAPHORE)
      {
         if(localTaskList.contains(taskDetail))
         {
            int index = localTaskList.indexOf(taskDetail);
            TaskDetail origTaskDetail = (TaskDetail) localTaskList.get(index);
            localTaskList.remove(index);
            
            getLog().debug(this, "Task removed: " + taskDetail);
            return origTaskDetail.getExecutionCalendar();
         }
         else
            return null;
      }
   }

   /**
    * Removes the first detail whose calendar equals the given one, then reschedules and wakes the
    * thread. It returns false when no calendar matches.
    */
   public boolean removeTask(ITaskScheduleCalendar schedule)
   {
      assert schedule != null : "scheduleCalendar != null";

      List<ITaskDetail> localTaskList = getTaskList();

      synchronized (LIST_SEMAPHORE)
      {
         // Iterating over an array copy keeps the removal from disturbing the loop's own
         // traversal.
         ITaskDetail[] details = localTaskList.toArray(new ITaskDetail[localTaskList.size()]);

         for (int i = 0; i < details.length; i++)
         {
            ITaskDetail taskDetail = details[i];
            if (taskDetail.getExecutionCalendar().equals(schedule))
            {
               if (localTaskList.remove(taskDetail))
               {
                  // refresh the list
                  rescheduleList(null);
                  getLog().debug(this, "Task removed from Queue: " + taskDetail);
                  this.interrupt();
                  return true;
               }
            }
         }
         // no task with this schedule
         return false;
      }
   }

   public static BackupSchedulerThread getInstance()
   {
      return instance;
   }

   /**
    * Reads the first entry, whose position comes from the sort in rescheduleList; -1 means the
    * list is empty.
    */
   protected long getNextTaskExecutionTime()
   {
      long taskExecutionTime = -1;

      synchronized (LIST_SEMAPHORE)
      {
         List localTaskList = getTaskList();
         if (localTaskList.size() > 0)
         {
            ITaskDetail taskDetail = (ITaskDetail) localTaskList.get(0);
            taskExecutionTime = taskDetail.getExecutionCalendar().getNextExecutionDate().getTime();
         }
      }

      return taskExecutionTime;
   }

   /**
    * Walks the list from the front, skipping inactive calendars, and stops at the first active
    * task outside the window, relying on list order for the tasks after it. For a next date of
    * 12:00:00, a now of 11:59:50 runs the task and a now of 11:59:40 ends the scan. It returns the
    * number of worker threads started.
    */
   protected int executeNextTasks(List taskList, Date currentDate)
   {
      assert taskList != null : "taskList != null";
      assert currentDate != null : "currentDate != null";

      int numberOfExecution = 0;

      ITaskDetail taskDetail = null;

      int size = taskList.size();
      for (int i = 0; i < size; i++)
      {
         taskDetail = (ITaskDetail) taskList.get(i);

         ITaskScheduleCalendar cal = taskDetail.getExecutionCalendar();

         if (cal.isActive() == false)
            continue;

         Date nextExecutionDate = cal.getNextExecutionDate();
         Date lastExecutionDate = cal.getLastExecutionDate();

         getLog().debug(this, "now:     " + currentDate.toString());
         getLog().debug(this, "nextExe: " + nextExecutionDate.toString());

         if (cal.getLastExecutionDate() != null)
            getLog().debug(this, "lastExe: " + cal.getLastExecutionDate().toString());

         // Both bounds are inclusive, so a task exactly 15000 ms early or late still counts as
         // due.
         if ((currentDate.getTime() >= (nextExecutionDate.getTime() - BackupSchedulerThread.WAITTHREAD_OFFSET))
            && currentDate.getTime() <= (nextExecutionDate.getTime() + BackupSchedulerThread.WAITTHREAD_OFFSET))
         {
            // should the task be executed? It can happen that the time shifts
            // to a previous time value (due to rescheduling) and we must
            // prevent the taskList to be executed twice!

            if (lastExecutionDate == null
               || (lastExecutionDate != null && (nextExecutionDate.getTime() > lastExecutionDate.getTime())))
            {
               // first execution or regular execution

               getLog().debug(this, "Execute " + taskDetail.getTask());

               Thread workerThread = getWorkerThread(taskDetail);

               // The last date is set to the slot being run before the worker starts. A later pass
               // in the same 30-second window then finds next not after last and suppresses a
               // second run.
               cal.setLastExecutionDate(nextExecutionDate);

               workerThread.start();

               numberOfExecution++;
            }
            else
            {
               // double suppressed
               getLog().debug(this, "Execute double suppressed " + taskDetail.getTask());
               getLog().debug(
                  this,
                  "Now: " + currentDate.toString() + "lastExecDate:" + lastExecutionDate.toString());
            }

         }
         // nothing to execute
         else
         {
            // An active task outside the window ends the scan, including one that is more than 15
            // seconds overdue.
            getLog().debug(this, "Nothing to execute");
            // still nothing to do
            break;
         }

      }
      // for

      return numberOfExecution;
   }

   /**
    * Asks every calendar for its next date from the given time, with addTask and
    * removeTask(schedule) passing null, and saves each calendar under its task's id before sorting
    * the list by the details' natural order. A VersionCueException while saving one calendar is
    * logged, and the remaining calendars are still processed.
    */
   protected void rescheduleList(Date lastExecutionDate)
   {			
      synchronized (LIST_SEMAPHORE)
      {					
         List localTaskList = getTaskList();		
         ITaskDetail taskDetailToReschedule = null;
         int count = 1;
         Iterator iter = localTaskList.iterator();
         while (iter.hasNext())
         {
            taskDetailToReschedule = (ITaskDetail) iter.next();
            ITaskScheduleCalendar cal = taskDetailToReschedule.getExecutionCalendar();
            Date scheduleDate = cal.schedule(lastExecutionDate);
            getLog().debug(this,
               "Rescheduled task #" + (count++) + (" for ") + scheduleDate.toString());

            Integer backupID = null;
            try
            {
               backupID = taskDetailToReschedule.getTask().getId();
               BackupScheduleFactory.updateBackupSchedule(backupID, cal);
            }
            catch (VersionCueException e)
            {
               getLog().error(this, "Could not update task with id " + backupID, e);
            }
         }

         // sort list
         Collections.sort(localTaskList);
         if (localTaskList.size() > 0)
             getLog().debug(this, "Next task is : " + localTaskList.get(0));
      }
   }

   /**
    * time1 is the next execution time and time2 is now, both in milliseconds. A negative time1
    * means there is no task and becomes Long.MAX_VALUE; a time1 already in the past gives 0, so
    * the loop runs again at once.
    */
   protected long calculatePauseDuration(long time1, long time2)
   {
      if (time1 < 0)
      {
         // no following task -> set time1 to the max. value
         time1 = Long.MAX_VALUE;
         getLog().debug(this, "No following task - setting pause duration to Long.MAX_VALUE (" + time1 + ")");
      }

      if (time1 < time2)
      {
         // should not happen!; execute task now;
         assert time1 < time2 : "time1 < time2! THIS shouldn't happen!!!";
         getLog().error(this, "time1 < time2! THIS shouldn't happen!!!");
         return 0;
      }

      long diff = time1 - time2;

      return diff;
   }

   /**
    * The worker looks up the system user and runs the task in a model context for that user with
    * English locale. It logs cancellation and errors instead of rethrowing them. A
    * VersionCueException from the task is wrapped so it can pass through the context call, and it
    * is unwrapped again for the log.
    */
   protected Thread getWorkerThread(final ITaskDetail taskDetail)
   {
      assert taskDetail != null: "instance != null";

      Runnable runnable = new Runnable()
      {
         public void run()
         {
            try
            {
               // tasks run as the system user
               IUser visitor = UserFactory.findByName("system");

               Context.run(new IContextRunnable()
               {
                  public Object run() throws InvocationTargetException, OperationCanceledException
                  {
                     getLog().debug(this, "Executing Task : " + taskDetail.getExecutionCalendar());
                     try
                     {
                        taskDetail.getTask().execute(getTaskExecutionContext());
                     }
                     catch (VersionCueException e)
                     {
                        throw new InvocationTargetException(e);
                     }

                     return NO_RESULT;
                  }
               }, visitor, Locale.ENGLISH);               
            }
            catch (OperationCanceledException e)
            {
               getLog().error(this, "The operation was canceled", e);
            }
            catch (ModelException e)
            {
               getLog().error(this, "The operation was interrupted by an Error", e);
            }
            catch (InvocationTargetException e)
            {
               getLog().error(this, "The operation was interrupted by an Error", e.getTargetException());
            }

         }
      };

      // The worker joins this thread's group, and names count up across all schedulers, so the
      // first is "Scheduler Worker Thread #1".
      return new Thread(getThreadGroup(), runnable, "Scheduler Worker Thread #" + counter++);
   }

   /**
    * Called from inside the worker's Context.run, so it wraps the context that is current there.
    */
   protected ITaskExecutionContext getTaskExecutionContext()
   {
      return new TaskExecutionContext(Context.currentContext());
   }

   /**
    * Returns the current time
    */
   protected Date getCurrentDate()
   {
      return new Date();
   }

   protected ILog getLog()
   {
      return BackupSchedulePlugin.getInstance().getLog();
   }

   /**
    * Returns false after a full sleep or when duration is 0, and true when interrupted; run
    * ignores the result. Sleep is capped at ten minutes, so a one-hour duration of 3600000 ms
    * sleeps 600000 ms and the loop then recomputes.
    */
   protected boolean waitForNextCycle(long duration)
   {
      if (duration == 0)
      {
         // The level check avoids building debug strings when debug logging is off.
         if (getLog().getLevel() >= ILog.DEBUG)
            getLog().debug(this, "Next execution now!");
         return false;
      }

      try
      {

         if (getLog().getLevel() >= ILog.DEBUG)
         {
            getLog().debug(this, "Waiting for " + (duration / 1000) + " seconds before continuing.");
            getLog().debug(
               this,
               "Next execution at: " + new SimpleDateFormat("dd.MM.yyyy - HH:mm:ss#SSS")
                  .format(new Date(new Date().getTime() + duration)));
         }

         long maxTimout = 10 * 60 * 1000; // wait no longer than 10 min
         Thread.sleep((duration > maxTimout) ? maxTimout : duration);

         return false;
      }
      catch (InterruptedException e)
      {
         getLog().debug(this, "Thread was interrupted!");
         return true;
      }
   }

   /**
    * Creates the shared list on the first call under the lock. The returned list is the live
    * shared one, so callers hold LIST_SEMAPHORE while using it.
    */
   protected List<ITaskDetail> getTaskList()
   {
      synchronized (LIST_SEMAPHORE)
      {
         if (taskList == null)
         {
            taskList = new LinkedList<ITaskDetail>();
         }
         return taskList;
      }
   }

}
