/*
 * Updates an existing user's attributes, and afterwards the user's roles, for the numeric "userId"
 * request parameter. The anonymous persistence runnable reads the changed attributes from the
 * request and saves them through the user controller, then calls updateUserRoles. Context.run
 * executes the runnable in a transaction as the current user. The outcome travels through a
 * one-element array, and doGet writes it percent-encoded as the response body.
 */
package com.adobe.versioncue.flex;

import com.adobe.versioncue.controller.user.api.IUserController;
import com.adobe.versioncue.controller.user.api.parameter.SaveParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.unicode.UnicodeStringFormatException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.persistence.ContextWithTransactionRunnable;
import com.adobe.versioncue.persistence.IPersistenceRunnable;
import com.adobe.versioncue.persistence.PersistenceRunnableAdapter;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.core.runtime.IProgressMonitor;

public class ModifyUserServlet extends AbstractUserServlet
{

    private static final long serialVersionUID = -6969132685824508222L;

    @Override
    protected void doGet(final HttpServletRequest servletRequest, final HttpServletResponse servletResponse)
        throws ServletException, IOException
    {
        // The holder starts at "false" and is overwritten with "true" or an exception message by
        // the runnable.
        final String[] result =
        { Boolean.FALSE.toString() };

        IPersistenceRunnable runnable = new PersistenceRunnableAdapter()
        {
            public void run(Context context, IProgressMonitor monitor) throws InvocationTargetException
            {
                try
                {
                    IUserController controller = getUserController();

                    try
                    {
                        // getUserAttributesFromRequest is called before the id is parsed, so a
                        // decoding failure here ends the request without any lookup or save.
                        Map changesMap = getUserAttributesFromRequest(servletRequest);

                        // Integer.valueOf throws NumberFormatException for a missing or
                        // non-numeric userId, and neither catch block here handles that exception.
                        Integer userId = Integer.valueOf(servletRequest.getParameter("userId"));
                        IUser user = UserFactory.findById(userId);

                        // The assertion is checked only when the JVM runs with assertions enabled.
                        // Otherwise a null user is passed on to SaveParameter.
                        assert user != null : "user != null";

                        SaveParameter saveParameter = new SaveParameter(user, changesMap, null);
                        controller.save(monitor, saveParameter);

                        // Roles are updated only after the attribute save has returned normally. A
                        // VersionCueException from save skips this step and leaves the reply as
                        // the error message.
                        updateUserRoles(servletRequest, user);

                    }
                    catch (UnicodeStringFormatException e)
                    {
                        // Either decoding failure returns before result is set, so the client
                        // receives "false".
                        e.printStackTrace();
                        return;
                    }
                    catch (UnsupportedEncodingException e)
                    {
                        e.printStackTrace();
                        return;
                    }

                    // The result is set to "true" only when the save and the role update both
                    // completed without an exception.
                    result[0] = Boolean.TRUE.toString();
                }
                catch (VersionCueException e)
                {
                    result[0] = e.getLocalizedMessage();
                }
            }
        };

        IProgressMonitor monitor = ProgressMonitorFactory.getNullProgressMonitor();

        try
        {
            // The runnable runs in a transaction as the user of the current context, with English
            // as the locale.
            Context.run(new ContextWithTransactionRunnable(runnable, monitor), Context.currentContext().getUser(),
                    Locale.ENGLISH);
        }
        catch (OperationCanceledException e)
        {
            // These exceptions are printed and not reported to the client, which then receives the
            // value result held when the failure occurred.
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            e.printStackTrace();
        }
        servletResponse.getWriter().print(
                com.adobe.versioncue.core.utils.unicode.Unicode.getUTF8PercentEncoded(result[0]));
    }

}
