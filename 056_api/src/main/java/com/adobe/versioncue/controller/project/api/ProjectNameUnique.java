/*
 * Reports whether a project name is already taken, returning true when it is found. It asks the
 * project controller's findAll for every project in the given namespaces and compares each
 * project's last URI path segment with the name. The lookup runs as the user named "system", and
 * the caller's user is put back afterwards. The second validate removes one namespace from all
 * registered namespaces before delegating.
 */
package com.adobe.versioncue.controller.project.api;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.project.api.parameter.FindAllParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.accesscontrol.UserFactory;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IProjectIdentity;

import java.util.Arrays;
import java.util.LinkedList;

import org.eclipse.core.runtime.IProgressMonitor;

public final class ProjectNameUnique {
	public static boolean validate(IProgressMonitor monitor, String name,
			String[] namespaces) throws VersionCueException {
		IUser oldUser = Context.currentContext().getUser();
		try {
			// look up all projects as the system user, restoring the caller afterwards
			IUser systemUser = UserFactory.findByName("system");
			Context.currentContext().set(IUser.class, systemUser);

			FindAllParameter param = new FindAllParameter(namespaces, null, true);
			IProjectController controller = ControllerCore
					.getInstance().getController(IProjectController.class);
			try {
				IProjectIdentity[] projects = controller.findAll(monitor,param);
				for (int i = 0; i < projects.length; i++) {
					// Matching uses equals, so it is exact and case-sensitive: a project whose
					// path ends in "Foo" matches "Foo" but not "foo".
					if (projects[i].getURI().getPath().lastSegment().equals(name))
						return true;
				}
			} catch (Throwable t) {
				// Any Throwable from the lookup, including runtime errors, is only logged, so the
				// method falls through and a failed lookup reads as "name not taken".
				ControllerCore.getInstance().getLog().error(
						ProjectNameUnique.class, "Suppressed error", t);
			}
			return false;
		} finally {
			// Runs on every exit path, including the early return of true, so the system user
			// never stays in the context.
			Context.currentContext().set(IUser.class, oldUser);
		}
	}

	public static boolean validate(IProgressMonitor monitor, String name,
			String dontCheck) throws VersionCueException {
		String[] namespaces = ControllerCore.getInstance()
				.getAllRegisteredNamespaces();
		LinkedList<String> namespaceList = new LinkedList<String>(Arrays
				.asList(namespaces));
		// Removes only the first occurrence; a null or unregistered dontCheck leaves the list
		// unchanged.
		namespaceList.remove(dontCheck);
		namespaces = namespaceList.toArray(new String[namespaceList.size()]);
		// If dontCheck was the only registered namespace, no lookup is made and the result is
		// false.
		if (namespaces.length > 0)
			return validate(monitor, name, namespaces);
		return false;
	}
}
