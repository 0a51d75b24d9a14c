package com.adobe.versioncue.backup.schedule;

import com.adobe.versioncue.model.context.Context;

/**
 * Provides a tasks-execution context for task execution requests.
 */
public interface ITaskExecutionContext
{
   /**
    * Returns process context associated with this execution context.
    * 
    * This context contains the user.
    * 
    * @return the current process context
    */
   public Context getProcessContext();
}
