package com.adobe.versioncue.controller.core;

/**
 * Common constants for web site folders.
 * <p>
 * It contains constant String for Webcontent, WebData and WebSettings.
 * 
 */
public interface IWebSiteFolder
{
   /**
    * Name of the folder which contains the website-content.
    */
   String CONTENT_CONTAINER_NAME = "web-content";
   /**
    * Name of the folder which contains the website-data.
    */
   String DATA_CONTAINER_NAME = "web-data";
   /**
    * Name of the folder which contains the website-settings.
    */
   String SETTINGS_CONTAINER_NAME = "web-settings";

}
