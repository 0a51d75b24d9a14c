/*
 * Adds a rule that passes the text of the value child to setValue, on top of the base AssetRuleSet
 * rules for External.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rulesets;

import com.adobe.versioncue.model.internal.asset.externals.External;

import org.apache.commons.digester.Digester;

public class ExternalRuleSet extends AssetRuleSet {

	public ExternalRuleSet() {
		super(External.class);
	}

	@Override
	public void addRuleInstances(Digester digester) {
		assert digester != null : "digester != null";
		
		super.addRuleInstances(digester);

		String pattern = getPattern();
		assert pattern != null : "pattern != null";
		digester.addCallMethod(pattern + "/value", 
				               "setValue",
				               0);
	}

	/**
	 * Returns the same class the constructor passes up, so the derived pattern is unchanged.
	 */
	@Override
	Class getType() {
		return External.class;
	}
	
}
