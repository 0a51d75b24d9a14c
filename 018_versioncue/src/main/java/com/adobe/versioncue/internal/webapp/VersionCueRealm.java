package com.adobe.versioncue.internal.webapp;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.internal.accesscontrol.ExternalUser;
import com.adobe.versioncue.webapp.WebappPlugin;
import com.adobe.versioncue.webapp.api.ExternalUserHandlerFactory;
import com.adobe.versioncue.webapp.api.IExternalUserHandler;

import java.security.Principal;
import java.util.ArrayList;

import org.apache.catalina.realm.GenericPrincipal;
import org.apache.catalina.realm.RealmBase;

public class VersionCueRealm extends RealmBase
{
    /**
    * @see org.apache.catalina.Realm
    */
    public String getInfo()
    {
        return (INFO);
    }

    /**
     * See {@link org.apache.catalina.Realm#authenticate(String,String)}
     */
    public Principal authenticate(final String username, final String credentials)
    {
        if (username == null || credentials == null)
        {
            return null;
        }
        final GenericPrincipal principal = (GenericPrincipal)getPrincipal(username);
        boolean validated = false;
        if (principal != null)
        {
            try
            {
                final IUser user = findUserByName(username);
                if (user != null)
                {
                    validated = user.getName().equals(username);
                    if (user instanceof ExternalUser)
                    {
                        validated &= authenticateWithExternalSystem(user, credentials);
                    }
                    else
                    {
                        validated &= user.verifyPassword(credentials);
                    }
                }
            }
            catch (final ModelException me)
            {
            }
        }
        WebappPlugin.getInstance().getLog().debug(this, "User authentication: " + username + (validated ? " successful " : " NOT successful "));
        return validated ? principal : null;
    }

    protected IUser findUserByName(String username) throws ModelException
    {
        return UserFactory.findByName(username);
    }

    /*
     * @see org.apache.catalina.realm.RealmBase#getName()
     */
    @Override
    protected String getName()
    {
        return (NAME);
    }

    /*
     * @see org.apache.catalina.realm.RealmBase#getPrincipal(java.lang.String)
     */
    @Override
    protected Principal getPrincipal(final String username)
    {
        final ArrayList<String> roles = new ArrayList<String>(5);
        roles.add("soap");
        roles.add("webdav");
        roles.add("multiplexer");
        roles.add("System Administrator");
        roles.add("User");
        roles.add("None");

        return new GenericPrincipal(this, username, null, roles);
    }

    /*
     * @see org.apache.catalina.realm.RealmBase#getDigest(java.lang.String,java.lang.String)
     */
    @Override
    protected String getDigest(final String username, final String realmName)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * Authenticates the user with the external user handler, if one is installed.
     *
     * @param user The user object to be authenticated
     * @param credentials null or a string containing the password
     * @return false if no external user handler is installed, otherwise the handler's verdict
     */
    public boolean authenticateWithExternalSystem(final IUser user, final String credentials)
    {
        final IExternalUserHandler handler = getExternalAuthenticator();
        return handler != null ? handler.authenticate(user, credentials) : false;
    }

    /**
     * Not supported; passwords are verified by the IUser instance.
     */
    @Override
    protected String getPassword(final String username)
    {
        throw new UnsupportedOperationException();
    }

    /**
     * get the user handler instance for external authentication
     *
     * @return the user handler or null if no user handler available
     */
    protected synchronized IExternalUserHandler getExternalAuthenticator()
    {
        return ExternalUserHandlerFactory.getExternalUserHandler();
    }

    private static final String NAME = "VersionCueRealm";

    private static final String INFO = "com.adobe.versioncue.catalina.VersionCueRealm/1.0";
}
