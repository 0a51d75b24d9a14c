package com.adobe.versioncue.faces.admin.beans;

/**
 * Bean representing a project of the earlier server in the migration lists; besides the project
 * data it holds the error message of a failed migration.
 */
public class MigrationProjectBean extends ProjectBean {

	public final static String BEAN_NAME = "migrationProjectBean";

	/**
	 * Default sort key for lists of these beans, as in MigrationProjectListBean.
	 */
	public final static String DEFAULT_COMPAREFIELD = "currentName";

	/** why the migration of the project failed, null if it did not */
	private String errorMessage;

	/* s. super */
	public String getBeanName() {
		return BEAN_NAME;
	}

	/**
	 * @return Returns the error message of a failed migration.
	 */
	public String getErrorMessage() {
		return errorMessage;
	}

	/**
	 * @param errorMessage The error message to set.
	 */
	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}
}
