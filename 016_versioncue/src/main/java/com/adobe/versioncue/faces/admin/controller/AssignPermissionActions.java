package com.adobe.versioncue.faces.admin.controller;

import com.adobe.versioncue.faces.admin.beans.AssignmentBean;
import com.adobe.versioncue.faces.admin.beans.NewProjectBean;
import com.adobe.versioncue.faces.admin.beans.ProjectBean;
import com.adobe.versioncue.faces.admin.beans.ProjectListBean;
import com.adobe.versioncue.faces.components.utils.BeanSortedList;
import com.adobe.versioncue.faces.controller.ActionUtils;
import com.adobe.versioncue.faces.controller.BaseActions;

import java.util.Iterator;
import java.util.List;

/*******************************************************************************
 * Controller for assigning permissions to a project
 ******************************************************************************/
public class AssignPermissionActions extends BaseActions {

    public static final String BEAN_NAME = "assignPermissionActions";

    
    public String getBeanName() {
        return BEAN_NAME;
    }
    
    
    /**
     * Permissions are assigned to exactly one project. Zero or several checked projects give
     * "failure" with no error message. The project's id and name go into a fresh AssignmentBean
     * that is stored in the session, beside the project's bean.
     */
    public String assignFromProjectList() {
        BeanSortedList checkedProjects = getCheckedProjects();
        if ( checkedProjects.size() == 1 ) {
            // set up assignmentBean
            ProjectBean projectBean = (ProjectBean) checkedProjects.get(0);
            AssignmentBean assignmentBean = new AssignmentBean();
            assignmentBean.setProjectId( projectBean.getId() );
            assignmentBean.setProjectName( projectBean.getName() );
            assignmentBean.addToSession();
            // the project whose user assignments the page shows and projectActions.save saves
            projectBean.addToSession();
            
            return "success";
        } else {
            return "failure";        
        } 
    }
    

    /**
     * Delegates with identical outcomes.
     */
    public String assignFromProjectListNew() {
        return assignFromProjectList();
    }
    
    /**
     * Builds the assignment from the project currently in the wizard. This path always returns
     * "success" and does no check on the id or name.
     */
    public String assignFromWizard() {
        NewProjectBean newProjectBean = (NewProjectBean)ActionUtils.getContextExpression("newProjectBean");
        AssignmentBean assignmentBean = new AssignmentBean();
        assignmentBean.setProjectId( newProjectBean.getId() );
        assignmentBean.setProjectName( newProjectBean.getName() );
        assignmentBean.addToSession();
        return "success";
    }
    
    /**
     * Returns the checked projects in a new list sorted with the project list's own comparator, so
     * their order matches the displayed list. The cast requires projectListBean's list to be a
     * BeanSortedList.
     */
    private BeanSortedList getCheckedProjects() {
        ProjectListBean projectListBean;
        projectListBean = (ProjectListBean)ActionUtils.getContextExpression("projectListBean");
        
        List projectList = projectListBean.getList();
        BeanSortedList checkedProjects = new BeanSortedList( ((BeanSortedList)projectList).getComparator() );       
        for (Iterator iter = projectList.iterator(); iter.hasNext(); ) {
            ProjectBean pb = (ProjectBean)iter.next();
            if ( pb.isChecked() ) {
                checkedProjects.add(pb);
            }
        }
        
        return checkedProjects;
    }
    
}
