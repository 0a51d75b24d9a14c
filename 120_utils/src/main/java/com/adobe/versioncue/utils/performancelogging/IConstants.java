package com.adobe.versioncue.utils.performancelogging;

/**
 * Marks the request handlers that take part in performance logging (see
 * {@link PerformanceLogWriter}). It declares no constants that its implementors use.
 */
public interface IConstants
{
}
