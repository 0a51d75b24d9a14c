/*
 * Wraps each comment's getXFDFAnnotation() text in an XFDF document. The header opens the xfdf and
 * annots elements. The footer closes annots, adds an f element with the document URL when one is
 * set, and then closes xfdf.
 */
package com.adobe.review.comment.io;

import com.adobe.review.ReviewComments;
import com.adobe.review.comment.Comment;
import com.adobe.review.util.XMLCoder;

import java.nio.charset.Charset;
import java.util.logging.Level;
import java.util.logging.Logger;

public class XFDFInputStream extends AbstractAnnotationInputStream {
	
	static Logger logger = Logger.getLogger(XFDFInputStream.class.getName());
	
	public XFDFInputStream(ReviewComments comments) {
		super(comments);
	}
	
	protected String getCommentData(Comment c) {
		try {
			return c.getXFDFAnnotation();
		} catch (Exception ex) {
			// A failure is logged at WARNING and returns null, so the base class skips that
			// comment.
			logger.log(Level.WARNING, "Error retrieving XFDFAnnotation for " + c.getSubtype() + " comment", ex);
			
			return null;
		}
	}
	
	protected byte[] getHeader() {
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\r\n<xfdf xmlns=\"http://ns.adobe.com/xfdf/\" xml:space=\"preserve\">\r\n<annots>\r\n".getBytes();
	}
	
	protected byte[] getFooter() {
		StringBuffer footer = new StringBuffer();

		footer.append("</annots>\r\n");

		// comments is the protected field set by the base constructor. The URL is XML-escaped so
		// that quotes or ampersands cannot break the href attribute.
		String documentURL = comments.getDocumentURL();
		
		if (documentURL != null) {
			footer.append("<f href=\"" + XMLCoder.xmlEscape(documentURL) + "\"/>");
		}
		
		footer.append("</xfdf>\r\n");

		return footer.toString().getBytes(Charset.forName("UTF-8"));
	}
}
