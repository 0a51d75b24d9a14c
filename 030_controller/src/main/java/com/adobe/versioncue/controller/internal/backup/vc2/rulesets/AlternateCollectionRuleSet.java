/*
 * Registers Digester rules for alternate collections. It adds the rules inherited from
 * ModifiableCollectionRuleSet for the AlternateCollection type, then one rule for the
 * defaultItemOldId child.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rulesets;

import com.adobe.versioncue.controller.internal.backup.vc2.rules.CollectionItemRule;
import com.adobe.versioncue.model.internal.asset.collections.AlternateCollection;

import org.apache.commons.digester.Digester;

public class AlternateCollectionRuleSet extends ModifiableCollectionRuleSet 
{
	public AlternateCollectionRuleSet() {
		super(AlternateCollection.class);
	}

    public void addRuleInstances(Digester digester) 
    {
    	assert digester != null : "digester != null";
    	
        super.addRuleInstances(digester);

        String pattern = getPattern();
        assert pattern != null : "pattern != null";
        // The child pattern is built from getPattern, so it nests under the same element the
        // inherited rules match. CollectionItemRule is given true here.
        digester.addRule(pattern + "/defaultItemOldId",
                         new CollectionItemRule(true));
    }
}
