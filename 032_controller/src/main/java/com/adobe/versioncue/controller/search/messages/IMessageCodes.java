/*
 * Central table of message keys and numeric codes for the search controller. Every key is PREFIX
 * followed by a suffix. Each error group pairs a LOC_ID key with a numeric CODE, and the property
 * classes pass the two together to SearchPlugin.createErrorStatus when they reject a value or an
 * operator.
 */
package com.adobe.versioncue.controller.search.messages;

public interface IMessageCodes {
	public static final String PREFIX = "com.adobe.versioncue.controller.search.";
	
	public interface LocFunctionName {
		public static final String SEARCH = PREFIX + "fktname_search";
		public static final String GET_CRITERIA = PREFIX + "fktname_getCriteria";
	}
	
	public interface Progress {
		public static final String SEARCH = PREFIX + "search";
	}	
	
	public interface CriteriaNotSupportedError {
		public static final String LOC_ID = PREFIX + "criteria_not_supported_error";
		/**
		 * Codes 2001 to 2004 cover the operator and type errors, and SystemError below uses 99.
		 */
		public static final int CODE = 2004;
	}
	
	public interface OperatorNotCompatibleError {
		public static final String LOC_ID = PREFIX + "operator_not_compatible_error";
		public static final int CODE = 2003;
	}
	
	public interface TypeNotCompatibleError {
		public static final String LOC_ID = PREFIX + "type_not_compatible_error";
		public static final int CODE = 2002;
	}
	
	public interface OperatorNotSupportedError {
		public static final String LOC_ID = PREFIX + "operator_not_supported_error";
		public static final int CODE = 2001;
	}
	
	public interface SystemError {
		public static final String LOC_ID = PREFIX + "system_error";
		public static final int CODE = 99;
	}
}
