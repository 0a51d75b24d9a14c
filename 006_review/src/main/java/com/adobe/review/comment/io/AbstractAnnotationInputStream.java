/*
 * Turns a ReviewComments list into one byte stream: a header, then each comment's text as UTF-8,
 * then a footer. Subclasses supply the three pieces. read() drains a ByteArrayInputStream that
 * prepareBuffer replaces with the next piece once it is empty. getHeader is called from this
 * constructor, before any subclass constructor body runs.
 */
package com.adobe.review.comment.io;

import com.adobe.review.ReviewComments;
import com.adobe.review.comment.Comment;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.List;

public abstract class AbstractAnnotationInputStream extends java.io.InputStream {
	protected ReviewComments comments;
	private final Iterator commentsIterator;
	private InputStream in;
	private boolean footerWritten;
	
	public AbstractAnnotationInputStream(ReviewComments comments) {
		this.comments = comments;
		List commentList = comments.getComments();
		commentsIterator = commentList.iterator();
		in = new ByteArrayInputStream(getHeader());
	}
	
	public int read() throws IOException {
		prepareBuffer();
		return in.read();
	}
	
	abstract protected String getCommentData(Comment c);
	abstract protected byte[] getHeader();
	abstract protected byte[] getFooter();
	
	private void prepareBuffer() throws IOException {
		// If we have data remaining, return it
		if (in.available() > 0)
			return;
			
		// Nope, everything's been transferred...
		// Buffer in next comment
		while (commentsIterator.hasNext()) {
			Comment c = (Comment) commentsIterator.next();
			
			String data = getCommentData(c);			
			// Null or empty text sends the loop on to the next comment, so such comments add no
			// bytes.
			if (data != null && data.length() > 0) {
				in = new ByteArrayInputStream(data.getBytes("UTF-8"));
				return;
			}
		}
		
		// Write the footer
		if (!footerWritten) {
			in = new ByteArrayInputStream(getFooter());
			// The flag lets the footer be buffered only once. After it drains, in stays empty and
			// read() returns -1.
			footerWritten = true;
		}
	}
}
