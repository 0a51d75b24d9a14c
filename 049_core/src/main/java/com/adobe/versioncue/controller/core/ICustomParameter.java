package com.adobe.versioncue.controller.core;

/**
 * Allows to add an unknown list of parameter to already specified parameters.<br>
 * VersionCue incorporates no semantic behind these parameter, just passes the
 * parameter through.<br>
 * Please note, that the controller implementation need not evaluate these
 * parameter!
 * 
 */
public interface ICustomParameter
{

   /**
    * @return creation unique identifier
    */
   String getCreatorId();

   /**
    * @return parameter entries
    */
   CustomParameterEntry[] getEntries();

}
