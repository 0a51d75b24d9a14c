package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.faces.beans.BaseBean;

/**
 * Bean naming the project whose user permissions are being assigned.
 */
public class AssignmentBean extends BaseBean {

	public final static String BEAN_NAME = "assignmentBean";

	private int projectId;

	private String projectName;

	/* s. super */
	public String getBeanName() {
		return BEAN_NAME;
	}

	/**
	 * @return Returns the id of the project.
	 */
	public int getProjectId() {
		return projectId;
	}

	/**
	 * @param projectId The id of the project to set.
	 */
	public void setProjectId(int projectId) {
		this.projectId = projectId;
	}

	/**
	 * @return Returns the name of the project.
	 */
	public String getProjectName() {
		return projectName;
	}

	/**
	 * @param projectName The name of the project to set.
	 */
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
}
