/*
 * Wraps a byte lock scope in the "DAV:" namespace, 0 meaning exclusive and 1 shared. The byte is
 * stored as given, with no range check.
 */
package com.adobe.versioncue.internal.webdav.property;

public final class Lockscope extends NameSpace
{
  public static final byte LOCKSCOPE_EXCLUSIVE = (byte)0;

  public static final byte LOCKSCOPE_SHARED = (byte)1;

  private byte lockscope = LOCKSCOPE_EXCLUSIVE;

  public Lockscope(byte lockscope)
  {
    this.lockscope = lockscope;
  }

  public void setLockscope(byte lockscope)
  {
    this.lockscope = lockscope;
  }

  public byte getLockscope()
  {
    return lockscope;
  }
}
