package com.adobe.fdf.fdfobjects;

import com.adobe.fdf.filters.FilterParams;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * A stream filter named in the Filter entry of a stream dictionary: it wraps
 * an input stream to decode data and an output stream to encode it.
 */
public abstract class FDFFilter
{
    protected FilterParams params;

    protected FDFFilter(FilterParams params) {
        this.params = params;
    }

    /** Wraps a stream of encoded data so that it reads decoded. */
    public abstract InputStream applyDecode(InputStream stm);

    /** Wraps a stream so that what is written to it is encoded. */
    public abstract OutputStream applyEncode(OutputStream stm);
}
