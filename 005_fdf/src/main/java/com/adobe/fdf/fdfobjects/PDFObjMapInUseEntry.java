/*
 * In-use xref entry; length stays -1 until computeLengths sets it to the gap before the next
 * higher offset.
 */
package com.adobe.fdf.fdfobjects;

class PDFObjMapInUseEntry extends PDFObjMapEntry
{
	int offset;
	int length;
	private int id;
    
	PDFObjMapInUseEntry(int offset, int id, short gen)
    {
        super(gen);
        this.id = id;
        this.offset = offset;
        this.length = -1;
    }
    
	void setLength(int len) { length = len; }
    int getOffset() { return offset; }
    int getLength() { return length; }
}
