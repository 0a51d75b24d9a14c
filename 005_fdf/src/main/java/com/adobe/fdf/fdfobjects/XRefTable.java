package com.adobe.fdf.fdfobjects;

import com.adobe.fdf.util.BadXRefTableException;
import com.adobe.fdf.util.RandomAccessFileInputStream;
import com.adobe.fdf.util.Tokenizer;

/**
 * A cross-reference table ("xref table" for short).
 * xrefs are used to allow random access to a PDF file, and they are
 * produced at the time a PDF file is saved.
 *
 */
class XRefTable
{
        /* -------- constants -------- */

        private static final String xref_K = "xref";
        private static final String trailer_K = "trailer";
        private static final String Size_K = "Size";
        private static final String Catalog_K = "Catalog";
        private static final String Info_K = "Info";
        private static final String Prev_K = "Prev";
        private static final String startxref_K = "startxref";


        /* -------- fields -------- */

        private RandomAccessFileInputStream rafIS;
        private PDFObjMap map;
        private XRefSection lastXRefSection;



        /* ----------------------------------------------------------------------- */
        /*                               Constructors                              */
        /* ----------------------------------------------------------------------- */

        /**
         * Construct a XRefTable, given a RandomAccessFileInputStream input stream and a PDFObjMap to fill.
         */
        XRefTable(RandomAccessFileInputStream rafIS, PDFObjMap map) throws Exception
        {
                this.rafIS = rafIS;
                this.map = map;
                if (rafIS != null) {
                	int xrefStart = findXRefStart();
                	lastXRefSection = new XRefSection(rafIS, map, xrefStart, true);
                }
                else {
                	FDFDict trailerDict = new FDFDict();
                	map.setTrailer(trailerDict);
                }
        }


        /**
         * Find the starting place for the chain of
         * xref sections.
         */
        private int findXRefStart() throws Exception
        {
                int result = -1;

                int startxrefTokenStart = rafIS.findString(startxref_K, -1, 1024, false, -1);
                if (startxrefTokenStart == -1)
                        throw new BadXRefTableException();

                rafIS.seek(startxrefTokenStart);

                Tokenizer t = new Tokenizer(rafIS);
                t.nextToken();

                // token type 6 is a keyword, 3 an integer
                if (t.type() != Tokenizer.KEYWORD || !t.literalValue().equals(startxref_K))
                        throw new BadXRefTableException();
                t.nextToken();
                if (t.type() != Tokenizer.INTEGER)
                        throw new BadXRefTableException();
                result = t.integerValue();

                return result;
        }
}
