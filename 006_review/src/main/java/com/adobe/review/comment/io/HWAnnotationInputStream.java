/*
 * Supplies each comment's getHWAnnotation() text, framed by an XML declaration and a result
 * element, to AbstractAnnotationInputStream, which streams it.
 */
package com.adobe.review.comment.io;

import com.adobe.review.ReviewComments;
import com.adobe.review.comment.Comment;

import java.util.logging.Level;
import java.util.logging.Logger;

public class HWAnnotationInputStream extends AbstractAnnotationInputStream {
	
	static Logger logger = Logger.getLogger(HWAnnotationInputStream.class.getName());
	
	public HWAnnotationInputStream(ReviewComments comments) {
		super(comments);
	}
	
	protected String getCommentData(Comment c) {
		try {
			return c.getHWAnnotation();
		} catch (Exception ex) {
			// A comment that throws is logged at SEVERE and yields null. The base class skips it,
			// so one bad comment does not end the stream.
			logger.log(Level.SEVERE, "Error retrieving HWAnnotation for " + c.getSubtype() + " comment", ex);
			
			return null;
		}
	}
	
	protected byte[] getHeader() {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<result>".getBytes();
	}
	
	protected byte[] getFooter() {
		return "</result>".getBytes();
	}
}
