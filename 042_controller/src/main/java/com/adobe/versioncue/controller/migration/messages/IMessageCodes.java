package com.adobe.versioncue.controller.migration.messages;

/**
 * This interface defines message code constants for the migration controller. 
 */
public interface IMessageCodes
{

  /**
   * Localization identifiers of the function names of the migration controller calls.
   */
  interface LocFunctionName
  {
    String CHECK_SERVER = "fktname_migration_checkserver";

    String LIST_PROJECTS = "fktname_migration_listprojects";

    String IMPORT_PROJECT = "fktname_migration_importproject";
  }

  /**
   * Function rights of the migration controller calls.
   */
  interface FunctionRight
  {
    String CHECK_SERVER = "migrationCheckServer";

    String LIST_PROJECTS = "migrationListProjects";

    String IMPORT_PROJECT = "migrationImportProject";
  }



  
  /**
   * Constants for the Migration controller call "CheckServer"
   */
  interface CheckServer
  {

    /** Base code for the check server call.  */
    int CODE = 2200;

    /** Localization identifier for the check server call. */
    String LOC_ID = "inbound.checkserver";
  }
    

    
  /**
   * Constants for the Migration controller call "ListProjects"
   */
  interface ListProjects
  {

    /** E:2215*/
    int CODE = 2215;

    /** Localization identifier for the list projects call. */
    String LOC_ID = "inbound.listprojects";
  }

  /**
   * Constants for the "Unauthorized" error
   */
  interface Unauthorized
  {
    /** E:2216*/
    int CODE = 2216;

    /** Localization identifier for an unauthorized request.  */
    String LOC_ID = "inbound.unauthorized";
  }
    

  /**
   * Constants for the "Forbidden" error
   */
  interface Forbidden
  {
    /** E:2218*/
    int CODE = 2218;

    /** Localization identifier for a forbidden request.  */
    String LOC_ID = "inbound.forbidden";
  }
  

  /**
   * Constants for the "ConnectServer" error
   */
  interface ConnectServer
  {

    /** E:2217*/
    int CODE = 2217;

    /** Localization identifier for connection to server.  */
    String LOC_ID = "inbound.connectserver";
  }
    

  /**
   * Constants for the Migration controller call "ImportProject"
   */
  interface ImportProject
  {

    /** E:2210*/
    int CODE = 2210;

    /** Localization identifier for the import project call. */
    String LOC_ID = "inbound.importproject";
  }





}
