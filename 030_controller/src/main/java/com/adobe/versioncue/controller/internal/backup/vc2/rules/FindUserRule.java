package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import com.adobe.versioncue.controller.internal.backup.vc2.dataobjects.ProjectImport;
import com.adobe.versioncue.controller.internal.backup.vc2.dataobjects.UserAssignment;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.UserFactory;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.digester.Rule;

/**
 * Associates a user name which has been read in as part of a restore to a
 * actual user. If the user found in the model is not found, a new user will be
 * created.
 * 
 */
public class FindUserRule extends Rule {

    /**
     * Construct rule.
     * 
     * @param restoreUser
     *            it true the user is restored, too.
     * @param restoreUserAssignments
     *            if true user assignments are restored, too.
     */
    public FindUserRule(boolean restoreUser, boolean restoreUserAssignments) {
        this.restoreUser = restoreUser;
        this.restoreUserAssignments = restoreUserAssignments;
    }

    private boolean restoreUser;

    private boolean restoreUserAssignments;

    /**
     * Holds only users created by this rule. Users found in the model are looked up again on each
     * call.
     */
    private Map userNameToUserMapping = new HashMap();

    public void body(@SuppressWarnings("unused") String namespace,
    		@SuppressWarnings("unused") String element, String userName)
            throws Exception {
        assert element != null : "element != null";
        assert userName != null : "userName != null";

        // With both flags set the user is resolved twice. The second call finds the cached or
        // existing user, so no duplicate is created.
        if ( restoreUser )  {
            createAndCacheNewUser(userName);
        }

        if (restoreUserAssignments) {
            IUser user = createAndCacheNewUser(userName);
            UserAssignment assignment = new UserAssignment(user);
            ProjectImport projectExport = (ProjectImport) getDigester().getRoot();
            projectExport.addUserAssignment(assignment);
            // The assignment stays on top so SetAssignedRolesRule can add roles to it. This rule
            // has no end() that pops it.
            getDigester().push(assignment);
        }
    }

    /**
     * Looks the user up in the cache and the model; creates and caches a new
     * user with a random password if neither has it.
     */
    protected IUser createAndCacheNewUser(String userName)
            throws ModelException {
        
        // The cache is checked first so a user created earlier in the same restore is reused
        // instead of being created again.
        IUser user = findInCache(userName);
        if( user == null ) {
            user = UserFactory.findByName(userName);
            if (user == null) {
                user = UserFactory.create(userName);
                // Restored users get a random password, not one taken from the backup.
                user.setPassword(newRandomPassword());
                saveUserInCache(user);
            }
        }
        return user;
    }

    private static String newRandomPassword() {
        // 24 random bytes become two lowercase hex digits each, a 48-character string. The mask
        // maps a byte of -1 to 255, written as "ff".
        byte[] bytes = new byte[24];
        new SecureRandom().nextBytes(bytes);
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private void saveUserInCache(IUser user) throws ModelException {
        assert user != null : "user != null";
        // Keyed by the created user's own name, which is what later lookups in findInCache use.
        getNameToUserMap().put(user.getName(), user);
    }
    
    private IUser findInCache( String userName ) {
        return (IUser) getNameToUserMap().get(userName);
    }

    /**
     * Both cache methods go through this accessor, so overriding it replaces the cache.
     */
    protected Map getNameToUserMap() {
        return userNameToUserMapping;
    }

}
