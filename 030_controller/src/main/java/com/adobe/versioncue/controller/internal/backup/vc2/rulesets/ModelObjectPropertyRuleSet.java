/*
 * Registers Digester rules that rebuild a model-object property from XML. A subclass supplies the
 * element pattern and the creation rule, and addRuleInstances hangs each child-element rule under
 * that pattern. The creation rule is registered first at the element itself, so its object is on
 * the stack when the child rules call setters on it.
 */
package com.adobe.versioncue.controller.internal.backup.vc2.rulesets;

import com.adobe.versioncue.controller.internal.backup.vc2.rules.SetBinaryRule;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.SetBooleanRule;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.SetDateRule;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.SetFloatRule;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.SetIntegerRule;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.Rule;
import org.apache.commons.digester.RuleSet;

/**
 * Sets up digester rules for an ModelObjectProperty
 *
 */
public abstract class ModelObjectPropertyRuleSet implements RuleSet
{
    /**
     * Gets the namespace URI that this RuleSet is associated with,
     * or <code>null</code>.
     */
    public String getNamespaceURI()
    {
        return null;
    }

    /**
     * <p>Add a set of {@link Rule}s to the specified {@link Digester}.</br>
     */
    public void addRuleInstances(Digester d)
    {
        assert d != null: "digester != null";

        final String pattern = getPattern();
        assert pattern != null: "pattern != null";

        d.addRule(pattern, getCreationRule());
        // With zero parameters, addCallMethod passes the element's body text as the one argument,
        // so <name>x</name> under the pattern calls setName("x") on the top object.
        d.addCallMethod(pattern + "/name", "setName", 0);
        d.addCallMethod(pattern + "/category", "setCategory", 0);
        d.addCallMethod(pattern + "/sticky", "setSticky", 0);
        d.addCallMethod(pattern + "/stringValue", "setValue", 0);
        // Attributes on the stringValue element are copied onto matching bean properties of that
        // same top object.
        d.addSetProperties(pattern + "/stringValue");
        // Each typed value has its own element and rule, and the binary value goes to setRAWValue
        // rather than setValue.
        d.addRule(pattern + "/binValue", new SetBinaryRule("setRAWValue"));
        d.addRule(pattern + "/booleanValue", new SetBooleanRule("setValue"));
        d.addRule(pattern + "/integerValue", new SetIntegerRule("setValue"));
        d.addRule(pattern + "/floatValue", new SetFloatRule("setValue"));
        d.addRule(pattern + "/dateValue", new SetDateRule("setValue"));
    }

    abstract String getPattern();

    abstract Class getType();

    abstract Rule getCreationRule();
}
