package com.adobe.versioncue.internal.webdav.property;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.lock.ILock;
import com.adobe.versioncue.model.lock.LockToken;

/**
 * Lock state for one DAV:activelock entry. The namespace stays at the "DAV:" default from
 * NameSpace.
 */
public final class ActiveLock extends Property
{
  private Lockscope lockScope = null;

  private Locktype lockType = null;

  /**
   * Defaults to Short.MAX_VALUE, the largest short, until setDepth is called.
   */
  private short depth = ILock.DEPTH_ALLDESCENDANTS;

  /**
   * Empty rather than null, so an owner read before setOwner is never null.
   */
  private String owner = "";

  private Long timeout = null;

  private LockToken lockToken = null;

  public ActiveLock()
  {}

  /**
   * Narrowing casts truncate: a depth outside the short range or a scope outside the byte range
   * wraps silently.
   */
  public ActiveLock(ILock theLock) throws ModelException
  {
    this.setDepth((short)theLock.getDepth());
    this.setLockScope(new Lockscope((byte)theLock.getScope()));
    // The lock type is always write, whatever kind of lock is passed in.
    this.setLockType(new Locktype(Locktype.LOCKSCOPE_WRITE));
    this.setLockToken(theLock.getIdent());
    this.setOwner(theLock.getOwnerComment());
    // The relative timeout is boxed, so getTimeout is non-null after this constructor.
    this.setTimeout(new Long(theLock.getTimeoutRel()));
  }

  public short getDepth()
  {
    return depth;
  }
  /**
   * @return Returns the lockScope.
   */
  public Lockscope getLockScope()
  {
    return lockScope;
  }

  /**
   * @return Returns the lockToken.
   */
  public LockToken getLockToken()
  {
    return lockToken;
  }

  /**
   * @return Returns the lockType.
   */
  public Locktype getLockType()
  {
    return lockType;
  }

  /**
   * @return Returns the owner.
   */
  public String getOwner()
  {
    return owner;
  }

  /**
   * @return Returns the timeout.
   */
  public Long getTimeout()
  {
    return timeout;
  }

  public void setDepth(short depth)
  {
    this.depth = depth;
  }

  /**
   * @param lockScope
   *          The lockScope to set.
   */
  public void setLockScope(Lockscope lockScope)
  {
    this.lockScope = lockScope;
  }

  /**
   * @param lockToken
   *          The lockToken to set.
   */
  public void setLockToken(LockToken lockToken)
  {
    this.lockToken = lockToken;
  }

  /**
   * @param lockType
   *          The lockType to set.
   */
  public void setLockType(Locktype lockType)
  {
    this.lockType = lockType;
  }

  /**
   * @param owner
   *          The owner to set.
   */
  public void setOwner(String owner)
  {
    this.owner = owner;
  }

  /**
   * @param timeout
   *          The timeout to set.
   */
  public void setTimeout(Long timeout)
  {
    this.timeout = timeout;
  }

  public String getPropName()
  {
    return "activelock";
  }
}
