/*
 * Shortens text to a length limit and HTML-escapes it, inserting line-break hints so browsers can
 * wrap long runs of characters.
 */
package com.adobe.versioncue.ui.taglib;

public final class TagUtils {

    public static final String WHITEBREAK_TAG = "<wbr>";

    private TagUtils() {

    }

    public static String insertWbrs(String value, int maxLength, int maxSegment, String wbrChars, String abbr) {
        return insertWbrs(value, maxLength, maxSegment, wbrChars, abbr, null);
    }

    /**
     * A positive maxLength keeps the start and ends the text with abbr; a negative one keeps the
     * end and starts it with abbr. A limit shorter than abbr yields only a cut abbr, e.g. limit 2
     * with "..." gives "..". For "abcdefghij" with limit 6 the result is "abc...", and with limit
     * -6 it is "...hij". abbr must be non-null whenever maxLength is not zero.
     */
    public static String insertWbrs(String value, int maxLength, int maxSegment, String wbrChars, String abbr, String altSeparator) {
        int maxPos, minPos, currSeg;
        if (maxLength > 0) {
            if (value.length() > maxLength) {
                if (maxLength >= abbr.length()) {
                    value = value.substring(0, maxLength - abbr.length()) + abbr;
                } else {
                    value = abbr.substring(0, maxLength);
                }
            }
            // Breaks are allowed only in [minPos, maxPos). For a positive limit this keeps them
            // out of the trailing abbr.
            minPos = 0;
            maxPos = maxLength - abbr.length();
        } else if (maxLength < 0) {
            maxLength = -maxLength;
            if (value.length() > maxLength) {
                if (maxLength >= abbr.length()) {
                    value = abbr + value.substring(value.length() - (maxLength - abbr.length()));
                } else {
                    value = abbr.substring(0, maxLength);
                }
            }
            minPos = abbr.length();
            maxPos = value.length();
        } else {
            minPos = 0;
            maxPos = value.length();
        }


        StringBuffer output = new StringBuffer(value.length() * 3 / 2);
        currSeg = maxSegment;
        for (int i = 0; i < value.length(); i++) {
            // Whitespace and control characters are natural wrap points, so they restart the
            // segment count.
            if (value.charAt(i) <= ' ') {
                appendFiltered(output, value.charAt(i));
                currSeg = maxSegment;
            } else if (i >= minPos && i < maxPos && wbrChars.indexOf(value.charAt(i)) >= 0) {
                appendFiltered(output, value.charAt(i));
                // No separator is added before whitespace or at the range end, which avoids
                // doubled or dangling breaks.
                if (i < (maxPos - 1) && value.charAt(i + 1) > ' ') {
                    output.append(altSeparator == null ? WHITEBREAK_TAG : altSeparator);
                }
                currSeg = maxSegment;
            } else {
                appendFiltered(output, value.charAt(i));
                currSeg--;
                // With maxSegment 2 and no wbrChars, "abcdef" becomes "ab<wbr>cd<wbr>ef". A
                // maxSegment of 0 or less disables breaks by count.
                if (maxSegment > 0 && currSeg <= 0) {
                    if (i < (maxPos - 1) && value.charAt(i + 1) > ' ') {
                        output.append(altSeparator == null ? WHITEBREAK_TAG : altSeparator);
                    }
                    currSeg = maxSegment;
                }
            }
        }

        return output.toString();

    }

    /**
     * Escapes the five HTML-special characters. Separators are appended directly, so only the text
     * itself is escaped.
     */
    public static void appendFiltered(StringBuffer buffer, char ch) {
        switch (ch) {
            case '<':
                buffer.append("&lt;");
                break;
            case '>':
                buffer.append("&gt;");
                break;
            case '&':
                buffer.append("&amp;");
                break;
            case '\'':
                buffer.append("&#39;");
                break;
            case '"':
                buffer.append("&quot;");
                break;
            default:
                buffer.append(ch);
        }
    }
}
