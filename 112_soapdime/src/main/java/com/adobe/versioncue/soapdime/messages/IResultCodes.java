package com.adobe.versioncue.soapdime.messages;

/**
 * Defines globally used result codes.
 * 
 */
public interface IResultCodes 
{
	
	/**
	 * ISoapJob defines the result codes concerning SOAP jobs
	 */
	public interface ISoapJob
	{
		/**
		 * IQueueOverflow defines constants concerning SOAP job queue overflow errors
		 */
		public interface IQueueOverflow
		{
			/**
			 * CODE defines the error code for the soap job queue overflow problems
			 */
			public static final int CODE = 0x46;
			
			/**
			 * LOC_ID defines the error localization id for the soap job queue overflow errors
			 */
			public static final String LOC_ID = "soapjob_queue_overflow";
		}
	}

}
