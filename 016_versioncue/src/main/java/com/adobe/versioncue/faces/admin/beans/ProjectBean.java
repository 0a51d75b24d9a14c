package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.controller.backup.api.IBackupController;
import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.project.api.IProjectController;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.faces.admin.AdminConstants;
import com.adobe.versioncue.faces.admin.UIAdminComponent;
import com.adobe.versioncue.faces.beans.BaseBean;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.internal.CacheFlagManager;

import java.util.Date;

/**
 * The Bean holding the project data.
 * 
 */
public class ProjectBean extends BaseBean implements AdminConstants, Cloneable {

	public final static String BEAN_NAME = "projectBean";

	public final static String DEFAULT_COMPAREFIELD = "name";

	private int id;

	private String name;

	private String owner;

	private boolean sharing;

	private Date creationDate;

	private String creationUser;

	private Date modDate;

	private String modUser;

	private long diskUsage;

	private String info;

	private boolean cs2Compatible;

	private boolean isNew;

	private boolean duplicate;

	private boolean authRequired;

	private boolean lockProtection;

	private String currentName;

	private int selectedTab;

	private String showTab;


	/**
	 * Constructor
	 */
	public ProjectBean() {

		// A fresh bean counts as a new project: id 0, creation date set to now, and the "user" tab
		// as the stored tab.
		id = 0;
		creationDate = new Date();
		sharing = false;
		isNew = true;
		duplicate = false;
		authRequired = false;
		lockProtection = false;
		showTab = "user";
	}

	/**
	 * Copies an existing project into a bean and marks it as not new. Creation and modification
	 * users stay null when the project has none. The name passes through setName, so a null
	 * project name throws.
	 */
	public static ProjectBean createBeanFrom(IProject project)
			throws VersionCueException {

		ProjectBean beanProject = new ProjectBean();

		beanProject.setId(project.getId());
		beanProject.setName(project.getName());

		beanProject.setCreationDate(project.getCreationDate());
		if (project.getOwner() != null)
			beanProject.setCreationUser(project.getOwner().getDisplayname());

		beanProject.setModDate(project.getModificationDate());
		if (project.getModificationUser() != null)
			beanProject.setModUser(project.getModificationUser().getDisplayname());
		
		beanProject.setDiskUsage(project.getDiskUsage(true));
		beanProject.setInfo(project.getInfoText());

		beanProject.setIsNew(false);

		// flag 0 marks a CS2 compatible project
		boolean cs2comp = CacheFlagManager.getInstance().getFlag(project, 0);
		beanProject.setCs2Compatible(cs2comp);

		beanProject.setAuthRequired(project.isAuthorizationRequired());

		beanProject.setSharing(project.isShared());

		// Lock protection is read through UIAdminComponent rather than from the project itself.
		boolean lockProtection = UIAdminComponent.getLockProtection(project);
		beanProject.setLockProtection(lockProtection);

		return beanProject;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.adobe.versioncue.faces.beans.IBaseBean#getBeanName()
	 */
	public String getBeanName() {

		return BEAN_NAME;
	}

	/**
	 * @return Returns the creationDate.
	 */
	public Date getCreationDate() {

		return creationDate;
	}

	/**
	 * @return Returns the creationUser.
	 */
	public String getCreationUser() {

		return creationUser;
	}

	/**
	 * @return Returns the diskUsage.
	 */
	public long getDiskUsage() {

		return diskUsage;
	}

	/**
	 * @return Returns the info.
	 */
	public String getInfo() {

		return info;
	}

	/**
	 * @return Returns the modDate.
	 */
	public Date getModDate() {

		return modDate;
	}

	/**
	 * @return Returns the modUser.
	 */
	public String getModUser() {

		return modUser;
	}

	/**
	 * @return Returns the name.
	 */
	public String getName() {

		return name;
	}

	/**
	 * @return Returns the owner.
	 */
	public String getOwner() {

		return owner;
	}

	/**
	 * @return Returns the sharing.
	 */
	public boolean isSharing() {

		return sharing;
	}

	/**
	 * @param creationDate
	 *            The creationDate to set.
	 */
	public void setCreationDate(Date creationDate) {

		this.creationDate = creationDate;
	}

	/**
	 * @param creationUser
	 *            The creationUser to set.
	 */
	public void setCreationUser(String creationUser) {

		this.creationUser = creationUser;
	}

	/**
	 * @param diskUsage
	 *            The diskUsage to set.
	 */
	public void setDiskUsage(long diskUsage) {

		this.diskUsage = diskUsage;
	}

	/**
	 * @param info
	 *            The info to set.
	 */
	public void setInfo(String info) {

		this.info = info;
	}

	/**
	 * @param modDate
	 *            The modDate to set.
	 */
	public void setModDate(Date modDate) {

		this.modDate = modDate;
	}

	/**
	 * @param modUser
	 *            The modUser to set.
	 */
	public void setModUser(String modUser) {

		this.modUser = modUser;
	}

	/**
	 * @param name
	 *            The name to set.
	 */
	public void setName(String name) {

		// Stores the trimmed name, e.g. "  Docs " becomes "Docs". A null argument throws
		// NullPointerException.
		this.name = name.trim();
	}

	/**
	 * @param owner
	 *            The owner to set.
	 */
	public void setOwner(String owner) {

		this.owner = owner;
	}

	/**
	 * @param sharing
	 *            The sharing to set.
	 */
	public void setSharing(boolean sharing) {

		this.sharing = sharing;
	}

	/**
	 * @return Returns the isNew.
	 */
	public boolean isNew() {

		return isNew;
	}

	/**
	 * @param isNew
	 *            The isNew to set.
	 */
	public void setIsNew(boolean isNew) {

		this.isNew = isNew;
	}

	/**
	 * @return Returns the authRequired.
	 */
	public boolean isAuthRequired() {

		return authRequired;
	}

	/**
	 * @param authRequired
	 *            The authRequired to set.
	 */
	public void setAuthRequired(boolean authRequired) {

		this.authRequired = authRequired;
	}

	/**
	 * @return Returns the lockProtection.
	 */
	public boolean isLockProtection() {

		return lockProtection;
	}

	/**
	 * @param lockProtection
	 *            The lockProtection to set.
	 */
	public void setLockProtection(boolean lockProtection) {

		this.lockProtection = lockProtection;
	}

	/**
	 * @return Returns the id.
	 */
	public int getId() {

		return id;
	}

	/**
	 * @param id
	 *            The id to set.
	 */
	public void setId(int id) {

		this.id = id;
	}

	/**
	 * @return Returns the duplicate.
	 */
	public boolean isDuplicate() {

		return duplicate;
	}

	/**
	 * @param duplicate
	 *            The duplicate to set.
	 */
	public void setDuplicate(boolean duplicate) {

		this.duplicate = duplicate;
	}

	/**
	 * @return Returns the showTab.
	 */
	public String getShowTab() {

		// Precedence: without required authentication the tab is always "backupconf". A duplicate
		// always shows "user". Only otherwise is the stored showTab used.
		return !isAuthRequired() ? "backupconf" : !isDuplicate() ? showTab : "user";
	}

	/**
	 * @param showTab
	 *            The showTab to set.
	 */
	public void setShowTab(String showTab) {

		this.showTab = showTab;
	}

	public String getActionUrl() {

		// The duplicate flag decides which action the project form posts to.
		return ((duplicate) ? "/projects/actionDuplicate" : "/projects/actionSave");
	}

	public String getCurrentName() {

		return currentName;
	}

	public void setCurrentName(String currentName) {

		this.currentName = currentName;
	}

	public int getSelectedTab() {

		return selectedTab;
	}

	public void setSelectedTab(int selectedTab) {

		this.selectedTab = selectedTab;
	}

	/**
	 * Builds a comma-separated flag list. At present "noLogin", added when authentication is not
	 * required, is the only flag, so the result is either that or empty.
	 */
	public String getFlags() {

		StringBuffer result = new StringBuffer();

		if (!authRequired) {
			// The separator check only matters if another flag is appended earlier; with one flag
			// it never fires.
			if (result.length() > 0)
				result.append(", ");
			result.append("noLogin");
		}

		return result.toString();
	}

	/**
	 * Uses the get prefix rather than is, so bean property lookups see the name "cs2Compatible"
	 * through this getter.
	 */
	public boolean getCs2Compatible() {

		return cs2Compatible;
	}

	public void setCs2Compatible(boolean cs2Compatible) {

		this.cs2Compatible = cs2Compatible;
	}

	protected IProjectController getProjectCtl() {

		ControllerCore coreCtl = ControllerCore.getInstance();

		return coreCtl
				.getController(IProjectController.class);
	}

	protected IBackupController getBackupCtl() {

		ControllerCore coreCtl = ControllerCore.getInstance();

		return coreCtl
				.getController(IBackupController.class);
	}
}
