package com.adobe.versioncue.faces.components.utils;

/**
 * A simple wrapper object for the ProgressJobs. That's the information about the progress
 * of a running job
 */
public class ProgressInfo
{
    /**
     * Defaults for the no-arg constructor: task 0, progress 0, not complete, empty name.
     */
    private int taskId = 0;

    private int progress = 0;

    private String taskName = "";

    private boolean complete = false;

    public ProgressInfo()
    {
        ;
    }

    /**
     * @param taskId The id of the current task
     * @param progress The current progress value of the task
     * @param complete Whether the task is complete
     * @param taskName The current message of the task
     */
    public ProgressInfo(final int taskId, final int progress, final boolean complete, final String taskName)
    {
        this.taskId = taskId;
        this.progress = progress;
        this.complete = complete;
        this.taskName = taskName;
    }

    public int getTaskId()
    {
        return taskId;
    }

    public int getProgress()
    {
        return progress;
    }

    public boolean isComplete()
    {
        return complete;
    }

    public String getTaskName()
    {
        // A null or empty name is returned as a single space, never as an empty string.
        return taskName != null && taskName.length() > 0 ? taskName : " ";
    }
}
