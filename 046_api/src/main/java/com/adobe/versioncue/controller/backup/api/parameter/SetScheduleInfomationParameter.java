/*
 * Holds a backup and the calendar to schedule it with, plus a custom parameter handed to the base
 * class.
 */
package com.adobe.versioncue.controller.backup.api.parameter;

import com.adobe.versioncue.backup.schedule.ITaskScheduleCalendar;
import com.adobe.versioncue.controller.core.AbstractControllerParameter;
import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.model.backup.IBackup;

public class SetScheduleInfomationParameter 
extends AbstractControllerParameter
		implements IControllerParameter {
	
	private IBackup backup;
	private ITaskScheduleCalendar calendar;

	/**
	 * Stores the arguments unchecked, so nulls are accepted here and only caught when validate
	 * runs.
	 */
	public SetScheduleInfomationParameter(IBackup backup, 
			ITaskScheduleCalendar calendar,
			ICustomParameter parameter) {
		super(parameter);
		this.backup = backup;
		this.calendar = calendar;
	}

	/**
	 * Checks backup before calendar, each labelled by name in the CallContract check.
	 */
	public void validate() throws IllegalArgumentException {
		CallContract.checkNotNull(backup, "Backup");
		CallContract.checkNotNull(calendar, "Calendar");
	}

	/**
	 * Builds a new one-entry array on every call, so changing the result never affects later
	 * calls.
	 */
	public String[] getNamespaces() {
		return new String[] { "com.adobe.versioncue" };
	}

	public IBackup getBackup() {
		return backup;
	}

	public ITaskScheduleCalendar getCalendar() {
		return calendar;
	}

}
