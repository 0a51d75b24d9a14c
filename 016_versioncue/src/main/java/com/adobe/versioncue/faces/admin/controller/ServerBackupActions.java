/*
 * Implements the admin page actions for server backups: confirming and running deletes, creating
 * backups, and restoring them through the backup controller found via ControllerCore. State passes
 * between pages through session beans. confirmRestore and confirmDelete put the chosen
 * ServerBackupBean and/or a UiSelectionBean on session. delete later reads that selection and, on
 * full success, removes both beans, or else leaves only the failed items selected. Controller
 * errors are logged through getLog and, except in isRestore, reported under the message key
 * "serverBackupActionMessage".
 */
package com.adobe.versioncue.faces.admin.controller;

import com.adobe.versioncue.controller.backup.api.IBackupController;
import com.adobe.versioncue.controller.backup.api.parameter.BackupParameter;
import com.adobe.versioncue.controller.backup.api.parameter.CreateServerBackupParameter;
import com.adobe.versioncue.controller.backup.api.parameter.DeleteServerBackupExecutionParameter;
import com.adobe.versioncue.controller.backup.api.parameter.RestoreServerBackupParameter;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.DefaultLogFactory;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.faces.admin.UIAdminComponent;
import com.adobe.versioncue.faces.admin.beans.ServerBackupBean;
import com.adobe.versioncue.faces.admin.beans.ServerBackupListBean;
import com.adobe.versioncue.faces.admin.beans.UiSelectionBean;
import com.adobe.versioncue.faces.beans.BaseBean;
import com.adobe.versioncue.faces.components.utils.BeanSortedList;
import com.adobe.versioncue.faces.controller.ActionUtils;
import com.adobe.versioncue.faces.controller.BaseActions;
import com.adobe.versioncue.faces.utils.StatusVisitors;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.backup.IBackup;
import com.adobe.versioncue.model.backup.IBackupExecution;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

public class ServerBackupActions extends BaseActions {

	/**
	 * The ({@link javax.faces.context.FacesContext#getApplication()} resolved
	 * bean name for this bean instance.
	 */
	public static final String BEAN_NAME = "serverBackupActions";

	@Override
	public String getBeanName() {
		return BEAN_NAME;
	}

	/**
	 * UI action method to confirm the restore of a backup.
	 * 
	 * Puts the backup selected by the request parameter on session.
	 * 
	 * @return ui outcome to the next page
	 */
	public String confirmRestore() {
		ServerBackupListBean backupListBean = getServerBackupListBean();
		String uiSelectedIndex = getUiSelectedIndex();
		// Integer.valueOf throws NumberFormatException when the request parameter is absent or not
		// numeric.
		Integer selectedIndex = Integer.valueOf(uiSelectedIndex);
		// The index is a position in the list bean's current list, so that list must be in the
		// order the page rendered; an out-of-range value throws IndexOutOfBoundsException.
		ServerBackupBean selectedBackup = (ServerBackupBean) backupListBean.getList().get(selectedIndex);

		selectedBackup.addToSession();

		return "success";
	}

	/**
	 * 
	 * @return the next ui stage to navigate to
	 */
	public String confirmDelete() {
		String outcome = ""; // default to stay same place

		BeanSortedList selectedBackups = getSelectedBackups();

		if (selectedBackups != null && selectedBackups.size() > 0) {
			// For example, one checked backup leads to "toConfirmDelete" and also puts that bean
			// on session; three lead to "toConfirmDeleteList" with only the selection bean stored.
			if (selectedBackups.size() == 1) {
				outcome = "toConfirmDelete";
			} else {
				outcome = "toConfirmDeleteList";
			}

			// we temporarily add the bean to session for further processing
			if (selectedBackups.size() == 1) {
				ServerBackupBean bean = (ServerBackupBean) selectedBackups.get(0);
				bean.addToSession();
			}

			// The selection bean is stored for one or many items, since delete() takes its list as
			// the set to remove.
			UiSelectionBean deleteListBean = createNewUISelectionBean(ServerBackupBean.class, selectedBackups);
			deleteListBean.addToSession();
		}

		// The shown getSelectedBackups never returns null, so in practice this fires when nothing
		// is checked, and the empty outcome is returned.
		if (selectedBackups == null || selectedBackups.size() == 0) {
			ActionUtils.addErrorMessageKey("serverBackupActionMessage", "serverBackup.delete.error");
		}

		return outcome;
	}

	/**
	 * UI action method to delete a backup
	 * 
	 * Pre-condition: a UiSelectionBean with the selection is on session
	 * 
	 * @return ui outcome to stay on the backup list page or failure page
	 */
	public String delete() {
		// pre-condition: there is a uiSelectionBean on session
		List deleteList = getDeleteListBean().getList();

		// If the session selection bean has no list, the single serverBackupBean on session
		// becomes the one item to delete.
		if (deleteList == null) {
			ServerBackupBean backupBean = getServerBackupBean();
			deleteList = new ArrayList();
			deleteList.add(backupBean);
		}

		Iterator deleteIterator = deleteList.iterator();
		// Every item is attempted even after a failure, so a run can delete some backups and not
		// others.
		boolean success = true; // until proven else
		List failedDeletions = new ArrayList();

		while (deleteIterator.hasNext()) {
			ServerBackupBean objectToDelete = (ServerBackupBean) deleteIterator.next();

			boolean deleted = deleteServerBackup(objectToDelete);

			if (!deleted) {
				success = false;
				failedDeletions.add(objectToDelete);
			}
		}

		if (success) {
			// Both session beans are dropped only when all deletions worked, so a later
			// confirmation does not see stale selections.
			ActionUtils.removeBean("serverBackupBean");
			ActionUtils.removeBean("uiSelectionBean");
			return "success";
		} else {
			String outcome; // no default
			// For example, deleting three backups where two fail gives "deletionFailedMultiple"
			// and a new selection holding just those two.
			if (failedDeletions.size() == 1) {
				ActionUtils.addErrorMessageKey("serverBackupActionMessage", "serverBackup.delete.error.1");
				outcome = "deletionFailedSingle";
			} else {
				ActionUtils.addErrorMessageKey("serverBackupActionMessage", "serverBackup.delete.error.2");
				outcome = "deletionFailedMultiple";
			}

			// The failed items are sorted with the default ServerBackupBean comparator and replace
			// the session selection, so the failure page and any retry see only them.
			BeanSortedList failedDeletionsSorted = new BeanSortedList(BaseBean
					.getDefaultBeanComparator(ServerBackupBean.class));
			failedDeletionsSorted.addAll(failedDeletions);
			UiSelectionBean deleteListBean = new UiSelectionBean(ServerBackupBean.class, failedDeletionsSorted);
			deleteListBean.addToSession();

			return outcome;
		}
	}

	public String create(IProgressMonitor progress) {
		String outcome = "success";
		// The 10000 units are split 1000 for defining the backup and 9000 for running it, matching
		// the two sub-monitors below.
		progress.beginTask(null, 10000);
		try {
			ServerBackupBean serverBackupBean = getServerBackupBean();

			Map settings = new HashMap();
			settings.put("comment", serverBackupBean.getComment());

			IBackupController backupCtl = getBackupCtl();

			// The settings map carries only the bean's comment; the backup returned here is then
			// executed by backup().
			IBackup backup = backupCtl.createServerBackup(ProgressMonitorFactory.createSubMonitor(progress, 1000),
					new CreateServerBackupParameter(settings, 1, null));
			IBackupExecution execution = backupCtl.backup(ProgressMonitorFactory.createSubMonitor(progress, 9000),
					new BackupParameter(backup, serverBackupBean.getComment(), null));

			// The session bean is replaced by one built from the finished execution, so later
			// pages show the stored name, date, size and owner.
			serverBackupBean = createBeanFromExecution(execution);
			serverBackupBean.addToSession();
		} catch (VersionCueException e) {
			outcome = "failure";
			getLog().error(this, e.getMessage(), e);
			ActionUtils.addErrorMessage("serverBackupActionMessage", StatusVisitors.createFirstErrorMessageFromStatus(e
					.getStatus()));

			return outcome;
		} finally {
			// done() runs on both the success and the failure path, closing the task begun above.
			progress.done();
		}

		return outcome;
	}

	/**
	 * Restores the server backup held by the serverBackupBean on session.
	 * Errors are only logged.
	 * 
	 * @return always false
	 */
	public boolean isRestore() {

		// As a boolean getter this can be read as the property "restore", and each read starts a
		// restore of the backup file held by the session serverBackupBean, with no progress
		// reporting.
		try {
			IBackupController backupCtl = getBackupCtl();
			IBackupExecution backupExec = getServerBackupBean().getBackupExecution();

			backupCtl.restoreServerBackup(ProgressMonitorFactory.getNullProgressMonitor(),
					new RestoreServerBackupParameter(backupExec.getBackupFileName(), null));
		} catch (VersionCueException e) {
			getLog().error(this, e.getMessage(), e);
		}

		return false;
	}

	// ---------- Hidden Helpers

	protected ServerBackupListBean getServerBackupListBean() {
		// The bean is looked up by name on each call; a differently typed object under that name
		// fails the cast with ClassCastException.
		ServerBackupListBean bean = (ServerBackupListBean) ActionUtils.getContextExpression("serverBackupListBean");
		return bean;
	}

	protected ServerBackupBean getServerBackupBean() {
		ServerBackupBean bean = (ServerBackupBean) ActionUtils.getContextExpression("serverBackupBean");
		return bean;
	}
	
	protected String getUiSelectedIndex() {
		String selectedIndex = ActionUtils.getRequestParameter("selectedBackupIndex");
		return selectedIndex;
	}

	protected UiSelectionBean getDeleteListBean() {
		UiSelectionBean deleteListBean = (UiSelectionBean) ActionUtils.getContextExpression("uiSelectionBean");
		return deleteListBean;
	}

	/**
	 * Only VersionCueException turns into a false result; other runtime exceptions reach delete()
	 * and stop the loop.
	 */
	protected boolean deleteServerBackup(ServerBackupBean serverBackup) {
		boolean success = true;

		try {
			IBackupController backupCtl = getBackupCtl();
			IBackupExecution backupExec = serverBackup.getBackupExecution();

			backupCtl.deleteServerBackupExecution(ProgressMonitorFactory.getNullProgressMonitor(),
					new DeleteServerBackupExecutionParameter(backupExec.getBackupFileName(), null));
		} catch (VersionCueException e) {
			success = false;
			getLog().error(this, e.getMessage(), e);
		}

		return success;
	}

	protected IBackupController getBackupCtl() {
		ControllerCore instance = ControllerCore.getInstance();
		// The controller is fetched from the ControllerCore singleton on every call rather than
		// cached.
		return instance.getController(IBackupController.class);
	}

	protected ILog getLog() {
		UIAdminComponent instance = UIAdminComponent.getInstance();
		// When the admin component singleton is not set, a log from a fresh DefaultLogFactory is
		// used instead.
		if (instance == null) {
			return new DefaultLogFactory().getInstance();
		} else {
			return instance.getLog();
		}
	}

	/**
	 * creates a new bean, but does not add it to the session context. This
	 * method is usefull for the confirmation pages which potentionally will
	 * have to display a list to reflect the user selected operation
	 * 
	 * @param backupExecution the backup execution to describe
	 * @return the new bean filled from the execution
	 * @throws ModelException
	 */
	protected ServerBackupBean createBeanFromExecution(IBackupExecution backupExecution) throws ModelException {
		ServerBackupBean serverBackupBean = new ServerBackupBean();

		// The execution is kept on the bean because deleteServerBackup and isRestore later take
		// the backup file name from it.
		serverBackupBean.setBackupExecution(backupExecution);

		serverBackupBean.setName(backupExecution.getBackup().getName());
		serverBackupBean.setComment(backupExecution.getComment());
		serverBackupBean.setCreationDate(backupExecution.getStartDate());
		serverBackupBean.setDiskUsage(backupExecution.getBackupSizeInBytes());
		try {
			// getOwner may throw UnsupportedOperationException; then the creation user stays unset
			// while the other fields are already filled.
			if (backupExecution.getOwner() != null) {
				serverBackupBean.setCreationUser(backupExecution.getOwner().getDisplayname());
			}
		} catch (UnsupportedOperationException e) {
			getLog().error(this, "IBackupExecution#getOwner is not supported!");
		}

		return serverBackupBean;
	}

	protected BeanSortedList getSelectedBackups() {
		ServerBackupListBean backupListBean = getServerBackupListBean();
		List backupList = backupListBean.getList();
		// The cast requires the list bean to hold a BeanSortedList; reusing its comparator keeps
		// the selection in the displayed order.
		BeanSortedList selectedBackups = new BeanSortedList(((BeanSortedList) backupList).getComparator());

		Iterator it = backupList.iterator();
		while (it.hasNext()) {
			ServerBackupBean serverBackupBean = (ServerBackupBean) it.next();
			// Only checked beans are copied, so the result is empty, not null, when nothing is
			// checked.
			if (serverBackupBean.isChecked())
				selectedBackups.add(serverBackupBean);
		}
		return selectedBackups;
	}

	protected UiSelectionBean createNewUISelectionBean(Class beanClazz, BeanSortedList list) {
		// Kept as a separate protected method so subclasses can supply a different selection bean.
		return new UiSelectionBean(beanClazz, list);
	}
}
