/*
 * Reconciles the system's externally sourced users with the LDAP directory. Every user is fetched
 * through the user controller and only ExternalUser instances are kept. Each one is then refreshed
 * from the directory, or deleted if the directory no longer has its name. A failure for one user
 * is recorded and the loop moves on. Once every user has been handled, any recorded failures are
 * combined into one error.
 */
package com.adobe.versioncue.ldap.internal;

import com.adobe.versioncue.backup.schedule.ITask;
import com.adobe.versioncue.backup.schedule.ITaskExecutionContext;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.user.api.IUserController;
import com.adobe.versioncue.controller.user.api.parameter.DeleteParameter;
import com.adobe.versioncue.controller.user.api.parameter.FindAllParameter;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.ldap.messages.IMessageCodes.LDAPSynchronizationError;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.internal.accesscontrol.ExternalUser;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.NullProgressMonitor;

public class LdapSynchronizationTask implements ITask
{

	public void execute(ITaskExecutionContext context) throws VersionCueException
	{
		// The handler is created first because it both answers the directory lookups and supplies
		// the user controller used to list users.
		LDAPExternalUserHandler externalUserCreator = getExternalUserHandler();
		
		ExternalUser[] externalUsers = getExternalUsers(externalUserCreator);

		// Keyed by user name, so a later failure for a name already in the map replaces the
		// earlier one.
		Map<String, Exception> exceptions = new HashMap<String, Exception>();

		for (ExternalUser externalUser : externalUsers)
		{
			String name = null;
			
			try
			{
				name = externalUser.getName();
				
				// A directory hit means the stored user is refreshed; a miss means the stored copy
				// is removed.
				if (externalUserCreator.userExistsInExternalSystem(name)) 
				{
					externalUserCreator.updateUser(externalUser);
				}
				else
				{
					deleteUser(externalUser);
				}
			} 
			catch (ModelException e)
			{
				exceptions.put(name, e);
				continue;
			} 
			catch (VersionCueException e)
			{
				exceptions.put(name, e);
				continue;
			}
			catch (InvocationTargetException e) 
			{
				exceptions.put(name, e);
				continue;
			}
		}
		
		//resolve exceptions
		if(!exceptions.isEmpty()){
			// Each entry becomes "name - \n" followed by its message and a blank line, e.g. "alice
			// - \nmessage\n\n".
			StringBuffer exceptionDetails = new StringBuffer();
			for (Iterator<Map.Entry<String, Exception>> iter = exceptions.entrySet().iterator(); iter.hasNext();)
			{
				Map.Entry<String, Exception> element = iter.next();
				exceptionDetails.append(element.getKey()).append(" - \n");
				exceptionDetails.append(element.getValue().getLocalizedMessage()).append("\n\n");	
			}

			// Thrown only after the loop finishes, with the joined details wrapped as the cause
			// under the synchronization error code.
			throw new VersionCueException(new Status("com.adobe.versioncue.ldap", IStatus.ERROR,
				LDAPSynchronizationError.CODE,
				LDAPSynchronizationError.MSG, new Exception(exceptionDetails.toString())));

		}
	}

	/**
	 * Deletion goes through the singleton controller with a fresh NullProgressMonitor, so no
	 * progress is reported.
	 */
	protected void deleteUser(IUser externalUser) throws VersionCueException
    {
        DeleteParameter parms = new DeleteParameter(externalUser,null); 
    	IUserController userController =   ControllerCore.getInstance()
				.getController(IUserController.class);
    	userController.delete(new NullProgressMonitor(),parms);
    }

	/**
	 * Protected factory, so a subclass can supply a different handler.
	 */
	protected LDAPExternalUserHandler getExternalUserHandler()
    {
	    return new LDAPExternalUserHandler();
    }

	protected ExternalUser[] getExternalUsers(LDAPExternalUserHandler externalUserCreator) throws VersionCueException
    {
	    IUserController userController = externalUserCreator.getUserController();
		// Users that are not ExternalUser are skipped; an empty result makes execute return
		// without doing anything.
		IUser[] users = userController.findAll(new NullProgressMonitor(),new FindAllParameter(true,null));
		List<ExternalUser> externalUsers = new ArrayList<ExternalUser>();

		for (IUser iUser : users)
        {
	        if(iUser instanceof ExternalUser)
	        {
	        	externalUsers.add((ExternalUser)iUser);      	
	        }
        }
		
		return externalUsers.toArray(new ExternalUser[externalUsers.size()]);
    }

	/**
	 * The id is the constant 0, so equals and hashCode treat all instances of this task as the
	 * same task.
	 */
	public Integer getId()
	{
		return 0;
	}

	@Override
    public boolean equals(Object obj)
    {
		return (obj instanceof LdapSynchronizationTask && 
				getId() == ((LdapSynchronizationTask)obj).getId());
    }

	@Override
    public int hashCode()
    {
		return getId().hashCode();
    }
}
