/*
 * Supplies the pattern and creation rule that the inherited addRuleInstances uses. An
 * xmpMetadataProperty element at any depth is handled by CreateXMPSearchPropertyRule, and its
 * name, category, sticky and typed value children are set by the inherited rules.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rulesets;

import com.adobe.versioncue.controller.internal.backup.vc2.rules.CreateXMPSearchPropertyRule;
import com.adobe.versioncue.model.internal.metadata.XMPSearchProperty;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.Rule;

/**
 * Sets up digester rules for an XMPSearchProperty
 *
 */
public class XMPSearchPropertyRuleSet extends ModelObjectPropertyRuleSet
{
    public void addRuleInstances(Digester d)
    {
        assert d != null: "digester != null";

        super.addRuleInstances(d);
    }

    String getPattern()
    {
        return "*/xmpMetadataProperty";
    }

    Class getType()
    {
        return XMPSearchProperty.class;
    }

    Rule getCreationRule()
    {
        return new CreateXMPSearchPropertyRule();
    }
}
