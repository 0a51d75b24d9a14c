package com.adobe.versioncue.controller.project;

import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;

/**
 * <p>
 * ProjectControllerException is an extension of the {@link VersionCueException}
 * class.
 * </p>
 */
public class ProjectControllerException extends VersionCueException {

    /**
     * Instantiate the class.
     * 
     * @param status The status object describing the current exception
     */
    public ProjectControllerException(IStatus status) {
        // The status goes to VersionCueException unchanged; this subclass adds no state of its
        // own.
        super(status);
    }

}
