package com.adobe.versioncue.controller.search.api;

/**
 * Reserved error codes for the search controller.
 */
public interface IReturnCodes
{
    /** Error code if the operator for a search expression is not supported. */
    public static final int ERROR_OPERATOR_NOT_SUPPORTED = 2001;

    /** Error code if the type of a criteria and the passed operator are not compatible on Controller level. */
    public static final int ERROR_TYPE_NOT_COMPATIBLE = 2002;

    /** Error code if an operator is not compatible. */
    public static final int ERROR_OPERATOR_NOT_COMPATIBLE = 2003;

    /** Error code if a criteria is not supported by the Controller. */
    public static final int ERROR_CRITERIAL_NOT_SUPPORTED = 2004;

    /** Error code if a result page id is invalid. */
    public static final int ERROR_INVALID_RESULTPAGE_ID = 2010;

}
