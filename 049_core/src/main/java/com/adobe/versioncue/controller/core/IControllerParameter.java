package com.adobe.versioncue.controller.core;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Common interface for all controller parameterization.
 * 
 */
public interface IControllerParameter
{
   /**
    * Progress monitor which does nothing; pass it to suppress evaluation of the task monitoring.
    */
   IProgressMonitor NOOP_MONITOR = ProgressMonitorFactory.getNullProgressMonitor();

   /**
    * Validates parameters: basic functionality to perform state checks of actual parameters.
    * 
    * @throws IllegalArgumentException
    *            if no targets nor namespaces specified or called controller does not implements the
    *            namespace or the namespace / target combination is ambiguous
    */
   void validate() throws IllegalArgumentException;

   /**
    * Each controller parameter must denote in which namespace the controller call will be executed.
    * <br>
    * The first namespace denotes the namespace to use for the controller call. If a second
    * namespace is written, this namespace denotes the host to execute the controller call.<br>
    * Immediately before the operation is executed, the namespaces and parameter will be validated
    * by the controller implementation.<br>
    * In case the parameters and/or namespaces are not valid, call will be rejected by the
    * controller implementation throwing an {@link IllegalArgumentException}.
    * 
    * @return full qualified Namespaces (<com.myapp> (call in same namespace)) OR
    *         <com.otherapp><com.target> (call from one namespace into the other, that means
    *         controller plugin in namespace <com.otherapp> is called, which runs on namespace
    *         <com.target>)
    */
   String[] getNamespaces();

   /**
    * Provides additional parameters for this call. To understand the semantic and execution details
    * compose called controller JavaDoc.
    * 
    * @return custom parameter associated with this call
    */
   ICustomParameter getCustomParameter();
}
