package com.adobe.versioncue.serialization.impl;

import com.adobe.versioncue.serialization.SerializationException;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * One header entry. On the stream: the type byte (1 string, 2 integer), the key in modified
 * UTF-8 with a two-byte length, then the value (a string like the key, an integer as four bytes,
 * big endian).
 */
public class HeaderType {

    public static final byte TYPE_STRING = 1, TYPE_INTEGER = 2;

    private final byte type;

    private final String key;

    private final Object value;

    private HeaderType( byte type, String key, Object value ) {
        this.type = type;
        this.key = key;
        this.value = value;
    }

    /**
     * Reads the key and value of an entry whose type byte was already read.
     */
    public static HeaderType createType( InputStream inStream, byte type ) throws IOException {
        DataInputStream in = new DataInputStream(inStream);
        switch( type ) {
            case TYPE_STRING:
                return new HeaderType(type, in.readUTF(), in.readUTF());
            case TYPE_INTEGER:
                return new HeaderType(type, in.readUTF(), Integer.valueOf(in.readInt()));
            default:
                throw new SerializationException("unknown header type (" + type + ")");
        }
    }

    /**
     * An entry to write; the value must be a String or an Integer.
     */
    public static HeaderType createType( String key, Object value ) throws SerializationException {
        if( key == null ) {
            throw new SerializationException("header key can't be null");
        } else if( value instanceof String ) {
            return new HeaderType(TYPE_STRING, key, value);
        } else if( value instanceof Integer ) {
            return new HeaderType(TYPE_INTEGER, key, value);
        }
        throw new SerializationException("unsupported header value for " + key + ": " + value);
    }

    public void write( OutputStream outStream ) throws IOException {
        DataOutputStream out = new DataOutputStream(outStream);
        out.writeByte(type);
        out.writeUTF(key);
        if( type == TYPE_STRING ) {
            out.writeUTF((String) value);
        } else {
            out.writeInt(((Integer) value).intValue());
        }
        out.flush();
    }

    public String getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}
