package com.adobe.fdf;

import com.adobe.fdf.fdfobjects.FDFNull;
import com.adobe.fdf.fdfobjects.FDFObj;
import com.adobe.fdf.fdfobjects.FDFString;

/**
 * A file specification, as given to <code>FDFDoc.SetFileEx</code>,
 * <code>AddTemplate</code> and <code>SetAPRef</code>.
 */
public class FDFFileSpec {

    private FDFObj spec;

    /**
     * A file specification by file name.
     *
     * @param fileName the file name; null for none
     */
    public FDFFileSpec(String fileName) {
        spec = (fileName == null) ? FDFNull.getFDFNull() : new FDFString(fileName);
    }

    /** The file specification object; the null object if there is none. */
    public FDFObj getFileSpecObj() {
        return spec;
    }
}
