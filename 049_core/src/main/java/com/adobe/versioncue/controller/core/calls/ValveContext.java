/*
 * Drives a chain of valves. Each invokeNext runs the valve at the current position and then moves
 * the position forward, so a valve that calls invokeNext from its executeItem passes control on to
 * the next valve. The progress monitor is split evenly across the valves.
 */
package com.adobe.versioncue.controller.core.calls;

import com.adobe.versioncue.controller.core.IControllerParameter;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * This class encapsulates the context, which is used by {@link IValve}s. 
 * The prupose of the context is decoupling the chaining of {@link IValve}s 
 * from the actual implementation of their call.   
 * 
 */
public final class ValveContext
{
   private IProgressMonitor monitor;
   private IValve[]         valves;
   /**
    * Starts at 0 and only grows, so each valve runs at most once per context.
    */
   private int              valveIdx;
   private String functionName;

   private static final int PROGRESS_TICKS = 1000;

   ValveContext(final String functionName, final IProgressMonitor monitor, final IValve[] valves)
   {
      assert functionName != null : "functionName must not be null";
      assert monitor != null : "monitor must not be null";
      assert valves != null : "valves must not be null";
      assert valves.length > 0 : "valves.length > 0";

      this.functionName  = functionName;
      this.monitor       = monitor;
      this.valves        = valves;

      // Begun once for the whole chain: three valves give 3000 ticks.
      monitor.beginTask(null, PROGRESS_TICKS * valves.length);
   }
   
   public String getFunctionName()
   {
      return functionName;
   }

   public Object invokeNext(final IControllerParameter parameter) throws VersionCueException
   {
      assert valveIdx < valves.length : "valveIdx < valves.length";

      final IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor(monitor, PROGRESS_TICKS);
      try
      {
         // The index is incremented before executeItem runs, so a nested invokeNext reaches the
         // following valve.
         return valves[valveIdx++].executeItem(this, subMonitor, parameter);
      }
      finally
      {
         // Completes this valve's share of progress even if the valve throws.
         subMonitor.done();
      }
   }
}
