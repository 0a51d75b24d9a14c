package com.adobe.versioncue.soap.project.manager.calls;

import com.adobe.versioncue.controller.core.ControllerCore;
import com.adobe.versioncue.controller.project.api.IProjectController;
import com.adobe.versioncue.controller.project.api.IProjectControllerVC2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.asset.manager.calls.AssetCall;
import com.adobe.versioncue.soap.project.leaf.IProjectLeafVisitor;

/**
 * Base for project web service calls. It adds access to the project controllers on top of
 * AssetCall.
 */
public abstract class ProjectCall extends AssetCall {

	/**
	 * Constructs a web service call using the specified {@code IProjectLeafVisitor}.
	 * <p>
	 * This constructor can be used in subclasses to create new web service calls.
	 *
	 * @param visitorConverter the {@code IProjectLeafVisitor} used for the conversion between web service data and
	 *                         internal VersionCue model data structures.
	 * @param customParameter the custom parameter of the WS call to use for the call of the controller call.
	 */
	public ProjectCall(final IProjectLeafVisitor visitorConverter, final ISCustomParameter3 customParameter) {

		super(visitorConverter, customParameter);

	}


	// Protected methods ----------------------------------------------------------------------------------------------

	protected IProjectController getController() {
		// The controller is looked up from the ControllerCore singleton on every call and is not
		// cached.
		final ControllerCore core = ControllerCore.getInstance();
		return core.getController(IProjectController.class);
	}

	/**
	 * Same lookup for the VC2 project controller interface, which SetProjectSettingsCall uses.
	 */
	protected IProjectControllerVC2 getVCController() {
		final ControllerCore core = ControllerCore.getInstance();
		return core.getController(IProjectControllerVC2.class);
	}

}
