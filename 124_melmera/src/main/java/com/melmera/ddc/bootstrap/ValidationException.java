package com.melmera.ddc.bootstrap;

import java.util.Vector;

/**
 * Thrown when descriptors read from the configuration file are not valid. It gathers every problem
 * found, one message each; the message of the exception lists them one per line.
 *
 */
public class ValidationException extends Exception {

    private final Vector m_errors;

    /**
     * @param errors The messages of the problems found (Strings).
     */
    public ValidationException(Vector errors) {
        super();
        m_errors = errors;
    }

    public String getMessage() {
        StringBuffer message = new StringBuffer();
        for (int i = 0; i < m_errors.size(); i++) {
            if (i > 0) {
                message.append('\n');
            }
            message.append(m_errors.elementAt(i));
        }
        return message.toString();
    }
}
