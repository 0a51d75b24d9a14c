package com.adobe.versioncue.model.internal.content.difference;

/**
 * A hash map with primitive int keys, so that the weak checksums of the blocks are looked up
 * without boxing them.
 */
public class IntHashMap<V> {

    private Entry<V>[] table;
    private int count;
    private int threshold;
    private final float loadFactor;

    @SuppressWarnings("unchecked")
    public IntHashMap(int initialCapacity, float loadFactor) {
        // An empty block list still gets one bucket.
        if (initialCapacity == 0) {
            initialCapacity = 1;
        }
        this.loadFactor = loadFactor;
        this.table = new Entry[initialCapacity];
        this.threshold = (int) (initialCapacity * loadFactor);
    }

    /**
     * @return the value of the key, or null if the map holds none
     */
    public V get(int key) {
        for (Entry<V> e = table[index(key, table.length)]; e != null; e = e.next) {
            if (e.key == key) {
                return e.value;
            }
        }
        return null;
    }

    /**
     * @return the value the key had before, or null
     */
    public V put(int key, V value) {
        int index = index(key, table.length);
        for (Entry<V> e = table[index]; e != null; e = e.next) {
            if (e.key == key) {
                V old = e.value;
                e.value = value;
                return old;
            }
        }
        if (count >= threshold) {
            rehash();
            index = index(key, table.length);
        }
        table[index] = new Entry<V>(key, value, table[index]);
        count++;
        return null;
    }

    @SuppressWarnings("unchecked")
    private void rehash() {
        Entry<V>[] oldTable = table;
        Entry<V>[] newTable = new Entry[oldTable.length * 2 + 1];
        for (int i = 0; i < oldTable.length; i++) {
            Entry<V> e = oldTable[i];
            while (e != null) {
                Entry<V> next = e.next;
                int index = index(e.key, newTable.length);
                e.next = newTable[index];
                newTable[index] = e;
                e = next;
            }
        }
        table = newTable;
        threshold = (int) (newTable.length * loadFactor);
    }

    private static int index(int key, int length) {
        return (key & 0x7FFFFFFF) % length;
    }

    private static final class Entry<V> {
        final int key;
        V value;
        Entry<V> next;

        Entry(int key, V value, Entry<V> next) {
            this.key = key;
            this.value = value;
            this.next = next;
        }
    }
}
