/*
 * Deletes several users, given in the userIds parameter, in one asynchronous job and one
 * persistence transaction. The ids are parsed to ints; each is looked up and, when a user is
 * found, deleted through the user controller. Progress counts 100 units per id. As with the group
 * delete, controller errors are wrapped in InvocationTargetException to get through the
 * transaction call and unwrapped into the job's exception, and the job status is written to the
 * response.
 */
package com.adobe.versioncue.flex;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.user.api.IUserController;
import com.adobe.versioncue.controller.user.api.parameter.DeleteParameter;
import com.adobe.versioncue.core.IJob;
import com.adobe.versioncue.core.IJobStatus;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.faces.admin.UIAdminComponent;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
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
import org.eclipse.core.runtime.NullProgressMonitor;

/**
 * Servlet to delete users
 *
 */
public class DeleteUserServlet extends AbstractFlexServlet
{
	/**
	 * the generated serialVersionUID
	 */
	private static final long serialVersionUID = -7807734957323402871L;

	protected void doPost(final HttpServletRequest servletRequest, HttpServletResponse servletRespone) 
        throws ServletException, IOException
    {
            
            // Parsed once on the request thread; the final array is captured by the job and the
            // runnable.
            final int[] userIds = splitStringToIntArray(servletRequest.getParameter("userIds"));
            
            
            IJob job = new FlexJob<Object>("Delete Users")
            {
                public void runWithProgress(IProgressMonitor monitor)
                {
                	IPersistenceRunnable pRun = new PersistenceRunnableAdapter()
                    {
                        public void run(Context context, IProgressMonitor monitor) throws InvocationTargetException
                        {
                            try 
                            {
                                IUserController controller = ControllerCore.getInstance().getController(IUserController.class);
                                
                                // Total work is 100 units per id, so three ids give 300 units and
                                // each pass of the loop advances by 100.
                                monitor.beginTask(UIAdminComponent.getInstance().getLocMessage(Context.currentContext().getLocale(),"FlexServlet.DeletingUsers")
                                        , (userIds.length*100));
                                
                                // The controller gets a NullProgressMonitor, so its own progress
                                // is discarded and only the per-id steps are reported.
                                NullProgressMonitor subMonitor = new NullProgressMonitor();
                                
                            	
                                try
                                {
                                	for(int i=0; i< userIds.length; i++)
                                	{                 		
                                		IUser user = UserFactory.findById(userIds[i]);
                                		
                                		// Ids with no matching user are skipped without error but
                                		// still count as worked.
                                		if(user != null) 
                                		{
                                			// A failing delete ends the loop at that id; its
                                			// exception reaches the catch below after the finally
                                			// block has closed the monitor.
                                			controller.delete(subMonitor, new DeleteParameter(user, null));
                                		}
                                		
                                		monitor.worked(100);                     		
                                	}
                                }
                                finally 
                                {
                                	monitor.done();                       	
                                }

                            } 
                            catch (VersionCueException e)
                            {
                                // Wrapped because run may only throw InvocationTargetException.
                                throw new InvocationTargetException(e);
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
                        // The unwrapped controller exception becomes the job's exception.
                        setException(e.getCause());
                    }

                }
                
            };
            
            try
            {
                // The status returned by the job handler is what sendJobResult writes to the
                // response.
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
