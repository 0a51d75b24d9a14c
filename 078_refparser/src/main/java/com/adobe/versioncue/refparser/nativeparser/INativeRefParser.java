/*
 * Adds to the reference parser a way to get its native service process pool.
 */
package com.adobe.versioncue.refparser.nativeparser;

import com.adobe.versioncue.nativecomm.INativeService;
import com.adobe.versioncue.refparser.IRefParser;

public interface INativeRefParser extends IRefParser {
    INativeService processPool();
}
