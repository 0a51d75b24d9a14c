/*
 * Adds nothing to AssetRuleSet; only the base asset rules are registered, for the given type.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rulesets;

public class AssetContainerRuleSet extends AssetRuleSet {

	
	public AssetContainerRuleSet(Class theType) {
		super(theType);
	}


}
