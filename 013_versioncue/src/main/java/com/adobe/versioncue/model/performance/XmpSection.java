package com.adobe.versioncue.model.performance;

/**
 * Class which represents a section in VeCoS' xmp metadata. 
 * 
 */
public final class XmpSection
{
	private String rawPacket;
	private int type;
	
	/**
	 * Package-private, so only classes in this package can create sections.
	 */
	XmpSection() { super(); }
	
	public void setRawPacket(String rawPacket) { this.rawPacket = rawPacket; }	
	public String getRawPacket() { return rawPacket; }
    
	public void setType(int type) { this.type = type; }    
	public int getType() { return type; }
}
