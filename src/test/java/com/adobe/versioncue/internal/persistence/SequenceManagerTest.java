package com.adobe.versioncue.internal.persistence;

import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class SequenceManagerTest {

    /**
     * Sequences kept in a map instead of the database table, reserving blocks the way Sequence
     * does: the stored value becomes the bound, and a write-back stores the current value.
     */
    private static class MemorySequenceManager extends SequenceManager {
        final Map<String, Integer> stored = new HashMap<String, Integer>();

        protected ISequence createSequence(final String name) {
            return new ISequence() {
                private int current = stored.containsKey(name) ? stored.get(name).intValue() : 0;
                private int bound = reserve(current);

                private int reserve(int from) {
                    stored.put(name, Integer.valueOf(from + PREALLOCATION_SIZE));
                    return from + PREALLOCATION_SIZE;
                }

                public int getNextSequenceNumber() {
                    if (current == bound) {
                        bound = reserve(current);
                    }
                    return ++current;
                }

                public void updateSequenceNumbersToActualValues() {
                    stored.put(name, Integer.valueOf(current));
                }
            };
        }
    }

    /** An id drawn after shutdown's write-back is not handed out again once the sequences are reloaded. */
    @Test
    public void idsDrawnAfterShutdownAreNotReissued() {
        SequenceManager manager = new MemorySequenceManager();
        manager.createUserId();
        manager.shutdown();
        int afterShutdown = manager.createUserId();
        manager.refresh();
        int afterRefresh = manager.createUserId();

        assertTrue(afterRefresh + " after " + afterShutdown, afterRefresh > afterShutdown);
    }
}
