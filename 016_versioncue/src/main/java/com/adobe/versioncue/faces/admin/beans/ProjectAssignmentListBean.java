/*
 * Builds the sorted list of user-to-project assignment rows for the project admin pages.
 * getUpdatedList keeps the rows already held in the internal list and appends one new row per
 * enabled user whose id is not yet shown, so repeated refreshes add newcomers without duplicating
 * anyone. The rows are built against whichever project bean the current view edits, and
 * controllers are looked up through the ControllerCore singleton on each call.
 */
package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.project.api.IProjectController;
import com.adobe.versioncue.controller.user.api.IUserController;
import com.adobe.versioncue.controller.user.api.parameter.FindAllEnabledParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.faces.beans.BaseListBean;
import com.adobe.versioncue.faces.components.utils.BeanComparator;
import com.adobe.versioncue.faces.components.utils.BeanSortedList;
import com.adobe.versioncue.faces.components.utils.IBeanComparator;
import com.adobe.versioncue.faces.controller.ActionUtils;
import com.adobe.versioncue.faces.utils.StatusVisitors;
import com.adobe.versioncue.model.accesscontrol.IUser;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.faces.component.UIViewRoot;
import javax.faces.context.FacesContext;

public class ProjectAssignmentListBean extends BaseListBean {

	public final static String BEAN_NAME = "projectAssignmentListBean";

	public final static String DEFAULT_COMPAREFIELD = "userName";

	public ProjectAssignmentListBean() {

		super(BEAN_NAME, ProjectUserAssignmentBean.class, DEFAULT_COMPAREFIELD);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.adobe.versioncue.faces.beans.BaseListBean#getUpdatedList()
	 */
	public List getUpdatedList() {

		// Copied so the internal list is not changed; the ids gathered from it form the skip set,
		// so only users missing from it are appended.
		List resultList = new ArrayList(getInternalList());
		resultList.addAll(getCurrentUserAssignments(getDisplayedUserIds()));

		return resultList;
	}

	public List getCurrentUserAssignments() {

		// A null skip set means no user is skipped, so every enabled user gets a row.
		return getCurrentUserAssignments(null);
	}

	public List getCurrentUserAssignments(Set skippedUsersId) {

		IBeanComparator aTemplateCompareIF = new BeanComparator(
				ProjectUserAssignmentBean.class, DEFAULT_COMPAREFIELD);

		// Rows are kept ordered by userName through the comparator built above.
		BeanSortedList list = new BeanSortedList(aTemplateCompareIF);
		try {

			FacesContext context = FacesContext.getCurrentInstance();
			UIViewRoot root = context.getViewRoot();
			String viewId = root.getViewId();
			// The match must start after the first character: "/project/wizard/step" gives index 1
			// and selects newProjectBean, while any view without the substring uses projectBean.
			boolean inWizard = viewId.indexOf("project/wizard") > 0;

			ProjectBean project = (ProjectBean) ActionUtils
					.getContextExpression(inWizard ? "newProjectBean"
							: "projectBean");

			IUser[] usersArray = getUserCtl()
					.findAllEnabled(
							ProgressMonitorFactory.getNullProgressMonitor(),
							new FindAllEnabledParameter(false, null));

			for (int i = 0; i < usersArray.length; i++) {

				IUser user = usersArray[i];

				// A user is skipped only when the set holds its id; the set stores Integer values
				// from getDisplayedUserIds.
				if (skippedUsersId == null
						|| !skippedUsersId.contains(user.getId()))
					list.add(ProjectUserAssignmentBeanFactory.createBean(
							project, user));
			}

		} catch (VersionCueException e) {

			// On failure the first error from the status is shown under the userAssignments key,
			// and the rows built before the exception are still returned.
			ActionUtils.addErrorMessage("userAssignments", StatusVisitors
					.createFirstErrorMessageFromStatus(e.getStatus()));

			return list;
		}

		return list;
	}

	private Set getDisplayedUserIds() {

		Set displayedUserIds = new HashSet();

		for (Iterator iter = getInternalList().iterator(); iter.hasNext();) {

			ProjectUserAssignmentBean assignment = (ProjectUserAssignmentBean) iter
					.next();
			displayedUserIds.add(new Integer(assignment.getUserId()));
		}

		return displayedUserIds;
	}

	protected IProjectController getProjectCtl() {

		ControllerCore coreCtl = ControllerCore.getInstance();

		return coreCtl
				.getController(IProjectController.class);
	}

	protected IUserController getUserCtl() {

		ControllerCore coreCtl = ControllerCore.getInstance();

		return coreCtl
				.getController(IUserController.class);
	}
}
