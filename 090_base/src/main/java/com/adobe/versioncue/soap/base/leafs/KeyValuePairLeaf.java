/*
 * Leaf that names another leaf with a string key; accept passes it to convertKeyValuePair.
 * getStatus always returns null, so the pair never reports a status of its own. As an IToCollect,
 * it forwards add to the value only when the value is itself an IToCollect; for any other value
 * the collector is ignored.
 */
package com.adobe.versioncue.soap.base.leafs;

import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public class KeyValuePairLeaf implements ISoapLeaf, IToCollect {
    public KeyValuePairLeaf(final String key, final ISoapLeaf value) {
        super();
        this.key = key;
        this.value = value;
    }

    public SoapStatus getStatus() {
        return null;
    }

    public Object accept(final IProgressMonitor monitor, final ISoapVisitor visitor) {
        return visitor.convertKeyValuePair(monitor, this);
    }

    public String getKey() {
        return key;
    }

    public ISoapLeaf getValue() {
        return value;
    }

    public void add(final ICollector collector) {
        if (value instanceof IToCollect) {
        	((IToCollect)value).add(collector);
        } else {
            // a not appropriate value. Do nothing
        }
    }

    private final String key;
    private final ISoapLeaf value;
}
