/*
 * Adds no state or behaviour to ReviewException: each constructor forwards its arguments unchanged
 * to the matching superclass constructor, so error ids, messages, logging and wrapped-exception
 * handling behave the same.
 */
package com.adobe.review.exception;

public class InvalidCommentException extends ReviewException {
    public InvalidCommentException(int errorId)
    {
        super(errorId);
    }

    public InvalidCommentException(int errorId, String message)
    {
        super(errorId,message);
    }

    public InvalidCommentException() {
    }

    public InvalidCommentException(String message) {
        super(message);
    }

    public InvalidCommentException(String message, Exception ex) {
        super(message, ex);
    }

    public InvalidCommentException(Exception ex) {
        super(ex);
    }
}
