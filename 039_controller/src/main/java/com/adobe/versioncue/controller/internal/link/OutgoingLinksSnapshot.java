package com.adobe.versioncue.controller.internal.link;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 *  An OutgoingLinksSnapshot hold the state
 *  of the outgoing links as-is on disk.
 */
public class OutgoingLinksSnapshot implements Externalizable {

    /**
     * Shared instance over Collections.EMPTY_MAP, which is immutable, so putDestinationId on it
     * throws UnsupportedOperationException; fill a snapshot made with the size constructor
     * instead.
     */
    public static final OutgoingLinksSnapshot EMPTY_SNAPSHOT =
        new OutgoingLinksSnapshot(Collections.EMPTY_MAP);

    private static final long serialVersionUID = -6336884622957606684L;

    private static final int VERSION = 1;

    /** maps String (URIInFile) to Integer (destination id) */
    private Map snapshotMap;

    /** for externalizable */
    public OutgoingLinksSnapshot() {
    }

    /**
     * The size is only the HashMap's initial capacity; the snapshot still starts empty.
     */
    public OutgoingLinksSnapshot(final int theSize) {
        snapshotMap = new HashMap(theSize);
    }

    /**
     *  private constructor
     *
     *  @param theMap used to avoid allocating a new one
     *         for the empty snapshot
     */
    private OutgoingLinksSnapshot(final Map theMap) {
        snapshotMap = theMap;
    }

    public boolean isEmpty() {
        return snapshotMap.isEmpty();
    }

    public Integer getDestinationId(final String uriInFile) {
        // Returns null when no link is recorded for uriInFile.
        return (Integer) snapshotMap.get(uriInFile);
    }

    public void putDestinationId(final String uriInFile, final Integer destinationId) {
        snapshotMap.put(uriInFile, destinationId);
    }

    /**
     * Returns an iterator over the URIs of this snapshot.
     */
    public Iterator uriIterator() {
        // Callers cannot remove entries through this iterator. Changing the map while iterating
        // still fails on the next step.
        return Collections.unmodifiableSet(snapshotMap.keySet()).iterator();
    }

    // Implements Externalizable

    /*
     * @see java.io.Externalizable#readExternal(java.io.ObjectInput)
     */
    public void readExternal(final ObjectInput in)
    throws IOException, ClassNotFoundException {
        // Reads in the same order writeExternal writes: version first, then the map.
        final int version = in.readInt();
        assert version == VERSION : "version == VERSION";
        snapshotMap = (Map) in.readObject();
    }

    /*
     * @see java.io.Externalizable#writeExternal(java.io.ObjectOutput)
     */
    public void writeExternal(final ObjectOutput out) throws IOException {
        out.writeInt(VERSION);
        out.writeObject(snapshotMap);
    }

}
