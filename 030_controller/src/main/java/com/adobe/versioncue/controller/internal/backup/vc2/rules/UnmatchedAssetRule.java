/*
 * Logs a warning with the current element path each time a matched element begins. It creates
 * nothing and leaves the Digester stack as it was.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import com.adobe.versioncue.controller.internal.backup.BackupControllerPlugin;

import org.apache.commons.digester.Rule;
import org.xml.sax.Attributes;

public class UnmatchedAssetRule extends Rule {

	public void begin(String namespace, String name, Attributes attributes)
			throws Exception {
		String text = "Unmatched element: " + getDigester().getMatch();
		BackupControllerPlugin plugin = BackupControllerPlugin.getInstance();
		plugin.getLog().warning(this, text);
	}
	
}
