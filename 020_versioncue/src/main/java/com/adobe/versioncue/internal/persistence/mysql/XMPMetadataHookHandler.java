/*
 * Keeps the BHXMPKeywords table in step with rows of BHXMPMetadata. The hook callbacks onPreRemove
 * and onPostCommit register this handler with the current unit of work and queue the affected
 * metadata ids in per-thread lists. postCommitTransaction then sends at most one REPLACE DELAYED
 * ... SELECT for queued changes and one DELETE for queued removals. cleanUp clears both lists for
 * the next transaction on the thread.
 */
package com.adobe.versioncue.internal.persistence.mysql;

import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.edgextend.BHXMPMetadata;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.internal.DefaultHookHandler;
import com.adobe.versioncue.persistence.IUnitOfWork;
import com.adobe.versioncue.persistence.IUnitOfWorkListener;
import com.adobe.versioncue.persistence.PersistenceException;
import com.adobe.versioncue.persistence.UnitOfWork;
import com.adobe.versioncue.persistence.mysql.MySQLPlugin;
import com.melmera.ddc.admin.DBClassMgr;
import com.melmera.ddc.admin.ServiceAdmin;
import com.melmera.ddc.pdo.PDO;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * This listener implementation for used for ensuring that the BHXMPKeywords
 * table is kept in sync with data changes to XMP metadata.
 * 
 *
 */
public class XMPMetadataHookHandler extends DefaultHookHandler 
                                 implements IUnitOfWorkListener {

    // The handler may be used by several threads concurrently, so the
    // pending id lists are kept thread local.
    private ThreadLocal tlsReplaceList = new ThreadLocal();
    
    /**
     * Ids whose BHXMPKeywords rows are to be deleted; like the replace list, it is created lazily
     * by its getter and is seen only by the thread that filled it.
     */
    private ThreadLocal tlsDeleteList = new ThreadLocal();
    
    public XMPMetadataHookHandler() {
        
        super();
    }
    
    /* 
     * Remembers the id of the removed metadata so that its row in the
     * BHXMPKeywords table is deleted after the transaction is committed.
     * 
     * @see com.adobe.versioncue.model.internal.DefaultHookHandler#onPreRemove(com.melmera.ddc.pdo.PDO)
     */
    @Override
    public void onPreRemove(PDO pdo) throws ModelException {
        
        // A unit of work must be current on this thread, or registerListener fails with a
        // NullPointerException.
        registerWithUnitOfWork();
        
        super.onPreRemove(pdo);
        
        // The cast requires the removed object to be a BHXMPMetadata, or a ClassCastException is
        // thrown.
        getDeleteList(true).add(new Integer(((BHXMPMetadata) pdo).getId()));
    }

    /**
     * @see com.adobe.versioncue.model.internal.DefaultHookHandler#onPostCommit(com.melmera.ddc.pdo.PDO, int)
     */
    @Override
    public void onPostCommit(PDO pdo, int changeType) throws ModelException {
        
        registerWithUnitOfWork();
        
        super.onPostCommit(pdo, changeType);
        
        switch (changeType) {
            // Only these two change types queue the id. An id committed more than once is queued
            // each time; the repeated value in the IN list does not change what the statement
            // does.
            case 0: 
            case 2: {
                
                getReplaceList(true).add(new Integer(((BHXMPMetadata) pdo).getId()));
                
                break;
            }
            // We're not interested in other changes.
            default: {
                break;
            }
        }
    }

    /**
     * Cleans up thread-local lists.
     * 
     * @see com.adobe.versioncue.persistence.IUnitOfWorkListener#cleanUp(IUnitOfWork)
     */
    public void cleanUp(IUnitOfWork unitOfWork) {

        // Both lists are reset, so the next transaction on this thread starts with no queued ids.
        this.tlsReplaceList.set(null);
        this.tlsDeleteList.set(null);
    }
    
    /**
     * Performs batch REPLACE and DELETE statemens for BHXMPKeywords.
     * <p>
     * The REPLACE statement is performed using the <code>DELAYED</code> 
     * clause.
     * 
     * @see com.adobe.versioncue.persistence.IUnitOfWorkListener#postCommitTransaction(IUnitOfWork)
     */
    public void postCommitTransaction(IUnitOfWork unitOfWork) {
                
        List replaceList = getReplaceList(false);
        
        // With nothing queued, the getter returns an empty list, and no statement with an empty IN
        // list is sent.
        if (!replaceList.isEmpty()) {
            
            StringBuffer buffer = new StringBuffer();
 
            // The SELECT copies each listed row's current keywords; an id whose metadata row no
            // longer exists selects nothing and leaves its keywords row untouched.
            buffer.append("REPLACE DELAYED INTO BHXMPKeywords (id, keywords) ");
            buffer.append("SELECT id, keywords FROM BHXMPMetadata WHERE id IN (");
            appendIdsFromList(replaceList, buffer);
            buffer.append(");");
            
            executeStatement(buffer.toString());
        }
        
        List deleteList = getDeleteList(false);
        
        if (!deleteList.isEmpty()) {
            
            StringBuffer buffer = new StringBuffer();
            buffer.append("DELETE FROM BHXMPKeywords WHERE id IN (");
            appendIdsFromList(deleteList, buffer);
            buffer.append(");");
            
            // This runs after the REPLACE as a separate statement, and its failure is handled the
            // same way.
            executeStatement(buffer.toString());
        }
    }

    /**
     * @see com.adobe.versioncue.persistence.IUnitOfWorkListener#postRollbackTransaction(IUnitOfWork)
     */
    public void postRollbackTransaction(IUnitOfWork unitOfWork) {
    }

    /**
     * @see com.adobe.versioncue.persistence.IUnitOfWorkListener#preCommitTransaction(IUnitOfWork)
     */
    public void preCommitTransaction(IUnitOfWork unitOfWork) throws PersistenceException {
    }

    /**
     * @see com.adobe.versioncue.persistence.IUnitOfWorkListener#preRollbackTransaction(IUnitOfWork)
     */
    public void preRollbackTransaction(IUnitOfWork unitOfWork) {
    }
    
    private List getReplaceList(boolean create) {
        
        List result = (List) this.tlsReplaceList.get();
        
        if (result == null) {
            if (!create) {
                // The shared empty list is only returned for reading and is never stored, so a
                // later call with create true still makes a fresh list.
                result = Collections.EMPTY_LIST;
            }
            else {
                result = new LinkedList();
                this.tlsReplaceList.set(result);
            }
        }
        
        return result;
    }
    
    private List getDeleteList(boolean create) {
        
        List result = (List) this.tlsDeleteList.get();
        
        if (result == null) {
            if (!create) {
                result = Collections.EMPTY_LIST;
            }
            else {
                result = new LinkedList();
                this.tlsDeleteList.set(result);
            }
        }
        
        return result;
    }
    
    private void registerWithUnitOfWork() {
        
        // The listener is attached to whichever unit of work is current when the hook fires.
        IUnitOfWork unitOfWork = UnitOfWork.currentUnitOfWork();
        unitOfWork.registerListener(this);
    }
    
    private void appendIdsFromList(List idList, StringBuffer buffer) {
 
        Iterator it = idList.iterator();
        
        while (it.hasNext()) {
            // Each Integer is appended in decimal form; for queued ids 7 and 12 the loop writes
            // "7, 12", giving "WHERE id IN (7, 12);".
            buffer.append(it.next());
            if (it.hasNext()) {
                buffer.append(", ");
            }
        }
    }
    
    private void executeStatement(String statement) {
        
        try {
            DBClassMgr mgr = ServiceAdmin.getInstance().getDBClassMgr();
            mgr.sendNonSelectSQL("BHXMPMetadata", statement);
        }
        catch (Exception e) {
            
            // Suppress any exceptions, but log.
            ILog log = MySQLPlugin.getInstance().getLog();
            // Any failure is logged at info level and swallowed, so the commit callbacks never
            // throw. The keywords table then lags until the same ids are queued again.
            log.info(this, "Ignoring exception.", e);
        }
    }
   
}
