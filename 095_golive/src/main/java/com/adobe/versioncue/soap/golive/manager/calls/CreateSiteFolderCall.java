/*
 * Creates the site folder for one project as an asset call. GoLiveManagerBase builds this call and
 * runs it through execute, passing the project in a ParameterHolder. executeItem turns the project
 * into a project identity and bundles it with the call's custom parameter. It then hands that
 * bundle to the GoLive controller, which it looks up through the inherited getController. No
 * leaves come back from the work.
 */
package com.adobe.versioncue.soap.golive.manager.calls;

import com.adobe.versioncue.controller.golive.api.parameter.CreateSiteFolderParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version2.ISProject2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.golive.component.GoLiveManagerCall;
import com.adobe.versioncue.soap.golive.leaf.IGoLiveLeafVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The call that is used to create the site folder for a project.
 * 
 */
public class CreateSiteFolderCall extends GoLiveManagerCall
{

   /**
    * Constructor.
    * 
    * @param converter
    *            visitor used to convert assets to their XML representation
    * 
    * @param parameter
    *            A ISCustomParameter
    */
   public CreateSiteFolderCall(IGoLiveLeafVisitor converter, ISCustomParameter3 parameter)
   {
      super(converter, parameter);
   }

   /**
    * {@inheritDoc}
    * 
    * @see com.adobe.versioncue.soap.base.manager.calls.AbstractCallBase#executeItem(
    *      org.eclipse.core.runtime.IProgressMonitor, java.lang.Object,
    *      com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask)
    */
   @Override
   protected ISoapLeaf[] executeItem(IProgressMonitor progressMonitor, Object parameter, ICleanUpTask task)
      throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException
   {
      // The item must be an ISProject2, as GoLiveManagerBase supplies; any other type throws
      // ClassCastException here.
      ISProject2 project = (ISProject2)parameter;
      IProjectIdentity identity = createAssetIdentity(project);
      // The custom parameter is null when the call came through the two-argument createSiteFolder
      // overload.
      CreateSiteFolderParameter parameters = new CreateSiteFolderParameter(identity, this
         .getCustomParameter());
      // Controller failures propagate as exceptions rather than as returned leaves.
      getController().createSiteFolder(progressMonitor, parameters);
      // Creating the folder produces nothing to convert, so an empty leaf array is returned.
      return EMPTY_LEAFS;
   }
}
