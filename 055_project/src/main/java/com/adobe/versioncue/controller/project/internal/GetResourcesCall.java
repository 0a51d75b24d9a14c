/*
 * Serves a controller call that gathers a project's resources into one ProjectResources value
 * after checking the user's project right. Resources and sort property definitions are always
 * gathered by going over every registered resource provider and sort-property provider and joining
 * their results. Capabilities are built only when the requested types include
 * functioncapabilities, from the union of methods that every capabilities provider reports.
 */
package com.adobe.versioncue.controller.project.internal;

import com.adobe.versioncue.controller.asset.api.ISortPropertyDefinition;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.project.api.IProjectCapabilities;
import com.adobe.versioncue.controller.project.api.IProjectCapabilitiesProvider;
import com.adobe.versioncue.controller.project.api.IProjectSortPropertiesProvider;
import com.adobe.versioncue.controller.project.api.IResource;
import com.adobe.versioncue.controller.project.api.IResourceProvider;
import com.adobe.versioncue.controller.project.api.ProjectCapabilitiesFactory;
import com.adobe.versioncue.controller.project.api.ProjectResources;
import com.adobe.versioncue.controller.project.api.parameter.GetResourcesParameter;
import com.adobe.versioncue.controller.project.events.GetResourcesEvent;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Call for finding the resources of a project.
 */
public class GetResourcesCall extends ProjectControllerCall<GetResourcesParameter> {

	/**
	 * Creates a new call.
	 */
	public GetResourcesCall() {
		super("projectGetResources",
			"com.adobe.versioncue.controller.project.fktname_getresources",
			true);
	}

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.controller.core.calls.ICall#preCondition(
	 *     java.lang.Object)
	 */
	protected void preCondition(GetResourcesParameter parameter)
			throws IllegalArgumentException {
		CallContract.checkNotNull(parameter, "Parameter");
		parameter.validate();
	}

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.controller.core.calls.ICall#postCondition(
	 *     java.lang.Object)
	 */
	protected void postCondition(Object result) throws IllegalArgumentException {
		CallContract.checkInstanceOf(result, ProjectResources.class);
	}

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.controller.project.internal.ProjectControllerCall#
	 *     execute(org.eclipse.core.runtime.IProgressMonitor, java.lang.Object)
	 */
	protected Object executeItem(IProgressMonitor monitor, GetResourcesParameter parameter)
			throws VersionCueException {
		monitor.beginTask(null, 1000);
		try {
			IProjectIdentity projectIdentity = parameter.getProjectIdentity();

			// test the read rights for the current project
			checkProjectFunctionRight(IdentityResolver.resolveProject(projectIdentity));

			// now query the resources
			Set<String> typesSet = getTypesAsSet(parameter.getResourceType());
			IProjectCapabilities capabilities = null;
			IResource[] resources = null;
			ISortPropertyDefinition[] sortProperties = null;
			if (typesSet.contains("functioncapabilities")) {
				 // When functioncapabilities is not requested, capabilities stay null in the
				 // result.
				 capabilities = getProjectCapabilities(projectIdentity);
			}
			// Resources and sort properties are gathered whatever types were asked for.
			resources = collectResources(projectIdentity, parameter.getResourceType());
			sortProperties = collectSortProperties(projectIdentity);
			
			return new ProjectResources(resources, capabilities, sortProperties);
		}
		finally {
			monitor.done();
		}
	}

	@Override
	protected Event createEvent(GetResourcesParameter param) {
		return new GetResourcesEvent("projectGetResources", param);
	}

	/**
	 * Results are joined in provider order, and duplicates across providers are kept.
	 */
	private IResource[] collectResources(IProjectIdentity projectIdentity, String[] types) {
		List<IResource> result = new ArrayList<IResource>();
		IResourceProvider[] resourceProvider = ResourceProvider.getProvider();
		for(int i = 0; i < resourceProvider.length; i++) {
			IResource[] resources = resourceProvider[i].getResource(projectIdentity, types);
			result.addAll(Arrays.asList(resources));
		}
		return result.toArray(new IResource[0]);
	}

	/**
	 * Joins every provider's definitions in provider order, with no duplicate removal.
	 */
	private ISortPropertyDefinition[] collectSortProperties(IProjectIdentity projectIdentity) {
		List<ISortPropertyDefinition> result = new ArrayList<ISortPropertyDefinition>();
		IProjectSortPropertiesProvider[] provider = SortPropertiesProvider.getProvider();
		for (int i=0; i<provider.length; i++) {
			ISortPropertyDefinition[] sortProps = provider[i].getSortPropertyDefinitions(projectIdentity);
			result.addAll(Arrays.asList(sortProps));
		}
		return result.toArray(new ISortPropertyDefinition[result.size()]);
	}

	private IProjectCapabilities getProjectCapabilities(IProjectIdentity projectIdentity) {
		Set<String> additionalMethods = new HashSet<String>();
		IProjectCapabilitiesProvider[] providers = CapabilitiesProvider.getProvider();
		for (IProjectCapabilitiesProvider provider : providers) {
			// The set merges methods across providers; {a, b} and {b} give {a, b}.
			additionalMethods.addAll(provider.getSupportedMethods(projectIdentity));
		}

		IProjectCapabilities capabilities = null;
		// With no extra methods the default capabilities are used as they are; otherwise new ones
		// are built on the default's id with the methods added.
		if (additionalMethods.isEmpty()) {
			capabilities = ProjectCapabilitiesFactory.getDefault();
		}
		else {
			String id = ProjectCapabilitiesFactory.getDefault().getId();
			capabilities = ProjectCapabilitiesFactory.createFromDefaultByAddition(
				id, additionalMethods);
		}
		return capabilities;
	}

	private Set<String> getTypesAsSet(String[] resourceTypes) {
		// Duplicate type names collapse into one entry.
		return new HashSet<String>(Arrays.asList(resourceTypes));
	}
}
