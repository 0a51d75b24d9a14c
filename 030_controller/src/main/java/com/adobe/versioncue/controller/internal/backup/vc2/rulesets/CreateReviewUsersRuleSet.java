/*
 * Builds a ReviewUserInfo for each user inside a review's reviewUsers.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rulesets;

import com.adobe.versioncue.controller.internal.backup.vc2.dataobjects.ReviewUserInfo;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.RuleSet;

public class CreateReviewUsersRuleSet implements RuleSet {

	
	public String getNamespaceURI() {
		return null;
	}

	
	public void addRuleInstances(Digester digester) {

		assert digester != null : "digester != null";
		
		String pattern = getPattern();
		// The name child's text is passed to setName, then addReviewUser is called on the object
		// below on the stack with the finished ReviewUserInfo.
		digester.addObjectCreate(pattern, ReviewUserInfo.class);
		digester.addCallMethod(pattern + "/name", 
		                       "setName", 0);
		digester.addSetNext(pattern, "addReviewUser");

	}

	
	private String getPattern() {
		String result = "*/reviews/" + "review/reviewUsers/user";
		return result;
	}
	
}
