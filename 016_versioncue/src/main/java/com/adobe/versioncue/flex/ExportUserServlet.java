/*
 * Exports users, chosen by a comma-separated ids parameter, to an XML file through the user export
 * controller; POST is handled by GET. GET splits the ids, then runs a persistence runnable in a
 * transaction under the current user with an English locale. The runnable decodes the comment and
 * the file name, converts the ids to user names and calls the export. It records the outcome in a
 * one-element array, which is written percent-encoded as "true", "false" or an error message.
 */
package com.adobe.versioncue.flex;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.userexport.api.IUserExportController;
import com.adobe.versioncue.controller.userexport.api.parameter.ExportParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.unicode.Unicode;
import com.adobe.versioncue.core.utils.unicode.UnicodeStringFormatException;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.persistence.ContextWithTransactionRunnable;
import com.adobe.versioncue.persistence.IPersistenceRunnable;
import com.adobe.versioncue.persistence.PersistenceRunnableAdapter;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This class represent the servlet for the user export functionality.
 * Calls made to the user export functionality through this class will delegate
 * the call to the User export controller
 *
 */
public class ExportUserServlet extends HttpServlet
{
    /**
	 * the object's serialVersionUID
	 */
	private static final long serialVersionUID = -5259221193210312370L;
	/**
	 * Separator used to split the ids parameter.
	 */
	private final static String DELIMITER = ",";

	
    protected void doPost(HttpServletRequest servletRequest, HttpServletResponse servletRespone) 
        throws ServletException, IOException
    {
    	// Both HTTP methods share one implementation.
    	doGet(servletRequest, servletRespone);
    }
	
	/**
	 * Exports the requested users and writes a flag or the error message as result
	 * @param servletRequest
	 * @param servletResponse
	 * @throws ServletException
	 * @throws IOException
	 */
	@Override
	protected void doGet(final HttpServletRequest servletRequest, final HttpServletResponse servletResponse) 
		throws ServletException, IOException
	{
        // The result stays "false" when the file name is missing, decoding fails or the context
        // run throws.
        final String[] result = {Boolean.FALSE.toString()};
        // Split before the transaction starts; an absent or empty parameter gives an empty array.
        final String[] userIds = splitExternalUserIds(servletRequest.getParameter( "ids" ));
        
        IPersistenceRunnable pRun = new PersistenceRunnableAdapter()
        {
            public void run(Context context, IProgressMonitor monitor) throws InvocationTargetException
            {
                try
                {
                	IUserExportController controller = getExportUserController();
                	
                    try 
                    {
						String comment = servletRequest.getParameter("comment");
						// The comment is optional, and a null comment is passed on undecoded.
						if (comment != null) {
							comment = Unicode.getUTF8PercentDecoded(comment);
						}
						
						String exportFileName = servletRequest.getParameter("exportFileName");
						if (exportFileName != null) {
							exportFileName = Unicode.getUTF8PercentDecoded(exportFileName);
							// Adds the extension unless it is already there: "users" becomes
							// "users.xml" and "users.xml" stays as it is. endsWith is
							// case-sensitive, so "users.XML" becomes "users.XML.xml".
							if (!exportFileName.endsWith(".xml"))
							{
								exportFileName += ".xml";
							}
						}
						else
						{
							// Without a file name nothing is exported and the result stays
							// "false".
							return;
						}
						
						// Ids with no matching user are dropped, so there may be fewer names than
						// ids.
						String[] userNames = convertUserIdsToNames(userIds);
						
						// The decoded name is used directly as a File path, so a relative name
						// resolves against the process working directory.
						ExportParameter createParams = new ExportParameter(userNames, comment, new File(exportFileName), true, null);
						controller.exportUsers(monitor, createParams);
						result[0] = Boolean.TRUE.toString();
					} 
                    catch (UnicodeStringFormatException e) 
					{
                    	e.printStackTrace();
					} 
                    catch (UnsupportedEncodingException e) 
					{
                    	e.printStackTrace();
					}
                }
                catch (VersionCueException e) 
                {
                    // Replaces the flag with the controller's localized message.
                    result[0] = e.getLocalizedMessage();
                }
            }
                        
            /**
             * Converts the userIds to user names.
             * @param userIds users ids
             * @return array containing user names
             * @throws ModelException 
             */
            private String[] convertUserIdsToNames(String[] userIds) throws ModelException
            {
            	List<String> userNames = new ArrayList<String>();
            	for(String userId : userIds)
            	{
            		// A non-numeric id throws NumberFormatException, which is not among the
            		// exceptions caught in run.
            		int uid = Integer.valueOf(userId);
            		IUser user = UserFactory.findById(uid);
            		assert user != null : "user != null";
            		// With assertions disabled, a missing user is skipped instead of stopping the
            		// export.
            		if (user != null)
            		{
            			userNames.add(user.getName());
            		}
            	}
            	return userNames.toArray(new String[userNames.size()]);
            	
            }
            
        };
        
        IProgressMonitor monitor = ProgressMonitorFactory.getNullProgressMonitor();
		try
        {
            // The context locale is fixed to English here, while the create servlet uses the
            // caller's locale.
            Context.run(new ContextWithTransactionRunnable(pRun, monitor),
                    Context.currentContext().getUser(), Locale.ENGLISH);
        }
        catch (OperationCanceledException e) 
        {
            e.printStackTrace();
        }
        catch (InvocationTargetException e) 
        {
            e.printStackTrace();
        }
        
        // Written after the run whether it succeeded, failed or was cancelled.
        servletResponse.getWriter().print(Unicode.getUTF8PercentEncoded(result[0]));
	}
	
	/**
     * split a comma separated String of ids into a String[]
     * @param ids
     * @return the resultArray[] containing the ids
     */
    public String[] splitExternalUserIds(String ids)
    {
    	String[] resultArray;
        if(ids != null && ids.length() > 0)
        {
        
            // StringTokenizer skips empty tokens, so "1,,2" yields {"1","2"}; the array is sized
            // from countTokens before it is filled.
            StringTokenizer tokenizer = new StringTokenizer(ids, DELIMITER);
            resultArray = new String[tokenizer.countTokens()];
            int i = 0;
            
            while(tokenizer.hasMoreTokens())
            {
                String nextElementString = tokenizer.nextToken();
                resultArray[i++] = nextElementString;
            }
        }
        else
        {
        	// A null or empty input gives an empty array, never null.
        	resultArray = new String[0]; 
        }
        
        return resultArray;
    }
	
	
    /**
     * Return the controller for the user export
     * @return user export controller
     */
    private IUserExportController getExportUserController()
    {
        // Looked up from ControllerCore on each call.
        return ControllerCore.getInstance().getController(IUserExportController.class);
    }
}
