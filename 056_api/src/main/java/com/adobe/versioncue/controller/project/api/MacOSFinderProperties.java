package com.adobe.versioncue.controller.project.api;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.asset.IProject;

/**
 * The Mac OS Finder properties of a project. A project is shown to Mac OS clients as a folder; its
 * Finder info is kept as an external property of the project.
 */
public final class MacOSFinderProperties {

	/**
	 * The name under which Mac OS keeps the Finder info of a file or folder.
	 */
	public static final String FINDER_INFO = "com.apple.FinderInfo";

	/**
	 * The length of a Finder info record: the folder info and the extended folder info, 16 bytes
	 * each.
	 */
	private static final int FINDER_INFO_LENGTH = 32;

	private MacOSFinderProperties() {
	}

	/**
	 * Gives a new project, or a new copy of one, the Finder info of a folder that has no Finder
	 * flags, position or view set.
	 */
	public static void setFinderProperties(IProject project) throws ModelException {
		project.setPersistentProperty(PropertyCategoryEnum.EXTERNAL, FINDER_INFO, new byte[FINDER_INFO_LENGTH]);
	}
}
