/*
 * Search-specific VersionCueException that carries only an IStatus and passes it unchanged to the
 * superclass constructor.
 */
package com.adobe.versioncue.controller.search.api;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;

public class SearchException
    extends VersionCueException
{
    private static final long serialVersionUID = -2747364114598192335L;

    public SearchException(IStatus status)
    {
        super(status);
    }
}
