/*
 * Registers the Digester rules for thumbnails: a thumbnailList element at any depth gets a
 * CreateThumbnailListRule, and the thumbnail rules come from CreateThumbnailRuleSet.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import com.adobe.versioncue.controller.internal.backup.vc2.rulesets.CreateThumbnailRuleSet;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.RuleSet;

public class AssetThumbnailRuleSet implements RuleSet
{
    public AssetThumbnailRuleSet()
    {
        super();
    }
    
    public void addRuleInstances(Digester digester)
    {
        assert digester != null : "digester != null";
        String pattern = "*/thumbnailList";
        digester.addRule(pattern, new CreateThumbnailListRule());
        digester.addRuleSet(new CreateThumbnailRuleSet());
    }

    public String getNamespaceURI()
    {
        // A null namespace puts no namespace restriction on these rules.
        return null;
    }
}
