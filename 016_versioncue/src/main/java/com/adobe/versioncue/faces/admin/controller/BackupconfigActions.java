/*
 * Backs the backup configuration pages: list actions read the checked rows or an index parameter
 * from backupconfigListBean and stage a BackupconfigBean or UiSelectionBean in the session, and
 * the follow-up actions (save, duplicate, delete) act on that staged state through the backup
 * controller, as execute does directly on the checked row. Saving turns the bean's fields into an
 * option map, either updates the existing backup or creates one for the project, and then sets or
 * removes its schedule according to the bean's interval choice. Each action returns a navigation
 * outcome and queues its errors on a named component.
 */
package com.adobe.versioncue.faces.admin.controller;

import com.adobe.versioncue.backup.schedule.ITaskScheduleCalendar;
import com.adobe.versioncue.backup.schedule.ScheduleInterval;
import com.adobe.versioncue.backup.schedule.TaskScheduleCalendarFactory;
import com.adobe.versioncue.controller.backup.api.IBackupController;
import com.adobe.versioncue.controller.backup.api.parameter.BackupParameter;
import com.adobe.versioncue.controller.backup.api.parameter.CreateProjectBackupParameter;
import com.adobe.versioncue.controller.backup.api.parameter.DeleteBackupParameter;
import com.adobe.versioncue.controller.backup.api.parameter.DeleteScheduleInfomationParameter;
import com.adobe.versioncue.controller.backup.api.parameter.SaveProjectBackupParameter;
import com.adobe.versioncue.controller.backup.api.parameter.SetScheduleInfomationParameter;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.faces.admin.AdminConstants;
import com.adobe.versioncue.faces.admin.beans.BackupExecutionBean;
import com.adobe.versioncue.faces.admin.beans.BackupconfigBean;
import com.adobe.versioncue.faces.admin.beans.BackupconfigListBean;
import com.adobe.versioncue.faces.admin.beans.ProjectBean;
import com.adobe.versioncue.faces.admin.beans.UiSelectionBean;
import com.adobe.versioncue.faces.components.utils.BeanSortedList;
import com.adobe.versioncue.faces.components.utils.MessageResource;
import com.adobe.versioncue.faces.controller.ActionUtils;
import com.adobe.versioncue.faces.controller.BaseActions;
import com.adobe.versioncue.faces.utils.StatusVisitors;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.model.backup.IBackupExecution;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.core.runtime.IProgressMonitor;


/*******************************************************************************
 * Controller for the backup configurations
 ******************************************************************************/
public class BackupconfigActions extends BaseActions {

    public static final String BEAN_NAME = "backupconfigActions";

    
    public String getBeanName() {
        return BEAN_NAME;
    }

    /**
     * Runs a backup for the first checked configuration only, reporting through the given progress
     * monitor; further checked rows are ignored. The resulting execution is wrapped in a bean and
     * placed in request scope for the result page, and with nothing checked an error is queued on
     * backupconfigList.
     */
    public String execute(IProgressMonitor progress) {
        BackupconfigBean cfgBean = getFirstCheckedBackupconfig();
        if ( cfgBean != null ) {
            try {
                IBackupExecution backupExecution = getBackupCtl().backup(progress, new BackupParameter(cfgBean.getBackup(), cfgBean.getInfo(), null));
                BackupExecutionBean executionBean = BackupExecutionBean.createBeanFrom(cfgBean.getBackup(), backupExecution);
                executionBean.addToRequest();
                return "success";
            } catch (VersionCueException e) {
                // Here the exception message is shown as is, unlike save and delete, which take
                // the first error message from its status.
                ActionUtils.addErrorMessage("backupconfigList", e.getMessage());
                return "failure";        
            }
        } 
        
        ActionUtils.addErrorMessageKey("backupconfigList", "com.adobe.versioncue.ui.admin.backupconfig.execute.error");
        return "failure";
    }
    
    /**
     * Prefills a new backup configuration with the current project's name and info; the one
     * edited before is dropped from the session, so save does not overwrite it.
     */
    public String create() {
        // The current project is the session's projectBean, so a project must have been selected
        // before this action.
        ProjectBean proj = (ProjectBean)ActionUtils.getContextExpression("projectBean");
        BackupconfigBean backupconfigBean;
        ActionUtils.removeBean("backupconfigBean");
        backupconfigBean = (BackupconfigBean)getContextExpression("backupconfigBean");
        backupconfigBean.setProjectName( proj.getName() ); 
        backupconfigBean.setInfo( proj.getInfo() ); 
        return "success";
    }

    /**
     * Opens the configuration at the "index" request parameter for editing; a missing index or one
     * at or past the list size gives "failure" with no message. Clearing the new flag makes save
     * update the existing backup, and currentName records the name as it was when editing began.
     */
    public String edit() {
        BackupconfigListBean mbeanList = (BackupconfigListBean)ActionUtils.getContextExpression("backupconfigListBean");
        Integer index = ActionUtils.getParameterAsInteger("index");
        List<BackupconfigBean> backupconfigList = mbeanList.getList();
        if ( index != null && index.intValue() < mbeanList.getListSize() ) {
            BackupconfigBean currentBean = backupconfigList.get(index); 
            currentBean.setNew(false);
            currentBean.setCurrentName( currentBean.getName() );
            currentBean.addToSession();
            return "success";
        } 
        return "failure";
    }

    /**
     * Turns the first checked configuration into a copy in place: marked new and duplicate, it
     * keeps its backup reference, but save then creates a new backup because isNew is true. The
     * name becomes a localized prefix pattern filled with the old name, while currentName holds
     * the original.
     */
    public String prepareDuplicate() {
        BackupconfigBean cfgBean = getFirstCheckedBackupconfig();
        if ( cfgBean != null ) {
            cfgBean.setNew( true );
            cfgBean.setDuplicate(true);
            cfgBean.setCurrentName( cfgBean.getName() );

            // default name
            MessageResource messageResource = new MessageResource();
            String newName = messageResource.get("com.adobe.versioncue.ui.admin.backupconfig.prefix", new String[]{cfgBean.getName()});
            cfgBean.setName(newName); 
            
            cfgBean.addToSession();
            return "success";
        } 
        
        ActionUtils.addErrorMessageKey("backupconfigList", "com.adobe.versioncue.ui.admin.projectList.duplicate.error");
        return "failure";
    }
    
    /**
     * Any number of checked configurations, even one, goes to the deleteList page through a
     * UiSelectionBean; nothing is deleted yet.
     */
    public String prepareDelete() {
        BeanSortedList checkedBackupconfigs = getCheckedBackupconfigs();
        if ( checkedBackupconfigs.size() > 0 ) {
            UiSelectionBean uisel = new UiSelectionBean(BackupconfigBean.class, checkedBackupconfigs);
            uisel.addToSession();
            return "deleteList";
        } 
        
        ActionUtils.addErrorMessageKey("backupconfigList", "com.adobe.versioncue.ui.admin.backupconfig.delete.error");
        return "failure";
    }

    public String save() {
        BackupconfigBean backupconfigBean;
        backupconfigBean = (BackupconfigBean)getContextExpression("backupconfigBean");
        
        // validate
        boolean valid = backupconfigBean.validateKeepBackups();
        if ( !valid ) {
            ActionUtils.addErrorMessageKey("keepBackups", "backupconfig.keepBackups.error");
            return "failure";
        }
        
        // Keys are the option names handed to the backup controller; keepBackups is left out
        // entirely when the bean keeps all backups.
        Map<String, Object> options = new TreeMap<String, Object>();
        options.put("includeMetadata", new Boolean( backupconfigBean.isOptionMetadata() ) );
        options.put("includeRevisions", new Boolean( backupconfigBean.isOptionRevisions() ) );
        options.put("includeUser", new Boolean( backupconfigBean.isOptionUsers() ) );
        options.put("name", backupconfigBean.getName());
        options.put("comment", backupconfigBean.getInfo());      
        if ( !backupconfigBean.getKeepAllBackups() ) {
            options.put("keepBackups", backupconfigBean.getKeepBackups());
        }

        try {
            Integer projectId = backupconfigBean.getProjectId();
            
            // get project id
            if ( projectId == null ) {
                ProjectBean proj = (ProjectBean)ActionUtils.getContextExpression("projectBean");
                projectId = new Integer( proj.getId() );
            }
            
            if (projectId != null) {
                IProject proj = findProjectById(projectId);
                IBackup backup;
                // An existing configuration that still holds its backup is updated; a new one, a
                // duplicate, or one without a backup gets a freshly created backup whose id is
                // copied back to the bean.
                if (!backupconfigBean.isNew() && backupconfigBean.getBackup() != null) {
                    backup = backupconfigBean.getBackup();
                    getBackupCtl().saveProjectBackup(ProgressMonitorFactory.getNullProgressMonitor(), new SaveProjectBackupParameter(backup, options, null) );
                } else {
                    backup = getBackupCtl().createProjectBackup(ProgressMonitorFactory.getNullProgressMonitor(), new CreateProjectBackupParameter(proj, options, null));
                    backupconfigBean.setId(backup.getId());
                }
                
                // The schedule is set only after the backup exists, because it is attached to that
                // backup object.
                updateScheduleCalendar(backupconfigBean, backup);

            } 
          return "success";
        } catch (VersionCueException e) {
            // A failure from the project lookup, save, create or scheduling reports the first
            // error message of its status on the backupName field.
            String messageKey = StatusVisitors.createFirstErrorMessageFromStatus(e.getStatus());
            ActionUtils.addErrorMessage("backupName", messageKey);
            return "failure";
        }
    }

    /**
     * The duplicate page saves through the same path; the isNew flag set by prepareDuplicate makes
     * it create a backup.
     */
    public String duplicate() {
        return save();
    }

    /**
     * Deletes each staged configuration's schedule and then its backup, removing the item from the
     * selection list once both succeed. A failure queues a message, leaves that item in the list
     * and moves on, so after "failure" the list holds only the configurations still left; the
     * selection leaves the session only when every item went through.
     */
    public String delete() {

        UiSelectionBean uisel = (UiSelectionBean)ActionUtils.getContextExpression("uiSelectionBean"); 
        List<BackupconfigBean> list = uisel.getList();
        boolean errors = false;
        Iterator<BackupconfigBean> iter = list.iterator();
        while (iter.hasNext()) {
            BackupconfigBean backupconfigBean = iter.next();
            try {
                getBackupCtl().deleteScheduleInformationForBackup(new DeleteScheduleInfomationParameter(backupconfigBean.getBackup(), null));
                getBackupCtl().deleteBackup(ProgressMonitorFactory.getNullProgressMonitor(), new DeleteBackupParameter(backupconfigBean.getBackup(), null));
                iter.remove();
            } catch (VersionCueException e) {
                String messageKey = StatusVisitors.createFirstErrorMessageFromStatus(e.getStatus());
                ActionUtils.addErrorMessage("deleteList", messageKey ); 
                errors = true; 
            }
        }
        
        if ( !errors ) {
            uisel.removeFromSession();
            return "success";
            
        }
        return "failure";
    }
    
    /**
     * Null when nothing is checked; callers treat that as their error case.
     */
    private BackupconfigBean getFirstCheckedBackupconfig() {
        List<BackupconfigBean> checkedBackupconfigs = this.getCheckedBackupconfigs();
        return checkedBackupconfigs.size() > 0 ? checkedBackupconfigs.get(0) : null; 
    }
    
    /**
     * Same filtering as on the backup list, returning a new BeanSortedList with the page list's
     * comparator, so the first checked row follows the page's sort order.
     */
    private BeanSortedList getCheckedBackupconfigs() {
        BackupconfigListBean mbeanList;
        mbeanList = (BackupconfigListBean)ActionUtils.getContextExpression("backupconfigListBean");
        
        BeanSortedList backupconfigList = mbeanList.getList();
        BeanSortedList checkedBackupconfigs = new BeanSortedList( backupconfigList.getComparator() );
        Iterator<BackupconfigBean> iter = backupconfigList.iterator();
        while ( iter.hasNext() ) {
            BackupconfigBean backupconfigBean = iter.next();
            if ( backupconfigBean.isChecked() ) {
                checkedBackupconfigs.add(backupconfigBean);
            }
        }
        
        return checkedBackupconfigs;
    }

    /**
     * Maps the bean's interval constant to a ScheduleInterval; any other value becomes
     * INTERVAL_UNDEF, which removes the backup's schedule instead of setting one.
     */
    private void updateScheduleCalendar(BackupconfigBean backupconfigBean, IBackup oBackup) throws VersionCueException {
        Map options = new HashMap();
        ScheduleInterval sInterval;
        switch(backupconfigBean.getScheduleInterval()) {
            case AdminConstants.SCHEDULEINTERVAL_DAILY:
                sInterval = ScheduleInterval.INTERVAL_DAILY;
                break;
            case AdminConstants.SCHEDULEINTERVAL_WEEKLY:
                sInterval = ScheduleInterval.INTERVAL_WEEKLY;
                break;
            case AdminConstants.SCHEDULEINTERVAL_MONTHLY:
                sInterval = ScheduleInterval.INTERVAL_MONTHLY;
                break;
            default:
                sInterval = ScheduleInterval.INTERVAL_UNDEF;
                break;
        }
        if (!sInterval.equals(ScheduleInterval.INTERVAL_UNDEF)) {
            options.put("scheduleInterval", sInterval);
            // The calendar factory builds the schedule from these keys; hour takes the 24-hour
            // value and minute is narrowed to int.
            options.put("active", new Boolean( backupconfigBean.isActive() ));
            options.put("day", new Integer( backupconfigBean.getDay()));
            options.put("dayMask", new Integer( backupconfigBean.getDayMask()));
            options.put("hour", new Integer( backupconfigBean.getHour24()));
            options.put("minute", new Integer( (int)backupconfigBean.getMinute()));
            options.put("interval", new Integer( backupconfigBean.getInterval() ));
            ITaskScheduleCalendar taskScheduleCalendar = (new TaskScheduleCalendarFactory()).create(options);
            
            SetScheduleInfomationParameter setinfoParam = new SetScheduleInfomationParameter(oBackup, taskScheduleCalendar, null);
            getBackupCtl().setScheduleInformationForBackup(setinfoParam); 
        } else {
            getBackupCtl().deleteScheduleInformationForBackup(new DeleteScheduleInfomationParameter(oBackup, null));
        }
    }
    
    
    /**
     * Fetched from the ControllerCore singleton on every use, so each controller call in an action
     * looks it up afresh.
     */
    private IBackupController getBackupCtl() {
        ControllerCore instance = ControllerCore.getInstance();
        IBackupController backupCtl;
        backupCtl = instance.getController(IBackupController.class);
        return backupCtl;
    }
}
