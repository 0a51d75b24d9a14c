/*
 * Adds a StoreReferenceRule on the uri child to the base asset rules. Each asset reference is then
 * recorded against its URI in the imported project.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rulesets;

import com.adobe.versioncue.controller.internal.backup.vc2.rules.StoreReferenceRule;

import org.apache.commons.digester.Digester;

public class AssetRefRuleSet extends AssetRuleSet {

	public AssetRefRuleSet(Class theType) {
		super(theType);
	}
	
	@Override
	public void addRuleInstances(Digester digester ) {
		assert digester != null : "digester != null";
		
		super.addRuleInstances(digester);
		
		String pattern = getPattern();
		assert pattern != null : "pattern != null";
		// The uri child is matched under the same element pattern the base rules use.
		digester.addRule(pattern + "/uri", new StoreReferenceRule());
	}

}
