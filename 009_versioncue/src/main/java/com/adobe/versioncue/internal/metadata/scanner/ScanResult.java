/*
 * Holds the outcome of one packet scan: the raw XMP bytes, the parsed xpath records, a camera-raw
 * flag and two optional thumbnails. Each value is stored through its setter and read back
 * unchanged through the IXMPScanResult getters, and hasMetadata is derived from whether a main
 * packet was set.
 */
package com.adobe.versioncue.internal.metadata.scanner;

import com.adobe.versioncue.metadata.scanner.IXMPScanResult;
import com.adobe.versioncue.metadata.scanner.IXMPXPath;
import com.adobe.versioncue.model.internal.Thumbnail;

//
//
// This class is a struct classe to store the result of the
// scan operation. It is filled in by the XMPPacketScanner.
//
public class ScanResult implements IXMPScanResult {

	//
	// attributes
	//
	private boolean isCameraRaw;
	private byte[] mainPacket;
	private IXMPXPath[] xPaths;
	private Thumbnail smallThumbnail;
	private Thumbnail previewThumbnail;

	//
	//
	// IXMPScanResult interface
	//
	//
	public boolean hasMetadata() {
		// True whenever setMainPacket received a non-null array, even an empty one; a result whose
		// packet was never set reports no metadata.
		return (mainPacket != null);
	}

	public boolean isCameraRaw() {
		return isCameraRaw;
	}

	public void setCameraRaw(boolean isCameraRaw) {
		this.isCameraRaw = isCameraRaw;
	}

	public byte[] getMainPacket() {
		return mainPacket;
	}

	public void setMainPacket(byte[] mainPacket) {
		this.mainPacket = mainPacket;
	}

	public Thumbnail getPreviewThumbnail() {
		return previewThumbnail;
	}

	public void setPreviewThumbnail(Thumbnail previewThumbnail) {
		this.previewThumbnail = previewThumbnail;
	}
	
	public Thumbnail getSmallThumbnail() {
		return smallThumbnail;
	}

	public void setSmallThumbnail(Thumbnail smallThumbnail) {
		this.smallThumbnail = smallThumbnail;
	}
	
	public IXMPXPath[] getXPaths() {
		return xPaths;
	}
	
	public void setXPaths(IXMPXPath[] paths) {
		xPaths = paths;
	}

	@Override
	public String toString() {
		// The capacity of 80 is only a starting size; the buffer grows as needed.
		final StringBuffer b = new StringBuffer(80);
		b.append("IXMPScanResult ")
			.append("' hasXMP='").append(hasMetadata())
			.append("' isCameraRaw='").append(isCameraRaw)
			.append("' xpath-count='").append((xPaths != null) ? xPaths.length : 0)
			.append("' hasThumbnail='").append(smallThumbnail != null)
			.append("' hasPreviewThumbnail='").append(previewThumbnail != null)
			.append("'");
	
		return b.toString();
	}
}
