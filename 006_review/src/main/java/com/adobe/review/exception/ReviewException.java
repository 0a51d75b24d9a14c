/*
 * Checked exception that carries a numeric error id and can wrap another exception. Wrapping goes
 * through setException, which copies the wrapped exception's message as a fallback, keeps its
 * stack trace text for getDebugMessage, and logs it at SEVERE. getMessage prefers the message
 * passed to the superclass constructor and falls back to the copied one.
 */
package com.adobe.review.exception;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.logging.Level;
import java.util.logging.Logger;

public class ReviewException extends Exception {
    static final Logger logger = Logger.getLogger(ReviewException.class.getName());
    private String message;
    private String debugMessage;
    /**
     * Stays 0 for every constructor that takes no errorId.
     */
    private int errorId = 0;
    private Throwable origin;

    public ReviewException(int errorId) {
        this.errorId = errorId;
    }

    public ReviewException(int errorId, String message) {
        super(message);
        this.errorId = errorId;
    }

    public ReviewException(int errorId, String message, Exception ex) {
        super(message);
        this.errorId = errorId;
        this.setException(ex);
    }

    public ReviewException() {
    }

    public ReviewException(String message) {
        super(message);
        // Messages starting with "[" are not logged; any other message is logged at SEVERE as soon
        // as the exception is built.
        if (!message.startsWith("["))
            logger.severe(message);
    }

    public ReviewException(String message, Exception ex) {
        super(message);
        this.setException(ex);
    }

    public ReviewException(Exception ex) {
        this.setException(ex);
    }

    public String getDebugMessage() {
        return debugMessage;
    }

    public int getErrorId() {
        return errorId;
    }

    /**
     * Returns the same text as getMessage, including its fallback to the wrapped exception's
     * message.
     */
    public String getLocalizedMessage() {
        return this.getMessage();
    }

    public String getMessage() {
        // The superclass message wins; the copied message is used only when none was passed, so
        // new ReviewException(ex) reports ex.getMessage().
        String ret = super.getMessage();
        if (ret != null)
            return ret;
        return message;
    }

    protected void setException(Exception ex) {
        message = ex.getMessage();
        debugMessage = stackTraceToString(ex);
        origin = ex;
// log exception with stack trace
        logger.log(Level.SEVERE, ex.toString(), ex);
    }

    /**
     * Returns this exception's stack trace, followed by the cause's trace under a "Root Cause"
     * heading when getCause is non-null.
     */
    public String getStackTraceString() {
        String retVal = stackTraceToString(this);
        Throwable cause = this.getCause();
        if (cause != null)
            retVal += "\n\nRoot Cause: \n" + stackTraceToString(cause);
        return retVal;
    }

    /**
     * Utility routine for converting an exception stack trace into a string.
     *
     * @param t Throwable exception.
     */

    public static String stackTraceToString(Throwable t) {
        // A null throwable yields null, not an empty string.
        if (t == null) {
            return null;
        } else {
            StringWriter sw = new StringWriter();
            PrintWriter out = new PrintWriter(sw);
            t.printStackTrace(out);
            out.flush();
            return sw.toString();
        }
    }

}
