package com.adobe.versioncue.core;

import java.util.Locale;

/**
 * <p>
 * A <code>OperationCanceledException</code> is an exception used to signal that an
 * operation was canceled.
 * 
 */
public class OperationCanceledException extends VersionCueException {

    private static final long serialVersionUID = 1705923516873148871L;

    /**
     * Creates a new <code>OperationCanceledException</code> with a canceled
     * status.
     * 
     * @param componentId
     *            the component id to be used in the status
     * @param locale
     *            the locale used for the status message.
     */
    public OperationCanceledException(String componentId, Locale locale) {
        // Checked exception. Both the status and its message come from Core.createCanceledStatus
        // for the given component and locale.
        super(Core.createCanceledStatus(componentId, locale));
    }
}
