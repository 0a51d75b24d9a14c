/*
 * Creates and stores a message for one user and returns it as a model object. The receiver is
 * unwrapped to its persistence user, and the message home creates a record with a new id from
 * SequenceManager, the caller's priority and subject, the current time and a false flag converted
 * to a short. The content is set on the record before it is wrapped back into an IMessage. A
 * PDOException from any step is rethrown as a ModelException.
 */
package com.adobe.versioncue.internal.persistence.messaging;

import com.adobe.versioncue.edgextend.BHMessage;
import com.adobe.versioncue.edgextend.BHMessageHome;
import com.adobe.versioncue.edgextend.BHUser;
import com.adobe.versioncue.internal.persistence.SequenceManager;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.messaging.IMessage;
import com.adobe.versioncue.model.messaging.MessageFactory;
import com.melmera.ddc.pdo.PDOException;

import java.util.Date;

public class MessageFactoryImpl implements MessageFactory.IFactory
{
   public IMessage create(final IUser receiver, final int priority, final String subject, final String content) throws ModelException
   {
      // These asserts only run when assertions are enabled; otherwise a null argument goes on into
      // the persistence calls.
      assert receiver != null                   : "receiver != null";
      assert subject != null                    : "subject != null";
      assert content != null                    : "content != null";
      try {
     	// The cast requires that the receiver wraps a BHUser; any other wrapped type fails with a
     	// ClassCastException, which the PDOException handler does not catch.
     	final BHUser                  userPdo = (BHUser)WrapManager.getInstance().unwrapObject(receiver);
     	final BHMessageHome           home    = BHMessageHome.getInstance();
     	final BHMessage               result  = home.create(SequenceManager.getInstance().createMessageId(), priority, subject, new Date(), ConversionManager.getInstance().booleanValueToShortValue(false), userPdo);
     	result.setContent(content);
     	return (IMessage)WrapManager.getInstance().wrapObject(result);
      } catch (PDOException e) {	
         throw ModelException.wrap(e);
      }
   }
}
