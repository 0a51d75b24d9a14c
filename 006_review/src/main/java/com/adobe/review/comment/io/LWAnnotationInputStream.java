/*
 * Supplies each comment's getLWAnnotation() text, framed by an XML declaration and a result
 * element, to AbstractAnnotationInputStream, which streams it.
 */
package com.adobe.review.comment.io;

import com.adobe.review.ReviewComments;
import com.adobe.review.comment.Comment;

import java.util.logging.Level;
import java.util.logging.Logger;

public class LWAnnotationInputStream extends AbstractAnnotationInputStream {
	
	static Logger logger = Logger.getLogger(LWAnnotationInputStream.class.getName());
	
	public LWAnnotationInputStream(ReviewComments comments) {
		super(comments);
	}
	
	protected String getCommentData(Comment c) {
		try {
			return c.getLWAnnotation();
		} catch (Exception ex) {
			// A comment that throws is logged at SEVERE and yields null. The base class skips it,
			// so one bad comment does not end the stream.
			logger.log(Level.SEVERE, "Error retrieving LWAnnotation for " + c.getSubtype() + " comment", ex);
			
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
