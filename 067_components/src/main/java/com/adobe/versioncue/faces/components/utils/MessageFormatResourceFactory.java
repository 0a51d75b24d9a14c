package com.adobe.versioncue.faces.components.utils;

/**
 * Use this as a {@link ICustomELVariableFactory} within the JSF-EL to access formatted messages.
 * Every instance is a new {@link MessageFormatResource}, which takes the message key first and
 * all further arguments as the message-format arguments.
 * 
 * @see MessageResource
 * @see MessageFormatResource
 */
public class MessageFormatResourceFactory implements ICustomELVariableFactory
{
    /**
     * @see com.adobe.versioncue.faces.components.utils.ICustomELVariableFactory#createInstance()
     */
    public ICustomELVariable createInstance()
    {
        // A fresh instance per lookup, because each one accumulates its own key and arguments.
        return new MessageFormatResource();
    }
}
