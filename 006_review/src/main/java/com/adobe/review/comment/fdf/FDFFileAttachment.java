/*
 * Reads an embedded file annotation's file specification, the FS entry of the inherited annotation
 * dictionary, to give the attached file's name and its decoded contents. Both methods resolve
 * indirect references through the inherited object store and return null as soon as an expected
 * entry is missing, null or of the wrong type.
 */
package com.adobe.review.comment.fdf;

import com.adobe.fdf.fdfobjects.FDFDict;
import com.adobe.fdf.fdfobjects.FDFIndirectObj;
import com.adobe.fdf.fdfobjects.FDFObj;
import com.adobe.fdf.fdfobjects.FDFString;

public class FDFFileAttachment extends FDFComment
{
	public String getFilename()
	{	
		FDFObj fSObj = dict.get("FS");
		if (fSObj == null || fSObj.isNull())
			return null;
		if (fSObj instanceof FDFIndirectObj)
			fSObj = store.getIndirectObjResolution((FDFIndirectObj)fSObj);
		if ( !(fSObj instanceof FDFDict) )
			return null;
		
		FDFDict fSDict = (FDFDict)fSObj;
		// F is taken only as a direct string; an indirect reference here makes the method return
		// null.
		FDFObj fObj = fSDict.get("F");
		if (!(fObj instanceof FDFString) || fObj.isNull())
				return null;
		return ((FDFString)fObj).stringValue();
	}
	
	public byte[] getAttachmentData()
	{
		FDFObj fSObj = dict.get("FS");
		if (fSObj == null || fSObj.isNull())
			return null;
		if (fSObj instanceof FDFIndirectObj)
			fSObj = store.getIndirectObjResolution((FDFIndirectObj)fSObj);
		if ( !(fSObj instanceof FDFDict) )
			return null;
		
		// This local shadows the inherited annotation dictionary, so lookups from here on read the
		// file specification.
		FDFDict dict = (FDFDict)fSObj;
		FDFObj eFObj = dict.get("EF");
		if (eFObj == null || eFObj.isNull()) 
			return null;
		if (eFObj instanceof FDFIndirectObj)
			eFObj = store.getIndirectObjResolution((FDFIndirectObj)eFObj);
		if (!(eFObj instanceof FDFDict))
			return null;
		
		FDFDict eFObjDict = (FDFDict)eFObj;
		FDFObj fObj = eFObjDict.get("F");
		if (fObj == null || fObj.isNull())
			return null;
		if (fObj instanceof FDFIndirectObj)
			fObj = store.getIndirectObjResolution((FDFIndirectObj)fObj);
		if ( !(fObj instanceof FDFDict) )
			return null;
		
		// FS, EF and F must each resolve to a dictionary; the last holds the stream, decoded
		// through its filters, and any decoding exception yields null.
		try
		{
			return ((FDFDict)fObj).getFilteredStream();
		}
		catch (Exception e)
		{
			// unreadable stream: no attachment data
		}
		return null;
	}
	
}
