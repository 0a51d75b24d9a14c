package com.adobe.versioncue.model.asset.fonts;

import com.adobe.versioncue.model.asset.IRootContainer;

/**
 * The root of a font tree of a project.
 */
public interface IFontRootContainer extends IFontContainer, IRootContainer
{
}
