/*
 * Abstract base for action beans: each subclass supplies its bean name, and the protected helpers
 * give it the current model Context and user, the servlet request and external context, EL
 * evaluation, a progress monitor that ignores cancellation, the import controller, and project
 * lookup by numeric id. The helpers keep no state of their own and read everything from the
 * current FacesContext, Context or ControllerCore singleton at each call.
 */
package com.adobe.versioncue.faces.controller;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.imprt.api.IImportController;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.identities.Identities;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.identities.NullAssetIdentityFilter;

import javax.faces.context.ExternalContext;
import javax.faces.context.FacesContext;
import javax.faces.el.ValueBinding;
import javax.servlet.http.HttpServletRequest;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.ProgressMonitorWrapper;

public abstract class BaseActions
{
    public abstract String getBeanName();

    protected Context getContext()
    {
        return Context.currentContext();
    }


    protected HttpServletRequest getRequest()
    {
        return (HttpServletRequest) getExternalContext().getRequest();
    }


    protected ExternalContext getExternalContext()
    {
        return FacesContext.getCurrentInstance().getExternalContext();
    }

    /**
     * Unlike ActionUtils.getContextExpression, any exception from building or evaluating the
     * binding is passed to the caller instead of turning into null.
     */
    protected Object getContextExpression(final String expression)
    {
        final ValueBinding vb = FacesContext.getCurrentInstance().getApplication().createValueBinding(
            "#{" + expression + "}");
        final Object bean = vb.getValue(FacesContext.getCurrentInstance());
        return bean;
    }

    /**
     * The sub-monitor takes work units from the parent, and the wrapper forwards other calls to
     * it. Because isCanceled always answers false, work driven by this monitor runs to the end
     * even after the parent has been canceled.
     */
    protected IProgressMonitor getNoCancelMonitor(IProgressMonitor progress, int work)
    {
        return new ProgressMonitorWrapper(ProgressMonitorFactory.createSubMonitor(progress, work))
        {
    
            public boolean isCanceled()
            {
                return false;
            }
    
        };
    }

    protected IUser getCurrentUser()
    {
        return getContext().getUser();
    }

    protected IImportController getImportCtl()
    {
        final ControllerCore instance = ControllerCore.getInstance();
        return instance.getController(IImportController.class);
    }

    protected IProject findProjectById(int id) throws ModelException
    {
        // The int id is boxed into a project identity, and the resolved project is returned as is.
        // A ModelException from resolving it propagates to the caller.
        final IProjectIdentity identity = Identities.createProjectIdentity("com.adobe.versioncue", new Integer(id),
            null, new NullAssetIdentityFilter());
    
        final IProject project = IdentityResolver.resolveProject(identity);
        return project;
    }
}
