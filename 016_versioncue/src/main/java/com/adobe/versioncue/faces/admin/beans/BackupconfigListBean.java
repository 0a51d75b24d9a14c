/*
 * Backs the list of backup configurations for the project currently held in projectBean. Each call
 * to getUpdatedList rebuilds the rows from the backup controller, making one BackupconfigBean per
 * backup together with its schedule calendar. It re-applies check marks by carrying over the ids
 * of rows checked in the previous list. Controllers are looked up from the ControllerCore
 * singleton on every call.
 */
package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.controller.backup.api.IBackupController;
import com.adobe.versioncue.controller.backup.api.parameter.FindBackupsParameter;
import com.adobe.versioncue.controller.backup.api.parameter.GetScheduleInfomationParameter;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.project.api.IProjectController;
import com.adobe.versioncue.controller.user.api.IUserController;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.faces.admin.UIAdminComponent;
import com.adobe.versioncue.faces.beans.BaseListBean;
import com.adobe.versioncue.faces.controller.ActionUtils;
import com.adobe.versioncue.faces.utils.StatusVisitors;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.backup.IBackup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

public class BackupconfigListBean extends BaseListBean
{
    public static final String BEAN_NAME = "backupconfigListBean";

    public BackupconfigListBean()
    {
        super(BEAN_NAME, BackupconfigBean.class, BackupconfigBean.DEFAULT_COMPAREFIELD);
    }

    public String getBeanName()
    {
        return BEAN_NAME;
    }    

    /**
     * Synchronized, so callers on one bean rebuild one at a time. On a VersionCueException, the
     * first error in its status is shown on backupconfigList and the rows built before the failure
     * are returned.
     */
    public synchronized List<BackupconfigBean> getUpdatedList()
    {
        // Read before the rebuild, because the new beans start unchecked and are matched to the
        // old ones by id.
        final Set<Integer> checkedItems = getCheckedBackupconfigIds();
        final ProjectBean projectBean = (ProjectBean) ActionUtils.getContextExpression("projectBean");
        final List<BackupconfigBean> backupconfigList = new ArrayList<BackupconfigBean>();
        try
        {
            // 2 selects the backups related to the project
            final IBackup[] backups = getBackupCtl().findBackups(new FindBackupsParameter(
                    2, projectBean.getId(), null));

            for (int i = 0; i < backups.length; i++)
            {
                final IBackup backup = backups[i];
                // The project is looked up again for every backup to supply the id and name that
                // each row carries.
                final IProject project = UIAdminComponent.findProjectById(projectBean.getId());
                final BackupconfigBean backupconfig = new BackupconfigBean(project.getId(), project.getName(), backup, getBackupCtl()
                        .getScheduleInformationForBackup(new GetScheduleInfomationParameter(backup, null)));
                if (checkedItems.contains(backupconfig.getId()))
                {
                    backupconfig.setChecked(true);
                }
                backupconfigList.add(backupconfig);
            }

        } catch (final VersionCueException e)
        {
            ActionUtils.addErrorMessage("backupconfigList", StatusVisitors
                    .createFirstErrorMessageFromStatus(e.getStatus()));
        }
        return backupconfigList;
    }


    private Set<Integer> getCheckedBackupconfigIds()
    {
        final Set<Integer> result = new TreeSet<Integer>();
        // Scans the previous rows held by the base list bean; an empty list yields an empty set.
        for (final Iterator it = getInternalList().iterator(); it.hasNext();)
        {
            final BackupconfigBean backupconfig = (BackupconfigBean) it.next();
            if (backupconfig.isChecked())
            {
                result.add(backupconfig.getId());
            }
        }
        return result;
    }

    protected IProjectController getProjectCtl()
    {
        final ControllerCore instance = ControllerCore.getInstance();
        return instance.getController(IProjectController.class);
    }

    protected IBackupController getBackupCtl()
    {
        final ControllerCore instance = ControllerCore.getInstance();
        return instance.getController(IBackupController.class);
    }

    protected IUserController getUserCtl()
    {
        final ControllerCore instance = ControllerCore.getInstance();
        return instance.getController(IUserController.class);
    }
}
