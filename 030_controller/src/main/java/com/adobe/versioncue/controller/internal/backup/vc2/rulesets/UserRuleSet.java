package com.adobe.versioncue.controller.internal.backup.vc2.rulesets;

import com.adobe.versioncue.controller.internal.backup.vc2.rules.FindUserRule;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.PopOnEndRule;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.SetAssignedRolesRule;
import com.adobe.versioncue.controller.internal.backup.vc2.rules.SetUserWriteAccessRule;

import org.apache.commons.digester.Digester;
import org.apache.commons.digester.RuleSet;

/**
 * Sets up digester rules for a user
 *
 */
public class UserRuleSet implements RuleSet
{
        /**
         * With both flags false, addRuleInstances registers no rules.
         */
        private boolean restoreUser;
        private boolean restoreUserAssignments;

    /**
         * Constructs a UserRuleset with the specified user restore options.
         * 
         * @param restoreUser restore information about the user.
         * @param restoreUserAssignments restore assigned users and roles
     */
    public UserRuleSet(boolean restoreUser, boolean restoreUserAssignments)
    {
                this.restoreUser = restoreUser;
                this.restoreUserAssignments = restoreUserAssignments;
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
     * @see RuleSet#addRuleInstances(Digester)
     */
    public void addRuleInstances(Digester d)
    {
        assert d != null: "digester != null";

        final String pattern = "*/assignedUser/user";
    
        // The user lookup is needed by either option, so it is added when at least one flag is
        // set.
        if (restoreUser || restoreUserAssignments)
        {
                d.addRule(pattern + "/name", new FindUserRule(restoreUser, restoreUserAssignments));
        }
        
        // Write access, roles and the pop step are added only when assignments are restored.
        if (restoreUserAssignments)
        {
            d.addRule(pattern + "/writeAccess", new SetUserWriteAccessRule());
    
            // Matches each name under assignedRoles, so one user can carry several roles.
            d.addRule(pattern + "/assignedRoles/name", new SetAssignedRolesRule());
    
            // pop user from stack on end
            d.addRule(pattern, new PopOnEndRule());
        }
    }
}
