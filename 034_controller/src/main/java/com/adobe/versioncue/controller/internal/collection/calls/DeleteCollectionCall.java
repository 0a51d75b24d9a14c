/*
 * Deletes a collection as a writing call. preCondition requires a non-null parameter and calls its
 * validate. executeItem checks the project function right and WRITE access on the collection's
 * project, then deletes the collection through the current unit of work. postCondition requires a
 * null result.
 */
package com.adobe.versioncue.controller.internal.collection.calls;

import com.adobe.versioncue.controller.collection.api.parameter.DeleteCollectionParameter;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.collections.ICollection;
import com.adobe.versioncue.persistence.IUnitOfWork;
import com.adobe.versioncue.persistence.UnitOfWork;

import org.eclipse.core.runtime.IProgressMonitor;

public class DeleteCollectionCall extends CollectionControllerCall<DeleteCollectionParameter> {

	public DeleteCollectionCall() {
		super("deleteCollection", "com.adobe.versioncue.controller.collection.fktname_deleteCollection", false);
	}

	@Override
	protected void preCondition(DeleteCollectionParameter parameter)
		throws IllegalArgumentException
	{
		CallContract.checkNotNull(parameter, "Parameter");
		// Validation is left to the parameter itself. No further checks are made on the collection
		// here.
		parameter.validate();
	}

	@Override
	protected void postCondition(Object result)
		throws IllegalArgumentException
	{
		CallContract.checkTrue(result == null, "Result should be null");
	}
	
	@Override
	protected Object executeItem(IProgressMonitor pm, DeleteCollectionParameter c)
		throws VersionCueException
	{
		ICollection col = c.getCollection();
		IProject proj = col.getProject();

		// The task name is localized before beginTask, because it is shown for the whole one-step
		// task.
		String taskName = localize("com.adobe.versioncue.controller.collection.progress_delete_collection",
				col.getName() );
		pm.beginTask(taskName, 1000);
		try {
							
			// The rights checks sit inside the try, so pm.done runs even when a check throws.
			checkProjectFunctionRight(proj);
			
			checkAssetAccess(proj, new Permission[] { Permission.WRITE });
			
			IUnitOfWork uow = UnitOfWork.currentUnitOfWork();
			uow.deleteObject(col);
		} finally {
			pm.done();
		}
		// Returns null to satisfy postCondition's null check.
		return null;
	}
}
