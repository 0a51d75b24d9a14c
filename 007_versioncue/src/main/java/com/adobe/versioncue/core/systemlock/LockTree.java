package com.adobe.versioncue.core.systemlock;

import com.adobe.versioncue.core.utils.uri.Path;

import java.util.Hashtable;

/** 
 * The LockTree class holds the root nodes of the global locking tree
 * and gives Lock Requests/Unlock Requests as a service the reuest the 
 * appropriate lock node and locks the node causing the depp locking 
 * rules as necessary.
 */
final class LockTree {
    /** protocol delimiter */
    private static final String PROTOCOL_DELIMETER = "://"; //$NON-NLS-1$

    /** the root nodex has this access */
    private static Hashtable<String,LockNode> sRootNodes = new Hashtable<String,LockNode>();

    /** this is a static (final) class */
    private LockTree() {
    }

    /** a function to add new RootLockNode 
     *  only needed on startup
     */
    public static void addRootNode(LockNode node) {
        // Keyed by getType(), which getRootNodeForURL matches against the upper-cased protocol. A
        // second node of the same type replaces the first.
        sRootNodes.put(node.getType(), node);
    }

    /** to get a lock
     *  if this returns null the lock was a immediate lock
     */
    public static synchronized LockList.LockWaiter lockNode (String url,String locktoken,int depth) throws LockException {
        // Returns null when the lock is granted at once. Otherwise it returns this thread's waiter
        // for the url, and the caller must wait and retry.
        LockList.LockWaiter waiter = null;
    	// Creates a node for every path segment on demand.
    	LockNode node = findLockNode(url,true);
        if (node == null) {
            throw new LockException("Can't create valid node for url : "+ url); //$NON-NLS-1$
        }
        if (!node.lock(locktoken,depth)) {
            waiter = LockList.getInstance().newLockWaiter(url);
        }
        return waiter;
    } 
    
    /** unlocks an URL 
     */
    public static synchronized void unlockNode  (String url) throws LockException {
    	// Synchronized on the class like lockNode, so lock and unlock requests never interleave.
    	// Looks up without creating, so the url must have been locked before.
    	LockNode node = findLockNode(url,false);
        assert(node != null) : "node != null"; //$NON-NLS-1$
        node.unlock();
        // Waiters are woken only on full release. A reentrant unlock leaves them sleeping.
        if (node.lockCount() == 0) {
            LockList.getInstance().notifyWaiters();
        }
    }
    
    /**
     * find the LockNode for the Given URL and possibly creates the lock node
     * for the URL if set to create otherwise null is returned if it is missing
     * @param url the url to get the lock from
     * @param create to create or not to create this is the question see above
     * @return the LockNode instance
     * @throws LockException if no root node was found for the url
     */
    private static LockNode findLockNode(String url,boolean create) throws LockException {
    	LockNode curNode = getRootNodeForURL(url);
        if (curNode == null) {
            throw new LockException("Can't find valid root node for url : "+ url); //$NON-NLS-1$
        }
        Path path = SystemLock.getPath(url);
        String[] pathsegments = path.segments();
        if (create) {
            for (String curPathSeg : pathsegments) {
                 // Empty segments, as from '//' or a trailing slash, are skipped.
                 if (curPathSeg.length() > 0) {
                	curNode = curNode.createChildLock(curPathSeg); 
                	assert(curNode != null) : "curNode != null // curPathSeg == " + curPathSeg; //$NON-NLS-1$
                 }
            }
        } else {
        	// traverse to the node and stop with null if one is missing
            for (int i = 0, nodeFound = 1; (i < pathsegments.length) && (nodeFound != 0); i++) {
            	curNode = curNode.findChildLock(pathsegments[i]);
                nodeFound = (curNode != null ? 1 : 0);
            }
        }
        return curNode;
    }
    
    /** get the RootNode for a URL
     */
    private static LockNode getRootNodeForURL(String url) {
        return sRootNodes.get(getProtocol(url).toUpperCase());
    }
    
    /** get protocol of an URL
     *  if not present
     *  an empty string will be returned
     */
    static String getProtocol(String url) {
        String prot = ""; //$NON-NLS-1$
        int protIdx = url.indexOf(PROTOCOL_DELIMETER);
        if (protIdx != -1) {
            prot = url.substring(0,protIdx);
        }
        return prot;
    }
    
    /** see if we have a rootnode for the given type
     */
    public static boolean hasRootNodeForType(String type) {
        // Exact, case-sensitive match on the type, unlike getRootNodeForURL.
        return sRootNodes.containsKey(type);
    }
    
}
