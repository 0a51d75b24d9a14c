/*
 * Stand-in for com.sun.image.codec.jpeg.ImageFormatException of the JPEG codec that the JDK
 * dropped in Java 7: the error an image that cannot be written as JPEG raises.
 */
package com.sun.image.codec.jpeg;

public class ImageFormatException extends RuntimeException {

	public ImageFormatException(String message) {
		super(message);
	}
}
