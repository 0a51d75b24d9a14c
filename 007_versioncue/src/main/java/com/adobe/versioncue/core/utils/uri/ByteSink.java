/*
 * Collects bytes into a backing array that grows on demand, with _position counting how many bytes
 * are valid. Every append overload checks capacity first and calls enlarge, which at least doubles
 * the array, so many small appends cost few copies. The read methods (toByteArray, toByteBuffer,
 * writeTo, toString) expose only the first _position bytes. reset rewinds the count without
 * clearing or shrinking the array, so later appends overwrite the old content.
 */
package com.adobe.versioncue.core.utils.uri;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

/**
 * <B>ByteSink</B> is a growable buffer for writing bytes (characters converted to bytes).
 */



public final class ByteSink
{
    private byte[] _data;
    private int _position;

//------------------------------------------------------------------------------
// Basic construction
//------------------------------------------------------------------------------

    public ByteSink(int capacity)
    {
        _data = new byte[capacity];
        _position = 0;
    }

    private void enlarge(int newSize)
    {
        // The new size is the larger of the request and twice the current length. For example, a
        // 200-byte array that needs 250 grows to 400, and one that needs 500 grows to 500. With
        // capacity 0, doubling gives 0, so the request decides. Only the valid prefix is copied.
        byte[] newData = new byte[Math.max(newSize, _data.length << 1)];
        System.arraycopy(_data, 0, newData, 0, _position);
        _data = newData;
    }

//------------------------------------------------------------------------------
// Append data
//------------------------------------------------------------------------------

    public void append(int b)
    {
        if (_position == _data.length)
            enlarge(_position + 1);
        // The cast keeps the low 8 bits, so 0x141 is stored as 0x41.
        _data[_position++] = (byte)b;
    }

    public void append(byte[] b)
    {
        append(b, 0, b.length);
    }

    public void append(byte[] b, int idx, int length)
    {
        if (length == 0)
            return;
        if (_data.length < _position + length)
            enlarge(_position + length);
        System.arraycopy(b, idx, _data, _position, length);
        _position += length;
    }

    public void append(ByteBuffer b)
    {
        int length = b.remaining();
        if (length == 0)
            return;
        if (_data.length < _position + length)
            enlarge(_position + length);
        // Consumes the source: get advances b's position by length, leaving b with nothing
        // remaining.
        b.get(_data, _position, length);
        _position += length;
    }

//------------------------------------------------------------------------------
// Retrieving data
//------------------------------------------------------------------------------

    public void reset()
    {
        // The array keeps its capacity and old bytes.
        _position = 0;
    }

    public byte[] toByteArray()
    {
        byte[] target = new byte[_position];
        System.arraycopy(_data, 0, target, 0, target.length);
        return target;
    }

    public ByteBuffer toByteBuffer()
    {
        // Shares the backing array instead of copying, unlike toByteArray. The buffer's position
        // is 0 and its limit is _position. Once enlarge replaces _data, the buffer still points at
        // the old array.
        return ByteBuffer.wrap(_data, 0, _position);
    }

    public void toByteBuffer(ByteBuffer b)
    {
        // put throws BufferOverflowException if b has fewer than _position bytes remaining.
        b.put(_data, 0, _position);
    }

    public void writeTo(OutputStream out)
    throws java.io.IOException
    {
        out.write(_data, 0, _position);
    }

    public void writeTo(WritableByteChannel out)
    throws java.io.IOException
    {
        out.write(toByteBuffer());
    }

    public int getLength()
    {
        return _position;
    }

    public String toString() // Only good for ASCII characters.
    {
        byte b[] = _data;
        char s[] = new char[_position];
        // Each byte is sign-extended by the cast, so only values 0..127 become their ASCII
        // characters; byte 0xE9 becomes char 0xFFE9.
        for (int i = s.length-1; i >= 0; i--)
            s[i] = (char)b[i];
        return new String(s);
    }

}
