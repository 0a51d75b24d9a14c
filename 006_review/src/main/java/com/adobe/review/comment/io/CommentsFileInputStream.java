package com.adobe.review.comment.io;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * A CommentsFileInputStream defers the decision on how to parse the
 * input stream to another call.  It supports isXFDF() and isFDF()
 * interfaces by peeking at the first line of the input.
 */
public class CommentsFileInputStream extends InputStream {
	
	private InputStream in = null;
    /**
     * Holds the bytes consumed by peekLine() so that read() replays them before reading the
     * wrapped stream.
     */
    private ArrayList readQueue = new ArrayList();
    private boolean charactersRead = false;

	public CommentsFileInputStream(InputStream in) {
		this.in = in;
	}
	
	public boolean isHWAnnotationGroup() {
		return false;
	}
	
	public boolean isFDF() {
		String peekLine = peekLine();
		
		if (peekLine == null || peekLine.length() == 0)
			return false;
		
		// Look for cue: begins with "%"
		return (peekLine.charAt(0) == '%');
	}
	
	public boolean isXFDF() {
		String peekLine = peekLine();
		
		if (peekLine == null || peekLine.length() == 0)
			return false;
		
		String trimmed = peekLine.trim();
		if (trimmed.length() == 0)
			return false;
		
		// Look for cue: begins with "<"
		return (trimmed.charAt(0) == '<');
	}
	
	public boolean isEmptyFile() {
		String peekLine = peekLine();
        
        // if there is something in the file, then peekLine will always
        // return a non-null value
		return (peekLine == null);
	}
	
    public int read() throws IOException {
        charactersRead = true;
        
        if (readQueue.size() > 0) {
            Integer retVal = (Integer)readQueue.remove(0);
            return retVal.intValue();
        } else {
            return in.read();
        }
    }

    public void close() throws IOException {
        in.close();
    }
	
	/**
	 * Returns the first line; either up to and including the first CR or NL,
	 * or until the end of the input stream (whichever comes first)
	 * 
	 * @return String first line, or null if no data is available
	 */
	private String peekLine() {
        // Peeking is only allowed before the first read(), because read() drains the queue and the
        // line could no longer be rebuilt.
        if (charactersRead) {
            throw new IllegalStateException("peekLine() cannot be called after characters have been read");
        }
        
        try {
            // Read up to CR or NL
            if (readQueue.size() == 0) {
                int c = in.read();
                
                // No bytes left
                if (c == -1)
                    return null;
                
                while ((c != -1) && (c != 10) && (c != 13)) {
                    readQueue.add(new Integer(c));
                    
                    c = in.read();
                }
                
                // The CR or NL is queued too, so read() still returns it.
                if (c != -1)
                    readQueue.add(new Integer(c));
            }
        } catch (IOException ioex) {
            
        }

        StringBuffer retVal = new StringBuffer();
        
        Iterator i = readQueue.iterator();
        while (i.hasNext()) {
            Integer c = (Integer) i.next();
            // Each byte becomes one char and multi-byte UTF-8 is not decoded. The cues only test
            // the first character.
            retVal.append((char)c.intValue());
        }
        
		return retVal.toString();
	}
}
