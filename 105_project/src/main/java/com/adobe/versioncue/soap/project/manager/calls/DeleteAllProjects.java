/*
 * Deletes every project the controller lists, in one call. executeItem first fetches all project
 * identities with findAll, then deletes them one by one, passing true as the second
 * DeleteParameter argument for each. Progress runs on a 10000-tick task: 2000 ticks for the lookup
 * and 8000 shared among the deletes. The call returns no result data.
 */
package com.adobe.versioncue.soap.project.manager.calls;

import com.adobe.versioncue.controller.project.api.IProjectController;
import com.adobe.versioncue.controller.project.api.parameter.DeleteParameter;
import com.adobe.versioncue.controller.project.api.parameter.FindAllParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.project.leaf.IProjectLeafVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This class represents the Soap Service Call to delete all known projects inside one
 * call.
 * 
 * 
 */
public final class DeleteAllProjects extends ProjectCall
{
	public DeleteAllProjects(final IProjectLeafVisitor visitorConverter,
			final ISCustomParameter3 customParameter)
	{
		super(visitorConverter, customParameter);
	}

	@Override
	protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object parameter,
			@SuppressWarnings("unused") final ICleanUpTask cleanUpTask) throws SoapBaseException,
			OperationCanceledException, VersionCueException, ValidationURLException
	{
		monitor.beginTask(null, 10000);
		try
		{
			final IProjectController ctl = getController();
			IProgressMonitor subMonitor;

			subMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 2000);
			final IProjectIdentity[] projects = ctl.findAll(subMonitor,
					new FindAllParameter(this.getCustomParameter()));

			final int size = projects.length;
			for (int i1 = 0; i1 < size; ++i1)
			{
				// Each delete gets 8000 / size ticks by integer division, so with 3 projects each
				// gets 2666 and 2 ticks go unreported until done(). With no projects the loop body
				// never runs, so the division by zero is never evaluated.
				subMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 8000 / size);
				// A delete that throws leaves the loop, so later projects in the array are not
				// deleted; the finally block still ends the task.
				ctl.delete(subMonitor, new DeleteParameter(projects[i1], true, this.getCustomParameter()));
			}
		}
		finally
		{
			monitor.done();
		}
		// delete does not return anything per se.
		return EMPTY_LEAFS;
	}
}
