/*
 * Registers rules for link elements under links. CreateLinkRule, given the listener, handles each
 * link. Each child then sets one property: type, sub type, source and destination ids, relative
 * and dirty flags, or one of the text values.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rulesets;

import com.adobe.versioncue.controller.internal.backup.vc2.IDigesterListener;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.CreateLinkRule;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.SetBooleanRule;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.SetIntegerRule;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.RuleSet;

public class LinkRuleSet implements RuleSet {

	/**
	 * Passed to CreateLinkRule and not used otherwise. The constructor doesn't check it for null.
	 */
	private final IDigesterListener listener;
	
	
	
	
	public LinkRuleSet(IDigesterListener listener) {
		this.listener = listener;
	}




	public String getNamespaceURI() {
		return null;
	}



	public void addRuleInstances(Digester digester) {
		assert digester != null : "digester != null";
		
		String pattern = "*/links/link";
		digester.addRule(pattern, new CreateLinkRule(listener));
		// Numeric ids and codes go through SetIntegerRule, and the two flags through
		// SetBooleanRule, each given the setter to call.
		digester.addRule(pattern + "/type", new SetIntegerRule("setType"));
		digester.addRule(pattern + "/subType", new SetIntegerRule("setSubType"));
		digester.addRule(pattern + "/srcId", new SetIntegerRule("setSrcId"));
		digester.addRule(pattern + "/dstId", new SetIntegerRule("setDstId"));
		digester.addRule(pattern + "/isRelative", new SetBooleanRule("setRelative"));
		digester.addRule(pattern + "/isDirty", new SetBooleanRule("setDirty"));
		// Text children pass their body text straight to the named setter with no conversion.
		digester.addCallMethod(pattern + "/linkText", "setLinkText", 0);
		digester.addCallMethod(pattern + "/uriInFile", "setUriInFile", 0);
		digester.addCallMethod(pattern + "/realUriInFile", "setRealUriInFile", 0);
		digester.addCallMethod(pattern + "/data", "setLinkText", 0);
	}

}
