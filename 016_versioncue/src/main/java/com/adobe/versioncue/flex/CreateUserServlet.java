/*
 * Creates a user from request parameters inside one persistence transaction, run under the current
 * context's user and locale. The runnable decodes the percent-encoded login and password, creates
 * the user, saves the attributes read from the request and then updates its roles. The outcome
 * leaves the anonymous runnable through a one-element array and is written to the response,
 * percent-encoded, as "true", "false" or a localized error message.
 */
package com.adobe.versioncue.flex;

import com.adobe.versioncue.controller.user.api.IUserController;
import com.adobe.versioncue.controller.user.api.parameter.CreateParameter;
import com.adobe.versioncue.controller.user.api.parameter.SaveParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.unicode.Unicode;
import com.adobe.versioncue.core.utils.unicode.UnicodeStringFormatException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.persistence.ContextWithTransactionRunnable;
import com.adobe.versioncue.persistence.IPersistenceRunnable;
import com.adobe.versioncue.persistence.PersistenceRunnableAdapter;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.util.Map;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Servlet to create a new user
 *
 */
public class CreateUserServlet extends AbstractUserServlet
{
    /**
	 * the generated serial version UID
	 */
	private static final long serialVersionUID = -6969132685824508222L;

	@Override
	protected void doGet(final HttpServletRequest servletRequest, final HttpServletResponse servletResponse) 
    throws ServletException, IOException
    {
        // A one-element array lets the anonymous runnable set the outcome; it stays "false" when
        // decoding fails or when the context run throws.
        final String[] result = {Boolean.FALSE.toString()};

        IPersistenceRunnable pRun = new PersistenceRunnableAdapter()
        {
            public void run(Context context, IProgressMonitor monitor) throws InvocationTargetException
            {
                try
                {
                    IUserController controller = getUserController();
                    try 
                    {
						// A decoding failure is caught below and ends the runnable early, so
						// nothing is created and the result stays "false".
						String login = Unicode.getUTF8PercentDecoded(servletRequest.getParameter("login"));
						String pw =  Unicode.getUTF8PercentDecoded(servletRequest.getParameter("password"));
						// Create runs first, so the save and the role update below receive the new
						// user object.
						CreateParameter createParams = new CreateParameter(login, pw, null);
						IUser user = controller.create(monitor, createParams);
						assert user != null : "user != null";
						Map changesMap = getUserAttributesFromRequest(servletRequest);
						SaveParameter saveParams = new SaveParameter(user, changesMap, null);
						controller.save(monitor, saveParams);		
						
						updateUserRoles(servletRequest, user);
					} 
                    catch (UnicodeStringFormatException e) 
					{
                    	e.printStackTrace();
                    	return;
					} 
                    catch (UnsupportedEncodingException e) 
					{
                    	e.printStackTrace();
                    	return;
					}

                    // Reached only when create, save and role update all finish without an
                    // exception.
                    result[0] = Boolean.TRUE.toString();
                }
                catch (VersionCueException e) 
                {
                    // The localized message replaces the flag, so a client can tell success only
                    // by the exact text "true".
                    result[0] = e.getLocalizedMessage();
                }
            } 
        };
        
        // No progress is reported for this request.
        IProgressMonitor monitor = ProgressMonitorFactory.getNullProgressMonitor();
        
        try
        {
            // Cancellation or an invocation failure is only printed; the response still carries
            // whatever the result holds at that point.
            Context.run(new ContextWithTransactionRunnable(pRun, monitor),
                    Context.currentContext().getUser(),  Context.currentContext().getLocale());
        }
        catch (OperationCanceledException e) 
        {
            e.printStackTrace();
        }
        catch (InvocationTargetException e) 
        {
            e.printStackTrace();
        }
        
        servletResponse.getWriter().print(Unicode.getUTF8PercentEncoded(result[0]));
        
    }
}
