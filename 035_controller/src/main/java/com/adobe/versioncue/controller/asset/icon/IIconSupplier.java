/*
 * Contract for looking up IIcon objects for one asset, or for all of a project's icons matching
 * the given mimetypes.
 */
package com.adobe.versioncue.controller.asset.icon;

import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IProject;

public interface IIconSupplier {
	public IIcon getIcon(IAsset asset);

	public IIcon[] getAllIcons(IProject proj, String[] mimetypes);
}
