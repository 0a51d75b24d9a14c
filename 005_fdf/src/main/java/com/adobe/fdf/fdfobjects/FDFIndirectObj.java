/*
 * Holds the ID and generation of a reference and resolves them through the store it was built
 * with. Copying into another store goes through copyEntry, which copies the referred object once,
 * as an indirect object of the destination store.
 */
package com.adobe.fdf.fdfobjects;

import java.util.Map;

/**
 * A reference to an indirect object (<code>ID gen R</code> in file syntax),
 * resolved through the {@link FDFObjStore} it was read from.
 */
public class FDFIndirectObj extends FDFReference
{
    private int refID;
    private short refGen;

    FDFIndirectObj(FDFObjStore store, int refID, short refGen) {
        super(store);
        this.refID = refID;
        this.refGen = refGen;
    }

    public int getRefID() { return refID; }

    public short getRefGen() { return refGen; }

    protected FDFObj resolveFromStore() {
        if (store == null)
            return FDFNull.getFDFNull();
        return store.getIndirectObjResolution(this);
    }

    public FDFObj copy() { return new FDFIndirectObj(store, refID, refGen); }

    FDFObj copyTree(FDFObjStore src, FDFObjStore dst, Map copied) {
        return copyEntry(this, src, dst, copied);
    }

    /**
     * Equality ignores the store, so references with equal ID and generation match across stores;
     * hashCode uses the ID alone, which equal references always share.
     */
    public boolean equals(Object o) {
        if (!(o instanceof FDFIndirectObj))
            return false;
        FDFIndirectObj other = (FDFIndirectObj) o;
        return other.refID == refID && other.refGen == refGen;
    }

    public int hashCode() { return refID; }

    public String toString() { return refID + " " + refGen + " R"; }
}
