/*
 * Implements the controller call that lists the search criteria registered with the search plugin,
 * and SearchController runs it through execute. The parameter is checked for null and then
 * validated, and the result must be an ISearchCriteria array. executeItem resolves the project,
 * checks the caller's function right on it, and returns the criteria only when the default
 * capability set allows it.
 */
package com.adobe.versioncue.controller.internal.search;

import com.adobe.versioncue.controller.core.VersionCueCapabilities;
import com.adobe.versioncue.controller.core.calls.AbstractControllerCall;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.internal.search.events.GetCriteriaEvent;
import com.adobe.versioncue.controller.search.SearchPlugin;
import com.adobe.versioncue.controller.search.api.ISearchCriteria;
import com.adobe.versioncue.controller.search.api.parameter.GetCriteriaParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;

import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Get Criteria call.<br>
 *
 */
public class GetCriteriaCall extends AbstractControllerCall<GetCriteriaParameter>
{

    /**
	 * Constructor sets super's access plugin.
	 * <br>The plugin is used by all 'AbstractControllerCall' implementations.
	 */
	public GetCriteriaCall() 
    {
        super(SearchPlugin.getInstance(), true);
    }

    /**
	 * Implements the precondition check.
	 *
     * @param item [in] A {@link GetCriteriaParameter}.
     */
    protected void preCondition(GetCriteriaParameter item)
    throws IllegalArgumentException 
    {
        // Null is rejected before validate is called, so validate never runs on a missing
        // parameter.
        CallContract.checkNotNull(item, "Parameter");
        item.validate();
    }

    /**
     * Implements the postcondition check.
     * 
     * @param result [in] The result which should be of type {@link ISearchCriteria#[]}
     */
    protected void postCondition(Object result)
    throws IllegalArgumentException 
    {
        // The result of executeItem is checked against the array type, so both of its return
        // branches must yield an ISearchCriteria array.
        CallContract.checkInstanceOf(result, ISearchCriteria[].class);
    }

    /**
     * @see com.adobe.versioncue.controller.core.calls.AbstractControllerCall#executeItem(org.eclipse.core.runtime.IProgressMonitor, java.lang.Object)
     */
    protected Object executeItem(IProgressMonitor monitor, GetCriteriaParameter parameter)
    throws VersionCueException 
    {
        assert parameter != null : "parameter != null";

        monitor.beginTask(null, 10000);

        try 
        {
            // determine project
            IProjectIdentity projectId = parameter.getProjectIdentity();
            // The project is resolved first because checkProjectFunctionRight works on the
            // resolved IProject rather than on the identity.
            IProject project = IdentityResolver.resolveProject(projectId);
            
            // check project access
            checkProjectFunctionRight(project);
            
            // check project settings
            Set<String> capabilities = VersionCueCapabilities.getInstance().getDefault();
            // The capability check uses the default set, not one read from the resolved project.
            // When "searchGetCriteria" is missing, the caller gets an empty array instead of an
            // error, and that array still passes the postcondition.
            if (capabilities.contains("searchGetCriteria"))
            {

                return SearchPlugin.getInstance().getRegisteredCriteria();
            }
            else
            {
            	return new ISearchCriteria[0];
            }
        }
        finally
        {
            // Closing the monitor in finally ends it on both return paths, and also when
            // resolution or the right check throws.
            monitor.done();
        }
    }

    /**
     * @see AbstractControllerCall#createEvent(Object)
     */
    protected Event createEvent(GetCriteriaParameter parameter) 
    {
        // The event id is the same string that getFunctionRight returns.
        return new GetCriteriaEvent(
                "searchGetCriteria", parameter);
    }

    /** 
     * @see com.adobe.versioncue.controller.core.calls.AbstractControllerCall#getFunctionRight()
     */
    protected String getFunctionRight()
    {
        return "searchGetCriteria";
    }

    protected String getFunctionNameLocId()
    {
        // Resource key for the display name of this call.
        return "com.adobe.versioncue.controller.search.fktname_getCriteria";
    }

}
