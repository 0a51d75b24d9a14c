/*
 * Reads a sound annotation's Sound entry, resolved if indirect, as a dictionary and exposes its
 * encoding, bit depth, channel count, sampling rate and decoded sample stream. Every accessor
 * fetches that dictionary again and returns null or 0 when it, or the wanted entry, is missing,
 * null or of the wrong type.
 */
package com.adobe.review.comment.fdf;

import com.adobe.fdf.fdfobjects.FDFDict;
import com.adobe.fdf.fdfobjects.FDFIndirectObj;
import com.adobe.fdf.fdfobjects.FDFName;
import com.adobe.fdf.fdfobjects.FDFNumber;
import com.adobe.fdf.fdfobjects.FDFObj;
import com.adobe.fdf.util.UnexpectedTypeException;

public class FDFSound extends FDFComment
{
	public FDFDict getSoundDictionary()
	{	
		FDFObj sdObj = dict.get("Sound");
		if (sdObj == null || sdObj.isNull())
			return null;
		if (sdObj instanceof FDFIndirectObj)
			sdObj = store.getIndirectObjResolution((FDFIndirectObj)sdObj);
		if ( !(sdObj instanceof FDFDict) )
			return null;
		
		return (FDFDict)sdObj;
	}

	public String getEncoding()
	{
		FDFDict soundDictionary = getSoundDictionary();
		if (soundDictionary == null)
			return null;
		FDFObj eObj = soundDictionary.get("E");
		if ( !(eObj instanceof FDFName) || eObj.isNull())
			return null;
		return ((FDFName)eObj).nameValue();
	}
	
	/**
	 * 0 is returned for an absent or non-numeric B entry and also when integerValue throws
	 * UnexpectedTypeException, so these cases look the same as a real 0.
	 */
	public int getBitDepth()
	{
		FDFDict soundDictionary = getSoundDictionary();
		if (soundDictionary == null)
			return 0;
		try
		{
			FDFObj bObj = soundDictionary.get("B");
			if(!(bObj instanceof FDFNumber) || bObj.isNull())
				return 0;
			return ((FDFNumber)bObj).integerValue();
		}
		catch (UnexpectedTypeException e)
		{
		}
		return 0;
	}
	
	/**
	 * Same rules as getBitDepth, applied to the C entry.
	 */
	public int getChannels()
	{
		FDFDict soundDictionary = getSoundDictionary();
		if (soundDictionary == null)
			return 0;
		try
		{
			FDFObj cObj = soundDictionary.get("C");
			if(!(cObj instanceof FDFNumber) || cObj.isNull())
				return 0;
			return ((FDFNumber)cObj).integerValue();
		}
		catch (UnexpectedTypeException e)
		{
		}
		return 0;
	}
	
	/**
	 * Same rules as getBitDepth, applied to the R entry; only the integer value is taken.
	 */
	public int getSamplingRate()
	{
		FDFDict soundDictionary = getSoundDictionary();
		if (soundDictionary == null)
			return 0;
		try
		{
			FDFObj rObj = soundDictionary.get("R");
			if(!(rObj instanceof FDFNumber) || rObj.isNull())
				return 0;
			return ((FDFNumber)rObj).integerValue();
		}
		catch (UnexpectedTypeException e)
		{
		}
		return 0;
	}

	/**
	 * The sound dictionary is itself the stream; its filtered bytes are returned, or null if
	 * decoding throws.
	 */
	public byte[] getAttachmentData()
	{
		FDFDict soundDictionary = getSoundDictionary();
		if (soundDictionary == null)
			return null;
		try 
		{
			return soundDictionary.getFilteredStream();		
		}
		catch (Exception e)
		{
			// unreadable stream: no sound data
		}
		return null;
	}
}
