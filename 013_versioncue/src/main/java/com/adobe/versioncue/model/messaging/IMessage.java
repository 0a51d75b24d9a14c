package com.adobe.versioncue.model.messaging;

import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import java.util.Date;

/**
 * A message sent to a user.
 */
public interface IMessage extends IModelObject
{
    /**
     * Get the priority.
     * @throws ModelException if this fails
     */
    public int getPriority() throws ModelException;

    /**
     * Get the send date.
     * @throws ModelException if this fails
     */
    public Date getSendDate() throws ModelException;

    /**
     * Get the subject.
     * @throws ModelException if this fails
     */
    public String getSubject() throws ModelException;

    /**
     * Get the content.
     * @throws ModelException if this fails
     */
    public String getContent() throws ModelException;
}
