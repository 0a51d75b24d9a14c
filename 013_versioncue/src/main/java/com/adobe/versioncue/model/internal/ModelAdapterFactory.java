package com.adobe.versioncue.model.internal;

import com.adobe.versioncue.core.IAdapterFactory;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.content.IContentAdapter;
import com.adobe.versioncue.model.identities.IVersionIdentity;

public class ModelAdapterFactory implements IAdapterFactory {

	/**
	 * Acquire an adapter for a given object.
	 * 
	 * @param adaptable the object being adapted.
	 * @param adapterType the type of adapter to be returned.
	 */
	public Object getAdapter(Object adaptable, Class adapterType) {
		// Returns null for any other adapter type, for an adaptable of the wrong kind, or when the
		// lookup throws ModelException. That exception is only logged at debug level.
		if (adapterType == IContentAdapter.class) {
			if (adaptable instanceof IVersion) {
				return new VersionContentAdapter((IVersion)adaptable);
			}
		} else if (adapterType == IVersionIdentity.class) {
			if (adaptable instanceof IVersionableAsset) {
				try {
					return ((IVersionableAsset)adaptable).getHead();
				} catch (ModelException e) {
					ILog log = ModelPlugin.getInstance().getLog();
					log.debug(this, "ModelAdapterFactory.getAdapter failed.", e);
				}
			}
		} else if (adapterType == IAsset.class) {
			if (adaptable instanceof IVersion) {
				try {
					IVersion version = (IVersion)adaptable;
					return version.getAsset();
				} catch (ModelException e) {
					ILog log = ModelPlugin.getInstance().getLog();
					log.debug(this, "ModelAdapterFactory.getAdapter failed.", e);
				}
			}
		}
		return null;
	}

	/**
	 * Return an array of objects this factory knows how to adapt.
	 * 
	 * @return Class[] the array of adaptable objects this factory works for.
	 */
	public Class[] getAdapterList() {
		// Lists the same three adapter types that getAdapter handles. A new branch there needs a
		// matching entry here.
		Class[] c = { IAsset.class, IVersionIdentity.class, IContentAdapter.class };
		return c;
	}
}
