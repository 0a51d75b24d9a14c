/*
 * Handles a POST that adds several users to one group as a background job, then answers with the
 * job's XML status. The job runs every assignment inside one runWithTransaction call. It looks up
 * the group once, then looks up each user by id and reports progress per user. Errors raised
 * inside the transaction are wrapped there and unwrapped into the job's exception.
 */
package com.adobe.versioncue.flex;

import com.adobe.versioncue.controller.accesscontrol.api.parameter.AssignUserToGroupParameter;
import com.adobe.versioncue.controller.accesscontrol.internal.AssignUserToGroupCall;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.user.api.IGroupController;
import com.adobe.versioncue.controller.user.api.parameter.FindGroupByIdParameter;
import com.adobe.versioncue.core.IJob;
import com.adobe.versioncue.core.IJobStatus;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.faces.admin.UIAdminComponent;
import com.adobe.versioncue.model.accesscontrol.IGroup;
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
 * Read the list of users from the input and add them all to the group
 * identified by the group_id.
 */
public class AddUsersToGroupServlet extends AbstractFlexServlet {

	private static final long serialVersionUID = 3774334436100669391L;

	protected void doPost(HttpServletRequest request,
			HttpServletResponse response) throws ServletException, IOException {

		// A missing or non-numeric groupId makes parseInt throw NumberFormatException before any
		// job is created.
		final int groupId = Integer.parseInt(request.getParameter("groupId")); //$NON-NLS-1$
		// Ids may be separated by commas or spaces, so "4, 7,9" gives {4, 7, 9}. A missing
		// parameter gives an empty array.
		final int[] users = splitStringToIntArray(request.getParameter("user")); //$NON-NLS-1$

		// create a job that will do the work in background
		IJob job = new FlexJob<Object>("Add Users To Group") { //$NON-NLS-1$
			public void runWithProgress(IProgressMonitor progressMonitor) {
				IPersistenceRunnable runnable = new PersistenceRunnableAdapter() {
					public void run(Context context,
							IProgressMonitor monitor)
							throws InvocationTargetException {
						try {
							IGroupController groupController = ControllerCore
									.getInstance().getController(
											IGroupController.class);
							IGroup group = groupController.findByID(
									ProgressMonitorFactory
											.getNullProgressMonitor(),
									new FindGroupByIdParameter(groupId,
											null));
							// Total work is 100 units per user, so 3 users give 300, matched by
							// worked(100) on each loop pass.
							monitor
									.beginTask(
											UIAdminComponent
													.getInstance()
													.getLocMessage(
															Context
																	.currentContext()
																	.getLocale(),
															"FlexServlet.AddUserToGroup"), 100 * users.length); //$NON-NLS-1$
							// Each assignment gets a null monitor, so only the outer monitor
							// reports progress.
							NullProgressMonitor nullMonitor = new NullProgressMonitor();
							for (int i = 0; i < users.length; i++) {
								
								IUser user = UserFactory.findById(users[i]);
								
								// Ids with no matching user are skipped but still count their 100
								// units, so progress still reaches the total.
								if (user != null) {
									
									AssignUserToGroupParameter parameter =
										new AssignUserToGroupParameter(user, group, null);
									new AssignUserToGroupCall().execute(
										nullMonitor, parameter);
								
								}
								monitor.worked(100);
							}
						} catch (VersionCueException e) {
							// Wrapping carries the VersionCueException out of run, whose signature
							// allows only InvocationTargetException. The outer catch unwraps it.
							throw new InvocationTargetException(e);
						} finally {
							// done runs on success and on failure alike.
							monitor.done();
						}
					}
				};
				try {
					PersistenceComponent.runWithTransaction(runnable, progressMonitor);
				} catch (OperationCanceledException e) {
					setException(e);
				}
				catch (InvocationTargetException e) {
					// Stores the wrapped cause as the job's exception, not the wrapper.
					setException(e.getCause());
				}

			}
		};
		// let the job handler handle the job
		try {
			IJobStatus status = getJobHandler().executeJobAsynchron(job, 500);
			// sendJobResult includes the job's result only when the status code is ERRORCODE_OK;
			// otherwise it writes only the id, code, progress and task name.
			sendJobResult(response, status);
		} catch (VersionCueException e) {
			throw new ServletException(e);
		}
	}
}
