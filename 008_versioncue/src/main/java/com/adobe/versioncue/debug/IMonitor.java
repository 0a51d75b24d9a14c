package com.adobe.versioncue.debug;

/**
 * An object that can be used to measure sections of code. This API can be
 * backed by <i>Jamon</i>, but it's all very optional...
 */
public interface IMonitor
{
    // - - Public methods

    /** Track the beginning of some section. */
    public void start();

    /** Track the end of some section. */
    public void stop();
}
