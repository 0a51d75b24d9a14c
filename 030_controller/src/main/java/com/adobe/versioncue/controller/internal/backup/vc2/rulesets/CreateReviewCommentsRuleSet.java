/*
 * Builds a ReviewCommentInfo for each reviewComment inside a review's reviewComments and hands it
 * to the object below it on the stack.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rulesets;

import com.adobe.versioncue.controller.internal.backup.vc2.dataobjects.ReviewCommentInfo;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.SetLongRule;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.RuleSet;

public class CreateReviewCommentsRuleSet implements RuleSet {

	
	public String getNamespaceURI() {
		return null;
	}

	public void addRuleInstances(Digester digester) {
		assert digester != null : "digester != null";
		
		String pattern = getPattern();
		// addObjectCreate pushes a new ReviewCommentInfo when the element starts and pops it when
		// the element ends.
		digester.addObjectCreate(pattern, ReviewCommentInfo.class);
		digester.addCallMethod(pattern + "/comment", "setComment", 0);
		digester.addCallMethod(pattern + "/username", "setUsername", 0);
		// modificationDate is read as a long through SetLongRule, not as a date.
		digester.addRule(pattern + "/modificationDate", 
		                 new SetLongRule("setModificationDate"));
		
        // When the element ends, addReviewCommentInfo is called with the finished comment on the
        // object one below it on the stack. That object must have this method.
        digester.addSetNext(pattern, "addReviewCommentInfo");
	}
	
	
	private String getPattern() {
		String result = "*/reviews/" + "review/reviewComments/reviewComment";
		return result;
	}
	
}
