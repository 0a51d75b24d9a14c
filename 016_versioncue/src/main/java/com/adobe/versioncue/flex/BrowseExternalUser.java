/*
 * Looks up and imports users from an external user directory, using the handler that
 * ExternalUserHandlerFactory supplies. find passes a query to that handler and returns its
 * matches. createExternalUser imports each given id in turn and gathers every failure into one
 * composite error status. It reports progress as one unit per id and either returns all created
 * users or throws that status.
 */
package com.adobe.versioncue.flex;

import com.adobe.versioncue.core.CompositeStatus;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.messages.IMessageCodes;
import com.adobe.versioncue.faces.admin.UIAdminComponent;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.webapp.api.ExternalUserHandlerFactory;
import com.adobe.versioncue.webapp.api.IExternalUserHandler;
import com.adobe.versioncue.webapp.api.IUserInfo;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class BrowseExternalUser
{

    public static IUserInfo[] find(String query)
    {
        IExternalUserHandler eUFactory = ExternalUserHandlerFactory.getExternalUserHandler();
        // When no handler is configured the caller gets an empty array, not an exception, and a
        // null query is sent as an empty string.
        if(eUFactory!=null)
            return eUFactory.findUser(query!=null? query:"");
        else
            return new IUserInfo[0];
    }
    
    
    public static IUser[] createExternalUser(IProgressMonitor monitor, String[] externalUserIds) throws VersionCueException
    {
        IExternalUserHandler eUFactory = ExternalUserHandlerFactory.getExternalUserHandler();
        // Built before the handler check, so the no-handler branch and the failure path throw the
        // same error code; each failed import adds one child to it.
        CompositeStatus status = new CompositeStatus("com.adobe.versioncue.core", IStatus.ERROR,
                IMessageCodes.SystemError.CODE, "com.adobe.versioncue.core.system_error");
        
        if(eUFactory!=null)
        {
            List<IUser> createdUsers = new ArrayList<IUser>();
            
            monitor.beginTask(UIAdminComponent.getInstance().getLocMessage(Context.currentContext().getLocale(),"FlexServlet.ImportingExternalUsers"),externalUserIds.length);
            try
            {
                // A failing id does not stop the loop: its status is recorded, the remaining ids
                // are still imported and each id still advances the monitor by one.
                for(int i=0; i< externalUserIds.length; i++)
                {
                	try 
                	{
                		IUser retI = eUFactory.importUser(externalUserIds[i]);
                		createdUsers.add(retI);
					} 
                	catch (VersionCueException e) 
					{
                		status.add(e.getStatus());
					}
                	monitor.worked(1);
                }
                
                // Success needs at least one created user and no failed id. For ids {a, b} where b
                // fails, a is imported but the method still throws with one child status. An empty
                // id array throws with a childless status.
                if(!createdUsers.isEmpty() && status.getChildren().length <= 0)
                {
                    return createdUsers.toArray(new IUser[createdUsers.size()]);
                }
                
                throw new VersionCueException(status);
            }
            finally
            {
                // In a finally block, so the monitor is closed after the return as well as after
                // the throw.
                monitor.done();
            }    
        }
        else
        {
            throw new VersionCueException(status);
        }
    }
}
