package com.adobe.versioncue.core.systemlock;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.utils.uri.Path;

/**
 * The <code>SystemLock</code> class represents a resource implemented as a global
 * lock within VersionCue. <p>
 *
 */
public class SystemLock {
	
	static final boolean IS_DEBUG=false;
	
	/** lock type value 
	 * a string representing the type of lock and the according root tree
	 * node of the lock tree 
	 */
	private String iLockType;
	
	/** lock url value 
	 * URL to be halded as lock
	 */
	private String iURL;
	
	/** lock token
	 * token to uniquely define a lock to be locked
	 * set setter .. if not set and urls tinself prvide the uniqueness then
	 * it won't be neccessaryt to set this
	 */
	private String iLockToken;
	
	/** depyh of the lock
	 * the depth to wich the lock will be held, 
	 * values are -1 (infinity, means all childs to be locked also )
	 * or 0 (only this URL), per default it is set to 0
	 */
	private int iDepth;

	/** is locked flag 
	 * true when this lock was locked
	 */
	private boolean iIsLocked;

	/** A delimeter for the Lock Url Protocol which is used */
	private static final String LOCK_URL_PROT_SEP = "://"; //$NON-NLS-1$
	

	/*
	 Internal constructors, only used through factories
	 */
	/** contstructs this Instance
	 * @param url the url to lock.
	 * @param type the Type of this Lock use constants given for this.
	 */
	SystemLock(String type, String url)
	{
		iLockType = type;
		iURL = url;
		iDepth = 0;
		iIsLocked = false;
	}

	/** contstructs this Instance
	 * @param url the url to lock.
	 * @param type the Type of this Lock use constants given for this.
	 * @param depth the depth to which the lock is held
	 */
	SystemLock(String type, String url,int depth)
	{
		iLockType = type;
		iURL = url;
		iDepth = depth;
		iIsLocked = false;
	}
	

	/** contstructs this Instance
	 * @param url the url to lock.
	 * @param type the Type of this Lock use constants given for this.
	 * @param depth the depth to which the lock is held
	 * @param token the locktoken for this thing
	 */
	SystemLock(String type, String url,String token,int depth)
	{
		iLockType = type;
		iURL = url;
		iDepth = depth;
		iLockToken = token;
		iIsLocked = false;
	}
	
	/** get a representing url 
	 * @return the representing url
	 */
	public String getURL()
	{
		return iURL;
	}
		
	/** get the locktoken 
	 *  
	 */
	public String getLockToken()
	{
		return iLockToken;
	}

	/** 
	 * get the locktype to get an idea what kind of lock is used and how to do global locking
	 * @return the lock type
	 */
	public String getLockType()
	{
		return iLockType;
	}
	
	/** 
	 * get the depth to check up tothat level
	 * @return the lock depth
	 */
	public int getLockDepth()
	{
		return iDepth;
	}
	
	/** 
	 * checks if this SyatemLock is currently locked or released 
	 * @return the state
	 */
	public boolean isLocked()
	{
		return iIsLocked;
	}
	
	/**
	 * lock this node
	 * @throws LockException
	 */
	public synchronized void lock() throws LockException
	{
		// Root nodes exist only after SystemLockHandler.init(), so before that every type is
		// rejected.
		if (LockTree.hasRootNodeForType( iLockType )) 
		{
			// Waits up to DEFAULT_LOCK_TIMEOUT. If it throws, iIsLocked stays false.
			SystemLockHandler.lock(this);
			iIsLocked = true;
		}
		else
		{
			throw new LockException("Unknown LockType '"+iLockType+"'");  //$NON-NLS-1$//$NON-NLS-2$
		}		
	} 

	/**
	 * lock this node
	 * @param timeout timeout in millies to lock this node
	 * @throws LockException
	 */
	public synchronized void lock(long timeout) throws LockException
	{
		if (LockTree.hasRootNodeForType( iLockType )) 
		{
			// A timeout of 0 waits without limit.
			SystemLockHandler.lock(this,timeout);
			iIsLocked = true;
		}
		else
		{
			throw new LockException("Unknown LockType '"+iLockType+"'");				 //$NON-NLS-1$//$NON-NLS-2$
		}
	}	
	
	/**
	 * unlock this node, errors are logged
	 */
	public synchronized void unlock() 
	{
		try
		{
			// Unlocks the tree only if this object holds the lock, so a second unlock does nothing
			// there.
			if (iIsLocked)
			{
				SystemLockHandler.unlock(this);
			}
			else if (Core.getInstance().isDebugging())
			{
				debugLog(this, "Tried to Unlock SystemLock '" + iURL + "' which was already unlocked");			 //$NON-NLS-1$//$NON-NLS-2$
			}
	
			// Skipped when the tree unlock throws, so the flag stays true.
			iIsLocked = false;
		}
		catch (LockException e)
		{
			// Errors are logged, not rethrown.
			getLog().error(this, "Exception in Unlock SystemLock '" + iURL + "'", e);
		}
	}

	/** 
	 * trys to lock without waiting
	 * @returns true if locked successfully
	 * @throws LockException if unknown or other only localized lock relevant problems occur
	 */
	public synchronized boolean tryAndLock() throws LockException
	{
		// There is no type check here. An unknown type makes findLockNode throw LockException.
		iIsLocked = SystemLockHandler.tryAndLock(this);
		return iIsLocked;
	}
	
	/**
	 * gets absolute url represantation composed of locktype + "://" + resource address
	 * 
	 * @return the absolute url as string
	 */
	String getAbsoluteURL()
	{
		StringBuffer buf = new StringBuffer();
		buf.append(iLockType).append(LOCK_URL_PROT_SEP).append(iURL);	
		return buf.toString();
	}

	/** 
	 * gets a path representation of the URL
	 * uses the part after the protocol delimeter
	 * 
	 * @return the path representation
	 */
	static Path getPath(String lockURL)
	{
		// we might need to understand the rootnode to get the protocol seperator here
		int pathStart = lockURL.indexOf(LOCK_URL_PROT_SEP) + LOCK_URL_PROT_SEP.length();
		return Path.newInstance(lockURL.substring(pathStart));
			
	}

	/** 
	 * return the current loggin component
	 * 
	 * @return the local logger
	 */
	static ILog getLog()
	{
		return Core.getInstance().getLog();
	}

	/** 
	 * return the debug logger for system locks
	 * 
	 * @return the debug logger
	 */
	static ILog getDebugLog()
	{
		return Core.getInstance().getLog("systemlock");
	}

	/** 
	 * writes a debug message, to the console if no Core is available
	 * 
	 * @param obj the source of the message
	 * @param msg the message
	 */
	static void debugLog(Object obj, String msg)
	{
		Core cmp = Core.getInstance();
		if (cmp != null)
		{
			ILog log = cmp.getLog("systemlock");
			log.debug(obj, msg);
		}
		else 
		{
			// Falls back to standard output when no Core instance exists.
			System.out.println(obj.toString() + " " +msg);
		}	
	}
}
