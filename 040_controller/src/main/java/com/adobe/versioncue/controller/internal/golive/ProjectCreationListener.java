/*
 * Listens for finished project creation and, on request, adds the web site folders. After the
 * create call, the event's custom parameters are scanned for the goliveWebSite key. When that
 * entry holds true, the golive controller is fetched from ControllerCore and asked to create the
 * site folders in the new project.
 */
package com.adobe.versioncue.controller.internal.golive;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.core.CustomParameterEntry;
import com.adobe.versioncue.controller.core.ICustomParameter;
import com.adobe.versioncue.controller.golive.api.IGoLiveController;
import com.adobe.versioncue.controller.golive.api.parameter.CreateSiteFolderParameter;
import com.adobe.versioncue.controller.project.api.events.CreateListenerAdapter;
import com.adobe.versioncue.controller.project.api.events.ICreateEvent;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.identities.IProjectIdentity;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Creates the web site folders after a project has been created, if requested.
 */
public class ProjectCreationListener extends CreateListenerAdapter
{ 
   public void postCall(IProgressMonitor monitor, ICreateEvent evt, IProjectIdentity pid) 
         throws VersionCueException
   {
      // Custom parameters are optional; a null map or null entry array skips all work, so ordinary
      // project creation is unaffected.
      ICustomParameter paramMap = evt.getParameter().getCustomParameter();
      
      /**
       * The goliveWebSite key states whether the creation of the project should
       * also trigger the creation of the web folders.
       */
      if(paramMap != null)
      {
         CustomParameterEntry[] entries = paramMap.getEntries();
         
         
         // The null check sits in the loop condition, so a null array gives zero iterations. The
         // loop does not stop at a match, so each matching true entry triggers its own call.
         for(int i=0; entries != null && i < entries.length; i++)
         {
            if("goliveWebSite".equals(entries[i].getKey()))
            {
               if(entries[i].getData() == Boolean.TRUE)
               {
                  // get go live controller
                  ControllerCore core = ControllerCore.getInstance();              
                  IGoLiveController ctl = core.getController(IGoLiveController.class);
                  CreateSiteFolderParameter param = new CreateSiteFolderParameter(pid, null);
                  // A null progress monitor is passed, so folder creation reports nothing to the
                  // creation monitor. A VersionCueException from the call propagates out of
                  // postCall.
                  ctl.createSiteFolder(ProgressMonitorFactory.getNullProgressMonitor(), param);
               }
            }
         }
      }
   } 
}
