/*
 * Lists the backups of a given type that belong to one project, after checking the caller's right
 * on that project. The project is loaded by id for the rights check, and the search goes to the
 * backup factory with the raw type and project id. A null result becomes a BackupException, while
 * any array, even an empty one, is returned.
 */
package com.adobe.versioncue.controller.internal.backup.calls;

import com.adobe.versioncue.controller.backup.BackupException;
import com.adobe.versioncue.controller.backup.api.parameter.FindBackupsParameter;
import com.adobe.versioncue.controller.backup.messages.IMessageCodes;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.ProjectFactory;
import com.adobe.versioncue.model.backup.BackupFactory;
import com.adobe.versioncue.model.backup.IBackup;

import org.eclipse.core.runtime.IProgressMonitor;

public class FindBackupsCall extends BackupControllerCall<FindBackupsParameter> {

	public FindBackupsCall() {
		super(true,"findBackups",
				"com.adobe.versioncue.controller.backup.fktname_findBackups");
	}

	@Override
	protected void preCondition(FindBackupsParameter parameter)
		throws IllegalArgumentException 
	{
        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
        
	}

	@Override
	protected void postCondition(Object result) throws IllegalArgumentException 
	{
        CallContract.checkInstanceOf(result, IBackup[].class);
	}


	@Override
	protected Object executeItem(IProgressMonitor progressMonitor, FindBackupsParameter parameter)
            throws VersionCueException 
    {

		int backupType = parameter.getType();
		int projectId  = parameter.getProjectId();
        // The project object is needed only for the rights check; the search itself takes the
        // plain project id.
        IProject project = ProjectFactory.findById(projectId);

        checkProjectFunctionRight(project);
        IBackup[] backups = BackupFactory.findBackupByType(backupType, projectId);
        // A null array is the only failure; the message arguments are the type and then the
        // project id, so type 1 in project 5 gives {1, 5}.
        if (backups == null) 
        {
            throw new BackupException(createErrorStatus(
                    IMessageCodes.Find.FINDBYID_ERR_CODE,
                    "com.adobe.versioncue.controller.backup.findbyid_error",
                    new Object[] { new Integer(backupType), new Integer(projectId)}));

        }

		return backups;
	}

}
