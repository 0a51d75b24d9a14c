package com.adobe.versioncue.model.asset;

/**
 * The root container of the files of a project.
 */
public interface IFileRootContainer extends IFileContainer, IRootContainer
{
}
