/*
 * Free xref slot: it reports no offset and zero length, and keeps only the next free ID and
 * generation.
 */
package com.adobe.fdf.fdfobjects;

class PDFObjMapFreeEntry extends PDFObjMapEntry
{
    int nextFree;

    PDFObjMapFreeEntry(int nextFree, short gen)
    {
        super(gen);
        this.nextFree = nextFree;
    }

    int getOffset() 
    {
        return PDFObjMap.kIndirectObjectNotPresent;
    }
    
    int getLength() { return 0; }
}
