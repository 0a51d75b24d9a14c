/*
 * Maps link ids to uriInFile strings and serializes the map after a leading format number. The
 * shared EMPTY_SNAPSHOT wraps an immutable empty map, so putUriInFile on it throws
 * UnsupportedOperationException. The public no-argument constructor, required by Externalizable,
 * leaves the map null until readExternal fills it.
 */
package com.adobe.versioncue.controller.internal.link;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AutoRepairSnapshot implements Externalizable {

	public static final AutoRepairSnapshot EMPTY_SNAPSHOT = new AutoRepairSnapshot(Collections.EMPTY_MAP);

	private static final long serialVersionUID = -6336229576066846884L;

	private static final int VERSION = 1;

	private Map snapshotMap;

	public AutoRepairSnapshot() {
	}

	public AutoRepairSnapshot(int theSize) {
		this.snapshotMap = new HashMap(theSize);
	}

	private AutoRepairSnapshot(Map theMap) {
		this.snapshotMap = theMap;
	}

	public boolean isEmpty() {
		return this.snapshotMap.isEmpty();
	}

	public String getUriInFile(Integer linkId) {
		return (String) this.snapshotMap.get(linkId);
	}

	public void putUriInFile(Integer linkId, String uriInFile) {
		this.snapshotMap.put(linkId, uriInFile);
	}

	public Iterator idIterator() {
		// The iterator runs over an unmodifiable view, so callers cannot remove ids through it.
		return Collections.unmodifiableSet(this.snapshotMap.keySet()).iterator();
	}

	/**
	 * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
	 */
	public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
		int version = in.readInt();
		// The stored format number is checked only when assertions are enabled.
		assert version == VERSION : "version == VERSION";

		this.snapshotMap = (Map)in.readObject();
	}

	/**
	 * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
	 */
	public void writeExternal(ObjectOutput out) throws IOException {
		// The format number is written first so that readExternal can check it before it reads the
		// map.
		out.writeInt(VERSION);
		out.writeObject(this.snapshotMap);
	}
}
