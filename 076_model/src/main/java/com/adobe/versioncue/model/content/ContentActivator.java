package com.adobe.versioncue.model.content;

import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.utils.checksums.Checksum;
import com.adobe.versioncue.utils.checksums.ChecksumFactory;

public class ContentActivator extends VCPlugin {

	/**
	 * The ID for this plug-in.
	 */
	public static final String ID = "com.adobe.versioncue.model.content";

	/**
	 * The current instance of this plug-in.
	 */
	private static ContentActivator instance;

	public static ContentActivator getInstance() {
		return instance;
	}

	public ContentActivator() {
		// Each construction replaces the shared instance, so getInstance returns null until the
		// plug-in has been constructed.
		ContentActivator.instance = this;
	}

	/**
	 * Returns a weak checksum function for use with the difference
	 * differential storage method.
	 * 
	 * @return a weak checksum function
	 */
	public Checksum createWeakChecksum() {
		return ChecksumFactory.createChecksum("rolling");
	}

	/**
	 * Returns a strong checksum function for use with the difference
	 * differential storage method.
	 * 
	 * @return a strong checksum function
	 */
	public Checksum createStrongChecksum() {
		// DifferentialContentHandler also checks rebuilt content with an "md5" checksum.
		return ChecksumFactory.createChecksum("md5");
	}
}
