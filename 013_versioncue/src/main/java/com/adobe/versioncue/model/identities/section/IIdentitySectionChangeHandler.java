/*
 * Declares a handler that records changed section numbers for assets and versions, then either
 * commits them under an event filter or clears them.
 */
package com.adobe.versioncue.model.identities.section;

import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;

public interface IIdentitySectionChangeHandler
{

	public void change(IAssetIdentity asset, int section);

	public void change(IVersionIdentity version, int section);

	public void commit(IEventNotificationFilter eventNotificationFilter);

	public void clear();
}
