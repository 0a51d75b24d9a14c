/*
 * Supplies sessions that do nothing: each getSession call builds a new NullSession, and release
 * and the active-session check keep no state.
 */
package com.adobe.versioncue.internal.persistence;

import com.adobe.versioncue.persistence.ISession;
import com.adobe.versioncue.persistence.ISessionManager;

public class NullSessionManager implements ISessionManager
{

    /**
     * @see com.adobe.versioncue.persistence.ISessionManager#getSession()
     */
    public ISession getSession()
    {
        // No session is tracked, so release has nothing to undo.
        return new NullSession();
    }

    /**
     * @see com.adobe.versioncue.persistence.ISessionManager#release(com.adobe.versioncue.persistence.ISession)
     */
    public void release(ISession session)
    {
        // Do Nothing
    }

    /**
     * @see com.adobe.versioncue.persistence.ISessionManager#checkForActiveSessions()
     */
    public void checkForActiveSessions()
    {
        // Do Nothing
    }

}
