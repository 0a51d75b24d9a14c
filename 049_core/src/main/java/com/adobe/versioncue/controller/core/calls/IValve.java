package com.adobe.versioncue.controller.core.calls;

import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * An interfaces for valves.
 * 
 */
public interface IValve<I extends IControllerParameter> {

   /**
    * Execute this valve when the controller call's controller function is invoked.
    * 
    * @param valveContext The valve context.
    * @param monitor The progress monitor with which to execute. Must not be null.
    * @param parameter The parameter object passed to the controller function.
    * 
    * @return The return value of the controller function.
    * 
    * @throws VersionCueException If the execution fails.
    * 
    * @precondition valveContext != null
    * @precondition monitor != null
    */
   Object executeItem(ValveContext valveContext, IProgressMonitor monitor, I parameter)
   throws VersionCueException;
   
}
