/*
 * Registers Digester rules that rebuild a settings object and its sections from a settings element
 * at any depth. Each object is created by its rule and then handed to its parent with setNext.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rulesets;

import com.adobe.versioncue.controller.internal.backup.vc2.rules.CreateSettingsRule;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.CreateSettingsSectionRule;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.RuleSet;

/**
 * Sets up digester rules for settings
 */
public class SettingsRuleSet implements RuleSet
{
    /**
     * Gets the namespace URI that this RuleSet is associated with,
     * or <code>null</code>.
     */
    public String getNamespaceURI()
    {
        return null;
    }

    public void addRuleInstances(Digester d)
    {
        assert d != null: "digester != null";

        d.addRule("*/" + "settings", new CreateSettingsRule());
        // Added after the creation rule, so at the element's end it runs before that rule's end
        // and passes the settings object to the object beneath it through setSettings.
        d.addSetNext("*/" + "settings", "setSettings");

        d.addRule("*/" + "settings" + "/" + "settingsitem", new CreateSettingsSectionRule());
        d.addCallMethod("*/" + "settings" + "/" + "settingsitem" + "/" + "name", "setName", 0);
        d.addCallMethod("*/" + "settings" + "/" + "settingsitem" + "/" + "value", "setValue", 0);
        d.addSetNext("*/" + "settings" + "/" + "settingsitem", "addSection");
    }
}
