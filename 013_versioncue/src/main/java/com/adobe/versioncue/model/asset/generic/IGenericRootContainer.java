package com.adobe.versioncue.model.asset.generic;

import com.adobe.versioncue.model.asset.IRootContainer;

/**
 * The root of a generic tree of a project.
 */
public interface IGenericRootContainer extends IGenericContainer, IRootContainer
{
}
