package com.adobe.fdf;

import com.adobe.fdf.exceptions.FDFBadPDFException;
import com.adobe.fdf.exceptions.FDFFileSysErrException;
import com.adobe.fdf.fdfobjects.FDFDict;
import com.adobe.fdf.fdfobjects.FDFObj;
import com.adobe.fdf.fdfobjects.FDFObjStore;
import com.adobe.fdf.util.FDFByteArrayOutputStream;
import com.adobe.fdf.util.RandomAccessFileInputStream;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * A PDF document: read from a PDF file through its cross-reference table,
 * or built in memory, and saved as a PDF file.
 * FDFDoc uses it to take page contents as appearances, and to write
 * appearances out as one-page documents.
 */
class PDFDoc {

    private static final String cPDF_HDR = "%PDF-1.4"; //$NON-NLS-1$
    private static final String EOL = "\r\n"; //$NON-NLS-1$

    FDFObjStore store;
    private RandomAccessFileInputStream rafIS = null;

    /** An empty document, with an empty catalog. */
    PDFDoc() {
        store = new FDFObjStore(true);
    }

    /**
     * Opens a PDF file. Its objects are read when asked for, until {@link #close()}.
     *
     * @exception FDFBadPDFException if the file is not a readable, unencrypted PDF file
     * @exception FDFFileSysErrException if the file cannot be opened or read
     */
    PDFDoc(String fileName) throws FDFBadPDFException, FDFFileSysErrException {
        try {
            rafIS = new RandomAccessFileInputStream(fileName);
        } catch (IOException e) {
            throw new FDFFileSysErrException(e.getMessage());
        }
        try {
            store = new FDFObjStore(rafIS);
        } catch (FDFBadPDFException e) {
            close();
            throw e;
        } catch (FDFFileSysErrException e) {
            close();
            throw e;
        }
    }

    FDFDict getRootDict() {
        return store.getRootDict();
    }

    FDFObjStore getStore() {
        return store;
    }

    /** Closes the file the document was read from. */
    void close() {
        if (rafIS != null) {
            try {
                rafIS.close();
            } catch (IOException e) {
                /* nothing more is read from the file */
            }
            rafIS = null;
        }
    }

    /**
     * Saves the document as a PDF file: the header, the indirect objects,
     * the cross-reference table and the trailer.
     */
    void Save(String fileName) throws IOException {
        FDFObj[] objs = store.getSortedIndirectObjects();
        int size = (objs.length == 0) ? 1 : objs[objs.length - 1].getID() + 1;
        int[] offsets = new int[size];

        FDFByteArrayOutputStream bytes = new FDFByteArrayOutputStream(4096);
        bytes.write(cPDF_HDR).write(EOL);
        /* comment line with high-bit bytes marking the file as binary */
        bytes.write(new byte[] {(byte)0x25, (byte)0xE2, (byte)0xE3, (byte)0xCF, (byte)0xD3});
        bytes.write(EOL);
        for (int i = 0; i < objs.length; i++) {
            offsets[objs[i].getID()] = bytes.size();
            bytes.write(objs[i].getID() + " 0 obj" + EOL); //$NON-NLS-1$
            bytes.write(objs[i]);
            bytes.write(EOL + "endobj" + EOL); //$NON-NLS-1$
        }

        int xrefStart = bytes.size();
        bytes.write("xref" + EOL + "0 " + size + EOL); //$NON-NLS-1$ //$NON-NLS-2$
        /* object 0 heads the list of free object numbers, which links the unused ones in order */
        for (int id = 0; id < size; id++) {
            if (id > 0 && offsets[id] > 0) {
                bytes.write(xrefEntry(offsets[id], 0, 'n'));
            } else {
                int nextFree = 0;
                for (int j = id + 1; j < size; j++) {
                    if (offsets[j] == 0) {
                        nextFree = j;
                        break;
                    }
                }
                bytes.write(xrefEntry(nextFree, id == 0 ? 65535 : 1, 'f'));
            }
        }
        bytes.write("trailer" + EOL + "<</Size " + size + " /Root " //$NON-NLS-1$ //$NON-NLS-2$
                + store.getRootDict().getID() + " 0 R>>" + EOL); //$NON-NLS-1$
        bytes.write("startxref" + EOL + xrefStart + EOL + "%%EOF" + EOL); //$NON-NLS-1$ //$NON-NLS-2$

        FileOutputStream out = new FileOutputStream(fileName);
        try {
            bytes.writeTo(out);
        } finally {
            out.close();
        }
    }

    /* one 20-byte cross-reference entry */
    private static String xrefEntry(int first, int gen, char kind) {
        String f = "0000000000" + first; //$NON-NLS-1$
        String g = "00000" + gen; //$NON-NLS-1$
        return f.substring(f.length() - 10) + " " + g.substring(g.length() - 5) + " " + kind + EOL;
    }
}
