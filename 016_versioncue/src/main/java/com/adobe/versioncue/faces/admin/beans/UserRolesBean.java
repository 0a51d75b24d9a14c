package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.faces.beans.BaseBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.faces.model.SelectItem;

/**
 * Turns the configured role map into select items for a role choice list.
 */
public class UserRolesBean extends BaseBean
{
    /** the name of this bean in the faces-config */
    public static final String BEAN_NAME = "userRolesBean";
    
    // map of the available roles
    // key := the name of the role
    // value := the display name of the role
    private Map roles;     

    public String getBeanName()
    {
        return BEAN_NAME;
    }
    
    public void setRoles( Map roles ) 
    {
        this.roles = roles;    
    }
    
    public Map getRoles() 
    {
        return roles;    
    }
    
    public List getRolesSelectItems()
    {
        // Roles come from configuration. With assertions disabled, a null map fails at keySet
        // below instead.
        assert ( this.roles != null ): "roles must not be null. Configuration error in faces config.";
        List selectItemRoleList = new ArrayList();
        String roleValue;
        String roleDisplayString;
        
        // Item order follows the map's iteration order, which this bean does not control.
        for ( Iterator iter = roles.keySet().iterator(); iter.hasNext(); ) 
        {
            roleValue = (String)iter.next();
            roleDisplayString = (String)roles.get( roleValue );
            selectItemRoleList.add( new SelectItem( roleValue, roleDisplayString ) );
        }
        return selectItemRoleList;
    }
}
