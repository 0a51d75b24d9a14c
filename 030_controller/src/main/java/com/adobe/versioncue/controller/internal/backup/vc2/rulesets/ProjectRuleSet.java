package com.adobe.versioncue.controller.internal.backup.vc2.rulesets;

import com.adobe.versioncue.controller.internal.backup.vc2.rules.CreateProjectRule;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.SetBooleanRule;
import com.adobe.versioncue.model.internal.asset.Project;

import org.apache.commons.digester.Digester;

/**
 * Sets up digester rules for a project
 *
 */
public class ProjectRuleSet extends AssetRuleSet
{
    private final String projectName;

    /**
     * Creates a Project digester rule set.
     *
     * @param projectName The name of the project
     */
    public ProjectRuleSet(String projectName)
    {
        super(Project.class);

        this.projectName = projectName;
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

        // Uses the inherited pattern for Project.
        final String pattern = getPattern();
        assert pattern != null: "pattern != null";

        // The project name comes from the constructor, not from the XML. The inherited asset rules
        // are not added here, because super.addRuleInstances is never called.
        d.addRule(pattern, new CreateProjectRule(projectName));
        // Each flag element goes through SetBooleanRule, unlike infoText, which is passed as raw
        // body text.
        d.addRule(pattern + "/deleted", new SetBooleanRule("setDeleted"));
        d.addCallMethod(pattern + "/infoText", "setInfoText", 0);
        d.addRule(pattern + "/shared", new SetBooleanRule("setShared"));
        d.addRule(pattern + "/authorizationRequired", new SetBooleanRule("setAuthorizationRequired"));
    }
}
