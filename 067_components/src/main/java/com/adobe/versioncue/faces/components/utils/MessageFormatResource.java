package com.adobe.versioncue.faces.components.utils;

import java.util.ArrayList;
import java.util.List;

import javax.faces.el.EvaluationException;

/**
 * Use this as a variable within the EL to enable message translations.
 * 
 * @see MessageResourceFactory
 * @see MessageResource
 */
public class MessageFormatResource extends MessageResource
{
    /** A search-key or search-keypath for the messages */
    private String msgKey = null;

    /** Optional a list of message-arguments for the result message */
    private List msgArgs = null;

    /**
     * @see com.adobe.versioncue.faces.components.utils.ICustomELVariable#addArgument(java.lang.Object)
     */
    public Object addArgument(final Object arg) throws EvaluationException
    {
        // The first added object is the search-message-key
        if (msgKey == null) {
            // The first argument becomes the key and must not be null. Non-strings are turned into
            // text, e.g. an index 3 becomes "3".
            msgKey = arg.toString();
        } else { // .. all further objects are internal message-arguments
            getArgList().add(arg);
        }

        // Returning this lets chained EL lookups such as ['key']['a']['b'] add further arguments
        // to the same instance.
        return this;
    }

    /**
     * Lazy create a message argument-list
     * 
     * @return The existing - or a new one...
     */
    private List getArgList()
    {
        if (msgArgs == null) {
            msgArgs = new ArrayList(3);
        }

        return msgArgs;
    }

    /**
     * @see java.lang.Object#toString()
     */
    public String toString()
    {
        // Resolved on each call. Without arguments no argument array is passed to the formatter.
        return msgArgs == null ? get(msgKey) : get(msgKey, msgArgs.toArray());
    }
}
