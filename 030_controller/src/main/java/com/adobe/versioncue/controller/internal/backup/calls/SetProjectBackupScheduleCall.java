/*
 * Stores a schedule calendar on a backup, after checking the caller's right on that backup's
 * project. executeItem wraps the write in a 1000-unit progress task that is always closed and
 * forwards it to the overridable setSchedule hook. The call has no result: it returns null, and
 * postCondition requires exactly that.
 */
package com.adobe.versioncue.controller.internal.backup.calls;

import com.adobe.versioncue.backup.schedule.BackupScheduleFactory;
import com.adobe.versioncue.backup.schedule.ITaskScheduleCalendar;
import com.adobe.versioncue.controller.backup.api.parameter.SetScheduleInfomationParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.backup.IBackup;

import org.eclipse.core.runtime.IProgressMonitor;

public  class SetProjectBackupScheduleCall extends BackupControllerCall<SetScheduleInfomationParameter> 
{
	
	public SetProjectBackupScheduleCall()
	{
		super(true,"setProjectBackupScheduleInformation","fktname_setProjectBackupScheduleInformation");

	}
	
    @Override
    protected void preCondition (SetScheduleInfomationParameter parameter)
      throws IllegalArgumentException
    {
		CallContract.checkNotNull(parameter, "Parameter");
		parameter.validate();
    }
    
	@Override
	protected void postCondition(Object result) throws IllegalArgumentException 
	{
        // Any non-null result is a contract breach, since the call only has a side effect.
        CallContract.checkTrue(result == null, "Result should be null");
	}

	@Override
	protected Object executeItem(IProgressMonitor progressMonitor,
			SetScheduleInfomationParameter param)
			throws VersionCueException 
	{
		IBackup backup = param.getBackup();
		// The calendar is passed through unchecked here; preCondition relies on the parameter's
		// own validate for its contents.
		ITaskScheduleCalendar scheduleCalendar = param.getCalendar();
		
		// The right is checked before the task is begun, so a refusal throws without touching the
		// monitor.
		checkProjectFunctionRight(backup.getProject());

		String task = localize("com.adobe.versioncue.controller.backup.progress_create_project_backup");
		progressMonitor.beginTask(task, 1000);

		try
		{
			setSchedule(backup, scheduleCalendar);

		}
		finally
		{
			progressMonitor.done();
		}

		return null;
	}
	
	/**
	 * Protected hook that forwards to the schedule factory; the class is not final, so a subclass
	 * can change how the schedule is stored.
	 */
	protected void setSchedule(IBackup backup, ITaskScheduleCalendar scheduleCalendar) throws ModelException
	{
		BackupScheduleFactory.setBackupSchedule(backup, scheduleCalendar); 
	}

}
