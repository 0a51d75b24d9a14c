package com.adobe.versioncue.controller.internal.backup.vc2.rulesets;

import com.adobe.versioncue.controller.internal.backup.vc2.rules.CreateProjectImportRule;
import com.adobe.versioncue.model.accesscontrol.IUser;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.RuleSet;

/**
 * Sets up digester rules for a ProjectExport
 *
 */
public class ProjectExportRuleSet implements RuleSet
{
    /**
     * The same user is handed to every ProjectExport import this rule set creates.
     */
    private final IUser owner;

    /**
     * Creates a ProjectExport digester rule set.
     *
     * @param owner The user passed to the project import rule
     */
    public ProjectExportRuleSet(IUser owner)
    {
        this.owner = owner;
    }

    /**
     * Gets the namespace URI that this RuleSet is associated with,
     * or <code>null</code>.
     */
    public String getNamespaceURI()
    {
        return null;
    }

    /**
     * <p>Add a set of {@link Rule}s to the specified {@link Digester}.</p>
     *
     * @param d Digester instance to which the new <code>Rule</code> instances
     *	should be added.
     */
    public void addRuleInstances(Digester d)
    {
        assert d != null: "digester != null";

        // No wildcard, so this matches only a root element named ProjectExport.
        d.addRule("ProjectExport", new CreateProjectImportRule(owner));
    }
}
