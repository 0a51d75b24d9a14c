/*
 * Registers the rules that read backup configurations. CreateBackupRule handles each
 * backupConfiguration element under backupConfigurations. Its children set the name, backup type,
 * comment, compression, the include flags and the number of backups kept. This set also adds
 * CreateScheduleCalendarRuleSet for the nested schedule calendar, so registering this set alone
 * covers a whole configuration.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rulesets;

import com.adobe.versioncue.controller.internal.backup.vc2.rules.CreateBackupRule;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.SetBooleanRule;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.SetIntegerRule;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.RuleSet;

public class BackupConfigurationRuleSet implements RuleSet {

	public BackupConfigurationRuleSet() {
	}

	public void addRuleInstances(Digester digester) {
		
		assert digester != null : "digester != null";
		
		// CreateBackupRule is constructed with the Digester itself, unlike the other rules here.
		digester.addRule("*/backupConfigurations/backupConfiguration", 
				         new CreateBackupRule(digester));  
		
		// Name and comment are plain strings, so addCallMethod with zero parameters passes the
		// body text directly. The other children use typed rules that convert the text first.
		digester.addCallMethod("*/backupConfigurations/backupConfiguration/name", "setName", 0);
		
		digester.addRule("*/backupConfigurations/backupConfiguration/backupType", 
		                 new SetIntegerRule("setBackupType"));  
		
		digester.addCallMethod("*/backupConfigurations/backupConfiguration/comment", "setComment", 0); 
		
		digester.addRule("*/backupConfigurations/backupConfiguration/compressed", 
		                 new SetBooleanRule("setCompressed"));  
		
		digester.addRule("*/backupConfigurations/backupConfiguration/includeContent", 
		                 new SetBooleanRule("setIncludeContent"));  
		
		digester.addRule("*/backupConfigurations/backupConfiguration/includeMetadata", 
		                 new SetBooleanRule("setIncludeMetadata"));  
		
		digester.addRule("*/backupConfigurations/backupConfiguration/includeRevisions", 
		                 new SetBooleanRule("setIncludeRevisions"));         
		
		digester.addRule("*/backupConfigurations/backupConfiguration/includeUser", 
		                 new SetBooleanRule("setIncludeUser"));     

		digester.addRule("*/backupConfigurations/backupConfiguration/keepBackups", 
		                 new SetIntegerRule("setKeepBackups"));  
		
		// The calendar rules match backupScheduleCalendar inside the same backupConfiguration
		// pattern used above.
		digester.addRuleSet(new CreateScheduleCalendarRuleSet());  
	}

	public String getNamespaceURI() {
		return null;
	}

}
