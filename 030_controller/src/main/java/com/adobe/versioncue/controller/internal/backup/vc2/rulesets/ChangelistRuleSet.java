/*
 * Registers rules for changelist elements under changelists. CreateChangelistRule handles each
 * element, and its children set the comment, owner, submission date and version ids.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rulesets;

import com.adobe.versioncue.controller.internal.backup.vc2.rules.ChangelistVersionsRule;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.CreateChangelistRule;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.SetDateRule;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.SetOwnerRule;
import com.adobe.versioncue.model.accesscontrol.IUser;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.RuleSet;

public class ChangelistRuleSet implements RuleSet {

	/**
	 * Given to the SetOwnerRule for the owner child. The constructor doesn't check it for null.
	 */
	private final IUser owner;

	public ChangelistRuleSet(IUser owner) {
		this.owner = owner;
	}

	public String getNamespaceURI() {
		return null;
	}

	public void addRuleInstances(Digester digester) {
		assert digester != null : "digester != null";

		String pattern = "*/changelists/changelist";

		digester.addRule(pattern, new CreateChangelistRule());

		digester.addCallMethod(pattern + "/comment", "setComment", 0);
		
		// SetOwnerRule gets the setter name and the stored owner.
		digester.addRule(pattern + "/owner", 
						 new SetOwnerRule("setOwner", owner));
		
		digester.addRule(pattern + "/submissionDate", 
		                 new SetDateRule("setSubmissionDate"));
		
		// versionIds is handled by its own rule instead of a named setter.
		digester.addRule(pattern + "/versionIds", 
				         new ChangelistVersionsRule());

	}


}
