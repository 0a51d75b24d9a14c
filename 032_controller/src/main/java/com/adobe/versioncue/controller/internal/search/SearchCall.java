/*
 * Runs a search: the parameter holds one or more search expressions and a list of asset locations,
 * and the call returns the versions that match. executeItem resolves the locations and checks read
 * access and the search right on each. For every expression it then looks up the registered
 * searchables for its criteria name and builds one SearchRunnable per distinct executor. The
 * runnables run one after another, and evaluate merges their version arrays into one set,
 * intersected when the parameter asks for a conjunction and united otherwise.
 */
package com.adobe.versioncue.controller.internal.search;

import com.adobe.versioncue.controller.core.AccessControlException;
import com.adobe.versioncue.controller.core.calls.AbstractControllerCall;
import com.adobe.versioncue.controller.core.calls.CallContract;
import com.adobe.versioncue.controller.core.events.Event;
import com.adobe.versioncue.controller.internal.search.events.SearchEvent;
import com.adobe.versioncue.controller.search.ISearchExecutor;
import com.adobe.versioncue.controller.search.ISearchOptions;
import com.adobe.versioncue.controller.search.ISearchable;
import com.adobe.versioncue.controller.search.SearchPlugin;
import com.adobe.versioncue.controller.search.api.SearchException;
import com.adobe.versioncue.controller.search.api.parameter.SearchExpression;
import com.adobe.versioncue.controller.search.api.parameter.SearchParameter;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.context.IContextRunnable;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Search call.<br>
 *
 */
public class SearchCall extends AbstractControllerCall<SearchParameter>
{

    /**
     * Constructor sets super's access plugin.
     * <br>The plugin is used by all 'AbstractControllerCall' implementations.
     */
    public SearchCall() 
    {
        super(SearchPlugin.getInstance(), true);
    }

    /**
     * Implements the precondition check.
     *
     * @param item [in] A {@link SearchParameter}.
     */
    protected void preCondition(SearchParameter item)
    throws IllegalArgumentException 
    {
        CallContract.checkNotNull(item, "Parameter");
        item.validate();
    }

    /**
     * Implements the postcondition check.
     * 
     * @param result [in] The result which should be of type {@link IVersionIdentity#[]}
     */
    protected void postCondition(Object result)
    throws IllegalArgumentException 
    {
        CallContract.checkInstanceOf(result, IVersionIdentity[].class);
    }

    /**
     * @see com.adobe.versioncue.controller.core.calls.AbstractControllerCall#executeItem(org.eclipse.core.runtime.IProgressMonitor, java.lang.Object)
     */
    protected Object executeItem(IProgressMonitor monitor, SearchParameter parameter)
    throws VersionCueException 
    {
        assert parameter != null : "parameter != null";

        // Starts empty; under conjunction the first runnable's versions are added to it, and later
        // runnables can only shrink it.
        Set<IVersion> result = new HashSet<IVersion>();
        
        // The 10000 units are split evenly between the preparation phase and the search phase,
        // each handed to a submonitor of 5000.
        monitor.beginTask(null, 10000);

        try 
        {
        	// build search criteria
        	SearchExpression[] expressions = parameter.getExpressions();
        	// No expressions means nothing to match, so an empty array is returned before any
        	// location is resolved or checked.
        	if (expressions == null || expressions.length == 0)
        		return new IVersionIdentity[0];
        	
        	IAssetIdentity[] searchLocations = parameter.getSearchLocations();
        	
        	// Unresolvable locations are dropped here, and every remaining one must pass the
        	// access checks, so the runnables only receive resolved assets.
        	searchLocations = resolveAndCheckRights(searchLocations);

            int expressionCount = expressions.length;
            
            List<SearchRunnable> runnables = new LinkedList<SearchRunnable>();
            
            IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 5000);
            // Each expression counts as 1000 units, so three expressions give 3000, reported once
            // per expression below.
            subMonitor.beginTask(null, 1000 * expressionCount);
           
            ISearchOptions options = createSearchOptions(parameter);
                    
            // prepare all searchables and create searchRunnables
            for (int i = 0; i < expressionCount; i++)
            {
                SearchExpression expression = expressions[i];
                
                // A fresh set for each expression, so an executor shared by several searchables
                // runs once per expression, and again for the next expression.
                Set<ISearchExecutor> activeExecutors = new HashSet<ISearchExecutor>();
                
                ISearchable[] searchables = initSearchables(expression.getCriteriaName());
                if (searchables != null) 
                {                	
                    for (int j = 0; j < searchables.length; j++) 
                    {
                    	ISearchable searchable = searchables[j];                    	
                    	ISearchExecutor executor = searchable.getSearchExecutor();
                    	
                        // Searchables without an executor are skipped, and an executor already
                        // seen for this expression is skipped by the set's equality.
                        if (executor != null && !activeExecutors.contains(executor))
                        {
                            activeExecutors.add(executor);
                            // Runnables get a null progress monitor, so executors report nothing
                            // to the caller's monitor. The options are never async, so the
                            // constructor starts no thread.
                            SearchRunnable searchRunnable = new SearchRunnable(
                                    ProgressMonitorFactory.getNullProgressMonitor(), executor, 
                                    searchLocations, expression, options);
                            runnables.add(searchRunnable);
                        }

                        checkOperationCanceled(monitor);
                    }
                }
            	subMonitor.worked(1000);
            }

            // run all searchables
            subMonitor = ProgressMonitorFactory.createSubMonitor(monitor, 5000);
            // Each runnable counts as 1000 units of the second phase; with no runnables the loop
            // below leaves the result empty.
            subMonitor.beginTask(localize("com.adobe.versioncue.controller.search.search"), 
            		1000 * runnables.size());
            
            boolean firstResult = true;
            for (Iterator<SearchRunnable> it = runnables.iterator(); it.hasNext();)
            {
            	SearchRunnable searchRunnable = it.next();
                
                boolean conjunction = parameter.getConjunction();
                // getResult runs the search at this point in the calling thread, and a
                // SearchException from it ends the whole call. With conjunction, result {a, b} and
                // new versions [b, c] give {b}; without it they give {a, b, c}.
                result = evaluate(result, searchRunnable.getResult(), conjunction, firstResult);
                firstResult = false;
                    
                checkOperationCanceled(monitor);
                subMonitor.worked(1000);
            }
        }
        finally
        {
            monitor.done();
        }

        // The set keeps no order, so the identities come back in no defined order, and a version
        // found by several runnables appears once.
        return result.toArray(new IVersionIdentity[result.size()]);
    }

    /**
     * @see AbstractControllerCall#createEvent(Object)
     */
    protected Event createEvent(SearchParameter parameter) 
    {
        return new SearchEvent("search", parameter);
    }

    private ISearchOptions createSearchOptions(final SearchParameter searchParameter) 
    {
        // The anonymous options read the parameter on every call rather than copying its values,
        // and getAsync is fixed to false, so SearchRunnable never starts its own thread.
        ISearchOptions options = new ISearchOptions() 
        {
            public boolean getIncludeVersions() 
            {
                return searchParameter.getInclVersions();
            }

            public boolean getIncludeDeleted() 
            {
                return searchParameter.getInclDeleted();
            }

            public boolean getAsync() 
            {
                return false;
            }
        };
        return options;
    }

    /**
     * Returns the resolved assets rather than the given identities, and possibly fewer of them
     * than were passed in, for example none when no identity resolves. Each resolved asset goes
     * through the READ check and its project's function right before it is added.
     */
    protected final IAssetIdentity[] resolveAndCheckRights(IAssetIdentity[] assetIdentities)
    throws ModelException, AccessControlException
    {
    	List<IAssetIdentity> result = new ArrayList<IAssetIdentity>();
    	
    	for (int i = 0; i < assetIdentities.length; i++) 
    	{
			IAsset currAsset = IdentityResolver.resolve(assetIdentities[i]);
			if (currAsset != null)
			{
				checkAssetAccess(currAsset, new Permission[]{Permission.READ});
				checkProjectFunctionRight(currAsset.getProject());
				
				result.add(currAsset);
			}
		}
    	
    	return result.toArray(new IAssetIdentity[0]);
    }

    /**
     * Turns every registered proxy for the criteria name into its searchable, creating the
     * instance on first use. A CoreException from any proxy becomes a SearchException whose ERROR
     * status carries the message and the cause.
     */
    protected synchronized ISearchable[] initSearchables(String criteria)
    throws SearchException
    {
        SearchableProxy[] proxies = SearchPlugin.getInstance().getRegisteredSearchables(criteria); 
        try
        {
            ISearchable[] result = new ISearchable[proxies.length];
            
            for (int i = 0; i < proxies.length;)
            {
                ISearchable s = proxies[i].getSearchable();
                // The index is advanced here, after the searchable is fetched, because the loop
                // header has no increment.
                result[i++] = s;
            }
            
            return result;
        }
        catch(CoreException ce)
        {
            IStatus status = new Status("com.adobe.versioncue.controller.search", 
                    IStatus.ERROR, 0, ce.getMessage(), ce);
            throw new SearchException(status);
        }
    }
    
    /**
     * Merges one runnable's versions into the running result. The first result is always united
     * into the empty set, even under conjunction, so the intersection starts from it.
     */
    protected Set<IVersion> evaluate(Set<IVersion> result, IVersion[] newVersions, 
            boolean conjunction, boolean firstResult) {

        if (conjunction && !firstResult) {
            
            // we need to match the new list with our final list

            if (newVersions == null) {
                
                // Under conjunction a runnable that returns null matches nothing, so the
                // intersection becomes empty and stays empty.
                return new HashSet<IVersion>(0); // empty set
            }
            
            Set<IVersion> newResult = new HashSet<IVersion>(Math.min(result.size(), newVersions.length));

            for (int i = 0; i < newVersions.length; i++) {
                IVersion version = newVersions[i];
                if (result.contains(version)) {
                    newResult.add(version);
                }
            }
            return newResult;

        } 

        if (newVersions != null) {
            // In the union case the given set is changed in place and returned.
            result.addAll(Arrays.asList(newVersions));        
        }

        return result;
    }
    
	/** 
     * @see com.adobe.versioncue.controller.core.calls.AbstractControllerCall#getFunctionRight()
     */
    protected String getFunctionRight()
    {
        return "search";
    }

    protected String getFunctionNameLocId()
    {
        return "com.adobe.versioncue.controller.search.fktname_search";
    }
    
	/**
	 * Runs one executor for one expression over the search locations, capturing the current
	 * context's user and locale when it is created. A SearchException is kept as status and
	 * reported from getResult. getResult joins the thread in async mode and otherwise calls run in
	 * the caller's thread.
	 */
	class SearchRunnable implements Runnable 
	{
		private final IUser owner;
		private final Locale locale;
		private final ISearchExecutor executor;
		private final IAssetIdentity[] assetIdentities;
		private final SearchExpression expression;
		private final ISearchOptions options;
		
		/**
		 * Set when the executor fails or, in async mode, when the join is interrupted; a non-null
		 * value makes getResult throw.
		 */
		private IStatus status = null; 
		private IVersion[] result;
		private IProgressMonitor progress;
	    private Thread thread;

		SearchRunnable(IProgressMonitor progress, ISearchExecutor executor, 
	            IAssetIdentity[] assetIdentities, SearchExpression expression, ISearchOptions options) 
		{
			this.owner = Context.currentContext().getUser();  // TODO how do we change that?
			this.locale = Context.currentContext().getLocale();  // TODO how do we change that?
			this.executor = executor;
			this.assetIdentities = assetIdentities;
			this.expression = expression;
			this.options = options;
			this.progress = progress;
			// The thread is started at construction only in async mode; otherwise nothing runs
			// until getResult.
			if (options.getAsync()) 
			{
				thread = new Thread(this);
				thread.start();
			}
		}
		
		public synchronized void run()
		{
			try 
			{
				// Context.run executes the search under the captured owner and locale, not under
				// whatever context the running thread has.
				result = (IVersion[]) Context.run(new IContextRunnable()
				{
					public Object run() 
					{
						try 
						{
							return executor.search(progress, assetIdentities, expression, options);
						} 
						catch (SearchException se) 
						{
							status = se.getStatus(); // TODO append status 
							// An empty array keeps the result non-null, while the failure travels
							// through status.
							return new IVersion[0];
						}
					}
				}, owner, locale);
			} 
			catch (OperationCanceledException e) 
			{
				// re-throws are not possible due to the interface
				throw new RuntimeException(e);
			} 
			catch (InvocationTargetException e) 
			{
				// run cannot declare checked exceptions, so cancellation and invocation failures
				// leave it as RuntimeException.
				throw new RuntimeException(e);
			}
		}

		public IVersion[] getResult() 
		throws SearchException
		{
			if (options.getAsync())
			{
			    try 
				{
					thread.join();
				} 
			    catch (InterruptedException e) 
				{
			    	status = new Status("com.adobe.versioncue.controller.search", IStatus.ERROR, 0, 
			    			e.getMessage(), e);
				}
			} 
			else 
				run();
			
			// Synchronized like run, so status and result are read only once the search has
			// finished writing them.
			synchronized (this) 
			{
				if (status != null) 
				{
					throw new SearchException(status);
				} else {
					return result;
				}
			}
		}		
	}
}
