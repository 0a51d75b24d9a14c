package com.adobe.versioncue.controller.internal.backup.calls;

import com.adobe.versioncue.controller.backup.BackupException;
import com.adobe.versioncue.controller.backup.api.parameter.FindBackupByIdParameter;
import com.adobe.versioncue.controller.backup.messages.IMessageCodes;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.backup.BackupFactory;
import com.adobe.versioncue.model.backup.IBackup;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Controller call which finds one backup by its id
 */
public final class FindBackupByIdCall extends BackupControllerCall<FindBackupByIdParameter> {

    /**
     * Constructor
     */
    public FindBackupByIdCall() {
        // This call uses the "findBackups" function right name and label rather than a name of its
        // own.
        super(true, // this call can be called by multiple threads in parallel
              "findBackups", "com.adobe.versioncue.controller.backup.fktname_findBackups"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    /**
     * @see com.adobe.versioncue.controller.core.calls.AbstractControllerCall#preCondition(com.adobe.versioncue.controller.core.calls.ControllerCallParameter)
     * @param parameter Parameter of call
     * @throws IllegalArgumentException Thrown if parameter is null object or is not valid
     */
    @Override
    protected void preCondition(final FindBackupByIdParameter parameter) throws IllegalArgumentException {

        CallContract.checkNotNull(parameter, "Parameter");
        parameter.validate();
    }

    /**
     * @see com.adobe.versioncue.controller.core.calls.AbstractControllerCall#postCondition(java.lang.Object)
     * @param result Result of call
     * @throws IllegalArgumentException Thrown if result instance is not of type IBackup
     */
    @Override
    protected void postCondition(final Object result) throws IllegalArgumentException {

        CallContract.checkInstanceOf(result, IBackup.class);
    }

    /**
     * @see com.adobe.versioncue.controller.core.calls.AbstractControllerCall#execute(IProgressMonitor,
     *      com.adobe.versioncue.controller.core.calls.ControllerCallParameter)
     *
     * @param item parameter holding the id of the backup
     *
     * @return the backup with the given id
     *
     * @throws BackupException thrown if no backup with the given id exists
     */
    @Override
    protected Object executeItem(final IProgressMonitor monitor, final FindBackupByIdParameter item)
                          throws VersionCueException {

        // A system functional right is required whatever project the backup belongs to.
        checkSystemFunctionRight();

        int backupId = item.getBackupId();

        IBackup result = BackupFactory.findById(backupId);
        // A missing backup never reaches postCondition as null. It becomes code 600 with the
        // requested id as the message argument.
        if (result == null) {
            throw new BackupException(createErrorStatus(IMessageCodes.Find.FINDBYID_ERR_CODE,
                "com.adobe.versioncue.controller.backup.findbyid_error", new Object[] {new Integer(backupId)})); //$NON-NLS-1$
        }

        return result;
    }
}
