package com.adobe.versioncue.core.systemlock;

/**
 * a special LockNoode instanca that does reflect URL locks with a request 
 * to obtain a full lock (means write and read protection mechanisms) to an URL
 */
public class URLLockNode extends LockNode
{
    /** identifying type string of this lock Node */
    public static final String LOCKTYPE = "URL"; //$NON-NLS-1$
    
    /** the ROOT_NODE static */
    public static final URLLockNode ROOT_NODE = new URLLockNode();
    
    /** private constructor to get the initial rootnode */
    private URLLockNode()
    {
        // The root has no parent and a null name.
        super();
    }
    
    /**
     * instanciating a lock node (not root node) for childs of this lock node type
     * @param parent the parent lock
     * @param name the relative name as sub node
     */
    protected URLLockNode(LockNode parent, String name)
    {
        super(parent, name);
    }
    
    /**
     * creates a new child lock node with the given name
     * @param name of the child lock
     */
    protected LockNode newChildLock(String name) throws LockException
    {
        // Children are always URLLockNodes, keeping the tree one type as addChildNode asserts.
        return new URLLockNode(this,name);
    }

    /**
     * returns the type of this lock node
     */
    public final String getType()
    {
        return LOCKTYPE;
    }
}
