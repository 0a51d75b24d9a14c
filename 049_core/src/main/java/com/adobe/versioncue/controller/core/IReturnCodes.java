package com.adobe.versioncue.controller.core;

/**
 * Collection of return codes for the Adobe VersionCue API.
 * 
 */
public interface IReturnCodes
{

   /**
    * Constant in case of sub-system error.
    */
   public static final int SUB_SYSTEM_ERROR = 10;

   /**
    * Constant in case of multi status (allows to put more than one status in <br>
    * one message).
    */
   public static final int ERROR_MULTI_STATUS = 50;

   /**
    * Constant returned if too much list parameter were passed. Typically java method does not
    * support too much list param. This fault code normally never occurs.
    */
   public static final int ERROR_TO_MANY_LIST_PARAMETER = 60;

   /**
    * Constant for error condition occurred in transaction processing.<br>
    * This may in reality never happen.
    */
   public static final int ERROR_TRANSACTION_FAILED = 85;

   /**
    * Used if the available disk space limit has been reached in the repository.
    */
   public static final int ERROR_LOW_DISKSPACE = 95;

   /**
    * Constant error indicating job was not found.
    */
   public static final int ERROR_JOB_NOT_FOUND = 105;

   /**
    * Constant error indicating a job is not finished yet.
    */
   public static final int JOB_PENDING = 106;

   /**
    * Constant error indicating a url contain an illegaly escaped UTF-8 sequence.
    */
   public static final int ERROR_ILLEGAL_UTF8_ESCAPED_URL = 108;

   /**
    * Constant indicates too many job are running.
    */
   public static final int SERVER_BUSY = 109;

   /**
    * Constant indicates access is denied to call a specific operation.
    */
   public static final int ERROR_ACCESS_DENIED = 200;

   /**
    * Constant invalid URl specified.
    */
   public static final int ERROR_INVALID_URL = 1401;

   /**
    * Constant indicates that the method execution is interrupted by the fact that the controller
    * does not implement the requested method.
    */
   public static final int ERROR_OPERATION_NOT_SUPPORTED = 1450;

}
