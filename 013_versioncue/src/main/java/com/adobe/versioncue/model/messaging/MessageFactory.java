package com.adobe.versioncue.model.messaging;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.accesscontrol.IUser;

/**
 * MessageFactory for messages
 */
public final class MessageFactory {
    /**
     * Create a new Message.
     *
     * @param receiver the receiver of the IMessage
     * @param priority the priority of the IMessage
     * @param subject the subject of the IMessage
     * @param content the content of the IMessage
     *
     * @exception ModelException in cases where an exception on the repository level happens
     * @return the newly created IMessage
     */
    public static IMessage create(IUser receiver, int priority, String subject, String content) throws ModelException {
        // Delegates to whatever factory the factory manager returns at the time of the call.
        // Nothing is cached in this class.
        return getInstance().create(receiver, priority, subject, content);
    }

    private static MessageFactory.IFactory getInstance() {
        return ModelPlugin.getFactoryManager().getMessageFactory();
    }

    private MessageFactory() {
        // Prevent creation of factory instances
    }

    /**
     * The static create passes its four arguments on to this method unchanged and in the same
     * order.
     */
    public interface IFactory {
        public IMessage create(IUser receiver, int priority, String subject, String content) throws ModelException;
    }

}
