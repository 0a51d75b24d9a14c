/*
 * Lists every project together with the current user's assignment to it. getProjectAssignments
 * fetches all project identities from the project controller with a null progress monitor,
 * resolves each identity to a project and builds a ProjectUserAssignmentBean from it and the
 * UserBean found in the faces context under "userBean". On VersionCueException an error message is
 * added under "projectAssignments" and null is returned. The default sort field is the project
 * name.
 */
package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.project.api.IProjectController;
import com.adobe.versioncue.controller.project.api.parameter.FindAllParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.faces.beans.BaseListBean;
import com.adobe.versioncue.faces.controller.ActionUtils;
import com.adobe.versioncue.faces.utils.StatusVisitors;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class UserAssignmentsListBean extends BaseListBean {

    /** name of this bean instance. This is used to refer this bean instance
     * in the faces context.
     */
    public static final String BEAN_NAME = "userAssignmentsListBean";

    public static final String DEFAULT_COMPAREFIELD = "projectName";

    public UserAssignmentsListBean() {
        super(BEAN_NAME, ProjectUserAssignmentBean.class, DEFAULT_COMPAREFIELD);
    }

    /**
     * Rebuilds the whole list from the project controller on every call.
     */
    public List getUpdatedList() {
        return getProjectAssignments();
    }

    private List getProjectAssignments() {
        IProjectController projCtrl = getProjectController();
        UserBean user = getUserBeanFromFacesContext();
        IProjectIdentity[] projIdentities;
        IProject srcProj;
        ProjectUserAssignmentBean dstProj;
        List projectList = new ArrayList();


        try {
            IProgressMonitor monitor = ProgressMonitorFactory.getNullProgressMonitor();
            projIdentities = projCtrl.findAll(monitor, new FindAllParameter(null));
            for(int i=0; i<projIdentities.length; i++) {
                // Each identity is resolved one at a time, so the number of lookups grows with the
                // number of projects.
                srcProj = IdentityResolver.resolveProject(projIdentities[i]);
                // now create a bean for this project
                dstProj = ProjectUserAssignmentBeanFactory.createBean(srcProj, user);

                projectList.add(dstProj);
            }
        } catch (VersionCueException e) {
            String errorMsg = StatusVisitors.createFirstErrorMessageFromStatus(e.getStatus());
            ActionUtils.addErrorMessage("projectAssignments", errorMsg);
            // Beans already built before the failure are discarded; null is the failure signal.
            projectList = null;
        }

        return projectList;
    }

    protected UserBean getUserBeanFromFacesContext() {
        // The result of the "userBean" expression is cast directly, so any other type throws
        // ClassCastException, while null passes through to the factory.
        return (UserBean) ActionUtils.getContextExpression("userBean");
    }

    private IProjectController getProjectController() {
        return ControllerCore.getInstance().getController(IProjectController.class);
    }
}
