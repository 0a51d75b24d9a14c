package com.adobe.versioncue.model.asset.externals;

import com.adobe.versioncue.model.asset.IRootContainer;

/**
 * The root of an external tree of a project.
 */
public interface IExternalRootContainer extends IExternalContainer, IRootContainer
{
}
