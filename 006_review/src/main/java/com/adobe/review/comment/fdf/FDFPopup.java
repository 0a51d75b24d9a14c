/*
 * Presents a popup annotation as a comment with a fixed subtype, display name and icon, reading
 * its open flag, parent reference and rectangle from the inherited annotation dictionary.
 */
package com.adobe.review.comment.fdf;

import com.adobe.fdf.fdfobjects.FDFArray;
import com.adobe.fdf.fdfobjects.FDFBoolean;
import com.adobe.fdf.fdfobjects.FDFIndirectObj;
import com.adobe.fdf.fdfobjects.FDFObj;
import com.adobe.review.javascript.JSArray;

public class FDFPopup extends FDFComment
{
	public String getSubtype()
		{ return "Popup"; }
	
	public String getSubtypeName()
		{ return "Comment"; }
	
	/**
	 * False unless Open is present as a boolean whose value is true.
	 */
	public boolean isOpen()
		{ FDFObj openObj = dict.get("Open"); return (openObj instanceof FDFBoolean) && ( (FDFBoolean)openObj ).booleanValue(); }
	
	public FDFIndirectObj getParentObj()
		{ return (FDFIndirectObj)(dict.get("Parent")); }
	
	public String getIcon()
		{ 
			return "C_NoteTool_Md_N.gif";
		}
	
	/**
	 * Returns null when Rect is a null object or not an array; otherwise wraps the array in a
	 * JSArray.
	 */
	public JSArray getRect()
	{
		FDFObj rectObj = dict.get("Rect");
		if (rectObj.isNull() || !(rectObj instanceof FDFArray))
			return null;
		return new JSArray((FDFArray)rectObj);
	}
	
}
