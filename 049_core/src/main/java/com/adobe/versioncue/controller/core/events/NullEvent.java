/*
 * Event with an empty function name whose pre-call and post-call hooks do nothing, so no listeners
 * are looked up or run.
 */
package com.adobe.versioncue.controller.core.events;

import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public class NullEvent extends Event
{
   public NullEvent()
   {
      super("");
   }
   
   public void firePreCall(IProgressMonitor monitor) throws VersionCueException
   {
   }

   public void firePostCall(IProgressMonitor monitor, Object result) throws VersionCueException
   {
   }
}
