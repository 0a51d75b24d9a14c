package com.adobe.versioncue.controller.internal.backup.vc2.rules;

import com.adobe.versioncue.controller.internal.backup.vc2.dataobjects.ProjectImport;
import com.adobe.versioncue.controller.internal.backup.vc2.dataobjects.UserAssignment;
import com.adobe.versioncue.model.accesscontrol.IUser;

import org.apache.commons.digester.Rule;

/**
 * 
 * Adds the user of the current user assignment as a write user
 * of the imported project.
 */
public class SetUserWriteAccessRule extends Rule {

	
	public SetUserWriteAccessRule() {
	}

	/**
	 * Runs on the element body, but the text itself is unused; only the user assignment on top of
	 * the stack counts. The root must be a ProjectImport or the cast throws.
	 */
	public void body(String namespace, String name, String text) throws Exception {
		assert name != null : "element != null";
		assert text != null : "value != null";
		
		ProjectImport importedProject;		
		IUser user;
		UserAssignment assignment;		
		Object obj = getDigester().peek();
		
		if (!(obj instanceof UserAssignment)) {
			// Anything other than a user assignment on the stack is ignored.
			return;
		}
		
		assignment = (UserAssignment)obj;
		user = assignment.getUser();
		importedProject = (ProjectImport)getDigester().getRoot();
		importedProject.addWriteUser(user);
	}
		
}
