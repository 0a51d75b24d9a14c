package com.adobe.fdf.fdfobjects;

import com.adobe.fdf.util.FDFByteArrayOutputStream;
import com.adobe.fdf.util.Tokenizer;
import com.adobe.fdf.util.UnexpectedTypeException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * An object of an FDF or PDF file.
 * <p>
 * The kinds of objects and their {@link #type()} codes:
 * 0 null, 1 boolean, 2 integer, 3 real, 4 string, 5 name, 6 dictionary
 * (with or without a stream), 7 array. A reference to an indirect object
 * reports the type of the object it refers to.
 * <p>
 * An object made indirect ({@link #makeIndirect(FDFObjStore)}) has an
 * object ID in its store; inside dictionaries and arrays it is written as a
 * reference (<code>ID gen R</code>).
 */
public abstract class FDFObj
{
    private int id = 0;
    private short gen = 0;
    private FDFObjStore ownerStore = null;

    public abstract int type();

    /** A copy of this object, for use in the same store. */
    public abstract FDFObj copy();

    public boolean isNull() { return type() == 0; }

    /** True for a dictionary with a stream, or a reference to one. */
    public boolean isStream() {
        FDFObj obj = objValue();
        return obj != this && obj.isStream();
    }

    /** True if this object is an indirect object of a store. */
    public boolean isIndirect() { return id > 0; }

    public int getID() { return id; }
    public void setID(int id) { this.id = id; }
    public short getGen() { return gen; }
    public void setGen(short gen) { this.gen = gen; }

    FDFObjStore getOwnerStore() { return ownerStore; }
    void setOwnerStore(FDFObjStore store) { ownerStore = store; }

    /** Makes this object an indirect object of the store, giving it an object ID. */
    public void makeIndirect(FDFObjStore store) {
        store.addIndirectObj(this);
    }

    /** A reference to this indirect object. */
    public FDFIndirectObj getReference() {
        return new FDFIndirectObj(ownerStore, id, gen);
    }

    /** The object itself; for a reference, the object referred to. */
    public FDFObj objValue() { return this; }

    public boolean booleanValue() throws UnexpectedTypeException { throw new UnexpectedTypeException(); }
    public int integerValue() throws UnexpectedTypeException { throw new UnexpectedTypeException(); }
    public float floatValue() throws UnexpectedTypeException { throw new UnexpectedTypeException(); }
    public double doubleValue() throws UnexpectedTypeException { throw new UnexpectedTypeException(); }
    public String nameValue() throws UnexpectedTypeException { throw new UnexpectedTypeException(); }
    public String stringValue() throws UnexpectedTypeException { throw new UnexpectedTypeException(); }
    public byte[] bytesValue() throws UnexpectedTypeException { throw new UnexpectedTypeException(); }
    public FDFDict dictValue() throws UnexpectedTypeException { throw new UnexpectedTypeException(); }
    public FDFArray arrayValue() throws UnexpectedTypeException { throw new UnexpectedTypeException(); }

    /**
     * Writes the object in file syntax. The simple kinds of objects are
     * written as their <code>toString()</code>.
     */
    public void appendToByteArray(FDFByteArrayOutputStream bytes) throws IOException {
        bytes.write(toString());
    }

    /** Writes the object as an entry of a dictionary or array: a reference if it is indirect. */
    void appendEntry(FDFByteArrayOutputStream bytes) throws IOException {
        if (isIndirect())
            bytes.write(id + " " + gen + " R");
        else
            appendToByteArray(bytes);
    }

    /* ----------------------------------------------------------------- */
    /*                       Copying between stores                      */
    /* ----------------------------------------------------------------- */

    /** A deep copy of this object for another store (see copyObjTreeToDoc). */
    public FDFObj copy(FDFObjStore dst) {
        return copyObjTreeToDoc(ownerStore, dst);
    }

    /**
     * A deep copy of this object, whose references resolve in
     * <code>src</code>, for the store <code>dst</code>: the objects
     * referred to are copied too and become indirect objects of
     * <code>dst</code>, each one once.
     */
    public FDFObj copyObjTreeToDoc(FDFObjStore src, FDFObjStore dst) {
        return copyTree(src, dst, new IdentityHashMap());
    }

    /** Copies this object; containers copy their entries with copyEntry. */
    FDFObj copyTree(FDFObjStore src, FDFObjStore dst, Map copied) {
        return copy();
    }

    static FDFObj copyEntry(FDFObj value, FDFObjStore src, FDFObjStore dst, Map copied) {
        FDFObj target = value;
        if (value instanceof FDFIndirectObj)
            target = (src != null) ? src.getIndirectObjResolution((FDFIndirectObj) value) : value.objValue();
        else if (!value.isIndirect())
            return value.copyTree(src, dst, copied);

        FDFObj result = (FDFObj) copied.get(target);
        if (result == null)
            result = target.copyTree(src, dst, copied);
        result.makeIndirect(dst);
        return result;
    }

    /* ----------------------------------------------------------------- */
    /*                              Parsing                              */
    /* ----------------------------------------------------------------- */

    public static FDFObj read(Tokenizer t, boolean fetchFirst) throws IOException {
        return read(null, t, fetchFirst);
    }

    /**
     * Reads one object. Containers are built on a postfix stack: a PEMark
     * is pushed where a dictionary or array begins, and the entries above
     * it are collected when it ends; "ID gen R" becomes a reference that
     * resolves in <code>store</code>. A dictionary followed by the
     * "stream" keyword gets the stream data.
     *
     * @param fetchFirst true to read the first token of the object from the
     *        tokenizer, false if it is the tokenizer's current token
     * @return the object; the next token of the tokenizer is the first one after it
     */
    public static FDFObj read(FDFObjStore store, Tokenizer t, boolean fetchFirst) throws IOException {
        if (fetchFirst)
            t.nextToken();
        ArrayList stack = new ArrayList();
        PEMark mark = null;
        for (;;) {
            FDFObj obj;
            switch (t.type()) {
                case Tokenizer.INTEGER:
                    obj = new FDFInteger(t.integerValue());
                    break;
                case Tokenizer.REAL:
                    obj = new FDFReal(t.realValue());
                    break;
                case Tokenizer.NAME:
                    obj = new FDFName(t.literalValue());
                    break;
                case Tokenizer.STRING:
                    obj = new FDFString(t.bytesValue(), false);
                    break;
                case Tokenizer.DELIMITER: {
                    String d = t.literalValue();
                    if (d.equals("<<") || d.equals("[")) {
                        mark = new PEMark(d.equals("<<") ? PEMark.Dict : PEMark.Array, stack.size(), mark);
                        stack.add(mark);
                        t.nextToken();
                        continue;
                    }
                    if (mark != null && d.equals(">>") && mark.markType == PEMark.Dict)
                        obj = makeDict(stack, mark.stackPos + 1);
                    else if (mark != null && d.equals("]") && mark.markType == PEMark.Array)
                        obj = makeArray(stack, mark.stackPos + 1);
                    else
                        throw new IOException("unexpected '" + d + "'");
                    while (stack.size() > mark.stackPos)
                        stack.remove(stack.size() - 1);
                    mark = mark.nextMark;
                    break;
                }
                case Tokenizer.KEYWORD: {
                    String k = t.literalValue();
                    if (k.equals("true"))
                        obj = new FDFBoolean(true);
                    else if (k.equals("false"))
                        obj = new FDFBoolean(false);
                    else if (k.equals("null"))
                        obj = new FDFNull();
                    else if (k.equals("R") && mark != null && stack.size() >= mark.stackPos + 3
                            && stack.get(stack.size() - 1) instanceof FDFInteger
                            && stack.get(stack.size() - 2) instanceof FDFInteger) {
                        int gen = ((FDFInteger) stack.remove(stack.size() - 1)).integerValue();
                        int id = ((FDFInteger) stack.remove(stack.size() - 1)).integerValue();
                        obj = new FDFIndirectObj(store, id, (short) gen);
                    }
                    else
                        throw new IOException("unexpected keyword \"" + k + "\"");
                    break;
                }
                default:
                    throw new IOException("unexpected end of data");
            }
            if (mark != null) {
                stack.add(obj);
                t.nextToken();
                continue;
            }
            return finishTopLevel(obj, store, t);
        }
    }

    /* An integer at the top level may begin a reference; a dictionary may have a stream. */
    private static FDFObj finishTopLevel(FDFObj obj, FDFObjStore store, Tokenizer t) throws IOException {
        if (obj instanceof FDFInteger) {
            t.nextToken();
            if (t.type() != Tokenizer.INTEGER) {
                t.pushBack();
                return obj;
            }
            int gen = t.integerValue();
            t.nextToken();
            if (t.type() == Tokenizer.KEYWORD && t.literalValue().equals("R"))
                return new FDFIndirectObj(store, ((FDFInteger) obj).integerValue(), (short) gen);
            t.pushBackTwo();
            return obj;
        }
        if (obj instanceof FDFDict) {
            t.nextToken();
            if (t.type() != Tokenizer.KEYWORD || !t.literalValue().equals("stream")) {
                t.pushBack();
                return obj;
            }
            FDFDict dict = (FDFDict) obj;
            FDFObj length = dict.get("Length");
            byte[] data = t.readStreamData(length instanceof FDFInteger ? ((FDFInteger) length).integerValue() : -1);
            dict.attachStream(data);
            t.nextToken();
            if (t.type() != Tokenizer.KEYWORD || !t.literalValue().equals("endstream"))
                throw new IOException("endstream expected");
        }
        return obj;
    }

    private static FDFDict makeDict(ArrayList stack, int from) throws IOException {
        if ((stack.size() - from) % 2 != 0)
            throw new IOException("dictionary with an odd number of entries");
        FDFDict dict = new FDFDict((stack.size() - from) / 2);
        for (int i = from; i < stack.size(); i += 2) {
            Object key = stack.get(i);
            if (!(key instanceof FDFName))
                throw new IOException("dictionary key is not a name");
            FDFObj value = (FDFObj) stack.get(i + 1);
            /* a null entry is the same as no entry */
            if (!(value instanceof FDFNull))
                dict.put(((FDFName) key).nameValue(), value);
        }
        return dict;
    }

    private static FDFArray makeArray(ArrayList stack, int from) {
        FDFArray array = new FDFArray(stack.size() - from);
        for (int i = from; i < stack.size(); i++)
            array.put((FDFObj) stack.get(i));
        return array;
    }
}
