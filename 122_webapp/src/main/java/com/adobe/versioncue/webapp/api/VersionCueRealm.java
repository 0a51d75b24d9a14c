/*
 * Realm that checks a user name and password. Known users are verified by VersionCueUserHandler,
 * or by the factory's external handler when the user is an IExternalUser. Unknown names go to the
 * external handler's create, which may provision the account on first login. Every principal gets
 * the same fixed role list. Stored-password and digest lookups are unsupported and throw.
 */
package com.adobe.versioncue.webapp.api;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IExternalUser;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.webapp.internal.api.Activator;

import java.security.Principal;
import java.util.ArrayList;
import java.util.List;

import org.apache.catalina.realm.GenericPrincipal;
import org.apache.catalina.realm.RealmBase;

public class VersionCueRealm extends RealmBase {
    /**
     * Descriptive information about this Realm implementation.
     */
    private static final String info="com.adobe.versioncue.webapp.api.VersionCueRealm/1.0";

    /**
     * Descriptive information about this Realm implementation.
     */
    private static final String name="VersionCueRealm";

    // ------------------------------------------------------------- Properties
    /**
     * Return descriptive information about this Realm implementation and
     * the corresponding version number, in the format
     * <code>&lt;description&gt;/&lt;version&gt;</code>.
     */
    public String getInfo() {
	return (info);
    }

    // --------------------------------------------------------- Public Methods

    /**
       * Return the Principal associated with the specified username and
       * credentials, if there is one; otherwise return <code>null</code>.
       */
    public Principal authenticate(String userName, String credentials) {
		Principal principal = null;
	
		try {
			VersionCueUserHandler vcHandler = VersionCueUserHandler.getInstance();
			IUser user = vcHandler.find(userName);
			if (user != null) {
				// A stored external user with no external handler installed gets a null handler,
				// so authentication fails.
				IExternalUserHandler handler = (user instanceof IExternalUser) ? ExternalUserHandlerFactory.getExternalUserHandler() : vcHandler;
				if (handler != null && handler.authenticate(user, credentials)) {
					principal = getPrincipal(user);
				}
			} else {
				IExternalUserHandler handler = ExternalUserHandlerFactory.getExternalUserHandler();
				if (handler != null) {
					// The raw credentials go to create; a null result means the login is refused.
					user = handler.create(userName, credentials);
					if (user != null) {
						principal = getPrincipal(user);
					}
				}
			}
		} catch (Exception e) {
			// Any exception counts as a failed login: it is logged with the user name, and null is
			// returned.
			Activator.getInstance().getLog().error( this, "Error authenticate a user: '" + userName + "'" , e );    
		}
		
	return (principal);
    }

    // ------------------------------------------------------ Protected Methods
    protected String getName() {
	return (name);
    }

    protected String getPassword(String username) {
	// Throws, so any RealmBase path needing a stored password fails.
	throw new UnsupportedOperationException();
    }

    protected String getDigest(String username, String realmName) {
	throw new UnsupportedOperationException();
    }

    /**
     * This variant returns a plain GenericPrincipal without an IUser, which
     * AbstractVersionCueServlet rejects with status 500.
     */
    protected Principal getPrincipal(String username) {
        List<String> roles = new ArrayList<String>(6);
        roles.add("multiplexer");
        roles.add("serverdetails");
        roles.add("System Administrator");
        roles.add("User");
        roles.add("None");
        return new GenericPrincipal(this, username, null, roles );
    }
    
    protected Principal getPrincipal(IUser user) throws ModelException {
        List<String> roles = new ArrayList<String>(6);
        roles.add("multiplexer");
        roles.add("serverdetails");
        
        roles.add("System Administrator");
        roles.add("User");
        roles.add("None");
        
        // The user's name becomes the principal name, and the password is left null.
        return new VersionCuePrincipal(this, user.getName(), null, roles, user );
    }
}
