/*
 * Saves the LDAP settings form and keeps the scheduled LDAP synchronization task in step with it.
 * savePreferences compares the submitted bean against the stored server and LDAP plugin
 * preferences to decide whether the task must be added, removed, replaced or left alone. It then
 * writes every setting back. The task is added and removed through the backup scheduler thread,
 * built each time from a period and a qualifier index. Because removal rebuilds the task from the
 * stored values, the preferences are written only after the task changes.
 */
package com.adobe.versioncue.faces.admin.controller;

import com.adobe.versioncue.backup.internal.schedule.ScheduleCalendar;
import com.adobe.versioncue.backup.internal.schedule.ScheduleData;
import com.adobe.versioncue.backup.internal.schedule.TaskDetail;
import com.adobe.versioncue.backup.schedule.BackupSchedulerThread;
import com.adobe.versioncue.backup.schedule.ITaskDetail;
import com.adobe.versioncue.backup.schedule.ITaskScheduleCalendar;
import com.adobe.versioncue.backup.schedule.ScheduleInterval;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.faces.admin.beans.LDAPPreferencesBean;
import com.adobe.versioncue.faces.controller.ActionUtils;
import com.adobe.versioncue.faces.controller.BaseActions;
import com.adobe.versioncue.ldap.LdapPlugin;
import com.adobe.versioncue.ldap.internal.LdapSynchronizationTask;
import com.adobe.versioncue.utils.uuid.SimpleEncryption;

import java.util.Calendar;

public class LDAPPreferencesActions extends BaseActions
{

	public final static String				BEAN_NAME					= "ldapPreferencesActions";
	private static final String				SYNCHRONIZATION_TASK_INFO	= "Task for periodic synchronization with LDAP server";
	/**
	 * A qualifier from the form or preferences is an index here: 0 weekly, 1 daily, 2 hourly. Any
	 * other value throws ArrayIndexOutOfBoundsException when the task is built.
	 */
	private static final ScheduleInterval	PERIOD_QUALIFIERS[]			= {
			ScheduleInterval.INTERVAL_WEEKLY, ScheduleInterval.INTERVAL_DAILY, ScheduleInterval.INTERVAL_HOURLY	};

	@Override
	public String getBeanName() {
		return BEAN_NAME;
	}

	public String savePreferences() {
		LDAPPreferencesBean bean = (LDAPPreferencesBean) ActionUtils
				.getContextExpression( "ldapPreferencesBean" );

		IPreferences serverPreferences = Core.getInstance().getServerPreferences();
		IPreferences preferences = LdapPlugin.getInstance().getPreferences();

		//			State		Description
		//			0			Activate and (re)create synchronization task
		//			1			Disable synchronization task
		//			2			Change and activate synchronization task
		//			-1			Nothing to do
		final int ENABLE_SYNCHRONIZATION_TASK = 0;
		final int DISABLE_SYNCHRONIZATION_TASK = 1;
		final int CHANGE_SYNCHRONIZATION_TASK_STATUS = 2;
		final int NO_STATUS_CHANGE = -1;
		// Combinations that match no branch below keep -1, which no case handles, so only the
		// preferences are written.
		int newSynchronizationTaskStatus = NO_STATUS_CHANGE;

		boolean isExternalAuth = bean.isUseExternalAuthentication();
		// The saved LDAPEnabled value is what the last save stored.
		boolean isExternalAuthChanged = isExternalAuth != serverPreferences
				.getBoolean( "LDAPEnabled" );

		boolean isAutoSynchronized = bean.isUseAutomaticSynchronization();
		boolean isAutoSynchronizedChanged = isAutoSynchronized != preferences
				.getBoolean( "LDAP_USE_SYNCHRONIZATION" );

		boolean isAutoSynchronizedPeriodChanged;
		{
			// True if either the number or the unit differs. For example, a stored period of 2
			// with qualifier 1 against a submitted 2 with qualifier 2 counts as changed.
			isAutoSynchronizedPeriodChanged = bean.getSynchronizationPeriod() != preferences
					.getInt( "LDAP_SYNCHRONIZATION_PERIOD" )
					|| bean.getSynchronizationPeriodQualifier() != preferences
							.getInt( "LDAP_SYNCHRONIZATION_PERIOD_QUALIFIER" );
		}

		// Trace: LDAP on and sync turned on gives enable; LDAP on and sync still on with a new
		// period gives change; LDAP on and sync turned off gives disable.
		if ( isExternalAuth ) { // LDAP authentication enabled
			if ( isAutoSynchronized ) { // Automatic synchronization enabled
				if ( isAutoSynchronizedChanged || isExternalAuthChanged ) {
					// Activate synchronization task
					newSynchronizationTaskStatus = ENABLE_SYNCHRONIZATION_TASK;
				} else if ( isAutoSynchronizedPeriodChanged ) {
					// Change synchronization task period
					newSynchronizationTaskStatus = CHANGE_SYNCHRONIZATION_TASK_STATUS;
				}
			} else {
				if ( isAutoSynchronizedChanged ) {
					// Disable synchronization task
					newSynchronizationTaskStatus = DISABLE_SYNCHRONIZATION_TASK;
				}
			}
		} else {
			// Turning LDAP off removes the task when sync is switched off at the same time, or
			// when sync stays on. Sync newly switched on together with LDAP off matches no branch.
			if ( isExternalAuthChanged ) {
				if ( isAutoSynchronizedChanged ) {
					if ( !isAutoSynchronized ) {
						// Disable synchronization task
						newSynchronizationTaskStatus = DISABLE_SYNCHRONIZATION_TASK;
					}
				} else {
					if ( isAutoSynchronized ) {
						// disable synchronization task
						newSynchronizationTaskStatus = DISABLE_SYNCHRONIZATION_TASK;
					}
				}
			}
		}

		switch ( newSynchronizationTaskStatus ) {
			case ENABLE_SYNCHRONIZATION_TASK:
				// Fails before anything is written, so neither the task nor any preference
				// changes.
				if ( !validate( bean ) ) {
					return "failure";
				}
				enableAutomaticSynchronization( bean.getSynchronizationPeriod(), bean
						.getSynchronizationPeriodQualifier() );
			break;

			case DISABLE_SYNCHRONIZATION_TASK:
				// The old values are read from preferences, not the bean, so the rebuilt task
				// matches the one created by an earlier save.
				int period = preferences.getInt( "LDAP_SYNCHRONIZATION_PERIOD" );
				int periodQualifier = preferences.getInt( "LDAP_SYNCHRONIZATION_PERIOD_QUALIFIER" );
				disableAutomaticSynchronization( period, periodQualifier );
			break;

			case CHANGE_SYNCHRONIZATION_TASK_STATUS:
				if ( !validate( bean ) ) {
					return "failure";
				}
				final int oldPeriod = preferences.getInt( "LDAP_SYNCHRONIZATION_PERIOD" );
				final int oldPeriodQualifier = preferences.getInt( "LDAP_SYNCHRONIZATION_PERIOD_QUALIFIER" );
				// The old task is removed before the new one is added, so only one synchronization
				// task stays scheduled.
				disableAutomaticSynchronization( oldPeriod, oldPeriodQualifier );
				final int newPeriod = bean.getSynchronizationPeriod();
				final int newPeriodQualifier = bean.getSynchronizationPeriodQualifier();
				enableAutomaticSynchronization( newPeriod, newPeriodQualifier );
			break;
		}

		// Written after the task changes so the switch above still sees the previous values; the
		// next save compares against these.
		serverPreferences.setValue( "LDAPEnabled", isExternalAuth );

		preferences.setValue( "LDAP_SERVER", bean.getLdapServerAdress() );
		preferences.setValue( "LDAP_SERVER_PORT", bean.getLdapServerPort() );
		preferences.setValue( "LDAP_SEARCH_BASE", bean.getLdapSearchBase() );
		preferences.setValue( "LDAP_USERID_KEY", bean.getLdapUserIdKey() );
		preferences.setValue( "LDAP_USE_SSL", bean.isUseSecureCommunication() );
		// MyFaces 1.0 hands an empty field to the bean as null: no user name, no password.
		final String username = bean.getLdapUsername() != null ? bean.getLdapUsername() : "";
		final String password = bean.getInternalLdapUserPassword() != null ? bean.getInternalLdapUserPassword() : "";
		preferences.setValue( "LDAP_USERNAME", username );
		// The user name is also passed to encryptUTF8, so the stored password goes with that user
		// name.
		preferences.setValue( "LDAP_PASSWORD", SimpleEncryption.encryptUTF8( password, username ) );

		preferences.setValue( "attribute_displayname", bean.getLdapMappingDisplaynameAttribute() );
		preferences.setValue( "attribute_email", bean.getLdapMappingEmailAttribute() );
		preferences.setValue( "attribute_info", bean.getLdapMappingInfoAttribute() );
		preferences.setValue( "attribute_phone", bean.getLdapMappingPhoneAttribute() );

		// These three values are what the next save compares against and uses to rebuild the task
		// for removal.
		preferences.setValue( "LDAP_USE_SYNCHRONIZATION", isAutoSynchronized );
		preferences.setValue( "LDAP_SYNCHRONIZATION_PERIOD", bean.getSynchronizationPeriod() );
		preferences.setValue( "LDAP_SYNCHRONIZATION_PERIOD_QUALIFIER", bean
				.getSynchronizationPeriodQualifier() );

		return "success";
	}

	private boolean validate( LDAPPreferencesBean bean ) {
		// Only the period count is checked; the qualifier index is not checked here.
		if ( bean.getSynchronizationPeriod() < 1 ) {
			ActionUtils.addErrorMessageKey( "synchronizationPeriod", "error.ldapSynchronizationPeriod" );
			ActionUtils.addErrorMessageKey( "save", "error.ldapWrongValue" );
			return false;
		}
		return true;
	}

	public String enableExternalAuthentication() {
		LDAPPreferencesBean bean = (LDAPPreferencesBean) ActionUtils
				.getContextExpression( "ldapPreferencesBean" );
		// Only changes the bean; nothing is saved until savePreferences runs.
		bean.setUseExternalAuthentication( Boolean.TRUE.booleanValue() );

		return "success";
	}

	/*
	 * Creates synchronization task and switches synchronization on at the same time.
	 */
	private void enableAutomaticSynchronization( final int period, final int periodQualifier ) {
		// The qualifier selects the interval; period is passed on as the interval count.
		final ScheduleInterval intervalType = PERIOD_QUALIFIERS[ periodQualifier ];

		// set scheduler initial time to the next minute
		final Calendar calendar = Calendar.getInstance();
		// Example: at 10:59 the first run is set for 11:00. The add wraps the hour and day when
		// needed.
		calendar.add( Calendar.MINUTE, 1 );

		final ScheduleCalendar scheduleCalendar = new ScheduleCalendar( null, intervalType, period, ITaskScheduleCalendar.UNDEF,
				new ScheduleData( calendar.get( Calendar.MONTH ), calendar.get( Calendar.DAY_OF_MONTH ), calendar
						.get( Calendar.HOUR_OF_DAY ), calendar.get( Calendar.MINUTE ) ) );

		final ITaskDetail taskDetail = new TaskDetail( new LdapSynchronizationTask(), scheduleCalendar,
				SYNCHRONIZATION_TASK_INFO );

		BackupSchedulerThread.getInstance().addTask( taskDetail );
	}

	/*
	 * Switches off automatic synchronization and cancels the task. It should be called before changing period settings.
	 */
	private void disableAutomaticSynchronization( final int period, final int periodQualifier ) {
		// Called with the stored period and qualifier, so the interval matches the task that was
		// added.
		final ScheduleInterval intervalType = PERIOD_QUALIFIERS[ periodQualifier ];

		// Task must match the one used for creating it; the current time is only used to fill the schedule data
		final Calendar calendar = Calendar.getInstance();

		final ScheduleCalendar scheduleCalendar = new ScheduleCalendar( null, intervalType, period, ITaskScheduleCalendar.UNDEF,
				new ScheduleData( calendar.get( Calendar.MONTH ), calendar.get( Calendar.DAY_OF_MONTH ), calendar
						.get( Calendar.HOUR_OF_DAY ), calendar.get( Calendar.MINUTE ) ) );

		final ITaskDetail taskDetail = new TaskDetail( new LdapSynchronizationTask(), scheduleCalendar,
				SYNCHRONIZATION_TASK_INFO );
		BackupSchedulerThread.getInstance().removeTask( taskDetail );
	}

}
