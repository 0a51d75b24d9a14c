package com.adobe.versioncue.controller.search.api;

/**
 * Supported capabilities
 * 
 */
public interface ICapability
{
    /**
     * This capability represents the search.
     */
    public String SEARCH = IControllerConstants.FN_SEARCH;

    /**
     * This capability represents the search criterias.
     */
    public String GET_CRITERIA = IControllerConstants.FN_GET_CRITERIA;
}
