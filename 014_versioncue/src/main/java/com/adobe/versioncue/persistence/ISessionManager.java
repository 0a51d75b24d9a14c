package com.adobe.versioncue.persistence;

/**
 * Hands out the session of the calling thread.
 */
public interface ISessionManager {
	/**
	 * Returns the session of the calling thread, creating it if there is none.
	 * 
	 * @return the session
	 * @throws PersistenceException if the session cannot be created
	 */
	ISession getSession() throws PersistenceException;

	/**
	 * Releases a session that was returned by {@link #getSession()}.
	 * 
	 * @param session the session
	 */
	void release(ISession session);

	/**
	 * Called when a context dies: drops the session of the calling thread that is still active.
	 */
	void checkForActiveSessions();
}
