/*
 * Supplies ModelObjectPropertyRuleSet with the assetVersionProperty pattern, the
 * AssetVersionProperty type and a fresh CreateAssetVersionProperty creation rule. addRuleInstances
 * registers only what the superclass adds.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rulesets;

import com.adobe.versioncue.controller.internal.backup.vc2.rules.CreateAssetVersionProperty;
import com.adobe.versioncue.model.internal.asset.AssetVersionProperty;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.Rule;

public class AssetVersionPropertyRuleSet extends ModelObjectPropertyRuleSet {

	public AssetVersionPropertyRuleSet() {

	}

	@Override
	public void addRuleInstances(Digester digester) {
		assert digester != null : "digester != null";

		super.addRuleInstances(digester);
	}

	@Override
	String getPattern() {
		return "*/assetVersionProperty";
	}

	@Override
	Class getType() {
		return AssetVersionProperty.class;
	}

	@Override
	Rule getCreationRule() {
		return new CreateAssetVersionProperty();
	}

}
