/*
 * Reads the schedule calendar attached to a backup, after checking the caller's right on that
 * backup's project. executeItem wraps the read in a 1000-unit progress task that is always closed,
 * and it delegates the read itself to the overridable getSchedule hook. postCondition accepts a
 * calendar or null.
 */
package com.adobe.versioncue.controller.internal.backup.calls;

import com.adobe.versioncue.backup.schedule.BackupScheduleFactory;
import com.adobe.versioncue.backup.schedule.ITaskScheduleCalendar;
import com.adobe.versioncue.controller.backup.api.parameter.GetScheduleInfomationParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.backup.IBackup;

import org.eclipse.core.runtime.IProgressMonitor;

public  class GetProjectBackupScheduleCall extends BackupControllerCall<GetScheduleInfomationParameter> 
{
	
	public GetProjectBackupScheduleCall()
	{
		super(true,"getProjectBackupScheduleInformation","fktname_getProjectBackupScheduleInformation");

	}
	
    @Override
    protected void preCondition (GetScheduleInfomationParameter parameter)
      throws IllegalArgumentException
    {
		CallContract.checkNotNull(parameter, "Parameter");
		parameter.validate();
    }
    
	@Override
	protected void postCondition(Object result) throws IllegalArgumentException 
	{
        // The allow-null variant of the check is used, so a null result from getSchedule passes as
        // well as a calendar.
        CallContract.checkInstanceOfAllowNull(result,
             ITaskScheduleCalendar.class);
	}

	@Override
	protected Object executeItem(IProgressMonitor progressMonitor, GetScheduleInfomationParameter item)
			throws VersionCueException 
	{
		IBackup backup = item.getBackup();
		// The right is checked before the task is begun, so a refusal throws without touching the
		// monitor.
		checkProjectFunctionRight(backup.getProject());

		String task = localize("com.adobe.versioncue.controller.backup.progress_create_project_backup");
		progressMonitor.beginTask(task, 1000);

		// Stays null only if getSchedule throws, in which case nothing is returned.
		ITaskScheduleCalendar taskScheduleCalendar = null;
		try
		{
			taskScheduleCalendar = getSchedule(backup);

		}
		finally
		{
			progressMonitor.done();
		}

		return taskScheduleCalendar;
	}
	
	/**
	 * Protected hook that forwards to the schedule factory; the class is not final, so a subclass
	 * can supply its own lookup.
	 */
	protected ITaskScheduleCalendar getSchedule(IBackup backup) throws ModelException
	{
		return BackupScheduleFactory.getBackupSchedule(backup); 
	}
	
}
