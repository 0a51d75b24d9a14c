/*
 * Handles HTTP Digest authentication for the server: it pulls the user name out of a Digest
 * Authorization header and can create a matching user account. parseUsername splits the header on
 * commas and returns the unquoted value of the username pair. createUser runs as the "system" user
 * inside a Context, creates the user, saves its display name, and grants one system role.
 */
package com.adobe.versioncue.internal.webapp;

import com.adobe.versioncue.controller.accesscontrol.api.parameter.SetSystemRolesForUserParameter;
import com.adobe.versioncue.controller.user.api.parameter.CreateParameter;
import com.adobe.versioncue.controller.user.api.parameter.SaveParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.RoleFactory;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.context.IContextRunnable;
import com.adobe.versioncue.webapp.VersionCueRequest;
import com.adobe.versioncue.webapp.WebappPlugin;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;

/**
 * VersionCueDigestValve implements digest authentication and authorization for
 * the VersionCue server.
 */
public class VersionCueDigestValve
    extends VersionCueValve {
    /**
     * Scheme name handed out by getAuthorizationScheme.
     */
    private static final String AUTH_TYPE = "DIGEST";

    /**
     * {@inheritDoc}
     */
    public String parseUsername(String authorization) {
        // Callers must pass a non-null header; only assertions check this.
        assert authorization != null : "authorization != null";

        // A non-Digest header yields "", while a Digest header with no readable username yields
        // null, so callers can tell the two cases apart.
        if (!authorization.startsWith("Digest ")) {
            return "";
        }
        // Seven characters is the length of the "Digest " prefix checked above.
        authorization = authorization.substring(7);
        authorization = authorization.trim();

        // Tokenize the rest of the header. Just assume trims where necessary.
        StringTokenizer commaTokenizer = new StringTokenizer(authorization,
                                                             ",");

        String currentToken;
        String currentTokenName;
        String currentTokenValue;
        int equalSign;

        while (commaTokenizer.hasMoreTokens()) {
            currentToken = commaTokenizer.nextToken();
            equalSign = currentToken.indexOf('=');
            // Any comma-separated piece without '=' ends the whole parse with null, even if a
            // username pair comes later.
            if (equalSign < 0) {
                return null;
            } else {
                currentTokenName = currentToken.substring(0, equalSign).trim();
                currentTokenValue = currentToken.substring(equalSign + 1)
                                                .trim();
            }
            // Example: for 'username="bob", realm="x"' the first token has name username and value
            // '"bob"', which removeQuotes turns into bob.
            if ("username".equals(currentTokenName)) {
                return removeQuotes(currentTokenValue);
            }
        }
        // Reached when no pair is named username.
        return null;
    }

    /**
     * Removes the quotes from the passed parameter.
     * 
     * @param quotedString A quoted String.
     * @return A String with out quotes.
     */
    public String removeQuotes(String quotedString) {
        assert quotedString != null : "quotedString != null";

        // The first and last characters are dropped without checking that they are quotes, so
        // '"a"' gives a, and any value of two characters or fewer, such as '""', gives "".
        if (quotedString.length() > 2) {
            return quotedString.substring(1, quotedString.length() - 1);
        }
        return "";
    }

    /**
     * {@inheritDoc}
     */
    public IUser createUser(VersionCueRequest vcRequest)
    throws ModelException {
        final String userName = vcRequest.getUsername();
        IUser user = null;
        // The runnable below executes with the "system" user as owner, so the create, save and
        // role calls act on its behalf.
        IUser owner = UserFactory.findByName("system");
        try {
            // Context.run returns whatever the runnable returns: the new user, or null if a
            // VersionCueException was caught.
            user = (IUser)Context.run(new IContextRunnable() {
                /**
                 * {@inheritDoc}
                 */
                public Object run() {
                    try {
                        CreateParameter createUserParameter = new CreateParameter(userName, "", null);
                        IUser user = getUserController().create(ProgressMonitorFactory.getNullProgressMonitor(), createUserParameter);
                        Map<String, String> changes = new HashMap<String, String>();
                        // The display name is saved as a separate step after creation, set to the
                        // login name.
                        changes.put("dispname", userName);
                        SaveParameter saveUserParameter = new SaveParameter(user, changes, null);
                        getUserController().save(ProgressMonitorFactory.getNullProgressMonitor(), saveUserParameter);
                        // also need to give the user some role
                        IRole role = RoleFactory.findByName("Project Creator");
                        SetSystemRolesForUserParameter forUserParameter = new SetSystemRolesForUserParameter(user, new IRole[] { role }, null);
                        getAccessController().setSystemRolesForUser(forUserParameter);
                        return user;
                    } catch (VersionCueException e) {
                        // Logged; the null result lets the caller answer 401
                        WebappPlugin.getInstance().getLog().error(VersionCueDigestValve.this,
                                "Failed to create user: " + userName, e);
                        return null;
                    }
                }
            }, owner, Locale.getDefault());
        } catch (OperationCanceledException e) {
            // Both checked exceptions from Context.run are rethrown unchecked, so createUser only
            // declares ModelException.
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
        // Null here means creation failed inside the runnable.
        return user;
    }

    public String getAuthorizationScheme() {
        return AUTH_TYPE;
    }
}
