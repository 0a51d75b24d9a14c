package com.adobe.versioncue.internal.persistence.review;

import com.adobe.versioncue.edgextend.BHReview;
import com.adobe.versioncue.edgextend.BHReviewComment;
import com.adobe.versioncue.edgextend.BHReviewCommentHome;
import com.adobe.versioncue.edgextend.BHReviewHome;
import com.adobe.versioncue.internal.persistence.QueryRepository;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.review.IReview;
import com.adobe.versioncue.model.review.IReviewComment;
import com.adobe.versioncue.model.review.ReviewFactory;
import com.adobe.versioncue.model.review.ReviewState;
import com.adobe.versioncue.persistence.PersistenceComponent;
import com.melmera.ddc.pdo.PDOException;

import java.util.Collection;
import java.util.Date;

/**
 * Creates reviews and review comments as persistent objects and finds reviews by state; every
 * persistence failure reaches the caller as a ModelException.
 */
public class ReviewFactoryImpl implements ReviewFactory.IFactory
{	
	/**
	 * Creates a new review owned by the current context's user.
	 * 
	 * @param reviewedAsset the asset that is being reviewed
	 * @param reviewAsset an asset to base the review on
	 * @param isPrivate whether the review is private
	 * @return a new review instance
	 * @throws ModelException if a problem with the core model occurs.
	 */
	public IReview createReview(IVersion reviewedAsset, IVersion reviewAsset, boolean isPrivate) throws ModelException {
		assert reviewedAsset != null : "reviewedAsset != null";
		assert reviewAsset != null : "reviewAsset != null";
		
		BHReview pdoReview;
		try
		{
			// The review gets a fresh id from the sequence. Its private flag is stored as a short,
			// and it starts in the UNINITIATED state.
			pdoReview = BHReviewHome.getInstance().create(
	    		SequenceManager.getInstance().createReviewId(),
	    		ConversionManager.getInstance().booleanValueToShortValue(isPrivate),
	    		ReviewState.UNINITIATED.toString()
			);
			
			// The setters below act on the model wrapper, not on the persistent object directly.
			IReview review = (IReview) WrapManager.getInstance().wrapObject( pdoReview );

			review.setReviewedVersion( reviewedAsset );
			review.setReviewVersion( reviewAsset );
			
			// The owner is taken from the current context, not from a parameter, so a context must
			// be active when this is called.
			Context context = Context.currentContext();
		    review.setOwner(context.getUser());
		    
		    return review;
		}
		catch (PDOException e)
		{
			throw ModelException.wrap(e);
		}
	}

	/**
	 * Creates a new review comment.
	 * 
	 * @param review the review
	 * @param comment the actual comment
	 * @param user who is making the comment
	 * @return a new review comment instance
	 * @throws ModelException if a problem with the core model occurs.
	 */
	public IReviewComment createReviewComment(IReview review, String comment, IUser user) throws ModelException 
	{
		assert review != null : "review != null";
		assert comment != null : "comment != null";
		assert user != null : "user != null";
		
		try
		{
			BHReviewComment pdoReviewComment;
			// The creation time is the moment of this call. The user's name is stored here, and
			// the user reference is set below.
			pdoReviewComment = BHReviewCommentHome.getInstance().create(
	    		SequenceManager.getInstance().createReviewCommentId(),
	    		new Date(),
	    		user.getName()
			);
			
			IReviewComment reviewcomment = (IReviewComment) WrapManager.getInstance().wrapObject( pdoReviewComment );
			
			reviewcomment.setComment(comment);
		    reviewcomment.setReview(review);
		    reviewcomment.setUser(user);
		    
		    return reviewcomment;
		}
		catch (PDOException e)
		{
			throw ModelException.wrap(e);
		}
	}
	
	/**
	 * Passing a null project or user removes that restriction.
	 */
	public IReview[] findInactiveReviews(IProject project, IUser user) throws ModelException {
		return findByState( project, user, ReviewState.INACTIVE );		
	}
	public IReview[] findActiveReviews(IProject project, IUser user) throws ModelException {
		return findByState( project, user, ReviewState.ACTIVE );
	}

	/**
	 * Finds reviews in the given state; a null project or user means no restriction on it.
	 */
	private IReview[] findByState(IProject project, IUser user, ReviewState status) throws ModelException {
		try
		{
			Collection pdoCollection;
			QueryRepository repository = PersistenceComponent.getQueryRepository(); 

		    // Each null combination has its own named query. The params order must match the order
		    // that query expects, such as project, then state, then user.
		    if (project == null)
		    {
		        if(user == null)
		        {
			        Object [] params = { status };
			        pdoCollection = 
			        	repository.execute( "ReviewFactory.findReviewsForState", params);
		        }
		        else
		        {
			        Object [] params = { status, user };
			        pdoCollection = 
			        	repository.execute( "ReviewFactory.findReviewsForStateUser", params);
		        }
		    }
		    else
		    {
		    	if (user == null)
		    	{
		    	    Object [] params = { project, status };
			        pdoCollection = 
			        	repository.execute( "ReviewFactory.findReviewsForProjectAndState", params);
		    	}
		    	else
		    	{
			        Object [] params = { project, status, user };
			        pdoCollection = 
			        	repository.execute( "ReviewFactory.findReviewsForProjectAndStateUser", params);
		    	}
		    }
		    
			// The wrapped results are copied into a typed array of the same size.
			Collection wrappedCollection = 
				WrapManager.getInstance().wrapCollection(pdoCollection);
			return (IReview[])wrappedCollection.toArray(new IReview[wrappedCollection.size()]); 
		}
		catch ( PDOException pe )
		{
			throw ModelException.wrap( pe);
		}
	
	}
}
