package com.melmera.ddc.bootstrap;

/**
 * The direct alert descriptor: the configuration file of the direct alert engine.
 *
 */
public interface DirectAlertDescriptor {

    /**
     * Get the path of the direct alert engine's configuration file.
     *
     * @return The configuration file path.
     */
    String getConfigFile();

    /**
     * Set the path of the direct alert engine's configuration file.
     *
     * @param sConfigFile The configuration file path.
     */
    void setConfigFile(String sConfigFile);

    /**
     * Validate the direct alert descriptor's information.
     *
     * @param bFix passed on when building the validation entries.
     * @throws com.melmera.ddc.bootstrap.ValidationException Thrown if the descriptor's
     * information is not valid.
     */
    void validate(boolean bFix) throws ValidationException;
}
