package com.adobe.versioncue.core.systemlock;

/**
 * a special LockNode instanca that does reflect meta locks
 * so changed on infrastructure of VC or changes on super things.
 */
class MetaLockNode extends LockNode {
    /** identifying type string of this lock Node */
    public static final String LOCKTYPE = "META"; //$NON-NLS-1$
    
    /** the ROOT_NODE static */
    public static final MetaLockNode ROOT_NODE = new MetaLockNode();
    
    /** proteced constructor for static root node only */
    protected MetaLockNode() {
        // The root has no parent and a null name.
        super();
    }
    
    /** protected constructor for instances generated during a searching of simmilar lock objects
     */
    protected MetaLockNode(LockNode parent,String name) {
        super(parent,name);
    }
    
    /**
     * @see com.adobe.versioncue.core.systemlock.LockNode#newChildLock(java.lang.String)
     */
    protected LockNode newChildLock(String name) throws LockException {
        // Children are always MetaLockNodes, keeping the tree one type as addChildNode asserts.
        return new MetaLockNode(this,name);
    }

    /**
     * @see com.adobe.versioncue.core.systemlock.LockNode#getType()
     */
    public final String getType() {
        return LOCKTYPE;
    }
}
