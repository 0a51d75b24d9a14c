/*
 * Stand-in for com.sun.image.codec.jpeg.JPEGCodec of the JPEG codec that the JDK dropped in
 * Java 7. Only the called member: an encoder writing to a stream, which hands the work on to
 * javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {

	private JPEGCodec() {
	}

	public static JPEGImageEncoder createJPEGEncoder(OutputStream dest) {
		return new JPEGImageEncoder(dest);
	}
}
