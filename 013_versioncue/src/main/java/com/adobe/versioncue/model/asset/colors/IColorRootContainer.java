package com.adobe.versioncue.model.asset.colors;

import com.adobe.versioncue.model.asset.IRootContainer;

/**
 * The root of a color tree of a project.
 */
public interface IColorRootContainer extends IColorContainer, IRootContainer
{
}
