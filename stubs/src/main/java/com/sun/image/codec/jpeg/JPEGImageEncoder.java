/*
 * Stand-in for com.sun.image.codec.jpeg.JPEGImageEncoder of the JPEG codec that the JDK dropped in
 * Java 7. Only the called members; the image is written by the javax.imageio JPEG writer.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Iterator;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

public class JPEGImageEncoder {

	/** Quality the encoder uses unless told otherwise */
	private static final float DEFAULT_QUALITY = 0.75f;

	private final OutputStream out;
	private JPEGEncodeParam param = new JPEGEncodeParam(DEFAULT_QUALITY);

	JPEGImageEncoder(OutputStream out) {
		this.out = out;
	}

	public JPEGEncodeParam getDefaultJPEGEncodeParam(BufferedImage image) {
		return new JPEGEncodeParam(DEFAULT_QUALITY);
	}

	public void setJPEGEncodeParam(JPEGEncodeParam param) {
		this.param = param;
	}

	/**
	 * Writes the image as JPEG to the stream, which stays open.
	 */
	public void encode(BufferedImage image) throws IOException, ImageFormatException {
		Iterator writers = ImageIO.getImageWritersByFormatName("jpeg");
		if (!writers.hasNext()) {
			throw new ImageFormatException("No JPEG writer available");
		}
		ImageWriter writer = (ImageWriter) writers.next();
		ImageOutputStream ios = ImageIO.createImageOutputStream(this.out);
		try {
			writer.setOutput(ios);
			ImageWriteParam writeParam = writer.getDefaultWriteParam();
			writeParam.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
			writeParam.setCompressionQuality(this.param.getQuality());
			writer.write(null, new IIOImage(image, null, null), writeParam);
		} finally {
			writer.dispose();
			// flushes into the stream without closing it
			ios.close();
		}
	}
}
