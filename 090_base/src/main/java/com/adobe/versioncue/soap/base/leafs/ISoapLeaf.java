package com.adobe.versioncue.soap.base.leafs;

import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitable;

/**
 *  All leafs should be implementing this interface
 */
public interface ISoapLeaf extends ISoapVisitable {
    /**
     * May return null. Native and key/value leafs always do.
     */
    SoapStatus getStatus();
}
