package com.adobe.versioncue.controller.internal.review.calls;

import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.review.ReviewControllerPlugin;
import com.adobe.versioncue.controller.review.api.parameter.SearchParameter;
import com.adobe.versioncue.controller.review.events.SearchEvent;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.review.IReview;
import com.adobe.versioncue.model.review.ReviewFactory;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Internal implementation of search a review action.
 */
public class SearchCall
    extends ReviewControllerCall<SearchParameter>
{

    /**
     * @see ReviewControllerCall#ReviewControllerCall() 
     */
    public SearchCall() 
    {
        // Uses the plugin singleton, which is null until a ReviewControllerPlugin has been
        // constructed.
        this(ReviewControllerPlugin.getInstance());
    }

    /**
     * @see ReviewControllerCall#ReviewControllerCall(VCPlugin) 
     */
    public SearchCall(VCPlugin theComponent)
    {
        super(theComponent, true);
    }

    /**
     * Performs precondition checks on the given parameter, before the
     * {@link #executeItem} method is called.
     * 
     * @param parameter
     *            The {@link SearchParameter} containing
     *            the parameter information necessary to search a review.
     * @throws IllegalArgumentException When the given parameters contain invalid input.
     * @preconditions none
     * @postconditions none
     */
    protected void preCondition(SearchParameter parameter)
        throws IllegalArgumentException
    {
        // The null check has to come first, because validate is called on the parameter right
        // after it.
        CallContract.checkNotNull(parameter, "Parameter");

        parameter.validate();
    }

    /**
     * Performs post-condition checks on the result of a {@link #executeItem}
     * call.
     * 
     * @param result
     *            The result of a {@link #executeItem} call.
     * @throws IllegalArgumentException When the result is not an {@link IReview}[].
     */
    protected void postCondition(Object result) throws IllegalArgumentException
    {
        // Both finder branches of executeItem must yield an IReview array, and any other result
        // type fails here.
        CallContract.checkInstanceOf(result, IReview[].class);
    }

    /**
     * Perform execution of the review call.
     * 
     * @param monitor progress monitor to track how much work
     * has been done 
     * @param searchParameter is a {@link SearchParameter} item 
     * containing the parameter information necessary for search a review.
     * @return {@link IReview}[] containing the information for the
     * search review.
     * @throws VersionCueException if creating or executing the review failed.  
     * @preconditions none
     * @postconditions none
     */
    protected Object executeItem(
        IProgressMonitor monitor, 
        SearchParameter searchParameter)
        throws VersionCueException
    {
        // The project is resolved first because both permission checks below need it.
        IProject project = IdentityResolver.resolveProject(searchParameter.getProjectIdentity());
        IUser user = searchParameter.getUser();
        boolean isActive=  searchParameter.isActive();
        // The function right and READ access on the project are both checked before any review is
        // looked up.
        checkProjectFunctionRight(project);
        checkAssetAccess(project, new Permission[] {Permission.READ});

        // The active flag selects exactly one finder, so active and inactive reviews are never
        // returned together.
        if(isActive)
            return ReviewFactory.findActiveReviews(project, user);
        else
            return ReviewFactory.findInactiveReviews(project, user);
    }

    /**
     * @see Call#getFunctionNameLocId()
     */
    protected String getFunctionNameLocId()
    {
        // Localization id of the function name shown for this call.
        return "com.adobe.versioncue.controller.review.fktname_searchReviews";
    }

    /**
     * @see ReviewControllerCall#getFunctionRight()
     */
    protected String getFunctionRight()
    {
        // This is the same string used as the event name in createEvent, so the right and the
        // event stay paired.
        return "reviewSearch";
    }

    /**
     * Returns a new {@link SearchEvent}.
     * {@inheritDoc}
     */
    protected Event createEvent(SearchParameter parameter)
    {
        return new SearchEvent("reviewSearch", parameter);
    }

}
