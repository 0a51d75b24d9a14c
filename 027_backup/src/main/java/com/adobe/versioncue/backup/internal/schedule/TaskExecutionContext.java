/*
 * Carries the model Context that a scheduled task runs in, fixed at construction and returned
 * unchanged to the task.
 */
package com.adobe.versioncue.backup.internal.schedule;

import com.adobe.versioncue.backup.schedule.ITaskExecutionContext;
import com.adobe.versioncue.model.context.Context;

public class TaskExecutionContext implements ITaskExecutionContext
{
    private final Context context;

    public TaskExecutionContext(Context context)
    {
        this.context = context;
    }

    public Context getProcessContext()
    {
        return this.context;
    }
}
