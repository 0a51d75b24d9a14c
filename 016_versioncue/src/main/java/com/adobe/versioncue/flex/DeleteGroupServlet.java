/*
 * Deletes one group, chosen by the groupId parameter, as an asynchronous job. The job runs a
 * persistence runnable in a transaction; the runnable finds the group by id and passes it to the
 * group controller with a sub-monitor that covers the whole task. Controller errors are wrapped in
 * InvocationTargetException to get through the transaction call, then unwrapped into the job's
 * exception. The job status is written to the response.
 */
package com.adobe.versioncue.flex;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.user.api.IGroupController;
import com.adobe.versioncue.controller.user.api.parameter.DeleteGroupParameter;
import com.adobe.versioncue.core.IJob;
import com.adobe.versioncue.core.IJobStatus;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.faces.admin.UIAdminComponent;
import com.adobe.versioncue.model.accesscontrol.GroupFactory;
import com.adobe.versioncue.model.accesscontrol.IGroup;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.persistence.IPersistenceRunnable;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.adobe.versioncue.persistence.PersistenceRunnableAdapter;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Servlet to delete groups
 *
 */
public class DeleteGroupServlet extends AbstractFlexServlet
{
   /**
	 * the generated serial version UID
	 */
	private static final long serialVersionUID = -7686719479598676563L;

	protected void doPost(final HttpServletRequest servletRequest, HttpServletResponse servletRespone) 
    throws ServletException, IOException
    {
        
        // A missing or non-numeric groupId throws NumberFormatException here, before any job is
        // created.
        final Integer groupId = Integer.valueOf(servletRequest.getParameter("groupId"));

        
        IJob job = new FlexJob<Object>("Delete Group")
        {
            public void runWithProgress(IProgressMonitor monitor)
            {
                IPersistenceRunnable pRun = new PersistenceRunnableAdapter()
                {
                    public void run(Context context, IProgressMonitor monitor) throws InvocationTargetException
                    {
                        // The task has 50000 work units, and all of them are handed to the
                        // sub-monitor below, so the delete's own progress fills the whole task.
                        monitor.beginTask(UIAdminComponent.getInstance().getLocMessage(Context.currentContext().getLocale(),"FlexServlet.DeletingGroup")
                                , 50000);
                        try 
                        {
                            IGroupController controller = ControllerCore.getInstance().getController(
                                    IGroupController.class);
                            
                            IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 50000);
                            // The lookup happens inside the runnable, in the same transaction as
                            // the delete.
                            IGroup group = GroupFactory.findById(groupId);
                            
                            controller.delete(subMonitor, new DeleteGroupParameter(group, null));
                        }
                        catch (VersionCueException e)
                        {
                            // run may only throw InvocationTargetException, so the checked
                            // controller error is wrapped; the catch around runWithTransaction
                            // unwraps it again.
                            throw new InvocationTargetException(e);
                        }
                        finally 
                        {
                            // Closes the monitor whether the delete succeeded or threw.
                            monitor.done();
                            
                        }

                    }
                };
                
                try
                {
                    PersistenceComponent.runWithTransaction(pRun, monitor);
                } 
                catch (OperationCanceledException e) 
                {
                    setException(e);
                }
                catch (InvocationTargetException e) 
                {
                    // The cause, not the wrapper, is stored, so the job reports the controller's
                    // own exception.
                    setException(e.getCause());
                }

            }
            
            
        };
        
        try
        {
            // The status returned by the job handler is what sendJobResult writes to the response.
            IJobStatus status = getJobHandler().executeJobAsynchron(job, 500L);
            sendJobResult(servletRespone, status);
        }
        catch (VersionCueException e)
        {
            // A failure while starting or querying the job surfaces as a ServletException.
            throw new ServletException (e);
        }
        
    }
    
}
