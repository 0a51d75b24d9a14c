/*
 * Describes one icon image by its width, height, format string and raw byte data.
 */
package com.adobe.versioncue.controller.asset.icon;

public interface IImage {
	public int getWidth();
	public int getHeight();
	public String getFormat();
	public byte[] getData();
}
