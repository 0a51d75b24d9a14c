package com.adobe.versioncue.internal.persistence.server;

import com.adobe.versioncue.edgextend.BHServerGlobals;
import com.adobe.versioncue.edgextend.BHServerGlobalsHome;
import com.adobe.versioncue.edgextend.BHServerGlobalsKey;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.internal.WrapManager;
import com.adobe.versioncue.model.server.IServerGlobals;
import com.adobe.versioncue.model.server.ServerGlobalsFactory;
import com.melmera.ddc.pdo.PDOException;
import com.melmera.ddc.pdo.PDOObjectNotFoundException;

/**
 * Default implementation of ServerGlobalsFactory.
 */
public class ServerGlobalsFactoryImpl implements ServerGlobalsFactory.IFactory {
    /**
     * Get ServerGlobals for this database (returns null if none exist).
     */
    public IServerGlobals get() throws ModelException {
        // The server globals always live under id 0, the same id that create uses.
        return findById( 0 );
    }
    
    /**
     * Creates and internalizes new ServerGlobals object.
     * @param name name
     * @param uuid uuid
     */
    public IServerGlobals create(String name, String uuid) throws ModelException {
        assert (name != null) : "name != null";
        assert (uuid != null) : "uuid != null";
        
        try {
            /* create persistent peer object for transient ServerGlobals */
            short fTrue = ConversionManager.getInstance().booleanValueToShortValue(true);
            // Id 0 makes this the single row that get() reads back. Both flags start as true.
            BHServerGlobals pdoServerGlobals = BHServerGlobalsHome.getInstance().create(
                    0,
                    name, uuid,
                    fTrue,
                    fTrue
            );
            
            /* wrap */
            return (IServerGlobals) WrapManager.getInstance().wrapObject(pdoServerGlobals);
        } catch (PDOException pe) {
            throw ModelException.wrap(pe);
        }
    }
    
    /**
     * Helper to get ServerGlobals for the given id.
     */
    private IServerGlobals findById(int id) throws ModelException {
        try {
            /* get pdo server globals */
            BHServerGlobalsKey skey = new BHServerGlobalsKey(id);
            // A missing row raises PDOObjectNotFoundException, which becomes null below. Other
            // persistence errors become ModelException.
            BHServerGlobals pdoServerGlobals = BHServerGlobalsHome.getInstance().findByPrimaryKey(skey);
            
            /* wrap */
            return (IServerGlobals) WrapManager.getInstance().wrapObject(pdoServerGlobals);
        } catch (PDOObjectNotFoundException pne) {
            /* id not found */
            return null;
        } catch (PDOException pe) {
            throw ModelException.wrap(pe);
        }
    }
}
