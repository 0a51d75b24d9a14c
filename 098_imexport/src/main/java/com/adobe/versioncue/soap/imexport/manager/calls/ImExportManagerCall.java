package com.adobe.versioncue.soap.imexport.manager.calls;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.imprt.api.IImportController;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.leaf.IAssetLeafVisitor;
import com.adobe.versioncue.soap.asset.manager.calls.AssetCall;

public abstract class ImExportManagerCall extends AssetCall {

	public ImExportManagerCall(IAssetLeafVisitor visitorConverter, ISCustomParameter3 customParameter) {
		super(visitorConverter, customParameter);
	}

	/**
	 * Returns an instance of {@link IImportController}.
	 * 
	 * @return the given controller.
	 */
	protected IImportController getController() {
		ControllerCore instance = ControllerCore.getInstance();
		// The controller is looked up from the controller core on every call and is not cached.
		return instance.getController(IImportController.class);
	}
}
