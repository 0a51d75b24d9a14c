/*
 * Registers Digester rules for an assetVersionXMPMetadata element at any depth. One rule creates
 * the metadata object, and two rules hand base64 element text to its setKeywords and setRawPacket
 * methods.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rulesets;

import com.adobe.versioncue.controller.internal.backup.vc2.rules.CreateXMPMetadataRule;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.SetBase64StringRule;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.RuleSet;

public class XMPMetadataRuleSet implements RuleSet
{
    public void addRuleInstances(Digester d)
    {
        assert d != null: "digester != null";

        final String pattern = "*/assetVersionXMPMetadata";
        d.addRule(pattern, new CreateXMPMetadataRule());
        d.addRule(pattern + "/keywords", new SetBase64StringRule("setKeywords"));
        d.addRule(pattern + "/metadata", new SetBase64StringRule("setRawPacket"));
    }

    public String getNamespaceURI()
    {
        return null;
    }
}
