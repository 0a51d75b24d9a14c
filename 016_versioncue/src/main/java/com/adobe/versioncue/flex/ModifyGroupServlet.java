/*
 * Renames an existing group and replaces its comment, chosen by the numeric "groupId" request
 * parameter, with the new values taken from the percent-encoded "groupName" and "groupComment"
 * parameters. The work runs in an anonymous persistence runnable that Context.run executes inside
 * a ContextWithTransactionRunnable as the current user. The runnable reports its outcome through a
 * shared one-element array, and doGet prints that value, percent-encoded, as the whole response
 * body.
 */
package com.adobe.versioncue.flex;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.user.api.IGroupController;
import com.adobe.versioncue.controller.user.api.parameter.SaveGroupParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.unicode.UnicodeStringFormatException;
import com.adobe.versioncue.model.accesscontrol.GroupFactory;
import com.adobe.versioncue.model.accesscontrol.IGroup;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.persistence.ContextWithTransactionRunnable;
import com.adobe.versioncue.persistence.IPersistenceRunnable;
import com.adobe.versioncue.persistence.PersistenceRunnableAdapter;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.core.runtime.IProgressMonitor;

public class ModifyGroupServlet extends HttpServlet
{

    private static final long serialVersionUID = -290583677050146755L;

    @Override
    protected void doPost(final HttpServletRequest servletRequest, final HttpServletResponse servletResponse)
        throws ServletException, IOException
    {
        // POST requests are handled exactly like GET requests.
        doGet(servletRequest, servletResponse);
    }

    @Override
    protected void doGet(final HttpServletRequest servletRequest, final HttpServletResponse servletResponse)
        throws ServletException, IOException
    {
        // A one-element array lets the anonymous runnable set the outcome that doGet reads after
        // Context.run returns. It starts as "false" and ends as "true", "false" or an exception
        // message.
        final String[] result =
        { Boolean.FALSE.toString() };
        IPersistenceRunnable runnable = new PersistenceRunnableAdapter()
        {
            public void run(Context context, IProgressMonitor monitor) throws InvocationTargetException
            {
                try
                {
                    IGroupController controller =
                        ControllerCore.getInstance().getController(IGroupController.class);

                    // These empty defaults are never used as saved values, because a decoding
                    // failure returns before the save.
                    String groupName = "";
                    String groupComment = "";
                    try
                    {
                        groupName =
                            com.adobe.versioncue.core.utils.unicode.Unicode.getUTF8PercentDecoded(servletRequest
                                .getParameter("groupName"));
                        groupComment =
                            com.adobe.versioncue.core.utils.unicode.Unicode.getUTF8PercentDecoded(servletRequest
                                .getParameter("groupComment"));
                    }
                    catch (UnicodeStringFormatException e)
                    {
                        // On a malformed or unsupported encoding the runnable returns early, so
                        // nothing is saved and the reply stays "false".
                        e.printStackTrace();
                        return;
                    }
                    catch (UnsupportedEncodingException e)
                    {
                        e.printStackTrace();
                        return;
                    }
                    // Integer.valueOf throws NumberFormatException on a missing or non-numeric
                    // groupId, and nothing in this method catches it.
                    Integer groupId = Integer.valueOf(servletRequest.getParameter("groupId"));
                    IGroup group = GroupFactory.findById(groupId);
                    SaveGroupParameter saveGroupParameter = new SaveGroupParameter(group, groupName, groupComment, null);
                    // The save uses the monitor handed to the runnable, which is the null monitor
                    // created in doGet.
                    controller.save(monitor, saveGroupParameter);
                    result[0] = Boolean.TRUE.toString();
                }
                catch (VersionCueException e)
                {
                    // The client receives the exception's localized message instead of "true" or
                    // "false".
                    result[0] = e.getLocalizedMessage();
                }
            }
        };

        IProgressMonitor monitor = ProgressMonitorFactory.getNullProgressMonitor();
        try
        {
            // The transaction wrapper runs the runnable as the current context's user, with
            // English as the locale.
            Context.run(new ContextWithTransactionRunnable(runnable, monitor), Context.currentContext().getUser(),
                    Locale.ENGLISH);
        }
        catch (OperationCanceledException e)
        {
            // Cancellation and wrapped failures are only printed, and the reply is still written
            // from whatever value result holds at that point.
            e.printStackTrace();
        }
        catch (InvocationTargetException e)
        {
            e.printStackTrace();
        }

        // The result is percent-encoded in UTF-8 before it is written, so a message with spaces or
        // non-ASCII text reaches the client as escaped text.
        servletResponse.getWriter().print(com.adobe.versioncue.core.utils.unicode.Unicode.getUTF8PercentEncoded(result[0]));

    }
}
