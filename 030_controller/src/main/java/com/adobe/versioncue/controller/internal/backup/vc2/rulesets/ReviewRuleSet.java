/*
 * Registers Digester rules that restore a review element found under any reviews element.
 * ReviewInfoRule handles the review element itself, and the text of each child element is passed
 * to a setter. The comment and user rule sets are added to the same digester.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rulesets;

import com.adobe.versioncue.controller.internal.backup.vc2.rules.ReviewInfoRule;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.RuleSet;

/**
 * Sets up digester rules for a project review
 *
 */
public class ReviewRuleSet implements RuleSet
{
        public void addRuleInstances(Digester d)
        {
                assert d != null: "digester != null";

                final String pattern = getPattern();

                // ReviewInfoRule is given the digester itself; the setter calls below target
                // whatever object is on top of its stack when each child element is read.
                d.addRule(pattern, new ReviewInfoRule(d));
                d.addCallMethod(pattern + "/comment", "setComment", 0);
                d.addCallMethod(pattern + "/private", "setPrivate", 0);
                d.addCallMethod(pattern + "/username", "setOwner", 0);
                d.addCallMethod(pattern + "/state", "setState", 0);
                d.addCallMethod(pattern + "/deadline", "setDeadLine", 0);
                d.addCallMethod(pattern + "/reviewDocumentIds", "setReviewDocumentIds", 0);
                d.addCallMethod(pattern + "/reviewedDocumentIds", "setReviewedDocumentIds", 0);
                d.addRuleSet(new CreateReviewCommentsRuleSet());
                d.addRuleSet(new CreateReviewUsersRuleSet());
        }

        public String getNamespaceURI()
        {
                return null;
        }

        private String getPattern()
        {
                return "*/" + "reviews" + "/" + "review";
        }
}
