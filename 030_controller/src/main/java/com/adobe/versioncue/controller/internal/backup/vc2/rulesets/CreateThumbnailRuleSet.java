/*
 * Registers rules for thumbnail elements under thumbnailList. CreateThumbnailInfoRule handles each
 * element, five children set its fields, and the result is added to the object below it.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rulesets;

import com.adobe.versioncue.controller.internal.backup.vc2.rules.CreateThumbnailInfoRule;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.RuleSet;

public class CreateThumbnailRuleSet implements RuleSet {

	
	public CreateThumbnailRuleSet() {
		
	}

	
	public void addRuleInstances(Digester digester) {
		String pattern = "*/thumbnailList/thumbnail";
		digester.addRule(pattern, new CreateThumbnailInfoRule());
		// All five children, including width, height and binValue, reach their setters as raw body
		// text with no conversion here.
		digester.addCallMethod(pattern + "/type", "setType", 0);
		digester.addCallMethod(pattern + "/width", "setWidth", 0);
		digester.addCallMethod(pattern + "/height", "setHeight", 0);
		digester.addCallMethod(pattern + "/format", "setFormat", 0);
		digester.addCallMethod(pattern + "/binValue", "setData", 0);
		
		// When the thumbnail element ends, add is called with the finished thumbnail on the object
		// one below it on the stack.
		digester.addSetNext(pattern, "add");
	}

	
	public String getNamespaceURI() {
		return null;
	}

}
