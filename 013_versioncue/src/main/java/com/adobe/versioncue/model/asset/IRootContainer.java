package com.adobe.versioncue.model.asset;

/**
 * A container directly below a project (e.g. the file, color, font,
 * external or collection tree of the project).
 */
public interface IRootContainer extends IAssetContainer
{
}
