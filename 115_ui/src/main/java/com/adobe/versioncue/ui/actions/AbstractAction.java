package com.adobe.versioncue.ui.actions;

import com.adobe.versioncue.ui.utils.TransactionNumber;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.Globals;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Base class of the UI actions. It hands each action the errors of the request to add to. When
 * errors were added they are kept in the session and the action's forward becomes a redirect, so
 * the next page shows them and a reload does not post the request again. A lasting action runs
 * as a job (see AbstractLastingAction).
 */
public abstract class AbstractAction extends Action
{
    /**
     * Do the specific action.
     * @param mapping mapping of this request.
     * @param form form of this request, may be null.
     * @param errors errors of this request; add to them if there is something wrong.
     * @param request the request.
     * @param response the response.
     * @return the forward to go to, or null if the response is complete.
     */
    public abstract ActionForward execute(ActionMapping mapping, ActionForm form, ActionErrors errors, HttpServletRequest request, HttpServletResponse response) throws Exception;

    /**
     * Called by struts for each request.
     * @see org.apache.struts.action.Action#execute(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        ActionErrors errors = new ActionErrors();
        ActionForward forward;
        if (this instanceof AbstractLastingAction)
        {
            forward = ((AbstractLastingAction) this).executeThreadAction(mapping, form, errors, request, response);
        }
        else
        {
            forward = execute(mapping, form, errors, request, response);
        }
        // a new transaction number once the posted fields are set and the action has run: the
        // page builds the forms' lists again from them (not when the action, a log off, has
        // ended the session)
        if (request.getSession(false) != null)
        {
            TransactionNumber.createTAN();
        }

        if (!errors.isEmpty())
        {
            request.getSession().setAttribute(Globals.ERROR_KEY, errors);
            if (forward != null && !forward.getRedirect())
            {
                forward = new ActionForward(forward.getName(), forward.getPath(), true);
            }
        }
        return forward;
    }
}
