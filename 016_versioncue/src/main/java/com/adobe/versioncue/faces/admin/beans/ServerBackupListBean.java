/*
 * Builds the admin list of server backups for display and selection. updateListFromDB asks the
 * backup controller for all server backup executions, turns each into a ServerBackupBean and
 * carries over each row's checkbox state from the previous list, matched by backup name. If the
 * controller throws VersionCueException, the error is logged, a faces message is added under
 * "serverBackupListMessage" and null is returned instead of a list. Sorting defaults to the
 * creation date and is left to BaseListBean.
 */
package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.controller.backup.api.IBackupController;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.DefaultLogFactory;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.faces.admin.UIAdminComponent;
import com.adobe.versioncue.faces.beans.BaseListBean;
import com.adobe.versioncue.faces.components.utils.MessageResource;
import com.adobe.versioncue.faces.controller.ActionUtils;
import com.adobe.versioncue.faces.utils.StatusVisitors;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.backup.IBackupExecution;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ServerBackupListBean extends BaseListBean {

    /** name of this bean instance. This is used to refer this bean instance
     * in the faces context.
     */
    public static final String BEAN_NAME = "serverBackupListBean";

    /** default compare field used for sorting the list */
    public static final String DEFAULT_COMPAREFIELD = "creationDate";

    private MessageResource msgRsc;

    public ServerBackupListBean() {
        super(BEAN_NAME, ServerBackupBean.class, DEFAULT_COMPAREFIELD);
    }


    /**
     * Queries the backup controller again on every call; nothing is cached here.
     */
    public List getUpdatedList() {
        return updateListFromDB();
    }

    protected String getLocalizedString(String key) {
        if(msgRsc == null)
            msgRsc = new MessageResource();
        return msgRsc.get(key);
    }

    protected List updateListFromDB() {
        List dstList = new ArrayList();
        // remember the checked states
        Map checkedStates = saveCheckedStates();
        IBackupExecution[] executions;

        try {
            executions = getBackupCtl().findServerBackupExecutions();

            for(int i=0; i<executions.length; i++) {
                IBackupExecution exec = executions[i];
                ServerBackupBean backup = createBeanFromExecution(exec);
                // A backup not present in the previous list starts unchecked.
                restoreCheckedState(backup, checkedStates);
                dstList.add(backup);
            }
        } catch (VersionCueException e) {
            this.getLog().error(this, e.getMessage(), e);
            ActionUtils.addErrorMessage("serverBackupListMessage", StatusVisitors.createFirstErrorMessageFromStatus(e.getStatus()));
            // Null, not an empty or partial list, signals that the lookup failed.
            dstList = null;
        }

        return dstList;
    }

    /**
     * Copies name, comment, start date and size from the execution. The owner is optional: a null
     * owner leaves the creation user unset, and an execution that throws
     * UnsupportedOperationException from getOwner is logged and also left without a user.
     */
    protected ServerBackupBean createBeanFromExecution(IBackupExecution exec) throws ModelException {
        ServerBackupBean backup = new ServerBackupBean();
        backup.setBackupExecution(exec);
        backup.setName(exec.getBackupName());
        backup.setComment(exec.getComment());
        backup.setCreationDate(exec.getStartDate());
        backup.setDiskUsage(exec.getBackupSizeInBytes());
        try {
            if(exec.getOwner() != null)
                backup.setCreationUser(exec.getOwner().getDisplayname());
        } catch(UnsupportedOperationException e) {
            this.getLog().error(this, "IBackupExecution#getOwner is not supported!");
        }
        return backup;
    }

    protected IBackupController getBackupCtl() {
        ControllerCore ctl = ControllerCore.getInstance();
        return ctl.getController(IBackupController.class);
    }

    protected ILog getLog() {
        UIAdminComponent ctrl = UIAdminComponent.getInstance();
        if(ctrl == null)
            return new DefaultLogFactory().getInstance();
        return ctrl.getLog();
    }

    /**
     * Maps backup name to checked flag; with duplicate names the last entry wins, and with no
     * internal list the map is empty, so every row is restored as unchecked.
     */
    protected Map saveCheckedStates() {
        Map result = new HashMap();
        List lst = getInternalList();
        if(lst != null) {
            Iterator iter = lst.iterator();

            while(iter.hasNext()) {
                ServerBackupBean backup = (ServerBackupBean) iter.next();
                String backupName = backup.getName();

                result.put(backupName, new Boolean(backup.isChecked()));
            }
        }
        return result;
    }

    protected void restoreCheckedState(ServerBackupBean backup, Map savedStates) {
        String backupName = backup.getName();
        Boolean state = (Boolean) savedStates.get(backupName);

        if(state != null)
            backup.setChecked(state.booleanValue());
        else
            backup.setChecked(false);
    }
}
