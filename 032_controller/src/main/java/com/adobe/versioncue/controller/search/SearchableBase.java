package com.adobe.versioncue.controller.search;

import com.adobe.versioncue.controller.internal.search.SearchCriteria;
import com.adobe.versioncue.controller.search.api.ILocalizedOperator;
import com.adobe.versioncue.controller.search.api.SearchException;
import com.adobe.versioncue.controller.search.api.parameter.SearchExpression;
import com.adobe.versioncue.controller.search.messages.IMessageCodes;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.core.utils.uri.URI;
import com.adobe.versioncue.model.DefaultPredicate;
import com.adobe.versioncue.model.IPredicate;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Abstract superclass that provides the search executor, resolving the requested assets to their projects and filtering the results
 * to the requested scope. The search execution itself is left to subclasses implementing
 * {@link #executeSearch(IProject[], SearchExpression, ISearchOptions)} accordingly.
 * 
 */
public abstract class SearchableBase implements ISearchable
{

	private int performance;

	private ISearchExecutor executor;

	/**
	 * Create a new {@link SearchableBase} instance.
	 * 
	 * @param performance
	 *            instance's performance value.
	 */
	protected SearchableBase( int performance )
	{
		super();
		// Fixed at construction and returned unchanged by getPerformance.
		this.performance = performance;
	}

	/*
	 * @see com.adobe.versioncue.controller.search.ISearchable#getSearchExecutor()
	 */
	public ISearchExecutor getSearchExecutor()
	{
		return getExecutor();
	}

	/*
	 * @see com.adobe.versioncue.controller.search.ISearchable#getPerformance()
	 */
	public int getPerformance()
	{
		return performance;
	}

	/*
	 * Return the resulting versions, using the given projects, search expression and options.
	 */
	protected abstract IVersion[] executeSearch( IProject[] projects, SearchExpression preparedCriterias,
			ISearchOptions options ) throws ModelException, SearchException;

	private ISearchExecutor getExecutor()
	{
		// Created lazily and cached. It holds no per-search state, because every call builds its
		// own AssetsToSearch.
		if( executor == null )
		{
			executor = new ISearchExecutor()
			{
				/*
				 * @see com.adobe.versioncue.controller.search.ISearchExecutor#search(IProgressMonitor, IAssetIdentity[],
				 *      SearchExpression, ISearchOptions)
				 */
				public IVersion[] search( IProgressMonitor progress, IAssetIdentity[] assetIdentities,
						SearchExpression expression, ISearchOptions options ) throws SearchException
				{
					try
					{
						// A fresh filter object per call, so the URIs and project ids from one
						// search never affect another.
						AssetsToSearch ats = new AssetsToSearch( assetIdentities );
						// With no requested assets this is null and no filter sets are filled, so
						// filterResult falls back to DefaultPredicate.
						IProject[] projects = collectProjectAssets( ats );

						IVersion[] result = executeSearch( projects, expression, options );

						// executeSearch works on whole projects, so hits outside the requested
						// assets are removed here.
						return filterResult( ats, result );
					}
					catch( ModelException e )
					{
						// ModelException is caught first and reported under code 99 with the cause
						// attached. Other VersionCueExceptions keep their own status.
						throw new SearchException( new Status( SearchPlugin.ID, IStatus.ERROR, IMessageCodes.SystemError.CODE, "Search failed!", e ) );
					}
					catch( VersionCueException e )
					{
						throw new SearchException( e.getStatus() );
					}
				}

				private IVersion[] filterResult( AssetsToSearch params, IVersion[] result )
				{
					IPredicate predicate = params.getPredicate();
					// The HashSet drops duplicate versions, and the output order does not follow
					// the order of result.
					Set<IVersion> filteredResult = new HashSet<IVersion>( result.length );
					for( int i = 0; i < result.length; i++ )
					{
						if( predicate.select( result[i] ) )
						{
							filteredResult.add( result[i] );
						}
					}
					return filteredResult.toArray( new IVersion[filteredResult.size()] );
				}

				/**
				 * Returns the projects of the requested assets, or null if no assets are requested.
				 * A requested project is added to ats as an unfiltered project.
				 * For any other asset its project is searched and its URI is added to the included URIs of ats.
				 */
				private IProject[] collectProjectAssets( AssetsToSearch ats ) throws ModelException
				{
					IAssetIdentity[] assetsReq = ats.getAssetsReq();
					if( assetsReq == null || assetsReq.length == 0 )
						return null;

					// A HashSet is used so that several requested assets in the same project yield
					// that project only once.
					HashSet<IAsset> result = new HashSet<IAsset>( assetsReq.length );
					for( int i = 0; i < assetsReq.length; i++ )
					{
						IAssetIdentity assetIdentity = assetsReq[i];
						IAsset asset = IdentityResolver.resolve( assetIdentity );

						// Requesting a project lets every version in it through. Requesting any
						// other asset limits the hits to that asset's URI and everything beneath
						// it.
						if( asset instanceof IProject )
						{
							result.add( asset );
							ats.addUnfilteredProject( ( IProject ) asset );
						}
						else
						{
							result.add( asset.getProject() );
							ats.addIncludedURI( asset.getURI() );
						}
					}

					return result.toArray( new IProject[result.size()] );
				}
			};
		}
		return executor;
	}

	private void validateOperators(SearchExpression expression) throws SearchException
	{
		if (Context.currentContext().get("version_soap_2.0") != null)
		{
			return;
		}

		String criteriaName = expression.getCriteriaName();
		String operator = expression.getOperator();
		SearchCriteria searchCriteria = SearchPlugin.getInstance().getCriteria(criteriaName);
		ILocalizedOperator[] localizedOperator = searchCriteria.getOperators();
		for (int i = 0; i < localizedOperator.length; i++)
		{
			if (localizedOperator[i].getId().equals(operator))
			{
				return;
			}
		}
		Status status = new Status(SearchPlugin.ID, IStatus.ERROR,
				IMessageCodes.OperatorNotCompatibleError.CODE,
				"com.adobe.versioncue.controller.search.operator_not_compatible_error");
		status.setPayload(new Object[] {operator, criteriaName});
		throw new SearchException(status);
	}
	
	/**
	 * Cache object for filter properties.
	 */
	private class AssetsToSearch
	{

		private IAssetIdentity[] assetsReq;
		private Set<Integer> unfilteredProjectIds = new HashSet<Integer>();
		private Set<String> includedURIs = new HashSet<String>();

		/**
		 * Contstructor for the filter properties.
		 * 
		 * @param assetIdentities
		 *            the requested assets.
		 */
		public AssetsToSearch( IAssetIdentity[] assetIdentities )
		{
			assetsReq = assetIdentities;
		}

		/**
		 * Compute the predicate that can be used to filter the results.
		 * 
		 * @return predicate.
		 */
		public IPredicate getPredicate()
		{
			// The predicates are combined with OR: a version passes if its project is unfiltered
			// or if its path lies under an included URI.
			ArrayList<IPredicate> predicateList = new ArrayList<IPredicate>( 2 );
			if( !unfilteredProjectIds.isEmpty() )
			{
				predicateList.add( new IPredicate()
				{
					public boolean select( Object o )
					{
						try
						{
							IVersion version = ( IVersion ) o;
							return unfilteredProjectIds.contains( version.getAsset().getProjectId() );
						}
						catch( ModelException e )
						{
							final ILog log = SearchPlugin.getInstance().getLog();
					        log.error( this, "Caught ModelException.", e );

							return false;
						}
					}
				} );
			}
			if( !includedURIs.isEmpty() )
			{
				predicateList.add( new IPredicate()
				{
					public boolean select( Object o )
					{
						try
						{
							IVersion version = ( IVersion ) o;
							Path path = version.getAsset().getURI().getPath();
							// Checks the asset's own path first, then each ancestor in folder
							// form. An included folder therefore matches every asset below it. The
							// do-while checks the full path at least once, even when it has no
							// segments.
							do
							{
								if( includedURIs.contains( path.toString() ) )
								{
									return true;
								}
								path = path.removeLastSegment().forcePathToFolder();
							}
							while( path.segmentCount() > 0 );
							return false;
						}
						catch( ModelException e )
						{
							final ILog log = SearchPlugin.getInstance().getLog();
					        log.error( this, "Caught ModelException.", e );

							return false;
						}
					}
				} );
			}
			// With neither filter set, DefaultPredicate is used instead of an empty OR that would
			// reject everything.
			if( predicateList.isEmpty() )
				return new DefaultPredicate();

			final IPredicate[] predicates = new IPredicate[predicateList.size()];
			predicateList.toArray( predicates );
			return new IPredicate()
			{
				public boolean select( Object o )
				{
					for( int i = 0; i < predicates.length; i++ )
					{
						if( predicates[i].select( o ) )
						{
							return true;
						}
					}
					return false;
				}
			};
		}

		/**
		 * Add a URI to the list of included uris.
		 * If the path has at most one segment, it is stored as a folder path.
		 * @param uri the uri.
		 */
		public void addIncludedURI( URI uri )
		{
			// Paths with one segment or fewer are stored in folder form, the same form the upward
			// walk produces, so they can match.
			if( uri.getPath().segmentCount() > 1 )
			{
				includedURIs.add( uri.getPath().toString() );
			}
			else
			{
				includedURIs.add( uri.getPath().forcePathToFolder().toString() );
			}
		}

		/**
		 * Add a projectId to the list of unfiltered project ids.
		 * @param project the project.
		 * @throws ModelException if the project id cannot be obtained.
		 */
		public void addUnfilteredProject( IProject project ) throws ModelException
		{
			// If getId throws ModelException, the whole search fails and the exception is wrapped
			// as a code 99 SearchException.
			unfilteredProjectIds.add( project.getId() );
		}

		/**
		 * @return the assetsReq
		 */
		public IAssetIdentity[] getAssetsReq()
		{
			return assetsReq;
		}
	}
}
