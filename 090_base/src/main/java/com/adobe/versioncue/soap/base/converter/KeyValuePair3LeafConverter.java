/*
 * Converts a key/value leaf into an SKeyValuePair3, copying the key and converting the value leaf
 * through the visitor.
 */
package com.adobe.versioncue.soap.base.converter;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.soap.base.isobject.version3.ISKeyValuePair3;
import com.adobe.versioncue.soap.base.leafs.ISoapLeaf;
import com.adobe.versioncue.soap.base.leafs.KeyValuePairLeaf;
import com.adobe.versioncue.soap.base.version3.serialize.SKeyValuePair3;
import com.adobe.versioncue.soap.base.visitor.ISoapVisitor;

import org.eclipse.core.runtime.IProgressMonitor;

public class KeyValuePair3LeafConverter {
	
	public ISKeyValuePair3 convert(IProgressMonitor monitor, ISoapVisitor visitor,  KeyValuePairLeaf leaf) {
		SKeyValuePair3 keyValuePair = new SKeyValuePair3();
		monitor.beginTask(null, 1000);
		try {
			keyValuePair.setKey(leaf.getKey());
			ISoapLeaf leafValue = leaf.getValue();
			// A null value leaves the pair without a value; otherwise the value's conversion gets
			// a sub-monitor covering all 1000 units of this task.
			if(leafValue != null) {
				keyValuePair.setValue(leafValue.accept(ProgressMonitorFactory.createSubMonitor(monitor, 1000), visitor));
			}
		}
		finally {
			monitor.done();
		}
		return keyValuePair;
	}
}
