/*
 * Base for controller-call events. fire loads the listeners registered for this event's function
 * name and hands each one, with its own share of progress, to a supplied IFireMethod that decides
 * which listener method runs. Listener lookup scans the extension registry once per Event instance
 * and then reuses the loaded array. Subclasses supply firePreCall and firePostCall.
 */
package com.adobe.versioncue.controller.core.events;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;

import java.util.ArrayList;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;

/**
 * This is the base class which holds all properties and behavior which is similar
 * for controller call events of all kinds. We want to have the same behavior for
 * pre-call and post-call events. That is why we have the abstract base class.
 * Listeners are looked up by the function name followed by "Listener".
 * 
 */
public abstract class Event 
{
   private String         functionName;
   private IEventListener[] eventListeners;
   
   private static final String LISTENER_POSTFIX = "Listener";

   
   public Event(final String functionName)
   {
      this.functionName       = functionName;
   }
   
   public abstract void firePreCall(IProgressMonitor monitor) throws VersionCueException;
   
   public abstract void firePostCall(IProgressMonitor monitor, Object result) throws VersionCueException;

   /**
    * Each listener gets 1000 ticks: two listeners give 2000. With no listeners the task has zero
    * ticks and the loop is skipped.
    */
   protected void fire(final IFireMethod method, final IProgressMonitor monitor) throws VersionCueException
   {
      int monCnt = 1000;
      final IEventListener[] listeners = loadListeners();

      monitor.beginTask(null, monCnt * listeners.length);
      
      try
      {
         for (int i = 0; i < listeners.length; i++)
         {
            final IProgressMonitor subMonitor = ProgressMonitorFactory.createSubMonitor(monitor, monCnt);
            
            // An exception from a listener stops the remaining listeners and skips this
            // sub-monitor's done, but the finally block still ends the parent task.
            method.fire(listeners[i], this, subMonitor);
   
            subMonitor.done();
         }
      }
      finally
      {
         monitor.done();
      }
   }
   
   private IEventListener[] loadListeners()
   {
      // Listeners are cached after the first lookup; this is not thread-safe.
      if (eventListeners != null) return eventListeners;
      
      final IExtensionRegistry registry = Platform.getExtensionRegistry();
      final IExtensionPoint    extensionPoint = registry.getExtensionPoint("com.adobe.versioncue.controller.core.listener");
      final IExtension[]       extensions = extensionPoint.getExtensions();
      final ArrayList          list = new ArrayList(extensions.length);
      
      for (int i = 0; i < extensions.length; i++)
      {
         final IConfigurationElement[] elements = extensions[i].getConfigurationElements();
         for (int j = 0; j < elements.length; j++)
         {
            // For a function name of "checkin", only elements named "checkinListener" match.
            if (elements[j].getName().equals(functionName + LISTENER_POSTFIX))
            {
               try
               {
                  // Instantiates the element's class attribute. The object becomes an
                  // IEventListener only when the typed array is built below.
                  list.add(elements[j].createExecutableExtension("class"));
               }
               catch (CoreException e)
               {
                  // A listener that fails to load is logged and skipped, and the remaining
                  // elements still load.
                  final String msg = "Failed to load controller call listener: " + elements[j].getAttribute("class");
                  ControllerCore.getInstance().getLog().error(this, msg, e);
               }
            }
         }
      }
      
      // Stored even when empty, so an event with no listeners does not scan the registry again.
      eventListeners = (IEventListener[])list.toArray(new IEventListener[list.size()]);
      return eventListeners;
   }
   
   /**
    * Lets each event kind choose which listener method fire calls for every listener.
    */
   protected interface IFireMethod
   {
      void fire(IEventListener listener, Event event, IProgressMonitor monitor) throws VersionCueException;
   }
}
