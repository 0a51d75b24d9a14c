/*
 * Runs as a background system job that removes one project in two phases: first every
 * content-store entry the project refers to, then the project object itself inside a persistence
 * transaction. run looks the project up by id and ends quietly if it no longer exists. Otherwise
 * it splits a 100000-tick progress budget evenly between the two phases. Content removal is
 * best-effort: a failure on one item is logged as a warning and the loop goes on. A ModelException
 * from either phase is logged as an error and ends the job, while cancellation and other failures
 * of the object deletion escape as RuntimeException.
 */
package com.adobe.versioncue.controller.project.internal;

import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.jobs.AbstractSystemJob;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.debug.IMonitor;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.ProjectFactory;
import com.adobe.versioncue.model.content.ContentIdentifier;
import com.adobe.versioncue.model.content.ContentStore;
import com.adobe.versioncue.model.content.ContentStoreException;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.persistence.ContextWithTransactionRunnable;
import com.adobe.versioncue.persistence.IPersistenceRunnable;
import com.adobe.versioncue.persistence.IUnitOfWork;
import com.adobe.versioncue.persistence.PersistenceException;
import com.adobe.versioncue.persistence.PersistenceRunnableAdapter;
import com.adobe.versioncue.persistence.TransactionMode;
import com.adobe.versioncue.persistence.UnitOfWork;

import java.lang.reflect.InvocationTargetException;
import java.util.Locale;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Deletes a project and its content.
 *
 */
public class DeleteProjectJob extends AbstractSystemJob {

	/**
	 * Only the id is kept, and the project is resolved again when the job runs, so a project that
	 * has vanished by then makes the job do nothing.
	 */
	private final int projectId;
	/**
	 * Used only for the job name shown to the user.
	 */
	private final String projectName;

	/**
	 * Creates a new instance of this job.
	 * 
	 * @param projectName the project name (for monitoring and logging).
	 * @param projectId the project's id.
	 */
	public DeleteProjectJob(int projectId, String projectName) {
		super(0);
		this.projectId = projectId;
		this.projectName = projectName;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.jobs.Job#getName()
	 */
	public String getName() {
		// TODO i18n
		return "Deleting Project '" + this.projectName + "'";
	}

	/* (non-Javadoc)
	 * @see org.eclipse.core.runtime.jobs.Job#run(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void run(IProgressMonitor monitor) {

		// The debug monitor is stopped in the outer finally, so it is stopped on the early return,
		// on success and on any exception alike.
		IMonitor debugMonitor = getMonitor("DeleteProject");
		try {
			debugMonitor.start();
			IProject project = ProjectFactory.findById(this.projectId);
			// When the project is missing the job returns before beginTask, so the progress
			// monitor is never started or finished.
			if (project == null) {
				return;
			}

			// The total of 100000 ticks is shared as 50000 for content and 50000 for the object,
			// so the bar stands at half when content removal is done.
			monitor.beginTask("", 100000);
			try {
				// delete the project's content
				IProgressMonitor subMonitor = ProgressMonitorFactory
					.createSubMonitor(monitor, 50000);
				// Content runs first because its identifiers are read from the project, which must
				// still exist at that point.
				deleteContent(subMonitor, project);
				subMonitor.done();

				// delete the project object
				subMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 50000);
				deleteObject(subMonitor, project);
				subMonitor.done();

			}
			finally {
				// done is reached even if a phase throws, so the progress bar is always closed.
				monitor.done();
			}
		}
		catch (ModelException e) {
			// A ModelException is logged here and not rethrown, so the job itself still finishes
			// normally.
			ILog log = ModelPlugin.getInstance().getLog();
			log.error(this, "Error deleting project.", e);
		}
		finally {
			debugMonitor.stop();
		}
	}

	/**
	 * The work runs inside a persistence runnable, so its checked exceptions are carried out
	 * wrapped in InvocationTargetException and unwrapped again below.
	 */
	private void deleteObject(IProgressMonitor monitor, final IProject project)
			throws ModelException {

		// delete the project object
		IPersistenceRunnable runnable = new PersistenceRunnableAdapter() {

			public void run(Context context, IProgressMonitor monitor) 
					throws InvocationTargetException, OperationCanceledException {

				try {
					// Removal goes by id through the factory first; then the current unit of work
					// is committed and resumed in WRITE_NEVER mode before the project object is
					// deleted from it.
					ProjectFactory.delete(monitor, project.getId());

					// delete this project
					IUnitOfWork u = UnitOfWork.currentUnitOfWork();
					u.commitAndResume(TransactionMode.WRITE_NEVER);
					u.deleteObject(project);

				} 
				catch (PersistenceException e) {
					// PersistenceException and ModelException are both wrapped, because run may
					// only throw InvocationTargetException or OperationCanceledException.
					throw new InvocationTargetException(e);
				} 
				catch (ModelException e) {
					throw new InvocationTargetException(e);
				}
			}
		};

		try {
			// The runnable is wrapped so that it runs with a transaction, under the default
			// locale.
			Context.run(new ContextWithTransactionRunnable(runnable, monitor),
					Locale.getDefault());
		} 
		catch (OperationCanceledException e) {
			// Cancellation becomes unchecked, so it is not caught by run's ModelException handler
			// and leaves the job as a RuntimeException.
			throw new RuntimeException(e);
		} 
		catch (InvocationTargetException e) {
			Throwable t = e.getCause();
			// Only a wrapped ModelException is rethrown as itself; a wrapped PersistenceException
			// or anything else becomes a RuntimeException.
			if (t instanceof ModelException) {
				throw (ModelException) t;
			}
			else {
				throw new RuntimeException(e);
			}
		}
	}

	private void deleteContent(IProgressMonitor monitor, IProject project) throws ModelException {
		
		monitor.subTask("Determinig content to be deleted..."); //TODO i18n
		ContentIdentifier[] contentIds = ProjectFactory.getContentIdentifiers(project);

		// One tick per identifier; with no identifiers the total is zero and the loop body never
		// runs.
		monitor.beginTask(null, contentIds.length);
		try {
			// delete the project's assets' content
			ContentStore contentStore = ModelPlugin.getInstance().getContentStore();
			for (int i = 0; i < contentIds.length; i++) {
				try {
					monitor.subTask("Deleting content: " + contentIds[i]); //TODO i18n
					// No monitor is handed to the store; progress is counted per item by this loop
					// instead.
					contentStore.remove(null, contentIds[i]);
				}
				catch (OperationCanceledException e) {
					// Cancelling one removal only skips that item with a warning; the loop goes on
					// with the rest.
					ILog log = ModelPlugin.getInstance().getLog();
					log.warning(this, "Content not deleted (operation canceled): " + contentIds[i]);
				}
				catch (ContentStoreException e) {
					ILog log = ModelPlugin.getInstance().getLog();
					log.warning(this, e.getMessage());
					log.warning(this, "Content not deleted: " + contentIds[i]);
				}
				finally {
					// The tick is in finally, so every identifier counts whether or not it was
					// removed; with 3 identifiers and one failure the monitor still reaches 3.
					monitor.worked(1);
				}
			}
		}
		finally {
			monitor.done();
		}
	}
}
