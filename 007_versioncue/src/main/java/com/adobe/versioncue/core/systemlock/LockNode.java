package com.adobe.versioncue.core.systemlock;

import java.util.Iterator;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * This class represends the node of a globally used locking tree. Every node
 * has an associated 'name' used to identify that node ammong other nodes. There
 * is probably some method needed to be able to check validness of some name,
 * but this is done elsewhere and won't be considered beeing a part of here *G*.
 * If the the node is locked some important informations will be associated with
 * the node, like the locking Threads a LockToken and a internal used lock count.
 * Such a node may also have childs.
 * 
 * It is meant to be 
 * <ul>
 * <li> modified in more MT scenarios, using a simple synchronized</li>
 * <li> and also cause of the InheritanceDependecy where there is a strong dependency to the internal Maps data structue
 * </ul>
 */
abstract class LockNode implements Comparable<LockNode> {
	/** the current LockOwner as Thread definition */
	private Thread iLockOwner;

	/** the parent LockNode */
	private LockNode iParent;

	/** the descriptive name */
	private String iName;

	/** children map */
	private TreeMap<String,LockNode> iChilds = new TreeMap<String,LockNode>();

	/** depth to what level this Node is locked */
	private int iLockDepth = 0;

	/** the locktoken */
	private String iLockToken;

	/** the lock count */
	private AtomicInteger iLockCount = new AtomicInteger();

	/** empty contructor to create an RootInstance only */
	protected LockNode() {
	}

	/**
	 * creates a new LockNode with a given parent and a name
	 * 
	 * @param parent
	 *            the parent other wise this will be a new RootNode
	 * @param name
	 *            the name of the childLock
	 */
	protected LockNode(LockNode parent, String name) {
		// A non-null parent registers this node under its name at once. The parent must not
		// already have a child with that name.
		iParent = parent;
		iName = name;
		if (iParent != null) {
			iParent.addChildNode(this);
		}
	}

	/*
	 * @return the name of this lock
	 */
	protected final String getName() {
		return iName;
	}

	/**
	 * creates a child Lock with the given name and returns the instance, if a
	 * lock already exists this one will be returned
	 * 
	 * @param name
	 *            the name of the child lock
	 * @return a child lock instance
	 * @throws LockException
	 */
	public synchronized LockNode createChildLock(String name)
			throws LockException {
		// Find and create both run under this node's monitor, so two threads asking for the same
		// name get the same child.
		LockNode child = findChildLock(name);
		if (child == null) {
			child = newChildLock(name);
		}
		return child;
	}

	/**
	 * try to create a childLock instance for the given name, ceating means just
	 * instanciating a new Instance of a concretized LockNode.
	 * 
	 * @param name
	 *            the name of the child lock
	 * @return a child lock instance
	 * @throws LockException
	 */
	protected abstract LockNode newChildLock(String name) throws LockException;

	/**
	 * returns the type informations of this lock
	 * 
	 * @return the type informations of this lock
	 */
	public abstract String getType();

	/**
	 * gives the count of real locks on this lock instance this may be not the
	 * real count of threads or accesses is only the real number of locks for
	 * this instance, so if you lock this instance more times its counted.
	 * 
	 * @return the lock count
	 */
	public final int lockCount() {
		return iLockCount.get();
	}

	/**
	 * returns the configured depth of this lock the depth could be 0 or an
	 * unlimited large value (-1)
	 * 
	 * @return the depth of the lock
	 */
	public final int lockDepth() {
		return iLockDepth;
	}

	/**
	 * the lock owner object the owner is actually dependent to that lock
	 * instance, for a diverse instance of an identical node the owner will be
	 * null;
	 * 
	 * @return the Object that ownes that lock
	 */
	public final Object lockOwner() {
		return iLockOwner;
	}

	/**
	 * the name of this lock entity
	 * 
	 * @return the name of this lock
	 */
	public final String lockName() {
		return iName;
	}

	/**
	 * returns the locktoken as string under which this lock is locked
	 * 
	 * @return the locktoken
	 */
	public final String lockToken() {
		return iLockToken;
	}

	/**
	 * shows all childs
	 * 
	 * @return the childs
	 */
	public TreeMap childLocks() {
		// Returns the internal map itself, read without taking this node's lock.
		return iChilds;
	}

	/**
	 * find a child lock instance by the name of it
	 * 
	 * @param name
	 *            of the lock to be found
	 * @return the lock instance or null if not found
	 */
	public synchronized LockNode findChildLock(String name) {
		return iChilds.get(name);
	}

	/**
	 * set some given parent lock
	 * 
	 * @param parent
	 *            the parent lock
	 */
	private synchronized void setParent(LockNode parent) {
		iParent = parent;
	}

	/**
	 * trys to lock the given Instance if this instance is already locked by
	 * another thread this attemt will fail, other wise it will succeed and
	 * change the lock token
	 * 
	 * @param locktoken
	 *            the locktoken see above geting commited
	 * @param depth
	 *            to what level this lock has to be used, is the depth 0 then
	 *            this lock will be just set on this instance if set to -1 this
	 *            is an infinity lock, that covers all the children
	 * @return if this call succeds or not.
	 */
	public synchronized boolean lock(String locktoken, int depth) {
		// Granted only when no ancestor holds an infinity lock of another thread, and this node
		// (and for -1 its whole subtree) is free or owned by this thread.
		if (checkParentsInvinityLocks() && canLockSelf(depth)) {
			// Reentrant: the owning thread may lock again, and the token is replaced by the latest
			// call.
			iLockOwner = Thread.currentThread();
			iLockToken = locktoken;
			// Depth is set by the first lock, or raised to -1 by a later infinity lock. A later
			// depth-0 lock never lowers an existing infinity lock.
			if ((depth == -1) || (iLockCount.get() == 0)) {
				iLockDepth = depth;
			}
			iLockCount.incrementAndGet();
			return true;
		}
		return false;
	}

	/**
	 * checks if this lock can be locked aka if there are no locks -> true if
	 * lock are from myself -> true
	 * 
	 * @return if its ok to lock this or not
	 */
	private boolean checkSelf() {
		// True when the node is free or owned by the calling thread.
		return (iLockOwner == null || iLockOwner == Thread.currentThread());
	}

	/**
	 * checks if any of my parents holds an infinity lock of another thread
	 * 
	 * @return false if anywhere upstream from myself to root an invinity lock
	 *         was found
	 */
	private boolean checkParentsInvinityLocks() {
		// Checks every ancestor up to the root, but not this node itself.
		LockNode curNode = this;
		while (curNode != null) {
			curNode = curNode.iParent;
			if (curNode != null) {
				// A depth-0 lock of another thread on an ancestor does not block. Only a -1 lock
				// does.
				if (!curNode.checkSelf() && (curNode.iLockDepth == -1)) {
					return false;
				}
			}
		}
		return true;
	}

	/**
	 * checks if i can be locked from here. infinity lock requests are only
	 * granted if there isn't a child of this node locked by another thread.
	 * 
	 * @param depth
	 *            the requested depth if this is not 0 or -1 it will return
	 *            false.
	 * @return if its ok or not
	 */
	private boolean canLockSelf(int depth) {
		// 1. check if i am locked by another thread
		// 2. check if infinity locks are requested while childs are locked by
		// someone else
		boolean success = true;
		// Only 0 and -1 are valid. Any other depth is refused and logged.
		switch (depth) {
		case 0:
			success = checkSelf();
			break;
		case -1:
			// If this thread already holds an infinity lock here, other threads could not have
			// locked descendants since, so the child scan is skipped.
			if ((iLockOwner != Thread.currentThread()) || (iLockDepth != -1)) {
				Iterator iter = iChilds.values().iterator();
				while (iter.hasNext()) {
					// Recurses with depth -1, so every descendant must be free or owned by this
					// thread.
					if (!((LockNode) iter.next()).canLockSelf(depth)) {
						return false;
					}
				}
			}
			success = checkSelf();
			break;
		default:
			success = false;
			SystemLock.debugLog(this, "Illegal LockDepth in canLockSelf"); //$NON-NLS-1$
			break;
		}
		return success;
	}

	/**
	 * removes reduces a lock by one.
	 * 
	 * @throws LockException
	 */
	public synchronized void unlock() throws LockException {
		// Precondition: only the owning thread unlocks.
		assert (iLockOwner == Thread.currentThread()) : "iLockOwner == Thread.currentThread()"; //$NON-NLS-1$
		// The last release resets depth and owner but keeps the token.
		if (iLockCount.decrementAndGet() == 0) {
			iLockDepth = 0;
			iLockOwner = null;
			if (iChilds.size() == 0) {
				if (iParent != null) {
					// Called while holding this node's monitor, so monitors are taken from child
					// upward toward the root. The call prunes unlocked, childless ancestors.
					iParent.removeChildNode(this); // automagic unlocking/self
					// managing structure
				}
			}
		}
	}

	/**
	 * finalize
	 * 
	 * @see java.lang.Object#finalize()
	 */
	protected void finalize() throws Throwable {
		super.finalize();
	}

	/**
	 * strict buth not JAVA conform compare to the compareTo of the equals
	 * theory look comtains and equlas
	 * 
	 * @param x
	 *            the thing to compare to
	 * @return the string compare value
	 */
	public int compareTo(LockNode x) {
		// Orders by name only, so nodes under different parents with equal names compare equal.
		return iName.compareTo(x.iName);
	}

	/*
	 * CHILD Stuff
	 */
	/**
	 * adds a child node to the map
	 * 
	 * @param child
	 *            the Node to add
	 */
	protected synchronized void addChildNode(LockNode child) {
		// A child must have the parent's type and a name not yet in the map.
		assert (getType().equals(child.getType())) : "getType().equals(child.getType())"; //$NON-NLS-1$
		assert (!iChilds.containsKey(child.iName)) : "!iChilds.containsKey(child.iName)"; //$NON-NLS-1$
		iChilds.put(child.iName, child);
	}

	/**
	 * removes a child from the tree if the child has no childs of its own,
	 * this will move on to its parent to remove this node also if it is
	 * unlocked. The removing and moving functionality will end if no Parent
	 * is available (ROOT) or a parent has still locks or childs.
	 * 
	 * @param child
	 *            the child to be romoved
	 * @throws LockException
	 */
	protected synchronized void removeChildNode(LockNode child)
			throws LockException {
		assert (getType().equals(child.getType())) : "getType().equals(child.getType())"; //$NON-NLS-1$
		assert (iChilds.containsKey(child.iName)) : "iChilds.containsKey(child.iName)"; //$NON-NLS-1$
		// A child that still has children stays in the tree.
		if (child.iChilds.size() == 0) // automatic lock structure
		{
			iChilds.remove(child.iName);
			child.setParent(null);
			// This node asks its own parent to remove it only if it is unlocked. That parent's
			// child check stops the climb at any node that still has other children.
			if ((iLockCount.get() == 0))
			{
				if (iParent != null) {
					iParent.removeChildNode(this);
				}
			}
		}
	}
	
}
