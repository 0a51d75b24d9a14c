package com.adobe.versioncue.controller.core;

/**
 * Common interface for all "listable" collected controller parameterization. A controller call
 * using a list parameter takes a single list instead of regularly passed just single parameter.
 * 
 */
public interface IListParameter extends IControllerParameter
{

   /**
    * Returns the parameter which is passed directly to the called controller.<br>
    * It may already be in a form as desired by the controller method.<br>
    * The payload may be null to distinguish valid IListCallParameter from a context specifying
    * exception call, which also throws exception, if one was set.
    * 
    * @return the payload
    */
   Object getPayload();
}
