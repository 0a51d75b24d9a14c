/*
 * Supplies ModelObjectPropertyRuleSet with what it needs to register rules: the element pattern,
 * the AssetProperty type and a fresh CreateAssetPropertyRule. addRuleInstances adds nothing beyond
 * the inherited rules.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rulesets;

import com.adobe.versioncue.controller.internal.backup.vc2.rules.CreateAssetPropertyRule;
import com.adobe.versioncue.model.internal.asset.AssetProperty;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.Rule;

public class AssetPropertyRuleSet extends ModelObjectPropertyRuleSet {

	public AssetPropertyRuleSet() {
		
	}

	@Override
	public void addRuleInstances(Digester digester) {
		assert digester != null : "digester != null";
		
		super.addRuleInstances(digester);
	}
	
	@Override
	String getPattern() {		
		return "*/assetProperty";
	}

	@Override
	Class getType() {
		return AssetProperty.class;
	}

	@Override
	Rule getCreationRule() {
		return new CreateAssetPropertyRule();
	}
	
}
