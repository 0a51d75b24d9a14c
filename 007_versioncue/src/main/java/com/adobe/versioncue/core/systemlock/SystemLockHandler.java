package com.adobe.versioncue.core.systemlock;

/** 
 * The SystemLockHandler class 
 *
 * is the global entry point to VC`s global locking mechanisme
 * this is a supervisor of all instances of SystemLock`s and controls and hold`s all 
 * locks in a global way 
 */
public final class SystemLockHandler
{
	/**
	 * 5 min in millies, the default timeout for acquiring a lock
	 */
	public static final long DEFAULT_LOCK_TIMEOUT = 5L * 60L * 1000L;

	/**
	 * 0 lock timeout, waiting for a lock with this timeout never times out.
	 */
	public static final long INVINITE_LOCK_TIMEOUT = 0;
	
	/* HIDDEN CLASS */
	/** ti make that static class hidden */
	private SystemLockHandler() 
	{
	}
	
	/** int function for startup, must be called manually!!!! 
	 */
	public static void init()
	{
		// Must run before any lock request, since lock() rejects types without a root node.
		LockTree.addRootNode(MetaLockNode.ROOT_NODE);
		LockTree.addRootNode(URLLockNode.ROOT_NODE);
	}
	
	/* Stuff needed by the SystemLock class */ 
	/** locks with the default timeout
	 * 
	 * @param toLock the wanted lock if it cannoot be locked this will wait.
	 * @throws LockException if during the locking something happended 
	 */
	static void lock(SystemLock toLock) throws LockException
	{
		lock(toLock,DEFAULT_LOCK_TIMEOUT);
	}

	
	/** i this lock wich the timeout functionality
	 * @param toLock the wanted lock
	 * @param timeout in millies wanted to lock
	 * @throws LockException if something goes wrong while locking or anything else woth time out
	 */
	static void lock(SystemLock toLock,long timeout) throws LockException
	{
		LockList.LockWaiter waiter = null;
		String url = toLock.getAbsoluteURL();
		long istart = System.currentTimeMillis();
		try
		{
			LockList.LockWaiter tmp;
			// Each round either locks (lockNode returns null) or gets a waiter to sleep on. A
			// timeout of 0 retries forever.
			while (((timeout == 0) || ((System.currentTimeMillis()-istart) < timeout))
					&& ((tmp = LockTree.lockNode(url,toLock.getLockToken(),toLock.getLockDepth())) != null))
			{
				// The same waiter comes back on every retry for this thread and url, so the single
				// release in finally covers them all.
				waiter = tmp;
				// Passes the full timeout each round, not the remainder. The elapsed-time check
				// bounds the total.
				waiter.waitForLock(timeout);
			}
			// just for all cases
			if ((timeout != 0) && ((System.currentTimeMillis()-istart) >= timeout))
			{
				throw new LockException("Lock Timeout occured for '"+url+"'"); //$NON-NLS-1$//$NON-NLS-2$
			}
		}
		finally
		{
			if (waiter != null)
			{
				// Always unregisters the waiter, whether the lock succeeds, times out or throws.
				waiter.release();
			}
		}
	}
	
	/** tries totake this lock but not blovking otheriwise
	 * @param toLock the wanted lock
	 * @return the result 
	 */
	static boolean tryAndLock(SystemLock toLock) throws LockException
	{
		boolean gotLock = true;
		// One attempt only. A returned waiter means the node is busy, and it is released without
		// waiting.
		LockList.LockWaiter waiter = LockTree.lockNode(toLock.getAbsoluteURL(),toLock.getLockToken(),toLock.getLockDepth());
		if (waiter != null)
		{
			waiter.release();
			gotLock = false; 
		}
		return gotLock;	
	}
	
	/** unlock this loic
	 * @param lock to unlokc
	 */
	static void unlock(SystemLock lock) throws LockException
	{
		LockTree.unlockNode(lock.getAbsoluteURL());
	}
	
	/* Stuff needed by other Classes 
	 * client class only calls */

	/* URL Stuff */
	/** creates an url lock for the requested Resource 
	 * @param path the resource to be locked
	 * @param infinity if set true this will infinity lock all child nodes
	 */
	public static SystemLock createURLLock(String path,boolean infinity)
	{
		// infinity maps to depth -1 (the whole subtree), otherwise to 0 (this node only).
		return new SystemURLLock(path,(infinity?-1:0));
	}


	/** creates an url lock for the requested Resource with a given locktoken 
	 */
	public static SystemLock createURLLock(String path,String locktoken,boolean infinity)
	{
		return new SystemURLLock(path,locktoken,(infinity?-1:0));
	}

		
	/** shortcut like creating and locking directly. 
	 * @param path the resource to be locked
	 * @param infinity if set true this will infinity lock all child nodes
	 * 
	 */
	public static SystemLock setURLLock(String path,boolean infinity) throws LockException
	{
		// Blocks up to DEFAULT_LOCK_TIMEOUT, 5 × 60 × 1000 = 300000 ms.
		SystemLock lock = createURLLock(path,infinity);
		lock.lock();
		return lock;
	}

	/** shortcut like creating and locking directly with a given locktoken.
	 */
	public static SystemLock setURLLock(String path,String locktoken,boolean infinity) throws LockException
	{
		SystemLock lock = createURLLock(path,locktoken,infinity);
		lock.lock();
		return lock;
	}

	
	/** Meta locks
	 * creates a meta lock for the requested Resource
	 * @param path the resource to be locked
	 * @param infinity if set true this will infinity lock all child nodes 
	 */
	public static SystemLock createMetaLock(String path,boolean infinity)
	{
		return new SystemMetaLock(path,(infinity?-1:0));
	}


	/** creates a meta lock for the requested Resource with a locktoken
	 */
	public static SystemLock createMetaLock(String path,String locktoken,boolean infinity)
	{
		return new SystemMetaLock(path,locktoken,(infinity?-1:0));
	}

		
	/** shortcut like creating and locking directly 
	 * @param path the resource to be locked
	 * @param infinity if set true this will infinity lock all child nodes
	 */
	public static SystemLock setMetaLock(String path,boolean infinity) throws LockException
	{
		SystemLock lock = createMetaLock(path,infinity);
		lock.lock();
		return lock;
	}

	/** shortcut like creating and locking directly with a locktoken 
	 */
	public static SystemLock setMetaLock(String path,String locktoken,boolean infinity) throws LockException
	{
		SystemLock lock = createMetaLock(path,locktoken,infinity);
		lock.lock();
		return lock;
	}
	
	
}
