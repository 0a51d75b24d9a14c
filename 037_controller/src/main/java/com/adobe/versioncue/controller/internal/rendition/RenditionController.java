/*
 * Exposes rendition creation through the controller API. It builds a CreateRenditionCall with the
 * create-rendition function right and the localized function name, runs it, and casts its result
 * to IVersion.
 */
package com.adobe.versioncue.controller.internal.rendition;

import com.adobe.versioncue.controller.rendition.api.IRenditionController;
import com.adobe.versioncue.controller.rendition.api.parameter.CreateRenditionParameter;
import com.adobe.versioncue.controller.rendition.messages.IMessageCodes.LocFunctionName;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.asset.IVersion;

import org.eclipse.core.runtime.IProgressMonitor;

public class RenditionController implements IRenditionController {
  public IVersion createRendition(IProgressMonitor monitor, CreateRenditionParameter param) throws VersionCueException {
    // A new call object is built for each request, so no call state is shared between requests.
    CreateRenditionCall callCreate = new CreateRenditionCall(IControllerConstants.FN_CREATE_RENDITION,
                                                             LocFunctionName.CREATE);
    return (IVersion) callCreate.execute(monitor, param);

  }

}
