/*
 * Splits a string into tokens at a delimiter character, keeping any delimiter that falls between
 * double quotes inside the token, with the quotes themselves kept. The cursor curIx is shared.
 * After each token, nextToken moves it past the run of delimiters that follows, so such runs yield
 * no empty tokens.
 */
package org.apache.catalina.authenticator;

import java.util.Enumeration;
import java.util.NoSuchElementException;

public class KeyValueTokenizer implements Enumeration {

    char[] toTokenize;
    char delim;
    char quote;
    int curIx, maxLen;

    public KeyValueTokenizer(String toTokenize, char delim) {
        this.toTokenize = toTokenize.toCharArray();
        this.maxLen = toTokenize.length();
        curIx = 0;
        this.delim = delim;
        this.quote = '"';
    }

    public boolean hasMoreElements() {
        // This call moves the cursor past leading delimiters. If nextToken is called first on
        // input that starts with the delimiter, the first token comes back empty.
        curIx = scipDelim(curIx);
        return curIx < maxLen;
    }

    public boolean hasMoreTokens() {
        return hasMoreElements();
    }

    public Object nextElement() {
        return nextToken();
    }

    public String nextToken() {
        if (curIx >= maxLen) {
            throw new NoSuchElementException();
        }
        int startIx = curIx;
        int endIx = findElementEnd(curIx);
        curIx = scipDelim(endIx);
        return new String(toTokenize, startIx, endIx - startIx);
    }

    private int scipDelim(int index) {
        while (index < maxLen && toTokenize[index] == delim) {
            ++index;
        }
        return index;
    }

    private int findElementEnd(int index) {
        boolean withInQuotes = false;
        // For the input a,"b,c",d with a comma as the delimiter, this gives a, "b,c" and d. An
        // unclosed quote makes the token run to the end of the input.
        while (index < maxLen && (toTokenize[index] != delim || withInQuotes)) {
            if (toTokenize[index] == quote) {
                withInQuotes = !withInQuotes;
            }
            ++index;
        }
        return index;
    }
}
