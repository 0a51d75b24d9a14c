package com.adobe.fdf.fdfobjects;

/**
 * A map of offsets for objects in the PDF file.  Objects
 * can either be "in use" or "not in use", the "free" objects
 * being those that have been deleted from the file (but not bothered
 * to be truly erased) during updating.  This mechanism allows us to
 * differentiate them.
 */
abstract class PDFObjMapEntry
{
    PDFObjMapEntry(short gen) { this.gen = gen; };
    abstract int getOffset();
    abstract int getLength(); 
    short gen;
}
