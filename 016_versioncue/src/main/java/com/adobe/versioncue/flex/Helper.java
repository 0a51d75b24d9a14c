package com.adobe.versioncue.flex;

import com.adobe.versioncue.controller.core.AccessControlException;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.IAccessControl;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IRole;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.context.Context;

public class Helper
{
	/**
	 * the bundle name of the user controller
	 */
	public final static String USER_BUNDLE = "com.adobe.versioncue.controller.user";
	/**
	 * the bundle name of the userexport controller
	 */
	public final static String USEREXPORT_BUNDLE = "com.adobe.versioncue.controller.userexport";
	/**
	 * the bundle name of accesscontrol controller
	 */
	public final static String ACCESSCONTROL_BUNDLE = "com.adobe.versioncue.controller.accesscontrol";
	
    
	/**
	 * Has the current user permission to execute a specific function in project
	 * without further checks?
	 * 
	 * @param project
	 * @param component
	 * @param function
	 * @return true if the permission check passed
	 */
	public static final boolean hasPermission(IProject project, String component, String function)
	{
		ControllerCore cc = ControllerCore.getInstance();
		IAccessControl access = cc.getController(IAccessControl.class);
		Context context = Context.currentContext();
		IUser user = context.getUser();
		try 
		{
			access.checkPermission(context, user, project, component, function,
			        true);
			return true;
		}
		catch (AccessControlException ace)
		{
			return false;
		}
	}
	
    public static boolean isAdmin() throws ModelException 
    {
        Context context = Context.currentContext();
        
        IUser contextUser = context.getUser();
        
        assert contextUser != null : "contextUser != null";
        
        IRole[] userRoles = contextUser.getSystemRoles();

        boolean isAdmin = false;
        
        if ((userRoles != null) && (userRoles.length > 0))
        {
            int rCount = 0;

            while ((!isAdmin) && (rCount < userRoles.length))
            {
                isAdmin = (userRoles[rCount].getName().equals("System Administrator"))
                	|| userRoles[rCount].getName().equals("Project Administrator");
                rCount++;
            }
        }
        
        return isAdmin;
        
    }
    	
	
	
}
