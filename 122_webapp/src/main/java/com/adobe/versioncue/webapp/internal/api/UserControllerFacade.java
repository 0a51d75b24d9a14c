/*
 * Wraps user lookup, password checking and user creation behind static calls, running controller
 * work inside a Context with the default JVM locale and, for creation, with the system user as
 * owner. Controllers are fetched from ControllerCore on each call instead of being cached.
 * Cancellation and invocation failures from Context.run are logged and rethrown as
 * RuntimeException, so callers see no checked exceptions. createVersionCueUser differs in one
 * case: a controller failure inside its runnable yields null instead of an exception.
 */
package com.adobe.versioncue.webapp.internal.api;

import com.adobe.versioncue.controller.accesscontrol.api.IAccessController;
import com.adobe.versioncue.controller.accesscontrol.api.parameter.SetSystemRolesForUserParameter;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.user.api.IUserController;
import com.adobe.versioncue.controller.user.api.parameter.CreateParameter;
import com.adobe.versioncue.controller.user.api.parameter.FindByNameParameter;
import com.adobe.versioncue.controller.user.api.parameter.SaveParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.RoleFactory;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.context.IContextRunnable;

import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A facade to access the user controller functions. Checked exceptions are logged and wrapped in a runtime
 * exception.
 */
public class UserControllerFacade
    {
    /**
     * Returns the user which was found by the <b>userName</b>.
     * 
     * @param userName
     * @return the user which was found by the <b>userName</b>.
     */
    public static IUser findUser(final String userName)
        {
        assert userName != null : "userName != null"; //$NON-NLS-1$
        try
            {
            // This call passes only the runnable and the default locale, unlike the creation path,
            // which also passes an owner.
            return (IUser)Context.run(new IContextRunnable()
                {
                public Object run() throws InvocationTargetException, OperationCanceledException
                    {
                    final FindByNameParameter param = new FindByNameParameter(userName, null);
                    try
                        {
                        return getUserController().findByName(ProgressMonitorFactory.getNullProgressMonitor(), param);
                        }
                    catch (final VersionCueException e)
                        {
                        // Checked controller failures are tunnelled out of the runnable as
                        // InvocationTargetException, which Context.run declares, so they reach the
                        // catch below that logs and wraps them.
                        throw new InvocationTargetException(e);
                        }
                    }
                }, Locale.getDefault());
            }
        catch (final OperationCanceledException e)
            {
            Activator.getInstance().getLog().error(UserControllerFacade.class, "Error findUser user.", e); //$NON-NLS-1$
            // Wrapping keeps the method free of checked exceptions, and the original exception
            // stays attached as the cause.
            throw new RuntimeException(e);
            }
        catch (final InvocationTargetException e)
            {
            Activator.getInstance().getLog().error(UserControllerFacade.class, "Error findUser user.", e); //$NON-NLS-1$
            throw new RuntimeException(e);
            }
        }

    /**
     * Delegates to the user model's own check. A ModelException is logged and rethrown unchecked,
     * so a false result only ever means verifyPassword reported a mismatch.
     */
    public static boolean validatePassword(final IUser user, final String password)
        {
        assert user != null : "user != null"; //$NON-NLS-1$
        try
            {
            return user.verifyPassword(password);
            }
        catch (final ModelException e)
            {
            Activator.getInstance().getLog().error(UserControllerFacade.class, "Error check password", e); //$NON-NLS-1$
            throw new RuntimeException(e);
            }
        }

    /**
     * Creates a new user named <b>userName</b> with an empty password and the "Project Creator" system role.
     * 
     * @param userName
     * @param ignorePassword
     *            not used
     * @return the created user, or <b>null</b> if the controller failed to create it.
     */
    public static IUser createVersionCueUser(final String userName, final String ignorePassword)
        {
        assert userName != null : "userName != null"; //$NON-NLS-1$
        // The ignorePassword argument is never read, so every user created here gets this empty
        // password.
        final String password = ""; //$NON-NLS-1$
        IUser user = null;
        try
            {
            // The system user is looked up first and passed to Context.run as the owner, so the
            // creation steps run in that user's context. If this lookup fails, a RuntimeException
            // is thrown before anything is created.
            final IUser owner = findUser("system"); //$NON-NLS-1$
            user = (IUser)Context.run(new IContextRunnable()
                {
                public Object run()
                    {
                    try
                        {
                        // The steps run in order: create the account, save its display name as the
                        // user name, then grant the role. The last two steps both need the user
                        // object that create returns.
                        final CreateParameter createUserParameter = new CreateParameter(userName, password, null);
                        final IUser user =
                            getUserController().create(ProgressMonitorFactory.getNullProgressMonitor(),
                                createUserParameter);
                        final Map<String, String> changes = new HashMap<String, String>();
                        changes.put("dispname", userName); //$NON-NLS-1$
                        final SaveParameter saveUserParameter = new SaveParameter(user, changes, null);
                        getUserController().save(ProgressMonitorFactory.getNullProgressMonitor(), saveUserParameter);

                        // grant the new user the global project creator role
                        final IRole role = RoleFactory.findByName("Project Creator");//$NON-NLS-1$
                        final SetSystemRolesForUserParameter forUserParameter =
                            new SetSystemRolesForUserParameter(user, new IRole[] { role }, null);
                        getAccessController().setSystemRolesForUser(forUserParameter);
                        return user;
                        }
                    catch (final VersionCueException e)
                        {
                        // Controller failures in any step are logged and turned into a null result
                        // rather than an exception, and steps that already completed are not
                        // undone here.
                        Activator.getInstance().getLog().error(UserControllerFacade.class, "Error create user.", e); //$NON-NLS-1$
                        return null;
                        }
                    }
                }, owner, Locale.getDefault());
            }
        catch (final OperationCanceledException e)
            {
            Activator.getInstance().getLog().error(UserControllerFacade.class, "Error create user.", e); //$NON-NLS-1$
            throw new RuntimeException(e);
            }
        catch (final InvocationTargetException e)
            {
            Activator.getInstance().getLog().error(UserControllerFacade.class, "Error create user.", e); //$NON-NLS-1$
            throw new RuntimeException(e);
            }
        // Holds either the created user or null from the runnable's failure path.
        return user;
        }

    /**
     * Fetched afresh from the ControllerCore singleton on every call.
     */
    private static IUserController getUserController()
        {
        return ControllerCore.getInstance().getController(IUserController.class);
        }

    private static IAccessController getAccessController()
        {
        return ControllerCore.getInstance().getController(IAccessController.class);
        }
    }
