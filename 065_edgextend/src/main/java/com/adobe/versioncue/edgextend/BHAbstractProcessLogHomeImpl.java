/*
 * Looks up and removes BHAbstractProcessLog records through the native persistence factory, using
 * the metadata held in BHAbstractProcessLogMDO. Each public finder opens a connection through
 * ConnectionFactoryHolder, delegates to an underscore-prefixed worker, and releases the connection
 * in a finally block. The workers check that the metadata is initialized, validate their
 * arguments, run the native query and convert the results with PDOConverter. Overloads without a
 * find source pass 0. Checked failures are wrapped in PDOException with a message naming the
 * operation, while runtime exceptions pass through unchanged.
 */
package com.adobe.versioncue.edgextend;

import com.adobe.versioncue.edgextend.internal.BHAbstractProcessLogMDO;
import com.adobe.versioncue.edgextend.internal.PDOConverter;
import com.melmera.container.internal.NativeAttrNode;
import com.melmera.container.internal.NativeEnumeration;
import com.melmera.container.internal.NativePObject;
import com.melmera.container.internal.NativePObjectFactory;
import com.melmera.ddc.bootstrap.DDCServiceMgr;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;
import com.melmera.ddc.ra.ConnectionFactoryHolder;

public class BHAbstractProcessLogHomeImpl extends BHAbstractProcessLogHome {

    public BHAbstractProcessLogHomeImpl() {
    }

    /**
     * Removal reuses the primary-key lookup. A key that is not a BHAbstractProcessLogKey fails
     * with a ClassCastException, and an absent record surfaces from the lookup as
     * PDOObjectNotFoundException.
     */
    public void remove(Object key) throws PDOException {
        PDO pdo = findByPrimaryKeyObject(key);
        if (pdo != null) {
            pdo.remove();
        } else {
            throw new PDOObjectNotFoundException("Unable to find object for removal");
        }
    }

    public PDO findByPrimaryKeyObject(Object key) throws PDOException {
	return this.findByPrimaryKey((BHAbstractProcessLogKey) key);
    }

    public BHAbstractProcessLog findByPrimaryKey(BHAbstractProcessLogKey key) throws PDOException {
        Object conn = null;
        try {
            // The connection is obtained before the query and closed in finally whether the lookup
            // succeeds or throws. If getConnection itself fails, conn is still null when it is
            // handed to closeConnection.
            conn = ConnectionFactoryHolder.getConnection();
            return _findByPrimaryKeyWithSource(key, 0);
        } catch (PDOException pe) {
            throw pe;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find object", exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public BHAbstractProcessLog findByPrimaryKeyWithSource(BHAbstractProcessLogKey key, int findSource)
            throws PDOException {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findByPrimaryKeyWithSource(key, findSource);
        } catch (PDOException pe) {
            throw pe;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find object", exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    /**
     * Worker shared by both primary-key finders. Unlike the public finders, it opens no connection
     * itself.
     */
    public BHAbstractProcessLog _findByPrimaryKeyWithSource(BHAbstractProcessLogKey key, int findSource)
            throws PDOException {
        verifyInit();
        if (key == null) {
            throw new PDOException("Null key parameter");
        }
        try {
            // The key consists of the id attribute alone, so the query matches on a one-element
            // attribute array.
            NativeAttrNode idNode = new NativeAttrNode(BHAbstractProcessLogMDO.m_id, key.getId());
            NativeAttrNode[] keyAttrs = {idNode};
            NativePObject pobj =
                    NativePObjectFactory.getInstance().queryKey(BHAbstractProcessLogMDO.m_bHAbstractProcessLog, keyAttrs, findSource);
            if (pobj == null) {
                throw new PDOObjectNotFoundException("Object not found");
            }
            // The converted PDO is cast to BHAbstractProcessLogImpl and returned as the public
            // BHAbstractProcessLog type.
            return (BHAbstractProcessLogImpl)PDOConverter.getInstance().convertToPDO(pobj);
        } catch (PDOException pe) {
            throw pe;
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find object", exc);
        }
    }

    public java.util.Collection findAllInstances(boolean withpk) throws PDOException {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            // Example: withpk true queries find source 1, and withpk false queries find source 0.
            return _findAllInstances(withpk ? 1 : 0);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find all instances: ", exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public java.util.Collection findAllInstances(int findSource) throws PDOException {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findAllInstances(findSource);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find all instances: ", exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public java.util.Collection _findAllInstances(int findSource) throws PDOException {
        verifyInit();
        try {
            NativeEnumeration psEnum =
                    NativePObjectFactory.getInstance().queryAllInstances(BHAbstractProcessLogMDO.m_bHAbstractProcessLog, findSource);
            // The enumeration from the native query is converted as a whole into a Collection of
            // PDOs.
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find all instances: ", exc);
        }
    }

    public java.util.Collection findBySQLWhere(String whereClause) throws PDOException {
        // Example: findBySQLWhere(clause) runs as findBySQLWhere(clause, 0), so it shares the
        // connection handling of the two-argument form.
        return findBySQLWhere(whereClause, 0);
    }

    public java.util.Collection findBySQLWhere(String whereClause, int findSource) throws PDOException {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findBySQLWhere(whereClause, findSource);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            // The where clause is appended to the error message, so the failure shows the text
            // that was sent.
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public java.util.Collection _findBySQLWhere(String whereClause, int findSource) throws PDOException {
        verifyInit();
        // A null clause is rejected here, before any query is issued.
        if (whereClause == null) {
            throw new PDOException("Null where clause parameter");
        }
        try {
            NativeEnumeration psEnum =
                    NativePObjectFactory.getInstance().querySQLWhere(BHAbstractProcessLogMDO.m_bHAbstractProcessLog, whereClause, findSource);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }
    }

    public java.util.Collection findBySQLWhereWithHints(String whereClause, String hints) throws PDOException {
        // Uses the same defaulting as findBySQLWhere, with find source 0.
        return findBySQLWhereWithHints(whereClause, hints, 0);
    }

    public java.util.Collection findBySQLWhereWithHints(String whereClause, String hints, int findSource) throws PDOException {
        Object conn = null;
        try {
            conn = ConnectionFactoryHolder.getConnection();
            return _findBySQLWhereWithHints(whereClause, hints, findSource);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        } finally {
            ConnectionFactoryHolder.closeConnection(conn);
        }
    }

    public java.util.Collection _findBySQLWhereWithHints(String whereClause, String hints, int findSource) throws PDOException {
        verifyInit();
        if (whereClause == null) {
            throw new PDOException("Null where clause parameter");
        }
        try {
            NativeEnumeration psEnum =
                    NativePObjectFactory.getInstance().querySQLWhereWithHints(BHAbstractProcessLogMDO.m_bHAbstractProcessLog, whereClause, hints, findSource);
            return PDOConverter.getInstance().convertToPDOCollection(psEnum);
        } catch (RuntimeException re) {
            throw re;
        } catch (Exception exc) {
            throw new PDOException("Unable to find by SQL where: " + whereClause, exc);
        }
    }

    /**
     * Runs at the start of every worker. When the metadata flag is unset it always throws,
     * choosing its message by asking the service manager for its state. State 1 on a present
     * manager yields the class loader message. Any other state, including a missing manager,
     * yields the not-initialized message.
     */
    private void verifyInit() throws IllegalStateException {
        if (!BHAbstractProcessLogMDO.m_initialized) {
            try {
                DDCServiceMgr ddcServiceMgr = DDCServiceMgr.getInstance();
                if ((ddcServiceMgr != null) && (ddcServiceMgr.getState() == 1)) {
                    throw new IllegalStateException("DataXtend unable to access initialized metadata: check class loader configuration");
                } else {
                    throw new IllegalStateException("DataXtend has not been initialized or initialization has failed");
                }
            } catch (IllegalStateException ise) {
                throw ise;
            } catch (Exception exc) {
                // Only exceptions raised while getting or querying the service manager arrive
                // here. Their message is carried over, but the exception itself is not attached as
                // a cause.
                throw new IllegalStateException("DataXtend unable to determine initialization state: " + exc.getMessage());
            }
        }
    }

}
