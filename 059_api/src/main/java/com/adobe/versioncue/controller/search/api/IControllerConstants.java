/*
 * Operation names that ICapability reuses for its SEARCH and GET_CRITERIA constants.
 */
package com.adobe.versioncue.controller.search.api;

public interface IControllerConstants
{
    public String FN_SEARCH = "search";

    public String FN_GET_CRITERIA = "searchGetCriteria";
}
