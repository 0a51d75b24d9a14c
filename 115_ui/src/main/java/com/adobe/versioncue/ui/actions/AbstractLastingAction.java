package com.adobe.versioncue.ui.actions;

import com.adobe.versioncue.controller.core.job.Job;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.IJobHandler;
import com.adobe.versioncue.core.IJobStatus;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.ui.IMessageCodes;
import com.adobe.versioncue.ui.UIConstants;
import com.adobe.versioncue.ui.UIPlugin;
import com.adobe.versioncue.ui.utils.ActionErrorCancel;
import com.adobe.versioncue.ui.utils.ProcessContextFilter;
import com.adobe.versioncue.ui.utils.StatusVisitors;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.Globals;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * An Action which can be canceled by the user (return to the calling page).-
 * If the action takes lots of time, an "candybar" is displayed, which give
 * feedback and a cancel-link.
 */
public abstract class AbstractLastingAction extends AbstractAction implements UIConstants
{
    /**
     * Reflective handle to the abstract seven-argument execute, looked up once and shared by all
     * subclasses. The job invokes it on the concrete instance, so the subclass override runs.
     */
    private static Method actionMethod = null;

    /**
     * Do the specific action.
     * @param context context of the logged in user.
     * @param monitor monitor of the action to report about canceling.
     * @param mapping mapping of the action.
     * @param errors errors of this request.
     * @param session http-session to read out parameters.
     * @param parameters all parameters from the http-request. 
     * @return depending on the execution-step the URL to forward to. 
     */
    public abstract String execute(Context context, IProgressMonitor monitor, ActionMapping mapping, ActionForm form, ActionErrors errors, HttpSession session, Map parameters) throws Exception;
    protected abstract String getActionName();
    protected abstract String getForwardHome();
    /**
     * Define the URL, which takes us to candybar during the passed time
     * @return URL to forward to.
     */
    protected abstract String getForwardCandybar();
    protected abstract String getCancelUrl();
    protected abstract String getErrorKeyword();
    /**
     * Is canceling of the actual job supported?
     * @return if canceling of the actual job supported.
     */
    protected abstract boolean isCancelSupport(HttpSession session, ActionForm form);
    /**
     * Message key of the messgae to show while waiting.
     * @return message key which explain the user, what the system is doing.
     */
    public abstract String getCandybarMessageKey(HttpSession session, ActionForm form);
    /**
     * Define the URL of the error-page.
     * @return url, at which we respresent the error.
     */
    protected abstract String getErrorPageUrl();
    

    /**
     * This entry always throws. The work is started through executeThreadAction instead.
     */
    public ActionForward execute(ActionMapping mapping, ActionForm form, ActionErrors errors, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        throw new UnsupportedOperationException("Please use the executeLastinAction(...)-method!");
    }  
    
    /**
     * run the action as a job, wait 500 milliseconds for termination...
     * if the job is still running then, the candybar is shown. 
     * @return the forward to the candybar or to the result URL.
     */
    ActionForward executeThreadAction(ActionMapping mapping, ActionForm form, ActionErrors errors, HttpServletRequest request, HttpServletResponse response) throws Exception
    {
        // Parameters are copied into a plain map because the job may still run after the request
        // ends. Only the first value of a multi-valued parameter is kept.
        Map parameters = new HashMap();
        for (Enumeration en = request.getParameterNames(); en.hasMoreElements(); )
        {
            String parameter = (String)en.nextElement();
            parameters.put(parameter, request.getParameter(parameter));
        }
        // The order must match the casts in the UIJob constructor and the parameter types in
        // getActionMethod.
        Object[] args = new Object[]{mapping, form, errors, request.getSession(), parameters}; 
        request.getSession().setAttribute(JOB_HANDLER, getJobHandler());
        final UIJob job = new UIJob(UIPlugin.ID, getJobHandler(), this, getActionMethod(), ProcessContextFilter.getContext(), args, getActionName());
        // Waits up to 500 milliseconds. A job that finishes in time skips the candybar.
        IJobStatus status = getJobHandler().executeJobAsynchron(job, 500);

        // A failing status adds its first error message under the action's error keyword. The
        // method then takes the result branch, not the candybar.
        if (!status.isOK()) {
            errors.add(getErrorKeyword(), new ActionError(IMessageCodes.FORWARD, StatusVisitors.createFirstErrorMessageFromStatus(status)));
        }
        
        if (status.isOK() && !job.isComplete())
        {
            // we still have work to do...
            request.setAttribute(UIConstants.PARAMETER_JOBID, job.getId().toString());
            return mapping.findForward(getForwardCandybar());
        }
        else 
        {
            // A job without a result (null) falls back to the cancel URL.
            String forwardUrl = (String)job.getResult();
            if (forwardUrl == null)
                forwardUrl = getCancelUrl();
            if (forwardUrl.startsWith("/admin"))
                forwardUrl = forwardUrl.substring("/admin".length());
            return new ActionForward(forwardUrl);
        }
    }

    /**
     * The method is resolved by its exact parameter types. Changing the abstract execute signature
     * makes this lookup throw NoSuchMethodException.
     */
    private static Method getActionMethod() throws NoSuchMethodException
    {
        if (actionMethod == null)
            actionMethod = AbstractLastingAction.class.getMethod("execute", new Class[]{Context.class, IProgressMonitor.class, ActionMapping.class, ActionForm.class, ActionErrors.class, HttpSession.class, Map.class});
        return actionMethod; 
    }

    protected IJobHandler getJobHandler()
    {
        // All lasting actions share the job handler named longRunning unless a subclass overrides
        // this method.
        return Core.getInstance().getJobHandler("longRunning");
    }

    /**
     * Job that runs the action's execute in the background, with the request's session attached to
     * the worker thread.
     */
    public class UIJob extends Job 
    {
        private ActionMapping mapping;
        private ActionForm form;
        private ActionErrors errors;
        private HttpSession session;
        private Map requestParameters;
        
        public UIJob(String module, IJobHandler jobHandler, Object instance, Method method, Context context, Object[] args, String name) 
        {
            super(module, jobHandler, instance, method, args, name);
            
            // These indexes follow the args array built in executeThreadAction.
            this.mapping = (ActionMapping)args[0];
            this.form = (ActionForm)args[1];
            this.errors = (ActionErrors)args[2];
            this.session = (HttpSession)args[3];
            this.requestParameters = (Map)args[4];
        }
        
        public void run() 
        {
            // attach the session to this thread
            ProcessContextFilter.attachSession(session);

            try{
                super.run();
            } 
            finally {
                ProcessContextFilter.removeSession();
            }
        }
        
        /**
         * Abort requests are ignored unless the action supports canceling for this session and
         * form.
         */
        public void abort() {
            if (isCancelSupport()) {
                super.abort();
            } 
        }

        public boolean isCancelSupport() {
            return AbstractLastingAction.this.isCancelSupport(session, form);
        }
        
        /**
         * A cancel counts as confirmed only when an ActionErrorCancel was added to this request's
         * errors.
         */
        private boolean isCancelConfirmed() {
            for (Iterator it = errors.get(); it.hasNext(); ) {
                ActionError ae = (ActionError)it.next();
                if (ae instanceof ActionErrorCancel) {
                    return true;
                }
            }
            return false;
        }        
        
        /**
         * With validation on, the errors go into the session for the next page. A confirmed cancel
         * overrides the job result whenever a cancel URL exists.
         */
        public String getForwardUrl() {
            if (mapping.getValidate()) 
            {
                session.setAttribute(Globals.ERROR_KEY, errors);
            }
            if (isCancelConfirmed() && AbstractLastingAction.this.getCancelUrl() != null) {
                return AbstractLastingAction.this.getCancelUrl();
            }
            return (String)getResult();
        }     

        public String getForwardCandybar() {
            return AbstractLastingAction.this.getForwardCandybar();
        }
        
        /**
         * The canceled message is shown when the user asked to cancel, by any of these means: a
         * confirmed cancel, a cancel or quit parameter, or action back or cancel.
         */
        public String getMessageKey() {
            if (isCancelConfirmed() 
             || requestParameters.containsKey(PARAMETER_CANCEL) 
             || requestParameters.containsKey(PARAMETER_QUIT) 
             || ACTION_BACK.equals(requestParameters.get(PARAMETER_ACTION)) 
             || ACTION_CANCEL.equals(requestParameters.get(PARAMETER_ACTION))) 
                return IMessageCodes.CANDYBAR_CANCELED;
            else
                return AbstractLastingAction.this.getCandybarMessageKey(session, form);
        }        
        
        /**
         * getProgress is a fraction, so 0.426 becomes 43.
         */
        public int getPercentDone() {
            // transform 1.0F => 100
            return Math.round(getProgress() * 100);
        }
    }
}
