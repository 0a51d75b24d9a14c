/*
 * Registers the rules for a backupScheduleCalendar inside a backup configuration.
 * CreateScheduleCalendarRule handles the element. Numeric children use SetIntegerRule, active uses
 * SetBooleanRule, and scheduleInterval is passed as plain text.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rulesets;

import com.adobe.versioncue.controller.internal.backup.vc2.rules.CreateScheduleCalendarRule;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.SetBooleanRule;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.SetIntegerRule;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.RuleSet;

public class CreateScheduleCalendarRuleSet implements RuleSet {

	
	public String getNamespaceURI() {
		return null;
	}

	
	public void addRuleInstances(Digester digester) {

		assert digester != null : "digester != null";
		
		String pattern = getPattern();
		// Each child rule sets a field on the object at the top of the stack, so it depends on
		// this rule having handled the calendar element.
		digester.addRule(pattern, new CreateScheduleCalendarRule());
		digester.addRule(pattern + "/day",
						 new SetIntegerRule("setDay"));
		
		digester.addRule(pattern + "/dayMask",
						 new SetIntegerRule("setDayMask"));
		
		digester.addRule(pattern + "/hour",
						 new SetIntegerRule("setHour"));
		
		digester.addRule(pattern + "/interval",
						 new SetIntegerRule("setInterval"));
		
		digester.addRule(pattern + "/minute",
						 new SetIntegerRule("setMinute"));
		
		digester.addRule(pattern + "/month",
						 new SetIntegerRule("setMonth"));
		
		// scheduleInterval goes to its setter as a string, unlike the numeric children above.
		digester.addCallMethod(pattern + "/scheduleInterval", 
		                       "setScheduleInterval", 0);
		
		digester.addRule(pattern + "/active", 
						 new SetBooleanRule("setActive"));

	}

	
	/**
	 * Must stay nested under the backupConfiguration pattern that BackupConfigurationRuleSet uses,
	 * since that set adds this one.
	 */
	private String getPattern() {
		String result = "*/backupConfigurations/" + "backupConfiguration/backupScheduleCalendar";
		return result;
	}
	
}
