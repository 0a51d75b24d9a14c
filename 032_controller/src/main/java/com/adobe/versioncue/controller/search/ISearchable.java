package com.adobe.versioncue.controller.search;

/**
 * Implemented by Controller Adapter plug-ins that extend the search capabilities.
 * <p>
 * Provide a way to obtain a {@link ISearchExecutor} that can be used to perform the requested search operation in an interactive session.
 * 
 */
public interface ISearchable
{

    /** This is the default value for {@link #getPerformance()}. */
    public static final int DEFAULT_PERFORMANCE = 5;

    /**
     * Obtain the search executor used for executing the desired search operation.
     * 
     * @return the search executor.
     */
    public ISearchExecutor getSearchExecutor();

    /**
     * Obtains the relative performance of the provided search functionality. The larger the value, the slower it is. The value must be non-negative.
     * 
     * @return the search performance indicator.
     */
    public int getPerformance();
}
