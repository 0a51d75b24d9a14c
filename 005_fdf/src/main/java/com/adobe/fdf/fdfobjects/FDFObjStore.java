package com.adobe.fdf.fdfobjects;

import com.adobe.fdf.exceptions.FDFBadFDFException;
import com.adobe.fdf.exceptions.FDFBadPDFException;
import com.adobe.fdf.exceptions.FDFFileSysErrException;
import com.adobe.fdf.util.RandomAccessFileInputStream;
import com.adobe.fdf.util.Tokenizer;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.TreeMap;

/**
 * The indirect objects of one FDF or PDF document, by object ID, with the
 * document's trailer dictionary and, through its Root entry, the document
 * catalog ("root dictionary"). An FDF's data is in the FDF dictionary of
 * the catalog.
 * <p>
 * An FDF is read in full, object after object. A PDF file is read through
 * its cross-reference table ({@link PDFObjMap}), each object when it is
 * first asked for.
 */
public class FDFObjStore
{
    private static final String Root_K = "Root";
    private static final String FDF_K = "FDF";
    private static final String Size_K = "Size";

    private HashMap objects = new HashMap();    /* Integer ID -> FDFObj */
    private int nextID = 1;
    private FDFDict trailer;
    private PDFObjMap pdfMap = null;

    /**
     * Creates an empty store with a catalog; for an FDF (<code>isPDF</code>
     * false) the catalog holds an empty FDF dictionary.
     */
    public FDFObjStore(boolean isPDF) {
        trailer = new FDFDict();
        FDFDict root = new FDFDict();
        root.makeIndirect(this);
        trailer.put(Root_K, root);
        if (!isPDF)
            root.put(FDF_K, new FDFDict());
    }

    /**
     * Reads FDF data: its indirect objects ("ID gen obj ... endobj") and its
     * trailer. Cross-reference tables are skipped, as the objects are read
     * in order.
     *
     * @exception FDFBadFDFException if the data cannot be parsed or has no catalog
     */
    public FDFObjStore(InputStream in) throws FDFBadFDFException {
        try {
            parse(new Tokenizer(in));
        }
        catch (IOException e) {
            throw new FDFBadFDFException(e.getMessage());
        }
        if (trailer == null || trailer.get(Root_K).type() != 6)
            throw new FDFBadFDFException("no Root dictionary");
    }

    /**
     * Opens a PDF file through its cross-reference table.
     *
     * @exception FDFBadPDFException if the file is not a readable PDF file
     * @exception FDFFileSysErrException if the file cannot be read
     */
    public FDFObjStore(RandomAccessFileInputStream rafIS) throws FDFBadPDFException, FDFFileSysErrException {
        try {
            pdfMap = new PDFObjMap(rafIS, this);
        }
        catch (FDFBadPDFException e) {
            throw e;
        }
        catch (IOException e) {
            throw new FDFFileSysErrException(e.getMessage());
        }
        catch (Exception e) {
            throw new FDFBadPDFException(e.getMessage());
        }
        trailer = pdfMap.getTrailer();
        FDFObj size = trailer.get(Size_K);
        if (size instanceof FDFInteger)
            nextID = Math.max(1, ((FDFInteger) size).integerValue());
        FDFObj rootRef = trailer.get(Root_K);
        if (rootRef instanceof FDFIndirectObj)
            ((FDFIndirectObj) rootRef).setObjStore(this);
        if (rootRef.type() != 6)
            throw new FDFBadPDFException("malformed Root dictionary");
    }

    private static boolean isKeyword(Tokenizer t, String keyword) {
        return t.type() == Tokenizer.KEYWORD && t.literalValue().equals(keyword);
    }

    private void parse(Tokenizer t) throws IOException {
        t.nextToken();
        while (t.type() != Tokenizer.EOF) {
            if (t.type() == Tokenizer.INTEGER) {
                int id = t.integerValue();
                t.nextToken();
                if (t.type() != Tokenizer.INTEGER)
                    throw new IOException("object generation number expected");
                short gen = (short) t.integerValue();
                t.nextToken();
                if (!isKeyword(t, "obj"))
                    throw new IOException("\"obj\" expected");
                FDFObj obj = FDFObj.read(this, t, true);
                t.nextToken();
                if (!isKeyword(t, "endobj"))
                    t.pushBack();
                obj.setID(id);
                obj.setGen(gen);
                register(obj);
            }
            else if (isKeyword(t, "trailer")) {
                FDFObj obj = FDFObj.read(this, t, true);
                if (!(obj instanceof FDFDict))
                    throw new IOException("trailer is not a dictionary");
                trailer = (FDFDict) obj;
            }
            else if (isKeyword(t, "xref")) {
                /* the objects are read in order: skip the table up to the trailer */
                do {
                    t.nextToken();
                } while (t.type() != Tokenizer.EOF && !isKeyword(t, "trailer"));
                continue;
            }
            else if (isKeyword(t, "startxref"))
                t.nextToken();
            else
                throw new IOException("unexpected token \"" + t.literalValue() + "\"");
            t.nextToken();
        }
    }

    private void register(FDFObj obj) {
        obj.setOwnerStore(this);
        objects.put(new Integer(obj.getID()), obj);
        if (obj.getID() >= nextID)
            nextID = obj.getID() + 1;
    }

    /** Gives an object the next free object ID, unless it is an indirect object of this store already. */
    void addIndirectObj(FDFObj obj) {
        if (obj.getOwnerStore() == this && obj.isIndirect())
            return;
        obj.setID(nextID);
        obj.setGen((short) 0);
        register(obj);
    }

    /** The document catalog, or null if the trailer has none. */
    public FDFDict getRootDict() {
        FDFObj root = trailer.get(Root_K);
        return (root.type() == 6) ? (FDFDict) root.objValue() : null;
    }

    /** The FDF dictionary of the catalog; it is added if missing. */
    public FDFDict getFdfDict() {
        FDFDict root = getRootDict();
        FDFObj fdf = root.get(FDF_K);
        if (fdf.type() == 6)
            return (FDFDict) fdf.objValue();
        FDFDict newFdf = new FDFDict();
        root.put(FDF_K, newFdf);
        return newFdf;
    }

    /** The object a reference refers to, or the null object if there is none. */
    public FDFObj getIndirectObjResolution(FDFIndirectObj ref) {
        Integer key = new Integer(ref.getRefID());
        FDFObj obj = (FDFObj) objects.get(key);
        if (obj == null && pdfMap != null) {
            try {
                obj = pdfMap.getObjFromReference(ref);
            }
            catch (Exception e) {
                /* an object that cannot be read is taken as null, as a missing one is */
                obj = null;
            }
            if (obj != null && obj.isIndirect())
                register(obj);
        }
        return (obj == null) ? FDFNull.getFDFNull() : obj;
    }

    /**
     * All indirect objects, ordered by object ID. For a PDF file, the
     * objects not read yet are read first.
     */
    public FDFObj[] getSortedIndirectObjects() {
        if (pdfMap != null) {
            for (int id = 1; id < nextID; id++)
                getIndirectObjResolution(new FDFIndirectObj(this, id, (short) 0));
        }
        TreeMap sorted = new TreeMap(objects);
        FDFObj[] result = new FDFObj[sorted.size()];
        int n = 0;
        for (Iterator i = sorted.values().iterator(); i.hasNext(); )
            result[n++] = (FDFObj) i.next();
        return result;
    }
}
