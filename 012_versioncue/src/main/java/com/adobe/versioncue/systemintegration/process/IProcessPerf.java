package com.adobe.versioncue.systemintegration.process;

/**
 * Represents the information needed to keep track
 * of the current state of a process at a given position in time.
 */
public interface IProcessPerf {
}
