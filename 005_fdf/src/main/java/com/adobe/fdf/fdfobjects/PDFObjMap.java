package com.adobe.fdf.fdfobjects;

import com.adobe.fdf.exceptions.FDFBadPDFException;
import com.adobe.fdf.exceptions.FDFFileSysErrException;
import com.adobe.fdf.util.RandomAccessFileInputStream;
import com.adobe.fdf.util.Tokenizer;

import java.io.IOException;
import java.util.Vector;

/**
 * Creates a map of offsets of indirect objects in a PDF file.
 * This takes the place of a cross-reference table.  It is also
 * responsible for setting a PDFDoc's "trailer".
 */
public class PDFObjMap
{                
	private static final String Root_K = "Root";
	private static final String obj_K = "obj";

	private static final String Encrypt_K = "Encrypt";

	static final int kIndirectObjectNotPresent = -1;



	/**
	 * Create an indirect object map for the PDF file whose contents
	 * are read from a given RandomAccessFileInputStream, and whose
	 * references resolve in a given FDFObjStore.
	 */
	public PDFObjMap(RandomAccessFileInputStream rafIS, FDFObjStore store) throws Exception
	{
		this.rafIS = rafIS;
		this.store = store;
		compute();
	}


	/**
	 * Get the offset, in bytes from the beginning of the file, at which
	 * a given indirect object begins.
	 *
	 * @param id object ID of the indirect object we're interested in
	 * @return offset of given indirect object, in bytes from the beginning of the file
	 */
	public int getIndirectObjectOffset(int id, short gen) throws Exception
	{
		PDFObjMapEntry entry = getEntry(id);
		if (entry == null)
			return kIndirectObjectNotPresent;
		else
			return entry.getOffset();
	}

	
	/**
	 * Get the length of an indirect object
	 */
	int getIndirectObjectLength(int id, short gen) 
	{
		PDFObjMapEntry entry = getEntry(id);
		if (entry == null)
			return kIndirectObjectNotPresent;
		else
			return entry.getLength();
	}


	/**
	 * Compute the indirect object map by reading the cross-reference
	 * table of the PDF file, then compute the object lengths.
	 */
	protected final void compute() throws Exception
	{
		new XRefTable(rafIS, this);
		computeLengths();
	}


	/* ----------------------------------------------------------------------- */
	/*                           Support routines                              */
	/* ----------------------------------------------------------------------- */


	private void insureSpaceFor(int id)
	{
		if (entries.size() <= id) entries.setSize(id + 1);
	}

	private PDFObjMapEntry getEntry(int id)
	{
		if (id < 0 || id >= entries.size())
			return null;
		else
			return (PDFObjMapEntry) entries.elementAt(id);		
	}

	void setTrailer(FDFDict trailerDict) throws FDFBadPDFException
	{
		trailer = trailerDict;
		if (trailerDict.hasKey(Encrypt_K))
			throw new FDFBadPDFException("PDF file is encrypted");
	}

	public FDFDict getTrailer() { return trailer; }

	/* ----------------------------------------------------------------------- */
	/*                             Routines for getting Objects                */
	/* ----------------------------------------------------------------------- */

	public FDFObj getObjFromReference (FDFIndirectObj ref) throws FDFBadPDFException, FDFFileSysErrException
	{
		Tokenizer t = null;
		FDFObj obj;

		int id = ref.getRefID();
		short gen = ref.getRefGen();

		try
		{
			int offset = getIndirectObjectOffset(id, gen);
			if (offset == kIndirectObjectNotPresent)
				return FDFNull.getFDFNull();

			rafIS.seek(offset);
			t = new Tokenizer(rafIS);
			// expect "<id> <gen> obj": token type 3 is an integer, 6 a keyword
			t.nextToken();
			if (t.type() != Tokenizer.INTEGER)
				throw new FDFBadPDFException();
			t.nextToken();
			if (t.type() != Tokenizer.INTEGER)
				throw new FDFBadPDFException();

			t.nextToken();
			if ((t.type() != Tokenizer.KEYWORD) || !t.literalValue().equals(obj_K))
				throw new FDFBadPDFException();

			t.nextToken();
			obj = FDFObj.read(store, t, false);
			obj.setID(id);
			obj.setGen(gen);

			return obj;
		}
		catch (FDFBadPDFException e) {
			throw e;
		}
		catch (IOException e) {
			throw new FDFFileSysErrException(e.getMessage());
		}
		catch (Exception e) {
			throw new FDFBadPDFException (e.getMessage());
		}
	}

	public FDFDict getRootDict() throws FDFBadPDFException, FDFFileSysErrException
	{
		FDFObj rootRef = trailer.get(Root_K);
		if (rootRef instanceof FDFIndirectObj)
		{
			FDFObj root = getObjFromReference((FDFIndirectObj) rootRef);
			if (root instanceof FDFDict)
				return (FDFDict) root;
		}
		throw new FDFBadPDFException("malformed Root dictionary");
	}


	/* ----------------------------------------------------------------------- */
	/*                           Support routines                              */
	/* ----------------------------------------------------------------------- */


	void fillFreeEntry(int id, int nextFree, short gen)
	{
		insureSpaceFor(id);
		PDFObjMapEntry entry = getEntry(id);
		if (entry == null)
			entries.setElementAt(new PDFObjMapFreeEntry(nextFree, gen), id);
	}

	void fillInUseEntry(int id, short gen, int offset)
	{
		insureSpaceFor(id);
		PDFObjMapEntry entry = getEntry(id);
		if (entry == null) {
			nInUseEntries++;
			entries.setElementAt(new PDFObjMapInUseEntry(offset, id, gen), id);
		}
	}

	private void computeLengths() {
		PDFObjMapInUseEntry [] sorted = new PDFObjMapInUseEntry [nInUseEntries];
		{
			int j = 0;
			for (int i = 0; i < entries.size(); i++) {
				PDFObjMapEntry e = (PDFObjMapEntry) entries.elementAt(i);
				if (e instanceof PDFObjMapInUseEntry) {
					sorted[j++] = (PDFObjMapInUseEntry) e;
				}
			}
		}

		quicksort(sorted, 0, sorted.length - 1);
		for (int i = 0; i < nInUseEntries - 1; i++) {
			sorted[i].setLength(sorted[i+1].getOffset() - sorted[i].getOffset());
		}
	}
	
	private static void quicksort(PDFObjMapInUseEntry [] a, int left, int right) {
		int i = left, j = right; 
		if (right > left) {
			PDFObjMapInUseEntry tmp; 
			PDFObjMapInUseEntry pivot = a[(left + right) / 2]; 
			int pivotOffset = pivot.getOffset();
			/* partition */  
			while (i <= j) {
				while ((i < right) && (a[i].getOffset() < pivotOffset)) i++; 
				while ((j > left) && (pivotOffset < a[j].getOffset())) j--; 
				if (i <= j) { 
					tmp = a[i];
					a[i] = a[j]; 
					a[j] = tmp;
					i++; j--; 
				} 
			};
			/* recursion */ 
			if (left < j) quicksort(a, left, j); 
			if (i < right) quicksort(a, i, right); 
		} 
	}

	private Vector entries = new Vector();
	private int nInUseEntries;
	private FDFObjStore store;
	private RandomAccessFileInputStream rafIS;
	private FDFDict trailer;
}
