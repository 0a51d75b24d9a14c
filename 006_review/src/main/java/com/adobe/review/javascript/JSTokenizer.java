/*
 * Splits JavaScript-like text into string tokens; the text is read from a UTF-8 stream or from a
 * string. Quoted strings keep their quotes and have escapes resolved, numbers and words are read
 * greedily, and every other non-whitespace character becomes a one-character token. Characters
 * pass through a one-character lookahead buffer via peekChar and readChar, and readToken picks a
 * reader from the first non-whitespace character. getToken and peekToken share a token queue, so a
 * peeked or pushed-back token is returned before new text is read, and getAllTokens drains the
 * tokenizer until readToken returns null at end of input.
 */
package com.adobe.review.javascript;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Breaks a string of javascript into tokens.  This class assumes that
 * comments have been stripped out of the token string.
 * Whitespace and linefeeds are discarded by this tokenizer.
 */


public class JSTokenizer {

    /**
     * Resolves the class by name on first use and stores it in jsTokenizerClass; because that
     * field has no initializer, the value set during this static initialization is not reset
     * afterwards.
     */
    static Logger logger =
            Logger.getLogger((JSTokenizer.jsTokenizerClass == null
                    ? jsTokenizerClass =
                    classOf("com.adobe.review.javascript.JSTokenizer")
                    : JSTokenizer.jsTokenizerClass).getName());
    
	/**
	 * Tokens read ahead by peekToken or pushed back by pushToken; index 0 is the next token
	 * getToken returns.
	 */
	private ArrayList tokenQueue = new ArrayList();
	/**
	 * Lookahead buffer filled by peekChar, which only appends when it is empty, so it holds at
	 * most one character.
	 */
	private StringBuffer characterQueue = new StringBuffer();
	private Reader in = null;
	static Class jsTokenizerClass;
	
	public JSTokenizer(InputStream in) {
		this.in = new InputStreamReader(in, Charset.forName("UTF-8"));
	}
	public JSTokenizer(String str) {
		this.in = new StringReader(str);
	}
	public String getToken() throws IOException {
		if (tokenQueue.size() > 0) {
			String retVal = (String)tokenQueue.get(0);
			tokenQueue.remove(0);
			return retVal;
		}
		return readToken();
	}

	/**
	 * Reads a token when the queue is empty and keeps it queued, so the next getToken returns the
	 * same token; at end of input null is queued and returned.
	 */
	public String peekToken() throws IOException {
		if (tokenQueue.size() > 0) {
			return (String)tokenQueue.get(0);
		}
		String nextToken = readToken();
		tokenQueue.add(nextToken);
		return nextToken;
	}
	// This method implements a lexical analyzer.
	private String readToken() throws IOException {
		if (!charsAvailable()) {
			return null;
		}
		// Every character at or below the space code, including tabs and newlines, is skipped;
		// reaching end of input while skipping yields null.
		while (isWhitespace((char)peekChar())) {
			readChar();
			if (!charsAvailable()) {
				return null;
			}
		}
		char c = (char)peekChar();
		// '+' and '-' count as numeric, so "-1.5" is read as one number token, while characters
		// such as '=' or ';' fall through to single-character tokens.
		if (c == '\'' || c == '"') {
			return readString();
		} else if (isNumeric(c)) {
			return readNumber();
        } else if (isAlpha(c)) {
			return readWord();
		} else {
			c = (char)readChar();
			return "" + c;
		}
	}

	private String readNumber() throws IOException {
		if (!charsAvailable()) {
			return null;
		}
		char c;
		StringBuffer token = new StringBuffer();
		c = (char)peekChar();
		// Digits, signs and dots are taken greedily without checking their order, so "1.2.3" or
		// "3-4" each become one token.
		while (isNumeric(c) || c == '.') {
			token.append((char)readChar());
			if (!charsAvailable()) {
				break;
			}
			c = (char)peekChar();
		}
		// A letter or underscore right after the number, as in "12px", aborts tokenizing with a
		// RuntimeException.
		if (charsAvailable() && isAlpha((char)peekChar())) {
			throw new RuntimeException("Parse error in JSTokenizer: " +
									   "Alpha character not expected after numerics");
		}
		return token.toString();
	}

	private String readString() throws IOException {
		if (!charsAvailable()) {
			return null;
		}
		char c = (char)readChar();
		// The opening quote is kept in the token and fixes which quote closes it; the other quote
		// kind may appear inside unescaped.
		char quoteType = c;
		boolean escaped = false;
		StringBuffer token = new StringBuffer();
		token.append(c);
		do {
			if (!charsAvailable()) {
				throw new RuntimeException("Parse error in JSTokenizer: " +
										   "Improperly terminated string");
			}
			escaped = false;
			c = (char)readChar();
			if (c == '\\') {
				// escape - take the next char literally
				escaped = true;
				c = (char)readChar();
                if (c == 'u') {
					StringBuffer unicodeValueStrBuffer = new StringBuffer();
					for (int i = 0; i < 4; i++) {
						unicodeValueStrBuffer.append((char)readChar());
					}
					c = getUnicodeChar(unicodeValueStrBuffer.toString());
					token.append(c);
                } else if (c == 'x') {
					StringBuffer unicodeValueStrBuffer = new StringBuffer();
					for (int i = 0; i < 2; i++) {
						unicodeValueStrBuffer.append((char)readChar());
					}
					c = getUnicodeChar(unicodeValueStrBuffer.toString());
					token.append(c);
				} else {
					token.append(c);
				}
			} else {
				token.append(c);
			}
		} while (c != quoteType || escaped);
		return token.toString();
	}

	/**
	 * Accumulates the digits in base 16, with any non-hex character counting as 0, and truncates
	 * the result to a 16-bit char. For example, "00e9" gives 233 (é) and "4g" gives 64 (@).
	 */
	private char getUnicodeChar(String unicodeValueStr) {
		unicodeValueStr = unicodeValueStr.toLowerCase();
		String hex = "0123456789abcdef";
		long unicodeValue = 0;
		int length = unicodeValueStr.length();
		for (int i = 0; i < length; i++) {
			unicodeValue *= 16;
			int digit = hex.indexOf(unicodeValueStr.charAt(i));
			if (digit == -1) {
				digit = 0;
			}
			unicodeValue += digit;
		}
		char unicodeChar = (char)unicodeValue;
		return unicodeChar;
	}

	private String readWord() throws IOException {
		if (!charsAvailable()) {
			return null;
		}
		StringBuffer token = new StringBuffer();
		char c = (char)peekChar();
		// Digits, signs and dots may follow the first letter, so "obj.prop" and "a-b" are each
		// read as one word.
		while (isNumeric(c) || isAlpha(c) || c == '.') {
			token.append((char)readChar());
			if (!charsAvailable()) {
				break;
			}
			c = (char)peekChar();
		}
		return token.toString();
	}

	private boolean charsAvailable() throws IOException {
		return peekChar() != -1;
	}
	private boolean isWhitespace(char c) {
		if (c < 32) {
			return true;
		} else if (c == 32) {
			return true;
		} else {
			return false;
		}
	}
	private boolean isSymbol(char c) {
		switch (c) {
            case '{':
			case '}':
			case '[':
			case ']':
			case ':':
			case ',':
			case '(':
			case ')':
			case '<':
			case '>':
			case '*':
			case '/':
				return true;
			default:
				return false;
		}
	}
	private boolean isNumeric(char c) {
		if (c >= '0' && c <= '9') {
			return true;
		} else if (c == '-' || c == '+') {
			return true;
		} else {
			return false;
		}
	}
	private boolean isAlpha(char c) {
		if ((c >= 'a' && c <= 'z') ||
			(c >= 'A' && c <= 'Z') ||
			c == '_') {
			return true;
		} else {
			return false;
		}
	}
	public void pushToken(String token) {
		tokenQueue.add(0, token);
	}
	/**
	 * Returns the buffered character without consuming it; otherwise it reads one character from
	 * the reader and buffers it, or returns -1 at end of input without buffering anything.
	 */
	private int peekChar() throws IOException {
		if (characterQueue.length() > 0) {
			return characterQueue.charAt(0);
		} else {
			int nextChar = in.read();
			if (nextChar == -1) {
				return -1;
			} else {
				characterQueue.append((char)nextChar);
				return nextChar;
			}
		}
	}
	/**
	 * Consumes the buffered character first, so a peeked character is neither lost nor read twice.
	 */
	private int readChar() throws IOException {
		if (characterQueue.length() > 0) {
			char retVal = characterQueue.charAt(0);
			characterQueue.deleteCharAt(0);
			return retVal;
		} else {
			return in.read();
		}
	}
	/**
	 * Collects tokens until getToken returns null; on an IOException it logs the error and returns
	 * the tokens read so far. RuntimeExceptions from parse errors are not caught here.
	 */
	public ArrayList getAllTokens() {
		ArrayList tokens = new ArrayList();
		try {
			String token = null;
			do {
				token = getToken();
				if (token != null) {
					tokens.add(token);
				}
			} while (token != null);
		} catch (IOException e) {
            logger.log(Level.WARNING, "IOException: ", e);
		}
		return tokens;
	}

    /**
     * Turns ClassNotFoundException into NoClassDefFoundError so it can be called from a static
     * field initializer.
     */
    static Class classOf(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
