package com.adobe.fdf.fdfobjects;

import com.adobe.fdf.util.BadXRefTableException;
import com.adobe.fdf.util.RandomAccessFileInputStream;
import com.adobe.fdf.util.Tokenizer;

import java.util.HashSet;
import java.util.Set;

/**
 * One section of a cross-reference table, linked to the previous
 * section through the trailer's "Prev" entry.
 */
class XRefSection
{
    /**
     * The size of an xref entry, in bytes.
     */
    static final int kXRefEntrySize = 20;

    /* -------- Constants -------- */

    private static final String xref_K = "xref";
    private static final String trailer_K = "trailer";
    private static final String Prev_K = "Prev";
    private static final String f_K = "f";
    private static final String n_K = "n";


    /* -------- Fields -------- */

    XRefSection prevSection;


    /* -------- Constructors -------- */

    /**
     * Construct an xref section, given a RandomAccessFileInputStream and a PDFObjMap.
     * Push the right values into the PDFObjMap.
     */
    XRefSection(RandomAccessFileInputStream rafIS, PDFObjMap map, int offset, boolean setTrailer) throws Exception
    {
        this(rafIS, map, offset, setTrailer, new HashSet<Integer>());
    }

    private XRefSection(RandomAccessFileInputStream rafIS, PDFObjMap map, int offset, boolean setTrailer, Set<Integer> visitedOffsets) throws Exception
    {
        if (!visitedOffsets.add(Integer.valueOf(offset)))
            throw new BadXRefTableException();
        rafIS.seek(offset);
        Tokenizer t = new Tokenizer(rafIS);
        t.nextToken();
        // token type 6 is a keyword
        if (t.type() != Tokenizer.KEYWORD || !t.literalValue().equals(xref_K))
            throw new BadXRefTableException();
        t.nextToken();
        loadMap(t, map);
        t.nextToken();

        FDFDict trailerDict = FDFObj.read(t, false).dictValue();
        if (setTrailer)
            map.setTrailer(trailerDict);

        if (trailerDict.hasKey(Prev_K))
        {
                FDFObj prevXRefOffset = trailerDict.get(Prev_K);
                if (prevXRefOffset != null)
                {
                        if (!(prevXRefOffset instanceof FDFInteger))
                                throw new BadXRefTableException();
                        int prevXRefOffsetVal = ((FDFInteger) prevXRefOffset).integerValue();
                        prevSection = new XRefSection(rafIS, map, prevXRefOffsetVal, false, visitedOffsets);
                }
        }
        else
                prevSection = null;
    }

    /* ----------------------------------------------------------------------- */
    /*                          Routines for loading the map                   */
    /* ----------------------------------------------------------------------- */

    /**
     * Load the map of a cross-reference table (the part between the "xref" keyword and
     * the "trailer" dictionary), with respect to a given PDFObjMap.
     */
    private void loadMap(Tokenizer t, PDFObjMap map) throws Exception
    {
        // token type 3 is an integer, 6 a keyword
        while (t.type() != Tokenizer.KEYWORD || !t.literalValue().equals(trailer_K)) {
            if (t.type() != Tokenizer.INTEGER)
                throw new BadXRefTableException();
            int objNum = t.integerValue();
            t.nextToken();
            if (t.type() != Tokenizer.INTEGER)
                     throw new BadXRefTableException();
            int objCount = t.integerValue();

            for (int i = objNum; i < objNum + objCount; i++)
            {
                t.nextToken();
                if (t.type() != Tokenizer.INTEGER)
                    throw new BadXRefTableException();
                int firstNum = t.integerValue();
                t.nextToken();
                if (t.type() != Tokenizer.INTEGER)
                    throw new BadXRefTableException();

                short gen = (short) t.integerValue();
                t.nextToken();
                if (t.type() != Tokenizer.KEYWORD)
                    throw new BadXRefTableException();

                if (t.literalValue().equals(f_K))
                    map.fillFreeEntry(i, firstNum, gen);
                else if (t.literalValue().equals(n_K))
                    map.fillInUseEntry(i, gen, firstNum);
                else
                {
                    // entry type must be "f" or "n"
                    throw new BadXRefTableException();
                }
            }

            // advance to the next subsection header or the trailer keyword
            t.nextToken();
        }
    }
}
