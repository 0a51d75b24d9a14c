/*
 * Registers only the base AssetRuleSet rules for File elements and passes the listener through to
 * CreateAssetRule. No rules are added for further children.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rulesets;

import com.adobe.versioncue.controller.internal.backup.vc2.IDigesterListener;
import com.adobe.versioncue.model.internal.asset.files.File;

import org.apache.commons.digester.Digester;

public class FileRuleSet extends AssetRuleSet {

	public FileRuleSet(IDigesterListener listener) {
		super(File.class, listener);
	}

	@Override
	public void addRuleInstances(Digester digester) {
		super.addRuleInstances(digester);

		String pattern = getPattern();
		assert pattern != null : "pattern != null";
	}

}
