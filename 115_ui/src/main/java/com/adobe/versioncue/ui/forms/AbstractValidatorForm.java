package com.adobe.versioncue.ui.forms;

import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.ui.utils.ExtActionMapping;
import com.adobe.versioncue.ui.utils.ProcessContextFilter;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.validator.ValidatorForm;

/**
 * base class for all forms using the validator.
 */
public abstract class AbstractValidatorForm extends ValidatorForm
{
    /** identifier which action to execute. */
    private String action = null;

    private String pageid = null;

    private String bookmark = null;
    
    /**
     * Additional validation, called when the validator found no errors.
     * @param mapping mapping of this request.
     * @param errors errors of this request; add to them if there is something wrong.
     * @param request the request of this request. 
     */
    public void validate(ActionMapping mapping, ActionErrors errors, HttpServletRequest request)
    {
    }
    
    /**
     * Validation started by the struts framework.
     * @see org.apache.struts.validator.ValidatorForm#validate(org.apache.struts.action.ActionMapping, javax.servlet.http.HttpServletRequest)
     */
    public final ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
    {
        // When beforeValidation returns false, an empty error set is returned and the request
        // passes as valid.
        if (beforeValidation())
        {
            ActionErrors errors = super.validate(mapping, request);
            //  make the errors visible for validate(ActionErrors errors, HttpServletRequest request)
            request.getSession().setAttribute(Globals.ERROR_KEY, errors);
            // The extra checks run only if the validator found nothing. They add to the same
            // errors object already stored in the session.
            if (errors.isEmpty())
                validate(mapping, errors, request);
            String customInput = afterValidation(errors);
            // A custom input path applies only to an ExtActionMapping. Other mappings keep their
            // configured input.
            if (customInput != null && mapping instanceof ExtActionMapping)
            {
                mapping.setInput(customInput);
            }
            return errors;
        } 
        else 
        {
            return new ActionErrors();
        }
    }
    
    /**
     * Final as well. This variant calls the validator directly and skips the hooks and the session
     * error store.
     */
    public final ActionErrors validate(ActionMapping mapping, ServletRequest request)
    {
        return super.validate(mapping, request);
    }

    /**
     * "hook-method" which is called also before super.validate(mapping, request);
     * @return if validation should occur.
     */
    protected boolean beforeValidation()
    {
        return true;
    }
    
    /**
     * "hook-method" which is called after the validation.
     * @return a custom input path to use, or null to keep the mapping's input.
     */
    protected String afterValidation(ActionErrors errors)
    {
        return null;
    }
    

    /** 
     * Use this method to decide whether to do some significiant work.
     *
     * This method returns true, if any errors occurred during
     * validation.
     */
    public boolean isErrors()
    {
        // Reads the errors that validate last stored in the session of the current process, not
        // errors kept by this form.
        ActionErrors errors = (ActionErrors)getSession().getAttribute(Globals.ERROR_KEY);
        return errors != null && errors.size() > 0;
    }    
    
    /**
     * Returns the bookmark.
     * @return String
     */
    public String getBookmark()
    {
        return bookmark;
    }

    /**
     * Returns the pageid.
     * @return String
     */
    public String getPageid()
    {
        return pageid;
    }

    /**
     * Sets the bookmark.
     * @param bookmark The bookmark to set
     */
    public void setBookmark(String bookmark)
    {
        this.bookmark = bookmark;
    }

    /**
     * Sets the pageid.
     * @param pageid The pageid to set
     */
    public void setPageid(String pageid)
    {
        this.pageid = pageid;
    }

    /**
     * Returns the action.
     * @return String
     */
    public String getAction()
    {
        return action;
    }

    /**
     * Sets the action.
     * @param action The action to set
     */
    public void setAction(String action)
    {
        this.action = action;
    }

    /**
     * Returns the session.
     * @return HttpSession
     */
    public HttpSession getSession()
    {
        // The session comes from the process context, so this also works on job threads where
        // UIJob attached one.
        return ProcessContextFilter.getSession();
    }

    /**
     * Returns the context of the current process.
     * @return Context
     */
    public Context getContext()
    {
        return ProcessContextFilter.getContext();
    }

}
