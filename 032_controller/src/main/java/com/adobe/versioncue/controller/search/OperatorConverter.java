/*
 * Maps the string operator names used by search requests to the model's QueryOperator values, and
 * throws a SearchException for any name it does not know.
 */
package com.adobe.versioncue.controller.search;

import com.adobe.versioncue.controller.search.api.SearchException;
import com.adobe.versioncue.controller.search.messages.IMessageCodes;
import com.adobe.versioncue.model.QueryOperator;

public final class OperatorConverter
{

	private OperatorConverter() {}

	/**
	 * Matching is exact and case-sensitive, so a null or unknown name, such as "Equals", falls
	 * through every test and reaches the throw.
	 */
	public static QueryOperator convert(String operator) throws SearchException
	{
		// "exists" means the property has a value, so it maps to IS_NOT_NULL; "doesNotExist" maps
		// to IS_NULL.
		if( "exists".equals(operator) )
		{
			return QueryOperator.OPERATOR_IS_NOT_NULL;
		}
		if( "doesNotExist".equals(operator) )
		{
			return QueryOperator.OPERATOR_IS_NULL;
		}
		if( "equals".equals(operator) )
		{
			return QueryOperator.OPERATOR_EQUAL;
		}
		if( "doesNotEqual".equals(operator) )
		{
			return QueryOperator.OPERATOR_NOT_EQUAL;
		}
		if( "greater".equals(operator) )
		{
			return QueryOperator.OPERATOR_GREATERTHAN;
		}
		if( "less".equals(operator) )
		{
			return QueryOperator.OPERATOR_LESSTHAN;
		}
		if( "greaterThanOrEqual".equals(operator) )
		{
			return QueryOperator.OPERATOR_GREATERTHAN_EQUAL;
		}
		if( "lessThanOrEqual".equals(operator) )
		{
			return QueryOperator.OPERATOR_LESSTHAN_EQUAL;
		}
		if( "contains".equals(operator) )
		{
			return QueryOperator.OPERATOR_LIKE;
		}
		if( "doesNotContain".equals(operator) )
		{
			return QueryOperator.OPERATOR_NOT_LIKE;
		}
		// contains, startsWith and endsWith all yield LIKE, so the returned operator alone cannot
		// tell them apart.
		if( "startsWith".equals(operator) ) 
		{
			return QueryOperator.OPERATOR_LIKE;
		}
		if( "endsWith".equals(operator) )
		{
			return QueryOperator.OPERATOR_LIKE;
		}

		throw new SearchException( SearchPlugin.createErrorStatus(
				IMessageCodes.OperatorNotSupportedError.CODE,
				"com.adobe.versioncue.controller.search.operator_not_supported_error",
				new Object[] { operator } ) );
	}

}
