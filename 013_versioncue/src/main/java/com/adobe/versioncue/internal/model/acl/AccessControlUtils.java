package com.adobe.versioncue.internal.model.acl;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IGroup;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.SecurityIdentifier;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.context.ContextLocal;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Static helpers that expand a user into the identifiers it acts as.
 */
public final class AccessControlUtils
{
    /**
     * One cache per context, keyed by the user's own identifier; entries are never removed here,
     * so group changes after the first lookup are not seen within that context.
     */
    private static ContextLocal clsSecurityIdentifiers = new ContextLocal("acl-securityIdentifiers")
    {
        protected Object initialValue()
        {
            return new HashMap<SecurityIdentifier, Set<SecurityIdentifier>>();
        }
    };

    /**
     * A private constructor to ensure that this class can't be instantiated.
     */
    private AccessControlUtils()
    {
        super();
    }

    /**
     * Gets a set of SecurityIdentifiers which represent the set of SecurityIdentifiers that a given user
     * belongs to, including the actual user SecurityIdentifier.
     * 
     * @param identifier the SecurityIdentifier to expand.
     * @return a set of SecurityIdentifiers that that user belongs to.
     * @throws ModelException
     */
    public static Set<SecurityIdentifier> getSecurityIdentifiers(SecurityIdentifier identifier) throws ModelException
    {
        Set<SecurityIdentifier> result;

        // type 1 denotes a user identifier
        if (identifier.getType() != SecurityIdentifier.TYPE_USER)
        {
            // A non-user identifier stands only for itself and does not get EVERYONE.
            result = new HashSet<SecurityIdentifier>();
            result.add(identifier);
        }
        else
        {
            Map<SecurityIdentifier, Set<SecurityIdentifier>> map =
                (Map<SecurityIdentifier, Set<SecurityIdentifier>>) clsSecurityIdentifiers.get();

            try
            {
                IUser user = UserFactory.findById(identifier.getId());
                SecurityIdentifier siUser = user.getSecurityIdentifier();
                // The cached set itself is returned, so a caller that changes it changes the
                // cache.
                result = map.get(siUser);

                if (result == null)
                {
                    result = new HashSet<SecurityIdentifier>();
                    // EVERYONE is always part of a user's set.
                    result.add(SecurityIdentifier.EVERYONE);

                    result.add(siUser);

                    IGroup[] groups = user.getGroups();

                    for (int i = 0; i < groups.length; i++)
                    {
                        result.add(groups[i].getSecurityIdentifier());
                    }

                    map.put(siUser, result);
                }
            }
            catch (ModelException e)
            {
                // If lookup fails, only EVERYONE is returned, and nothing is cached, so the next
                // call tries again.
                result = new HashSet<SecurityIdentifier>();
                result.add(SecurityIdentifier.EVERYONE);
            }
        }

        return result;
    }

    /**
     * Gets a set of SecurityIdentifiers which represent the set of SecurityIdentifiers that a given user
     * belongs to, including the actual user SecurityIdentifier.
     * 
     * @param user the IUser to expand.
     * @return a set of SecurityIdentifiers that that user belongs to.
     * @throws ModelException
     */
    public static Set<SecurityIdentifier> getSecurityIdentifiers(IUser user) throws ModelException
    {
        Set<SecurityIdentifier> result;

        Map<SecurityIdentifier, Set<SecurityIdentifier>> map =
                (Map<SecurityIdentifier, Set<SecurityIdentifier>>) clsSecurityIdentifiers.get();

        try
        {
            SecurityIdentifier siUser = user.getSecurityIdentifier();
            result = map.get(siUser);

            if (result == null)
            {
                result = new HashSet<SecurityIdentifier>();
                result.add(SecurityIdentifier.EVERYONE);

                result.add(siUser);

                IGroup[] groups = user.getGroups();

                for (int i = 0; i < groups.length; i++)
                {
                    result.add(groups[i].getSecurityIdentifier());
                }

                map.put(siUser, result);
            }
        }
        catch (ModelException e)
        {
            result = new HashSet<SecurityIdentifier>();
            result.add(SecurityIdentifier.EVERYONE);
        }

        return result;
    }

}
