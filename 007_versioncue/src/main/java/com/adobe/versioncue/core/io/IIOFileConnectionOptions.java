package com.adobe.versioncue.core.io;

/**
 * The connection options of a file system connection.
 */
public interface IIOFileConnectionOptions extends IIOConnectionOptions
{
}
