package com.adobe.versioncue.ui.actions;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public abstract class AbstractActionLogoff extends AbstractAction 
{
    /**
     * do some logoff-stuff.
     * @param mapping mapping of this request.
     * @param request the request to log off.
     * @return the forward to go to after logoff.
     */
    public abstract ActionForward logoff(ActionMapping mapping, HttpServletRequest request);
    
    /**
     * Delegates the whole request to logoff. The form and errors are not used, and the forward
     * from logoff is returned unchanged.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, ActionErrors errors, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        ActionForward af = logoff(mapping, request);
        return af;
    }

}
