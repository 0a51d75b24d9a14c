/*
 * Registers Digester rules for asset-version elements. CreateAssetVersionRule handles the element
 * itself. One rule per child element then turns its text into a value: content identifier, version
 * number, dates, content size, deleted flag, MIME type and camera-raw flag. Unlike the
 * AssetRuleSet family, it uses a fixed pattern instead of deriving one from a class.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rulesets;

import com.adobe.versioncue.controller.internal.backup.vc2.rules.CreateAssetVersionRule;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.SetBooleanRule;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.SetCameraRAWRule;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.SetContentIdentifierRule;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.SetDateRule;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.SetIntegerRule;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.SetLongRule;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.SetMimeTypeRule;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.RuleSet;

public class AssetVersionRuleSet implements RuleSet 
{
	/**
	 * Matches, at any depth, an element named after AssetVersion's fully qualified class name.
	 */
	private static final String ASSETVERSION_PATTERN = 
			"*/com.adobe.versioncue.model.internal.asset.AssetVersion";
	
	public AssetVersionRuleSet() 
	{
	}


	public String getNamespaceURI() {
		return null;
	}


	public void addRuleInstances(Digester digester) {
		assert digester != null : "digester != null";
		
		final String pattern = ASSETVERSION_PATTERN;
		
		digester.addRule(ASSETVERSION_PATTERN, new CreateAssetVersionRule());
		
		// physicalLocation is read by SetContentIdentifierRule, not by a plain setter.
		digester.addRule(ASSETVERSION_PATTERN + "/physicalLocation",
						 new SetContentIdentifierRule());
		
		// Numeric, date and boolean children go through typed rules given the name of the setter
		// they target. contentSize uses SetLongRule, whereas version uses SetIntegerRule.
		digester.addRule(ASSETVERSION_PATTERN + "/version", 
					     new SetIntegerRule("setVersionNumber"));
					
		digester.addRule(ASSETVERSION_PATTERN + "/creationDate",
						 new SetDateRule("setCreationDate"));
		
		digester.addRule(ASSETVERSION_PATTERN + "/modificationDate",
					     new SetDateRule("setModificationDate"));
		
		digester.addRule(ASSETVERSION_PATTERN + "/contentSize",
						 new SetLongRule("setContentSize"));
		
		digester.addRule(ASSETVERSION_PATTERN + "/deleted",
						 new SetBooleanRule("setDeleted"));
		
		digester.addRule(ASSETVERSION_PATTERN + "/mimetype",
						 new SetMimeTypeRule());
		
		digester.addRule(ASSETVERSION_PATTERN + "/isCameraRAW",
						 new SetCameraRAWRule());
		
	}

}
