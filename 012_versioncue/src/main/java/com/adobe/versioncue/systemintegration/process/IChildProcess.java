package com.adobe.versioncue.systemintegration.process;

/**
 * A child process.
 */
public interface IChildProcess extends com.adobe.versioncue.systemintegration.process.IProcess {
}
