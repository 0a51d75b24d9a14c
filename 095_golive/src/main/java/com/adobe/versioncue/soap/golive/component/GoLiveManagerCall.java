package com.adobe.versioncue.soap.golive.component;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.golive.api.IGoLiveController;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.manager.calls.AssetCall;
import com.adobe.versioncue.soap.golive.leaf.IGoLiveLeafVisitor;

/**
 * An extended AssetCall to easy use the current components GoLive functionality.
 * 
 */
public abstract class GoLiveManagerCall extends AssetCall
{

   /**
    * A Constructor.
    * 
    * @param visitorConverter
    *            The visitor the leafs will be converted by
    * 
    * @param parameter
    *            A ISCustomParameter
    */
   public GoLiveManagerCall(IGoLiveLeafVisitor visitorConverter, ISCustomParameter3 parameter)
   {
      // IGoLiveLeafVisitor extends IAssetLeafVisitor, so the GoLive visitor can be handed to
      // AssetCall unchanged. The narrower type keeps GoLive calls from being built with a plain
      // asset visitor.
      super(visitorConverter, parameter);
   }

   /**
    * Returns the GoLiveController from the Controller Core.
    * 
    * @return The GoLive Controller
    * 
    * @throws VersionCueException
    *             if the controller can't be retrieved by the ControllerCore
    */
   protected IGoLiveController getController() throws VersionCueException
   {
      ControllerCore core = ControllerCore.getInstance();
      // The controller is looked up by its interface class on every call.
      IGoLiveController controller = core.getController(IGoLiveController.class);
      return controller;
   }

}
