/*
 * Holds the string keys and numeric codes used by the golive controller for function rights,
 * progress text, localized function names and errors. Every key is built from one shared prefix,
 * so they all share a single namespace. CreateSiteFolderCall uses the create-site-folder entry
 * from the right, progress and function-name groups.
 */
package com.adobe.versioncue.controller.golive.messages;

public interface IMessageCodes
{
    
    /**
     * Prefix that every string key in this interface is concatenated onto.
     */
    String PREFIX = "com.adobe.versioncue.controller.golive.";
    
    interface FunctionRight
    {
        /**
         * Function-right names, one per operation; CreateSiteFolderCall hands CREATE_SITE_FOLDER
         * to its base constructor as the right to check.
         */
        String SET_URI_ENCODING = PREFIX + "setUriEncoding";
        String GET_URI_ENCODING = PREFIX + "getUriEncoding";
        String CREATE_SITE_FOLDER = PREFIX + "createSiteFolder";
    }
    
    interface ContentProcessor
    {
        // ProcessingFailed
        interface ProcessingFailed {
            int CODE = 1100;
            String LOC_ID = PREFIX + "contentprocessing_failed";
        }
        
    }
    
    interface Progress
    {
       /**
        * Localization keys for progress text; CreateSiteFolderCall localizes CREATE_SITE_FOLDER as
        * its monitor task name.
        */
       String GET_ENCODING = PREFIX + "getencoding";
       String SET_ENCODING = PREFIX + "setencoding";
       String CREATE_SITE_FOLDER = PREFIX + "createsitefolder";
    }
    
    interface LocFunctionName
    {        
       String SET_URI_ENCODING = PREFIX + "fktname_setUriEncoding";
       String GET_URI_ENCODING = PREFIX + "fktname_getUriEncoding";
       String CREATE_SITE_FOLDER = PREFIX + "fktname_createSiteFolder";
    }
   
    
    /** error codes */
    interface ErrorCreateProjectReferences {
      String LOC_ID = PREFIX + "error_create_project_references";
      int CODE = 99;
  }
}
