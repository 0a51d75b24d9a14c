package com.adobe.versioncue.edgextend;

import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.state.EntityState;

import java.util.Date;

/**
 * Interface with methods for the attributes and relationships
 * of BHMessage entities.
 *
 */

public interface BHMessage extends PDO {


    /**
     * getId.
     */
    int getId() throws PDOException;

    /**
     * getGeneration.
     */
    int getGeneration() throws PDOException;

    /**
     * getPriority.
     */
    int getPriority() throws PDOException;

    /**
     * Set priority.
     */
    void setPriority(int newValue) throws PDOException;

    /**
     * getSubject.
     */
    String getSubject() throws PDOException;

    /**
     * Set subject.
     */
    void setSubject(String newValue) throws PDOException;

    /**
     * getContent.
     */
    String getContent() throws PDOException;

    /**
     * Set content.
     */
    void setContent(String newValue) throws PDOException;

    /**
     * getReceiverId.
     */
    int getReceiverId() throws PDOException;

    /**
     * getSendDate.
     */
    Date getSendDate() throws PDOException;

    /**
     * Set sendDate.
     */
    void setSendDate(Date newValue) throws PDOException;

    /**
     * getIsRead.
     */
    short getIsRead() throws PDOException;

    /**
     * Set isRead.
     */
    void setIsRead(short newValue) throws PDOException;

    /**
     * getReceiver.
     */
    BHUser getReceiver() throws PDOException;

    /**
     * Set receiver.
     */
    void setReceiver(BHUser pdo) throws PDOException;

    /**
     * Counterpart of setState for exchanging entity state.
     */
    EntityState getState(int stateFlag) throws PDOException;

    /**
     * Counterpart of getState for exchanging entity state.
     */
    void setState(EntityState state) throws PDOException;


}
