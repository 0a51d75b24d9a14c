package com.adobe.review.comment.util;

import com.adobe.fdf.FDFDoc;
import com.adobe.fdf.fdfobjects.FDFDict;
import com.adobe.fdf.fdfobjects.FDFIndirectObj;
import com.adobe.fdf.fdfobjects.FDFObj;
import com.adobe.fdf.fdfobjects.FDFObjStore;
import com.adobe.review.comment.fdf.FDFComment;
import com.adobe.review.comment.io.HexOutputStream;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.logging.Logger;
import java.util.zip.DeflaterOutputStream;

/**
 * Since Appearance is too complex to represent with in merely a String,
 * this class reads the Appearance from the FDFComment object.  This FDF
 * comment object is expected to have an Appearance sub-dictionary under
 * the AP key, with an N key subdictionary that has a Resources
 * dictionary of its own.
 * 
 */
public class Appearance {
    /** Logger for this class */
    private static Logger logger = Logger.getLogger(Appearance.class.getName());
    
	/**
	 * These markers surround the hex text in the XFDF element, bounding where the appearance data
	 * starts and ends.
	 */
	public static final String APPEARANCE_START_MARKER = "appearance=";
	public static final String APPEARANCE_END_MARKER = "=appearance";
	
	/**
	 * Raw appearance bytes. When built by createFromFDFComment, they hold a saved FDF document
	 * with the "%CSO-1.0" header.
	 */
	byte data[] = null;
		
	/**
	 * Returns null unless AP is a dictionary whose N entry is an indirect reference resolving to a
	 * dictionary with a Resources dictionary.
	 */
	public static Appearance createFromFDFComment(FDFComment fdfComment) {
		FDFDict fdfDict = fdfComment.getFDFDict();
		FDFObjStore fdfStore = fdfComment.getFDFObjStore();
		
		// Grab the appearance dictionary
		FDFObj apDictObj = fdfDict.get("AP");
		
		// No appearance dictionary
		if ((apDictObj.isNull()) || (!(apDictObj instanceof FDFDict)))
			return null;
		
		FDFDict apDict = (FDFDict) apDictObj;
		
		// Grab the N key
		FDFObj nKeyReferenceObj = apDict.get("N");
			
		// No N key
		if ((nKeyReferenceObj.isNull()) || (!(nKeyReferenceObj instanceof FDFIndirectObj)))
			return null;
		
		FDFObj nKeyObj = fdfStore.getIndirectObjResolution((FDFIndirectObj) nKeyReferenceObj);
		
		// Non-dictionary N key dictionary
		if ((!(nKeyObj instanceof FDFDict)) || (nKeyObj.isNull()))
			return null;
		
		FDFDict nKey = (FDFDict) nKeyObj;

		// Grab the Resources key
		FDFObj resourcesObj = nKey.get("Resources");
		
		// Non-dictionary Resources entry
		if ((!(resourcesObj instanceof FDFDict)) || (resourcesObj.isNull()))
			return null;
		
		FDFDict resources = (FDFDict) resourcesObj;
		
		// Valid AP Dictionary, N key sub-dictionary, and Resources dictionary
		// Use the FDF API to safely make these objects independent of the original FDFStore
		
		FDFDoc newDoc = new FDFDoc();
		FDFObjStore newStore = newDoc.getStore();
		
		// N is copied into a fresh store, so the saved bytes do not depend on the comment's own
		// store.
		FDFDict newNKey = (FDFDict) nKey.copy(newStore);
		
		// Create an indirect reference for N key under store
		newNKey.makeIndirect(newStore);
		
		FDFIndirectObj newNKeyRef = newNKey.getReference();
		
		// Get the root dict for the store
		FDFDict rootDict = newStore.getRootDict();
		
		// Store the reference to the indirect object in the root dictionary
		rootDict.put("-", newNKeyRef);
		
		// Create and save the new Appearance object
		Appearance newData = new Appearance();
		newData.data = newDoc.SaveWithHeader("%CSO-1.0");
				
		return newData;
	}
	
	/**
	 * Keeps the caller's array itself, so later changes to it show through.
	 */
	public static Appearance createFromBinaryData(byte binaryData[]) {
		Appearance newData = new Appearance();
		newData.data = binaryData;
		
		return newData;
	}
	
	/**
	 * The data is deflated, then hex-encoded, then wrapped in the markers, so the binary content
	 * becomes text inside the CDATA element.
	 */
	public XMLCDataElement getXFDFElement() {
		byte flateEncodedData[] = getAppearanceFlateEncoded();
		
		ByteArrayOutputStream hexByteArrayStm = new ByteArrayOutputStream();
		
		try {
			HexOutputStream hex = new HexOutputStream(hexByteArrayStm);
			
			hex.write(flateEncodedData);
			hex.close();
		} catch (IOException ex) {
			// Ignored; whatever was written so far is used
		}
		
		XMLCDataElement element = new XMLCDataElement(hexByteArrayStm.toByteArray());
		element.setBeforeString(APPEARANCE_START_MARKER);
		element.setAfterString(APPEARANCE_END_MARKER);

		return element;
	}
	
	/**
	 * Returns the internal array, not a copy.
	 */
	public byte[] getAppearance() {
		return data;
	}

	/**
	 * Produces zlib-format output. An IOException leaves whatever was compressed before the error.
	 */
	public byte[] getAppearanceFlateEncoded() {
		ByteArrayOutputStream flateByteArrayStm = new ByteArrayOutputStream();
		
		try {
			DeflaterOutputStream flate = new DeflaterOutputStream(flateByteArrayStm);

			flate.write(data);
			flate.close();
		} catch (IOException ex) {
			// Ignored; whatever was written so far is used
		}
		
		return flateByteArrayStm.toByteArray();
	}
}
