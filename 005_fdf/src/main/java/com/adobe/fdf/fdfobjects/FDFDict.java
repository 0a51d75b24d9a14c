/*
 * Holds a PDF dictionary as an insertion-ordered map from key strings to objects, with optional
 * raw stream bytes that make it a stream. get returns the null object for absent keys, so callers
 * can test an entry's type without null checks. getFilteredStream reads Filter and DecodeParms,
 * turns a single filter into a one-element list, and wraps the stored bytes in one decoder per
 * filter via decode, which also applies the predictor. copy and copyTree duplicate entries and
 * stream bytes. appendToByteArray writes the dictionary syntax and then the still-encoded stream.
 */
package com.adobe.fdf.fdfobjects;

import com.adobe.fdf.exceptions.FDFBadFDFException;
import com.adobe.fdf.filters.ASCII85DecodeFilter;
import com.adobe.fdf.filters.ASCIIHexInputStream;
import com.adobe.fdf.filters.FilterParams;
import com.adobe.fdf.filters.FlateInputStream;
import com.adobe.fdf.filters.LZWInputStream;
import com.adobe.fdf.filters.RunLengthDecodeFilter;
import com.adobe.fdf.filters.TIFFInputStream;
import com.adobe.fdf.util.FDFByteArrayOutputStream;
import com.adobe.fdf.util.UnexpectedTypeException;
import com.adobe.fdf.util.Util;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A dictionary object; with stream data attached, a stream.
 * Entries keep the order in which they were put.
 */
public class FDFDict extends FDFObj
{
    private static final String Filter_K = "Filter";
    private static final String DecodeParms_K = "DecodeParms";
    private static final String Predictor_K = "Predictor";
    private static final String Columns_K = "Columns";
    private static final String Colors_K = "Colors";
    private static final String BitsPerComponent_K = "BitsPerComponent";
    private static final String EarlyChange_K = "EarlyChange";

    private LinkedHashMap entries;
    private byte[] streamData = null;   /* as stored in the file: still encoded by the filters */

    public FDFDict() { entries = new LinkedHashMap(); }

    /**
     * The capacity is doubled so the default load factor of 0.75 is not reached. For example,
     * capacity 3 gives 6 slots, which resize only after 4.5 entries; capacity 0 becomes 2.
     */
    public FDFDict(int capacity) { entries = new LinkedHashMap(Math.max(capacity, 1) * 2); }

    public int type() { return 6; }

    public FDFDict dictValue() { return this; }

    /** The value of a key, or the null object if the key is absent. References are not resolved. */
    public FDFObj get(String key) {
        FDFObj value = (FDFObj) entries.get(key);
        return (value == null) ? FDFNull.getFDFNull() : value;
    }

    public void put(String key, FDFObj value) { entries.put(key, value); }

    public boolean hasKey(String key) { return entries.containsKey(key); }

    public void removeKey(String key) { entries.remove(key); }

    /** Attaches stream data, encoded as the Filter entry says; the caller sets Length and Filter. */
    public void attachStream(byte[] data) { streamData = data; }

    public boolean hasStream() { return streamData != null; }

    /**
     * Same test as hasStream; a dictionary is a stream exactly when bytes are attached.
     */
    public boolean isStream() { return streamData != null; }

    /**
     * The stream data decoded through the filters that the Filter entry
     * names (FlateDecode, LZWDecode, ASCII85Decode, ASCIIHexDecode,
     * RunLengthDecode, and their abbreviations), with the TIFF predictor
     * of DecodeParms.
     *
     * @exception FDFBadFDFException if there is no stream, a filter is not
     *            supported or the data cannot be decoded
     */
    public byte[] getFilteredStream() throws FDFBadFDFException {
        if (streamData == null)
            throw new FDFBadFDFException("dictionary has no stream");
        // If Filter is neither a name nor an array, for example when absent, filters stays empty
        // and the loop decodes nothing, so the stored bytes come back unchanged.
        FDFObj filter = get(Filter_K).objValue();
        FDFObj parms = get(DecodeParms_K).objValue();
        FDFArray filters = new FDFArray(1);
        FDFArray allParms = new FDFArray(1);
        if (filter instanceof FDFName) {
            filters.put(filter);
            // A single filter takes the whole DecodeParms entry as its one parameter object.
            allParms.put(parms);
        }
        else if (filter instanceof FDFArray) {
            filters = (FDFArray) filter;
            // With a filter array but no parameter array, allParms stays empty; its get then
            // returns the null object for every index, so each filter runs with default
            // parameters.
            if (parms instanceof FDFArray)
                allParms = (FDFArray) parms;
        }

        InputStream in = new ByteArrayInputStream(streamData);
        // Each filter wraps the stream of the one before, in array order. For example,
        // [/ASCII85Decode /FlateDecode] first undoes ASCII85 and then inflates the result.
        for (int i = 0; i < filters.size(); i++) {
            FDFObj name = filters.get(i).objValue();
            if (!(name instanceof FDFName))
                throw new FDFBadFDFException("bad Filter entry");
            in = decode(in, ((FDFName) name).nameValue(), allParms.get(i).objValue());
        }
        try {
            // The whole chain is drained here, and an IOException from any stage is reported as
            // FDFBadFDFException.
            return Util.readStreamIntoByteArray(in);
        }
        catch (IOException e) {
            throw new FDFBadFDFException(e.getMessage());
        }
    }

    private static InputStream decode(InputStream in, String filter, FDFObj parms) throws FDFBadFDFException {
        // FilterParams is filled only when parms is a dictionary; otherwise the decoder gets empty
        // params and the predictor stays 1.
        FilterParams p = new FilterParams();
        int predictor = 1;
        if (parms instanceof FDFDict) {
            FDFDict d = (FDFDict) parms;
            // Missing or non-numeric entries take these defaults: Predictor 1, Columns 1, Colors
            // 1, BitsPerComponent 8, EarlyChange 1.
            predictor = intEntry(d, Predictor_K, 1);
            p.put(FilterParams.Predictor_K, new Integer(predictor));
            p.put(FilterParams.Cols_K, new Integer(intEntry(d, Columns_K, 1)));
            p.put(FilterParams.Components_K, new Integer(intEntry(d, Colors_K, 1)));
            p.put(FilterParams.BitsPerComponent_K, new Integer(intEntry(d, BitsPerComponent_K, 8)));
            p.put(FilterParams.EarlyChange_K, new Integer(intEntry(d, EarlyChange_K, 1)));
        }

        InputStream decoded;
        if (filter.equals("FlateDecode") || filter.equals("Fl"))
            decoded = new FlateInputStream(in, p);
        else if (filter.equals("LZWDecode") || filter.equals("LZW"))
            decoded = new LZWInputStream(in, p);
        else if (filter.equals("ASCII85Decode") || filter.equals("A85"))
            decoded = new ASCII85DecodeFilter(p).applyDecode(in);
        else if (filter.equals("ASCIIHexDecode") || filter.equals("AHx"))
            decoded = new ASCIIHexInputStream(in);
        else if (filter.equals("RunLengthDecode") || filter.equals("RL"))
            decoded = new RunLengthDecodeFilter(p).applyDecode(in);
        else
            throw new FDFBadFDFException("unsupported filter " + filter);

        // Predictor 2 wraps the already decoded stream in TIFF prediction. Any value other than 1
        // or 2 throws.
        if (predictor == 2)
            decoded = new TIFFInputStream(decoded, p);
        else if (predictor != 1)
            throw new FDFBadFDFException("unsupported predictor " + predictor);
        return decoded;
    }

    private static int intEntry(FDFDict d, String key, int dflt) {
        FDFObj v = d.get(key).objValue();
        try {
            // A number whose integerValue throws UnexpectedTypeException also falls back to the
            // default.
            return (v instanceof FDFNumber) ? ((FDFNumber) v).integerValue() : dflt;
        }
        catch (UnexpectedTypeException e) {
            return dflt;
        }
    }

    public FDFObj copy() {
        FDFDict c = new FDFDict(entries.size());
        for (Iterator i = entries.entrySet().iterator(); i.hasNext(); ) {
            Map.Entry e = (Map.Entry) i.next();
            FDFObj v = (FDFObj) e.getValue();
            // Indirect values are shared with the original, and direct ones are copied
            // recursively. The stream bytes are cloned, so changing one dictionary's data does not
            // show in the other.
            c.put((String) e.getKey(), v.isIndirect() ? v : v.copy());
        }
        if (streamData != null)
            c.streamData = streamData.clone();
        return c;
    }

    /* a copied stream becomes an indirect object of the target store, as streams must be */
    FDFObj copyTree(FDFObjStore src, FDFObjStore dst, Map copied) {
        FDFDict c = new FDFDict(entries.size());
        // The copy is registered in copied before any entry is visited, so lookups during the walk
        // already find it.
        copied.put(this, c);
        if (streamData != null) {
            c.streamData = streamData.clone();
            c.makeIndirect(dst);
        }
        for (Iterator i = entries.entrySet().iterator(); i.hasNext(); ) {
            Map.Entry e = (Map.Entry) i.next();
            c.put((String) e.getKey(), copyEntry((FDFObj) e.getValue(), src, dst, copied));
        }
        return c;
    }

    public void appendToByteArray(FDFByteArrayOutputStream bytes) throws IOException {
        bytes.write("<<");
        for (Iterator i = entries.entrySet().iterator(); i.hasNext(); ) {
            Map.Entry e = (Map.Entry) i.next();
            bytes.write(FDFName.toFileSyntax((String) e.getKey())).write(" ");
            ((FDFObj) e.getValue()).appendEntry(bytes);
        }
        bytes.write(">>");
        // The data is written exactly as stored, still encoded, so the Length and Filter entries
        // the caller set keep describing it.
        if (streamData != null) {
            bytes.write(Util.EOLString()).write("stream").write(Util.EOLString());
            bytes.write(streamData);
            bytes.write(Util.EOLString()).write("endstream");
        }
    }
}
