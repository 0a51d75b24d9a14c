/*
 * Adds a rule that passes the text of the value child to setValue, on top of the base AssetRuleSet
 * rules for Color.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rulesets;

import com.adobe.versioncue.model.internal.asset.colors.Color;

import org.apache.commons.digester.Digester;

public class ColorRuleSet extends AssetRuleSet {

	
	public ColorRuleSet() {
		super(Color.class);
	}
	
	
	/**
	 * This replaces AssetRuleSet.addRuleInstances, so it must call super to keep the creation and
	 * common field rules.
	 */
	public void addRuleInstances(Digester digester) {
		assert digester != null : "digester != null";
		
        super.addRuleInstances(digester);

        String pattern = getPattern();
        assert pattern != null : "pattern != null";
        digester.addCallMethod(pattern + "/value",
                               "setValue",
                               0);
                    	
	}

}
