/*
 * Backs the backup-execution list page: each action reads the backupListBean from the JSF context,
 * selects executions by an index request parameter or by their checked flags, and returns a
 * navigation outcome. Restore and delete only stage beans in the session for the following page,
 * while save is the one action that calls the backup controller, streaming a single backup's
 * content into the HTTP response as a download.
 */
package com.adobe.versioncue.faces.admin.controller;

import com.adobe.versioncue.controller.backup.api.IBackupController;
import com.adobe.versioncue.controller.backup.api.parameter.FindBackupExecutionByIdParameter;
import com.adobe.versioncue.controller.backup.api.parameter.GetContentParameter;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.faces.admin.beans.BackupExecutionBean;
import com.adobe.versioncue.faces.admin.beans.BackupListBean;
import com.adobe.versioncue.faces.admin.beans.BackupRestoreBean;
import com.adobe.versioncue.faces.admin.beans.UiSelectionBean;
import com.adobe.versioncue.faces.components.utils.BeanSortedList;
import com.adobe.versioncue.faces.components.utils.MessageResource;
import com.adobe.versioncue.faces.controller.ActionUtils;
import com.adobe.versioncue.faces.controller.BaseActions;
import com.adobe.versioncue.faces.utils.StatusVisitors;
import com.adobe.versioncue.model.backup.IBackupExecution;
import com.adobe.versioncue.utils.FileUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

import javax.faces.context.FacesContext;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletResponse;


/*******************************************************************************
 * Controller for the backup list
 ******************************************************************************/
public class BackupListActions extends BaseActions {

    public static final String BEAN_NAME = "backupListActions";

    
    public String getBeanName() {
        return BEAN_NAME;
    }
    
    /**
     * Picks the execution at the "index" request parameter; a missing index or one at or past the
     * list size yields "failure" with no message. On success the session holds the execution, and
     * backupRestoreBean is prefilled with a localized new project name built from the backup's
     * project name, plus the backup's info.
     */
    public String restore() {
        BackupListBean backupListBean;
        backupListBean = (BackupListBean)ActionUtils.getContextExpression("backupListBean");
        
        Integer index = ActionUtils.getParameterAsInteger("index");
        List backupList = backupListBean.getList();
        if ( index != null && index.intValue() < backupList.size() ) {
            BackupExecutionBean backupExecutionBean = (BackupExecutionBean) backupList.get(index);
            backupExecutionBean.addToSession();
            
            BackupRestoreBean restoreBean;
            restoreBean = (BackupRestoreBean)ActionUtils.getContextExpression("backupRestoreBean");
            String filename = new MessageResource().get("com.adobe.versioncue.ui.admin.Misc.RestoredProjectName", backupExecutionBean.getProjectName() );
            restoreBean.setNewProjectName(filename);
            restoreBean.setInfo( backupExecutionBean.getInfo() );
            return "success";
        } 
        return "failure";
    }
    
    /**
     * One checked execution goes to the single "delete" confirmation through the session; two or
     * more are wrapped in a UiSelectionBean for the "deleteList" page; none queues an error on
     * backupList. Nothing is deleted here.
     */
    public String delete() {
        
        BeanSortedList checkedBackupExecutions = getCheckedBackupExecutions();
        if ( checkedBackupExecutions.size() == 1 ) {
            BackupExecutionBean backupExecutionBean = (BackupExecutionBean)checkedBackupExecutions.get(0);
            backupExecutionBean.addToSession();
            return "delete";
        } else if (checkedBackupExecutions.size() > 1 ) {
            UiSelectionBean uiSelectionBean = new UiSelectionBean(BackupExecutionBean.class, checkedBackupExecutions);
            uiSelectionBean.addToSession();
            return "deleteList";
        }
        ActionUtils.addErrorMessageKey("backupList", "com.adobe.versioncue.ui.admin.dataProjectBackup.delete.error");
        return "failure";
    }
    
    public String save() {
        
        List checkedBackupExecutions = getCheckedBackupExecutions();
        if ( checkedBackupExecutions.size() == 1 ) {
            try {
                FacesContext facesContext = FacesContext.getCurrentInstance();
                // A response already marked complete in this request cannot take the download, so
                // the action stops before touching the controller.
                if ( facesContext.getResponseComplete() ) {
                    return "failure";
                }
                
                BackupExecutionBean backupExecutionBean = (BackupExecutionBean)checkedBackupExecutions.get(0);

                // The bean carries only the id, so the model execution is fetched again through
                // the controller before its content is read.
                FindBackupExecutionByIdParameter findByIdParam = new FindBackupExecutionByIdParameter(backupExecutionBean.getId(), null);
                IBackupExecution backupExecution = getBackupCtl().findBackupExecutionById(findByIdParam);
                
                // download
                InputStream inputStream = getBackupCtl().getContent(new GetContentParameter(backupExecution, 2, null));
                final HttpServletResponse response = (HttpServletResponse)facesContext.getExternalContext().getResponse();
                response.setContentType("application/x-download");
                response.setHeader("Content-Disposition","attachment;filename=\""+backupExecutionBean.getProposedFilename()+"\"");
                response.setHeader("Pragma", "");
                final ServletOutputStream outputStream = response.getOutputStream();
                // Copies the whole backup content into the servlet output; the browser's file name
                // comes from the bean's proposed filename in the Content-Disposition header set
                // above.
                FileUtils.copyFile(inputStream, outputStream);    // copy binary 
                outputStream.flush();
                // Marks the response complete so JSF does not render a view after the file bytes
                // already written.
                facesContext.responseComplete();
                
                return "success";
                
            } catch (VersionCueException e) {
                // A controller failure is reported by the first error message found in its status,
                // a stream failure by the exception text; both end in "failure".
                String messageKey = StatusVisitors.createFirstErrorMessageFromStatus(e.getStatus());
                ActionUtils.addErrorMessage("backupList", messageKey);
            } catch (IOException e) {
                ActionUtils.addErrorMessage("backupList", e.getMessage());
            }
            return "failure";
        }
        // Reached with zero or several checked executions, since one download carries exactly one
        // backup.
        ActionUtils.addErrorMessageKey("backupList", "com.adobe.versioncue.ui.admin.dataprojectbackup.save.error");
        return "failure";
    }
 
    /**
     * Looks up the backup controller from the ControllerCore singleton on each call instead of
     * keeping it in a field.
     */
    protected IBackupController getBackupCtl() {
        ControllerCore instance = ControllerCore.getInstance();
        IBackupController backupCtl;
        backupCtl = instance.getController(IBackupController.class);
        return backupCtl;
    }
    
    /**
     * Returns a new sorted list of the checked executions, ordered by the page list's comparator,
     * so index 0 is the first checked row in that order; the cast expects backupListBean's list to
     * be a BeanSortedList.
     */
    private BeanSortedList getCheckedBackupExecutions() {
        BackupListBean backupListBean;
        backupListBean = (BackupListBean)ActionUtils.getContextExpression("backupListBean");
        
        List backupExecutionList = backupListBean.getList();
        BeanSortedList checkedBackupExecutions = new BeanSortedList( ((BeanSortedList)backupExecutionList).getComparator() );
        for (Iterator iter = backupExecutionList.iterator(); iter.hasNext(); ) {
            BackupExecutionBean backupExecutionBean = (BackupExecutionBean)iter.next();
            if ( backupExecutionBean.isChecked() ) {
                checkedBackupExecutions.add(backupExecutionBean);
            }
        }
        return checkedBackupExecutions;
    }

}
