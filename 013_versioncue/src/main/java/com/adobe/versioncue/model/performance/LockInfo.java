/*
 * Holds a lock's depth, token, owner, comment and relative timeout as values fixed at
 * construction, with no setters.
 */
package com.adobe.versioncue.model.performance;

import com.adobe.versioncue.model.lock.LockToken;

import java.util.HashMap;
import java.util.Map;

public class LockInfo
{
    private Depth depth;
    private LockToken token;
    private String comment;
    private long timeout;
    private UserInfo ownerInfo;

    public enum Depth
    {
        SELF(0),
        DIRECTDESCENDANTS(1),
        /**
         * 0, 1 and Short.MAX_VALUE (32767) are the only numbers that valueOf(int) maps back to a
         * Depth.
         */
        ALLDESCENDANTS(Short.MAX_VALUE);
        
        private final int value;
        
        private static Map<Integer,Depth> valueLookup = new HashMap<Integer, Depth>(3); 
        
        private Depth(int type)
        {
            this.value = type;
        }
    
        /**
         * Runs after all constants have been constructed, because enum constants initialize before
         * the other statics, so getValue can be called here.
         */
        static
        {
            valueLookup.put(SELF.getValue(), SELF);
            valueLookup.put(DIRECTDESCENDANTS.getValue(), DIRECTDESCENDANTS);
            valueLookup.put(ALLDESCENDANTS.getValue(), ALLDESCENDANTS);
        }
        
        public int getValue()
        {
            return this.value;
        }
        
        /**
         * Any other number, such as 2, yields null rather than an exception.
         */
        public static Depth valueOf(int value)
        {
            return valueLookup.get(Integer.valueOf(value));
        }
    }
    
    public LockInfo(Depth depth, LockToken token, UserInfo lockOwner, String comment, long timeout)
    {
        this.depth = depth;
        this.token = token;
        this.ownerInfo = lockOwner;
        this.comment = comment;
        this.timeout = timeout;
    }
    
    /**
     * Shortcut for a lock whose depth is SELF.
     */
    public LockInfo(LockToken token, UserInfo lockOwner, String comment, long timeout)
    {
        this(LockInfo.Depth.SELF, token, lockOwner, comment, timeout);
    }
    
    

    public Depth getDepth()
    {
        return this.depth;
    }

    public LockToken getIdent()
    {
        return this.token;
    }

    public String getOwnerComment()
    {
        return this.comment;
    }

    public long getTimeoutRel()
    {
        return this.timeout;
    }

    public UserInfo getOwnerInfo()
    {
        return this.ownerInfo;
    }

}
