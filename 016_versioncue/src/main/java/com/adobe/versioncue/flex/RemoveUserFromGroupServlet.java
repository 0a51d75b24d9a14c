/*
 * Removes one user from one group, both chosen by the integer "userId" and "groupId" request
 * parameters. The user is looked up through UserFactory and the group through the group
 * controller, and a RemoveUserFromGroupCall executes the removal directly. The work runs in doGet
 * without the Context.run transaction wrapper that the servlets around it use. Success writes a
 * plain "true", and a VersionCueException reaches the container as a ServletException.
 */
package com.adobe.versioncue.flex;

import com.adobe.versioncue.controller.accesscontrol.api.parameter.RemoveUserFromGroupParameter;
import com.adobe.versioncue.controller.accesscontrol.internal.RemoveUserFromGroupCall;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.user.api.IGroupController;
import com.adobe.versioncue.controller.user.api.parameter.FindGroupByIdParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.accesscontrol.IGroup;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.UserFactory;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.core.runtime.IProgressMonitor;

public class RemoveUserFromGroupServlet extends HttpServlet
{

    private static final long serialVersionUID = -7745838977224992240L;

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
        // Both ids are parsed before the try block. A missing or non-numeric value throws
        // NumberFormatException, and the VersionCueException handler below does not catch it.
        int userId = Integer.parseInt(servletRequest.getParameter("userId"));
        int groupId = Integer.parseInt(servletRequest.getParameter("groupId"));
        IProgressMonitor monitor = ProgressMonitorFactory.getNullProgressMonitor();
        try
        {
            IUser user = UserFactory.findById(userId);
            IGroupController controller = ControllerCore.getInstance().getController(
                    IGroupController.class);

            // This lookup creates its own null monitor instead of reusing the one created above.
            IGroup group = controller.findByID(ProgressMonitorFactory.getNullProgressMonitor(),
                    new FindGroupByIdParameter(groupId, null));

            RemoveUserFromGroupCall removeUserFromGroupCall = new RemoveUserFromGroupCall();
            RemoveUserFromGroupParameter removeUserFromGroupParameter = new RemoveUserFromGroupParameter(user, group,
                    null);
            // The removal goes straight through a RemoveUserFromGroupCall instance, not through a
            // controller method.
            removeUserFromGroupCall.execute(monitor, removeUserFromGroupParameter);
            // The "true" reply is written unencoded, and only after execute has returned without
            // throwing.
            servletResponse.getWriter().print("true");

        }
        catch (VersionCueException e)
        {
            // Failures are wrapped in a ServletException, so the client gets the container's error
            // response instead of a message string.
            throw new ServletException(e);
        }

    }
}
