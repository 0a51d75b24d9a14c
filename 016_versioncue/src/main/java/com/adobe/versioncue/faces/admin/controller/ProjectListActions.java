package com.adobe.versioncue.faces.admin.controller;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.project.api.IProjectController;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.faces.admin.beans.BackupconfigBean;
import com.adobe.versioncue.faces.admin.beans.ProjectBean;
import com.adobe.versioncue.faces.admin.beans.ProjectExportBean;
import com.adobe.versioncue.faces.admin.beans.ProjectListBean;
import com.adobe.versioncue.faces.admin.beans.UiSelectionBean;
import com.adobe.versioncue.faces.components.utils.BeanSortedList;
import com.adobe.versioncue.faces.components.utils.MessageResource;
import com.adobe.versioncue.faces.controller.ActionUtils;
import com.adobe.versioncue.faces.controller.BaseActions;
import com.adobe.versioncue.model.asset.IProject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * This class is responsible for processing project actions.
 */
public class ProjectListActions extends BaseActions {
    // ---------------------------------------------------- Class Attributes

    /**
     * Name of this bean in the faces multi-page context.
     */
    public static final String BEAN_NAME = "projectListActions";

    // ------------------------------------------------------ Public Methods

    /**
     * Returns the name of this bean in the faces multi-page context.
     * 
     * @return  name of this bean
     */
    public String getBeanName() {
        return BEAN_NAME;
    }

    /**
     * Opens the project edit panel with the values of the selected project.
     *
     * @return  navigation outcome
     */
    public String edit() {
        ProjectListBean projectListBean = (ProjectListBean) ActionUtils.getContextExpression("projectListBean");

        // A null index or one past the end of the list gives failure instead of an edit panel.
        Integer index = ActionUtils.getParameterAsInteger("index");
        List<ProjectBean> projectList = projectListBean.getList();

        if ((index != null) && (index.intValue() < projectList.size())) {
            ProjectBean currentProject = projectList.get(index);
            // Snapshots the name before editing, so the original name is kept even if the name
            // field is changed.
            currentProject.setCurrentName(currentProject.getName());
            currentProject.addToSession();

            return "success";
        }

        return "failure";
    }

    /**
     * Opens the create project panel.
     *
     * @return  navigation outcome
     */
    public String create() {
        // Drops any projectBean left in context so the create panel does not start from an earlier
        // project.
        ActionUtils.removeBean("projectBean");
        return "success";
    }

    /**
     * Opens the duplicate project panel with the values of the first checked project.
     *
     * @return  navigation outcome
     */
    public String duplicate() {
        // Only the first checked project is duplicated; further checked projects are ignored.
        ProjectBean projectBean = getFirstCheckedProject();

        if (projectBean != null) {
            projectBean.setDuplicate(true);
            // currentName keeps the source project's name while name gets the prefixed copy name.
            projectBean.setCurrentName(projectBean.getName());
            String newProjectName = new MessageResource().get(
                "com.adobe.versioncue.ui.admin.formProjectDuplicate.prefix",
                new String[]{ projectBean.getName() });

            // add prefix
            projectBean.setName(newProjectName);
            projectBean.addToSession();
            return "success";
        }

        ActionUtils.addErrorMessageKey("projectList", "com.adobe.versioncue.ui.admin.projectList.duplicate.error");

        return "failure";
    }

    /**
     * Prepares a direct backup of the first checked project.
     *
     * @return  navigation outcome
     */
    public String backup() {
        try {
            ProjectBean projectBean = getFirstCheckedProject();

            if (projectBean != null) {
                IProject project = null;
                // A project that cannot be found throws VersionCueException and ends in the
                // errorNotFound message.
                project = this.findProjectById(projectBean.getId());

                // get default name
                String backupName = project.getName();
                // Without a time suffix pattern, the backup is named after the project alone.
                String timeStamp = new MessageResource().get("com.adobe.versioncue.faces.timesuffix.sys");
                if (timeStamp != null) {
                    try {
                        // append time suffix if a format is defined
                        String timeSuffix = new SimpleDateFormat(timeStamp, this.getContext().getLocale()).format(
                            new Date());
                        // An invalid pattern throws while formatting, is swallowed, and the name
                        // stays without a suffix.
                        backupName += timeSuffix;
                    } catch (Throwable ex) {
                        // do nothing
                    }
                }

                // prepare backup bean for a direct backup
                BackupconfigBean backupconfigBean = new BackupconfigBean();
                // Id, name and info come from the freshly loaded project, not from the list bean.
                backupconfigBean.setProjectId(project.getId());
                backupconfigBean.setProjectName(project.getName());
                backupconfigBean.setInfo(project.getInfoText());
                backupconfigBean.setName(backupName);
                backupconfigBean.setDirectBackup(true);
                backupconfigBean.addToSession();

                return "success";
            } else {
                ActionUtils.addErrorMessageKey("projectList", "com.adobe.versioncue.ui.admin.projectList.backup.error");
            }
        } catch (VersionCueException e) {
            ActionUtils.addErrorMessageKey("projectList", "com.adobe.versioncue.ui.admin.project.errorNotFound");
        }
        return "failure";
    }

    /**
     * Prepares the export of the first checked project.
     *
     * @return  navigation outcome
     */
    public String export() {
        ProjectBean projectBean = getFirstCheckedProject();

        if (projectBean != null) {
            ProjectExportBean exportBean = (ProjectExportBean) getContextExpression("projectExportBean");
            // Only the name is handed over; the export later looks the project up again by this
            // name.
            exportBean.setProjectName(projectBean.getName());

            return "success";
        }

        ActionUtils.addErrorMessageKey("projectList", "com.adobe.versioncue.ui.admin.projectList.export.error");

        return "failure";
    }

    /**
     * Calls for deletion of the project(s).
     *
     * @return  navigation outcome
     */
    public String delete() {
        BeanSortedList list = getCheckedProjects();

        // One checked project goes to the single delete panel, several go to the list panel, and
        // none gives an error.
        if (list.size() == 1) {
            ProjectBean projectToDelete = (ProjectBean) list.get(0);
            projectToDelete.addToSession();
            return "delete";
        } else if (list.size() > 1) {
            UiSelectionBean deleteList = new UiSelectionBean(ProjectBean.class, list);
            deleteList.addToSession();
            return "deleteList";
        }

        ActionUtils.addErrorMessageKey("projectList", "com.adobe.versioncue.ui.admin.projectList.delete.error");

        return "failure";
    }


    /** 
     * @return project controller
     */
    protected IProjectController getProjectCtl() {
        ControllerCore instance = ControllerCore.getInstance();
        return instance.getController(IProjectController.class);
    }

    // ----------------------------------------------------- Private Methods

    /**
     * Returns the first selected project.
     *
     * @return first selected project
     */
    private ProjectBean getFirstCheckedProject() {
        List list = getCheckedProjects();
        // "First" follows the list comparator, since the checked list is sorted the same way.
        return (list.size() > 0) ? (ProjectBean) list.get(0) : null;
    }

    /**
     * Returns list of all checked projects
     *
     * @return all checked projects
     */
    private BeanSortedList getCheckedProjects() {
        ProjectListBean projectListBean = (ProjectListBean) ActionUtils.getContextExpression("projectListBean");
        List<ProjectBean> projectList = projectListBean.getList();
        // getList() must return a BeanSortedList at runtime, or this cast throws
        // ClassCastException. Reusing its comparator keeps the checked projects in display order.
        BeanSortedList checkedProjects = new BeanSortedList(((BeanSortedList) (Object) projectList).getComparator());

        Iterator<ProjectBean> it = projectList.iterator();
        while (it.hasNext()) {
            ProjectBean pb = it.next();

            if (pb.isChecked()) {
                checkedProjects.add(pb);
            }
        }

        return checkedProjects;
    }
}
