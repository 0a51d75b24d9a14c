package com.adobe.versioncue.internal.metadata.xpath;

/**
 * Parses the simple XMP paths that the XMP toolkit and the native scanner report:
 * steps "prefix:name" separated by '/', each optionally followed by one selector "[n]",
 * "[last()]", "[@prefix:attr='value']", "[?prefix:qual='value']" or "[prefix:field='value']",
 * and attribute or qualifier steps "@prefix:name" and "?prefix:name". Each step is reported to
 * the client in order; a syntax error is reported once and ends the parse.
 */
public class SXPathParser {

	/**
	 * Code of {@link ISXPathClient#reportParsingError(int, String)}: the path is not well formed.
	 */
	public static final int ERROR_SYNTAX = 1;

	private final ISXPathClient client;
	private String path;
	private int pos;

	public SXPathParser(ISXPathClient client) {
		this.client = client;
	}

	/**
	 * @return true if the whole path was parsed; false after a syntax error was reported
	 */
	public boolean parse(String xpath) {
		this.path = xpath;
		this.pos = 0;
		try {
			if (path == null || path.length() == 0)
				throw new IllegalArgumentException("empty path");
			parseStep();
			while (pos < path.length()) {
				expect('/');
				parseStep();
			}
			return true;
		}
		catch (IllegalArgumentException e) {
			client.reportParsingError(ERROR_SYNTAX, "Illegal XMP path '" + xpath + "': " + e.getMessage());
			return false;
		}
	}

	private void parseStep() {
		char c = peek();
		if (c == '@' || c == '?') {
			pos++;
			String[] name = parseQName();
			client.reportAttribute(name[0], name[1]);
			return;
		}
		String[] name = parseQName();
		if (pos >= path.length() || path.charAt(pos) != '[') {
			client.reportProperty(name[0], name[1]);
			return;
		}
		pos++;
		c = peek();
		if (Character.isDigit(c)) {
			int start = pos;
			while (pos < path.length() && Character.isDigit(path.charAt(pos)))
				pos++;
			int position = Integer.parseInt(path.substring(start, pos));
			expect(']');
			client.reportPropertyIndex(name[0], name[1], position, null);
		}
		else if (path.startsWith("last()]", pos)) {
			pos += "last()]".length();
			client.reportPropertyIndex(name[0], name[1], -1, "last()");
		}
		else if (c == '@' || c == '?') {
			pos++;
			String[] attr = parseQName();
			String value = parseSelectorValue();
			client.reportPropertyAttrIndex(name[0], name[1], attr[0], attr[1], value);
		}
		else {
			String[] field = parseQName();
			String value = parseSelectorValue();
			client.reportPropertyPropIndex(name[0], name[1], field[0], field[1], value);
		}
	}

	/**
	 * "prefix:name"; returns {prefix, name}.
	 */
	private String[] parseQName() {
		String prefix = parseName();
		expect(':');
		return new String[] { prefix, parseName() };
	}

	private String parseName() {
		int start = pos;
		while (pos < path.length() && isNameChar(path.charAt(pos)))
			pos++;
		if (start == pos)
			throw new IllegalArgumentException("name expected at " + start);
		return path.substring(start, pos);
	}

	/**
	 * "='value']" or "=\"value\"]"; returns the value.
	 */
	private String parseSelectorValue() {
		expect('=');
		char quote = peek();
		if (quote != '"' && quote != '\'')
			throw new IllegalArgumentException("quoted value expected at " + pos);
		int end = path.indexOf(quote, pos + 1);
		if (end < 0)
			throw new IllegalArgumentException("unterminated value at " + pos);
		String value = path.substring(pos + 1, end);
		pos = end + 1;
		expect(']');
		return value;
	}

	private static boolean isNameChar(char c) {
		return Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.';
	}

	private char peek() {
		if (pos >= path.length())
			throw new IllegalArgumentException("unexpected end");
		return path.charAt(pos);
	}

	private void expect(char c) {
		if (peek() != c)
			throw new IllegalArgumentException("'" + c + "' expected at " + pos);
		pos++;
	}

}
