/*
 * Implements the golive controller interface. Each request builds a new CreateSiteFolderCall, so
 * no call state carries over between requests.
 */
package com.adobe.versioncue.controller.internal.golive;

import com.adobe.versioncue.controller.golive.api.IGoLiveController;
import com.adobe.versioncue.controller.golive.api.parameter.CreateSiteFolderParameter;
import com.adobe.versioncue.core.VersionCueException;

import org.eclipse.core.runtime.IProgressMonitor;

public class GoLiveController implements IGoLiveController
{
   
   public void createSiteFolder(IProgressMonitor monitor, CreateSiteFolderParameter param)  throws VersionCueException
   {
      new CreateSiteFolderCall().execute(monitor, param);
   }
}
