/*
 * Stand-in for com.sun.image.codec.jpeg.JPEGEncodeParam of the JPEG codec that the JDK dropped in
 * Java 7. Only the called member: the compression quality of the encoder.
 */
package com.sun.image.codec.jpeg;

public class JPEGEncodeParam {

	private float quality;

	JPEGEncodeParam(float quality) {
		this.quality = quality;
	}

	/**
	 * Sets the quality, from 0.0 (smallest file) to 1.0 (best image). javax.imageio writes
	 * baseline JPEG in any case, so forceBaseline needs no handling of its own.
	 */
	public void setQuality(float quality, boolean forceBaseline) {
		this.quality = quality;
	}

	float getQuality() {
		return this.quality;
	}
}
