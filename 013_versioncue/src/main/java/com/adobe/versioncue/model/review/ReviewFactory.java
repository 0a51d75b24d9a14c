/*
 * Static front end for review operations, with no state of its own: each public method passes its
 * arguments unchanged to the IFactory that ModelPlugin's factory manager returns at the moment of
 * the call, and returns that factory's result or lets its ModelException propagate. The private
 * constructor keeps the class from being instantiated.
 */
package com.adobe.versioncue.model.review;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IVersion;

public final class ReviewFactory
{
    private ReviewFactory()
    {
    // do nothing
    }

    /**
     * Contract the manager's review factory must implement; each static method below forwards to
     * the method of the same name and signature.
     */
    public interface IFactory
    {
        public IReview createReview(IVersion reviewedVersion, IVersion reviewVersion, boolean isPrivate)
            throws ModelException;

        public IReviewComment createReviewComment(IReview review, String comment, IUser user) throws ModelException;

        public IReview[] findInactiveReviews(IProject project, IUser createdBy) throws ModelException;

        public IReview[] findActiveReviews(IProject project, IUser createdBy) throws ModelException;
    }

    public static IReview createReview(IVersion reviewedVersion, IVersion reviewVersion, boolean isPrivate)
        throws ModelException
    {
        return getInstance().createReview(reviewedVersion, reviewVersion, isPrivate);
    }

    public static IReviewComment createReviewComment(IReview review, String comment, IUser user) throws ModelException
    {
        return getInstance().createReviewComment(review, comment, user);
    }

    public static IReview[] findActiveReviews(IProject project, IUser createdBy) throws ModelException
    {
        return getInstance().findActiveReviews(project, createdBy);
    }

    public static IReview[] findInactiveReviews(IProject project, IUser createdBy) throws ModelException
    {
        return getInstance().findInactiveReviews(project, createdBy);
    }

    /**
     * Nothing is cached here: every call asks the factory manager anew.
     */
    private static IFactory getInstance()
    {
        return ModelPlugin.getFactoryManager().getReviewFactory();
    }
}
