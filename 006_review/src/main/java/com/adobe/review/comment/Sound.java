/*
 * Models a sound attachment comment and serializes it as an XFDF sound element. getXFDFAnnotation
 * builds the element from the shared Comment accessors plus the icon and sampling rate read from
 * the attributes map, and embeds the attached audio bytes when there are any. Bit depth, channel
 * count and encoding live in plain fields rather than in the attributes map, so export only sees
 * them if they were set on this same object beforehand.
 */
package com.adobe.review.comment;

import com.adobe.review.comment.util.AttachmentData;
import com.adobe.review.comment.util.XMLElement;
import com.adobe.review.util.ReviewUtil;

import java.util.Date;

/**
 * The Sound annotation class.
 */

public class Sound extends Comment {
	public static String SUBTYPE = "Sound";
	public static String SUBTYPE_NAME = "Sound Attachment";
	public static String SUBTYPE_ICON = "C_Sound_Lg_N.gif";
	/**
	 * Bit depth, channels and encoding start unset (-1 or null). Export writes each one only when
	 * an attachment exists and the value is positive or non-null.
	 */
	protected int bitDepth = -1;
	protected int channels = -1;
	protected String encoding = null;

	/**
	 * @see com.adobe.review.comment.Comment#getSubtype()
	 */
	public String getSubtype() {
		return SUBTYPE;
	}

	/**
	 * @see com.adobe.review.comment.Comment#getSubtypeName()
	 */
	public String getSubtypeName() {
		return SUBTYPE_NAME;
	}

	/**
	 * @see com.adobe.review.comment.Comment#getIcon()
	 */
	public String getIcon() {
		return SUBTYPE_ICON;
	}

	/**
	 * @see com.adobe.review.comment.Comment#getSubtypeResourceBundleKey()
	 */
	public String getSubtypeResourceBundleKey() {
		return "comment.name.display.sound";
	}

	/**
	 * @see com.adobe.review.comment.Comment#getXFDFAnnotation()
	 */
	public String getXFDFAnnotation() {
		XMLElement element = getBaseElement ("sound");

		// Page
		element.addAttribute ("page", Integer.toString(getPage()));

		// Rectangle
		element.addAttribute ("rect", getRect().getCommaDelimited());

		// Color
		element.addAttribute ("color", getHexColor ());

		// Attachment icon
		element.addAttribute ("icon", getAttachmentIcon ());

		// Opacity
		element.addAttribute ("opacity", Double.toString (getOpacity ()));

		// Sampling rate
		element.addAttribute ("rate", Integer.toString (getSamplingRate ()));

		// Modification date
		AcrobatDateFormat formatter = new AcrobatDateFormat ();
		Date modDate = getModificationDate ();
		if (modDate != null)
			element.addAttribute ("date", formatter.format (modDate));

		// Creation date
		Date creationDate = getCreationDate ();
		if (creationDate != null)
			element.addAttribute ("creationdate", formatter.format (creationDate));

		// Contents
		XMLElement contentsRichtext = new XMLElement ("contents-richtext");
		contentsRichtext.addCharacters (getContents ());
		element.addChild (contentsRichtext);

	// ATTACHMENT DATA
		byte[] attachment = getAttachment ();
		// Without attachment bytes the element gets no data child and none of the audio format
		// attributes below.
		if (attachment != null) {
			AttachmentData data = AttachmentData.createFromBinaryData (attachment);
			element.addChild (data.getXFDFElement ());

			// For sounds, we optionally add additional attributes
			if (getBitDepth () > 0)
				element.addAttribute ("bits", Integer.toString (getBitDepth ()));
			// Encoding is written in lower case, so "Signed" becomes "signed".
			if (getEncoding () != null)
				element.addAttribute ("encoding", getEncoding ().toLowerCase ());
			if (getSamplingRate () > 0)
				element.addAttribute ("rate", Integer.toString (getSamplingRate ()));
			if (getChannels () > 0)
				element.addAttribute ("channels", Integer.toString (getChannels ()));
		}

		return element.toString ();
	}

	/**
	 * Returns the attachment icon. If not defined, then return <i>Sound</i>.
	 */
	public String getAttachmentIcon () {
		// The stored value must be a String, or the cast fails, and it is unquoted before the
		// check. A missing or blank icon falls back to "Sound".
		String icon = ReviewUtil.unquoteString ((String)attributes.getValue ("soundIcon"));
		if ((icon == null) || (icon.trim ().equals (""))) icon = "Sound";
		return icon;
	}

	/**
	 * Returns the sampling rate in Hz. Default value is 11025 (11 KHz).
	 */
	public int getSamplingRate () {
		final int defaultSamplingRate = 11025;
		// Reads the quoted text written by setSamplingRate, so a stored "22050" in quotes unquotes
		// and parses to 22050. Missing, blank or non-numeric text yields 11025. That includes text
		// with surrounding spaces, because parseInt sees the untrimmed string.
		String samplingRateStr = ReviewUtil.unquoteString ((String)attributes.getValue ("rate"));
		if ((samplingRateStr == null) || (samplingRateStr.trim ().equals ("")))
			return defaultSamplingRate;
		else {
			try {
				return Integer.parseInt (samplingRateStr);
			} catch (Exception e) {
				return defaultSamplingRate;
			}
		}
	}

	public void setSamplingRate (int samplingRate) {
		// Stored as a quoted string so that the unquote step in getSamplingRate reads it back.
		attributes.setValue ("rate",
							 ReviewUtil.doubleQuoteString (Integer.toString (samplingRate)));
	}

	public String getEncoding () { return encoding; }
	public int getChannels () { return channels; }
	public int getBitDepth () { return bitDepth; }
	public void setEncoding (String encoding) { this.encoding = encoding; }
	public void setChannels (int channels) { this.channels = channels; }
	public void setBitDepth (int bitDepth) { this.bitDepth = bitDepth; }
}
