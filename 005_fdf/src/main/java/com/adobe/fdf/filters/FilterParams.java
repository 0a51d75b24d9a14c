package com.adobe.fdf.filters;

import java.util.Hashtable;

/**
 * Parameters of the Adobe Acrobat Forms Data Format (FDF) filters, kept in a Hashtable,
 * with constants for the parameter keys.
 */
public class FilterParams extends Hashtable {
	// A Hashtable with an initial capacity of 20.
	public FilterParams () {
		// Twenty slots to start with; the Hashtable grows by itself, so more entries fit. Values
		// are any objects, keyed by the names below.
		super(20) ;
    }

	/**
	 * Keys for the parameter Hashtable. Each constant holds its own name without the _K suffix,
	 * e.g. Width_K is "Width" and K_K is "K".
	 */
	public static final String
	Width_K			                = "Width",
	Height_K		                = "Height",
	CloseSource_K	                = "CloseSource",
	AvoidInOverrun_K	            = "AvoidInOverrun",
	Predictor_K		                = "Predictor",
	Cols_K			                = "Cols",
	Components_K	                = "Components",
	BitsPerComponent_K	            = "BitsPerComponent",
	EarlyChange_K	                = "EarlyChange",
	Rows_K			                = "Rows",
	K_K				                = "K",
	DamagedRowsBeforeError_K	    = "DamagedRowsBeforeError",
	ByteAlign_K		                = "ByteAlign",
	DoRTC_K			                = "DoRTC",
	DoEOL_K			                = "DoEOL",
	BlackIs1_K		                = "BlackIs1",
	UncompressedMode_K	            = "UncompressedMode",
	NewlineEvery_K	                = "NewlineEvery",
	CompressionLevel_K	            = "CompressionLevel",
	CompressionStrategy_K	        = "CompressionStrategy",
    MemoryLevel_K	                = "MemoryLevel",
    WindowBits_K	                = "WindowBits";
}
