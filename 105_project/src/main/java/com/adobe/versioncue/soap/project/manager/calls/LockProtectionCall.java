/*
 * Sets or clears a project's lock protection by writing a single internal asset property, rather
 * than going through the project controller. The call keeps the target project and the requested
 * state from construction. executeItem turns the project into an identity, wraps a one-entry
 * property map in an AddAssetPropertiesParameter and hands it to the metadata controller. It then
 * reports the identities that controller returns in an OK status.
 */
package com.adobe.versioncue.soap.project.manager.calls;

import com.adobe.versioncue.controller.metadata.api.IMetadataController;
import com.adobe.versioncue.controller.metadata.api.parameter.AddAssetPropertiesParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.urlvalidation.ValidationURLException;
import com.adobe.versioncue.soap.asset.isobject.version2.ISProject2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISCustomParameter3;
import com.adobe.versioncue.soap.base.exception.SoapBaseException;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.manager.calls.ICleanUpTask;
import com.adobe.versioncue.soap.project.leaf.IProjectLeafVisitor;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

public class LockProtectionCall extends ProjectCall	{

	private final ISProject2 project;
	/**
	 * Boxed so that a missing value can be caught by the assertion in executeItem; true or false
	 * is stored as is under the property key.
	 */
	private final Boolean state;

	public LockProtectionCall(final IProjectLeafVisitor visitorConverter, final ISProject2 project, final Boolean state, final ISCustomParameter3 customParameter) {

		super(visitorConverter, customParameter);
		this.project = project;
		this.state = state;

	}

	@Override
	protected ISoapLeaf[] executeItem(final IProgressMonitor monitor, final Object parameter, final ICleanUpTask cleanUpTask)
		throws SoapBaseException, OperationCanceledException, VersionCueException, ValidationURLException {

		assert this.project != null : "project != null";
		assert this.state != null : "newLockState != null";

		final IProjectIdentity identity = createAssetIdentity(this.project);

		// Holds a single entry, so the one-element request array carries only the lock flag; the
		// value is the Boolean itself, not a string.
		final Map<String, Object> properties = new HashMap<String, Object>();
		properties.put("lock_protection", this.state);

		// The property goes into the INTERNAL category, and the last constructor argument is
		// passed as null.
		final AddAssetPropertiesParameter reqParams =
			new AddAssetPropertiesParameter(identity, properties, PropertyCategoryEnum.INTERNAL, null);

		final IMetadataController controller = getMetadataController();

		final IAssetIdentity[] result = controller.addAssetProperties(monitor, new AddAssetPropertiesParameter[]{reqParams});

		// The status wraps the whole identity array the controller returned, not the project
		// identity built above.
		return createStatusOK("com.adobe.versioncue.soap.project", result);

	}

}
