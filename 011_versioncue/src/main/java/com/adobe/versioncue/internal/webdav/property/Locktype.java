/*
 * Wraps a byte lock type in the "DAV:" namespace. LOCKSCOPE_WRITE (0) is the only named value, and
 * other bytes are stored as given.
 */
package com.adobe.versioncue.internal.webdav.property;

public final class Locktype extends NameSpace
{
  public static final byte LOCKSCOPE_WRITE = (byte)0;

  private byte locktype = LOCKSCOPE_WRITE;

  public Locktype(byte locktype)
  {
    this.locktype = locktype;
  }

  public void setLocktype(byte locktype)
  {
    this.locktype = locktype;
  }

  public byte getLocktype()
  {
    return locktype;
  }
}
