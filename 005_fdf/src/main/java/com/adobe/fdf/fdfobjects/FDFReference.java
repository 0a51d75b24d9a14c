/*
 * Stands in for an indirect object and forwards type() and every typed accessor to the object it
 * resolves to. resolve() returns the referent set through setReferent when there is one; otherwise
 * it asks the subclass's resolveFromStore, which works against the store exposed by getObjStore
 * and setObjStore.
 */
package com.adobe.fdf.fdfobjects;

import com.adobe.fdf.util.UnexpectedTypeException;

/**
 * A reference (object ID/generation number pair) to a FDFObj object.
 */
@SuppressWarnings("unused")
public abstract class FDFReference extends FDFObj
{
    /**
     * While this is null, resolve() calls resolveFromStore again on every access; passing null to
     * setReferent brings back that fallback.
     */
    private FDFObj referent = null;
    protected FDFObjStore store;

    FDFReference(FDFObjStore store) { this.store = store; }

    public int type() { return resolve().type(); }
    public FDFObjStore getObjStore() { return store; }
    public void setObjStore(FDFObjStore store) { this.store = store; }

    /**
     * Because it is final, subclasses cannot change this order; they supply only the store lookup.
     */
    public final FDFObj resolve() {
        if (referent != null)
            return referent;
        else
            return resolveFromStore();
    }
    public boolean isReference() { return true; }

    public FDFObj objValue() { return resolve(); }

    protected abstract FDFObj resolveFromStore();

    public boolean booleanValue() throws UnexpectedTypeException {
        return resolve().booleanValue();
    }
    public int integerValue() throws UnexpectedTypeException { 
        return resolve().integerValue();
    }
    public float floatValue() throws UnexpectedTypeException {
        return resolve().floatValue();
    }
    public double doubleValue() throws UnexpectedTypeException {
        return resolve().doubleValue();
    }
    public String nameValue() throws UnexpectedTypeException {
        return resolve().nameValue();
    }
    public String stringValue() throws UnexpectedTypeException {
        return resolve().stringValue();
    }
    public byte[] bytesValue() throws UnexpectedTypeException {
        return resolve().bytesValue();
    }
    public FDFDict dictValue() throws UnexpectedTypeException {
        return resolve().dictValue();
    }
    public FDFArray arrayValue() throws UnexpectedTypeException {
        return resolve().arrayValue();
    }
    /**
     * Returns this reference itself without resolving, unlike the other value accessors.
     */
    public FDFReference FDFReferenceValue() { return this; }

    public void setReferent(FDFObj newVal) throws Exception {
        referent = newVal;
    }

}
