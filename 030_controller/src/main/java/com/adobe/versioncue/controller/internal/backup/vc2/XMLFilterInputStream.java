package com.adobe.versioncue.controller.internal.backup.vc2;

import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.model.context.Context;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A filter that removes illegal characters in XML streams. This implementation
 * support only UTF-8. <p> Illegal characters are those besides 0x9, 0xA, 0xD,
 * 0x20...0xD7FF, and 0xE000...0xFFFD that violate XML character validity
 * constraints. The exceptions are surrogate pairs, which are not dropped by
 * this filter. Numeric character references are decoded for the above
 * validity checks. Named character entity references are not decoded by this
 * filter. </p> <p>
 * Currently, this filter allocates a byte array for each non-ASCII character
 * decoded from its source input stream. This may induce unacceptable
 * performance costs.
 * </p>
 *  
 */
final class XMLFilterInputStream extends InputStream {
  
  private final IProgressMonitor monitor;

  /**
   * The source streams UTF-8 decoder
   */
  private InputStreamReader reader;
  
  /**
   * front buffer for currently decoded character
   */
  private byte[] buffer;
  
  /**
   * the current index into my front buffer
   */
  private int bufferIndex;
  
  /**
   * the next character from my source reader
   */
  private Character nextChar;

  /**
   * the number of non-ASCII characters forwarded since the last check for cancelation
   */
  private int count;
  
  /**
   * Constructs a new filter for the specified input stream.
   * @param in the input stream to filter.
   */
  public XMLFilterInputStream(InputStream in, IProgressMonitor monitor) {
    this.monitor = monitor;
    try {
      reader = new InputStreamReader( in, "UTF-8" );
    }
    catch ( UnsupportedEncodingException ex ) {
      // UTF-8 is always supported
    }
    // An empty front buffer makes the first read go straight to the source reader.
    buffer = new byte[ 0 ];
  }

  /**
   * Reads a byte from the source stream.
   * Any invalid characters are silently skipped, as long as the source 
   * stream is compliant UTF-8.  Surrogate pairs that are not encoded 
   * correctly will not be caught.
   * Named character entity references are not decoded by this filter.
   * @return the next byte of the UTF-8 encoded output, or -1 on EOF.
   * @throws IOException on an I/O error, or in the case of a malformed 
   *         source
   */
  public int read() throws IOException {
	  // Cancellation is checked once per 10*1024 forwarded non-ASCII characters. ASCII characters
	  // and buffered trailing bytes do not raise count.
	  if (count == 10*1024) {
		  // check for cancellation
		  checkOperationCanceled();
		  count = 0;
	  }
    // Empty my front buffer, if possible
    if ( bufferIndex != buffer.length ) {
      return buffer[bufferIndex++] & 0xFF;
    }
    
    // empty a source reader buffer unchecked character, if possible
    if ( nextChar != null ) {
      // A character held back by isInvalid or checkForReference is forwarded as is, without the
      // validity check.
      buffer = nextChar.toString().getBytes("UTF-8");
      // Byte 0 is returned now, so the next read continues at index 1.
      bufferIndex = 1;
      nextChar = null;
      return buffer[0] & 0xFF;
    }
    
    // read the first character of the next encoded character
    // skipping illegal characters
    int oneChar;
    // Invalid characters are skipped until a valid one or end of stream (-1) is reached.
    do {
      // emtpy a source reader buffered encoded character, if possible
      if ( nextChar == null ) {
        oneChar = reader.read();
      }
      else {
        oneChar = nextChar.charValue();
        nextChar = null;
      }
      // decode any numeric character reference
      if ( oneChar == '&' ) {
        // A numeric reference is replaced by its value, so both "&#65;" and "&#x41;" give 65
        // ('A').
        oneChar = checkForReference();
      }
    }
    while ( oneChar != -1 && isInvalid( oneChar ) );
    
    // forward any isolated ASCII (optimization)
    if ( oneChar < 128 ) {
      // End of stream (-1) also returns here, since it is below 128. Characters below 128 are one
      // UTF-8 byte, so nothing is buffered.
      return oneChar;
    }
    
    // encode and buffer the next character to forward
    if ( nextChar != null && (oneChar & 0xFC00) == 0xD800 ) {
      buffer = new String( new char[] { (char)oneChar, nextChar.charValue() } ).getBytes( "UTF-8" );
      nextChar = null;
    }
    else {
      buffer = Character.toString((char)oneChar).getBytes( "UTF-8" );
    }
    bufferIndex = 1;
    
    count++;
    // forward the first byte of the next encoded character to filter
    return buffer[0] & 0xFF;
  }
  
  /**
   * Closes the filtered input stream.
   * @throws IOException on an I/O error.
   */
  public void close() throws IOException {
  	reader.close();
  }

  /**
   * Determines whether a character is invalid
   * @param oneChar the character
   * @return whether the character is invalid
   * @throws IOException on an I/O error
   */
  private boolean isInvalid( int oneChar ) throws IOException {
    // optimization
    if ( oneChar < 32 ) { // invalid control-character
      // Below 32, only tab, line feed and carriage return pass.
      return ( oneChar != 10 /*new line*/ &&
               oneChar != 13 /*carriage return*/ &&
               oneChar != 9 /*tab*/ );
    }
    else if ( oneChar > 0xD7FF && (oneChar < 0xE000 || oneChar > 0xFFFD) ) {
      // A high-surrogate value reads one character ahead and is kept only when that character has
      // the low-surrogate bits. Either way the look-ahead is held in nextChar.
      if ( (oneChar & 0xD800) == 0xD800 ) {
        nextChar = new Character( readNextChar() );
        if((nextChar.charValue() & 0xDC00) == 0xDC00) {
          return false;
        }
      }
      return true;
    }
    return false;
  }
  
  /**
   * If an escape-sequence-in-progress does not represent a valid character
   * reference, its extraneous character content is buffered for forwarding.
   * @return 0x26 unless the sequence is [escaped] a character reference,
   *         in which case the referenced value is returned; a reference to
   *         a markup character gives 0x26 and the rest of the reference is
   *         buffered for forwarding
   * @throws IOException on an I/O error, or invalid escape sequence in a
   *         character reference
   */
  private int checkForReference() throws IOException {
  
    // check for character reference, return ampersand if it is not one
    char oneChar = readNextChar();
    if ( oneChar != '#' ) { // character reference is not
      if ( oneChar != -1 ) {
        nextChar = new Character(oneChar);
      }
      // 0x26 is '&', which is forwarded itself when no reference follows.
      return 0x26;
    }
    
    // grab the (assumed) key and value of character reference
    int base = 10;
    // A reference holds up to 7 digits. For example "&#1234567;" fits, while an eighth digit
    // raises an IOException.
    char[] reference = new char[7];
    int index = 1;
    reference[0] = readNextChar();
    if ( reference[0] == 'x' ) {
      reference[0] = readNextChar();
      base = 16;
    }
    for ( oneChar = readNextChar(); oneChar != ';';
          oneChar = readNextChar() ) {
      try {
        reference[ index++ ] = oneChar;
      }
      // e.g. "&#0123456..."
      catch ( ArrayIndexOutOfBoundsException ex ) {
        throw new IOException( "Character reference exceeds plausible length" );
      }
    }
    
    // determine the character reference's value
    int result = 0;
    int multiplicand = 1;
    // Digits are summed from the last one upward. For "&#x41;" this is 1*1 + 4*16 = 65.
    for ( int nibble = index-1; nibble >= 0; nibble-- ) {
      result += Character.digit( reference[nibble], base ) * multiplicand;
      multiplicand *= base;
    }
    
    // a reference to a markup character is forwarded as the reference itself
    if ( result == '<' || result == '>' || result == '&' || result == '"' || result == '\'' ) {
      buffer = ( "#" + ( base == 16 ? "x" : "" ) + new String( reference, 0, index ) + ";" ).getBytes( "UTF-8" );
      bufferIndex = 0;
      return 0x26;
    }
    
    // return the referenced character
    return result;
    
  }
  
  /**
   * Reads a character from its source reader asserted as not the end.
   * If EOF is reached, an IOException is thrown.
   * @return the character
   * @throws IOException on EOF, or if the source stream throws it
   */
  private char readNextChar() throws IOException {
    // End of stream inside a reference or surrogate pair becomes an IOException.
    int nextChar = reader.read();
    if ( nextChar == -1 ) {
      throw new IOException( "Unexpected end of stream" );
    }
    return (char)nextChar;
  }
  
  private void checkOperationCanceled() throws IOException {
  	if (monitor.isCanceled()) {
  		// read() may throw only IOException, so cancellation is wrapped in one, with the
  		// OperationCanceledException as its cause.
  		OperationCanceledException cause = new OperationCanceledException("com.adobe.versioncue.controller.backup", Context.currentContext().getLocale()); //$NON-NLS-1$
  		IOException ioEx = new IOException("Operation Canceled"); //$NON-NLS-1$
  		ioEx.initCause(cause);
  		throw ioEx;
  	}
  }
}
