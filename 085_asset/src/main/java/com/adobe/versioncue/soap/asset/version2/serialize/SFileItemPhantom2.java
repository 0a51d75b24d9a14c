/*
 * Asset that adds one lock reference to the SAsset2 fields; the field starts null, the phantom's
 * serializer writes it, and its deserializer target sets it.
 */
package com.adobe.versioncue.soap.asset.version2.serialize;

import com.adobe.versioncue.soap.asset.isobject.version2.ISFileItemPhantom2;
import com.adobe.versioncue.soap.asset.isobject.version2.ISLock2;

public class SFileItemPhantom2 extends SAsset2 implements ISFileItemPhantom2
{
    private ISLock2 lock;

    public SFileItemPhantom2()
    { }

    public ISLock2 getLock()
    {
        return lock;
    }

    public void setLock(ISLock2 newLock)
    {
        lock = newLock;
    }
}
