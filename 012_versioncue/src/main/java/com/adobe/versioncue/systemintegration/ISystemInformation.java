package com.adobe.versioncue.systemintegration;

/**
 * System-wide information.
 */
public interface ISystemInformation {
    /**
     * Get the computer's name.
     *
     * @return Computer's name.
     */
    String getComputerName();
}
