/*
 * Parses an FTP directory listing line by line and exposes the fields of one entry at a time.
 * setReader must be called first: it skips leading empty lines and picks a parser from the
 * server's system type and the first character of the first line. Each next() call parses the
 * lookahead line into the shared fields, skipping lines the parser rejects, and then reads the
 * following line as the new lookahead. Both parsers are inner classes that write the enclosing
 * object's type, permission, owner, group, size, date and name fields directly.
 */
package com.adobe.versioncue.utils.ftp;

import java.io.BufferedReader;
import java.io.IOException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.StringTokenizer;

public class FtpListResult {

    /**
     * Entry kinds returned by getType; the UNIX parser derives them from the first character of
     * the mode column.
     */
    public static final int DIRECTORY = 1;
    public static final int FILE = 2;
    public static final int LINK = 3;
    public static final int BLK_DEV = 4;
    public static final int CHAR_DEV = 5;
    public static final int OTHERS = 6;

    private String currentLine;
    private BufferedReader reader;
    private LineParser lineparser;

    private int type;    //FILE, LINK, DIRECTORY, ...
    private String permission;
    private String name;
    private String owner;
    private String group;
    private long size;
    private Calendar date;

    public String getName() { return name; }
    public int size() { return 0; }
    public long getSize() { return size; }
    public int getType() { return type; }
    public Calendar getTimestamp() { return date; }
    public void setTimestamp(Calendar cal) { date = cal; }

    public boolean next() throws IOException {
        // currentLine is the lookahead line. Lines the parser rejects are skipped. If input ends
        // while skipping, the reader is closed and false is returned.
        if (currentLine != null) {
            boolean retry;
            do {
                retry = false;
                if (!lineparser.parse(currentLine)) {
                    currentLine = reader.readLine();
                    if (currentLine == null) {
                        reader.close();
                        return false;
                    }
                    retry = true;
                }
            } while (retry);
            // The read-ahead happens only after a successful parse, so the getters describe the
            // line just consumed.
            currentLine = reader.readLine();
            return true;
        }

        // The reader is closed when next() is entered with no lookahead line left.
        reader.close();
        return false;
    }

    private final boolean DEBUG = false;

    protected void setReader(BufferedReader reader, String system_type) throws IOException {
        this.reader = reader;
        currentLine = reader.readLine();
        while ((currentLine != null) && (currentLine.length() == 0)) {
            currentLine = reader.readLine();
        }
        // Leading empty lines are skipped; a missing line chooses no parser.
        if ((currentLine) != null && (currentLine.length() != 0)) {
            // Any system type not containing "windows", ignoring case, is handled as UNIX-like.
            if (system_type.toLowerCase().indexOf("windows") == -1) { //Means, not windows
                char first_char = currentLine.charAt(0);
                if ((first_char == 'd') || (first_char == '-') || (first_char == 'l') || (first_char == 'b') || (first_char == 'c')) {
                    lineparser = new UNIXLineParser(); //No message here....
                } else {
                    //Probably there is a message in the first line...skip it....
                    currentLine = reader.readLine();
                    lineparser = new UNIXLineParser();
                }
            } else { //Windows
                char first_char = currentLine.charAt(0);
                // A listing in UNIX form still gets the UNIX parser here; any other first
                // character means the DOS form.
                if ((first_char == 'd') || (first_char == '-') || (first_char == 'l') || (first_char == 'b') || (first_char == 'c')) {
                    lineparser = new UNIXLineParser();
                } else {
                    lineparser = new WindowsLineParser();
                }
            }
    }
}

/**
 * Maps the first character of the mode string, so "drwxr-xr-x" gives DIRECTORY and any unlisted
 * character gives OTHERS.
 */
private Integer parseType(String str) {
    int type = 0;
    char c = str.charAt(0);
    if (c == 'd') {
        type = DIRECTORY;
    } else if (c == '-') {
        type = FILE;
    } else if (c == 'l') {
        type = LINK;
    } else if (c == 'b') {
        type = BLK_DEV;
    } else if (c == 'c') {
        type = CHAR_DEV;
    } else {
        type = OTHERS;
    }
    return new Integer(type);
}

/**
 * Drops the type character: "-rw-r--r--" yields "rw-r--r--".
 */
private String parsePermission(String str) {
    return str.substring(1, str.length());
}

private abstract class LineParser {

    public abstract boolean parse(String line);
}

private class UNIXLineParser extends LineParser {

    @Override
    public boolean parse(String line) {
        try {
            // In the full form, the tokens are mode, links, owner, group and size, and then three
            // date tokens such as month, day and time.
            int date_cols = 3;
            StringTokenizer st = new StringTokenizer(line, " ");
            String temp = st.nextToken();
            type = parseType(temp);
            permission = parsePermission(temp);
            st.nextToken(); //links
            owner = st.nextToken();
            group = st.nextToken();
            String datestr = null;
            //Because there might not be group....
            String tmptoken = st.nextToken();
            try {
                size = Long.valueOf(tmptoken).longValue();
            } catch (NumberFormatException e) {
                // With no group column, the token taken as the group holds the size and this token
                // is the month, so two more tokens complete the date and the group becomes empty.
                // Any exception, including running out of tokens, makes parse return false.
                datestr = tmptoken;
                size = Long.valueOf(group).longValue();
                group = "";
                date_cols = 2;
            }
            for (int j = 0; j < date_cols; j++) {
                if (datestr == null) {
                    datestr = st.nextToken();
                } else {
                    datestr += " " + st.nextToken();
                }
            }
            date = Calendar.getInstance();
            Date datetmp = null;

            // The time form is tried before the year form; with a fresh ParsePosition, a mismatch
            // returns null rather than throwing.
            for (int ii = 0; (datetmp == null) && (ii < unixformatter.length); ) {
                datetmp = unixformatter[ii++].parse(datestr, new ParsePosition(0));
            }

            if (datetmp != null) {
                Calendar caltmp = date;
                caltmp.setTime(datetmp);
                // The time form carries no year, so SimpleDateFormat yields 1970, and the current
                // year is used instead, or the previous year if the date would lie more than a day
                // in the future (a day allows for the server's clock and zone). An unparsed date
                // leaves the current time.
                if (caltmp.get(Calendar.YEAR) == 1970) {
                    Calendar now = Calendar.getInstance();
                    caltmp.set(Calendar.YEAR, now.get(Calendar.YEAR));
                    now.add(Calendar.DAY_OF_MONTH, 1);
                    if (caltmp.after(now)) {
                        caltmp.add(Calendar.YEAR, -1);
                    }
                }
            }
            // Changing the delimiter to newline returns the rest of the line, so names with inner
            // spaces are kept whole; trim removes the spaces before the name.
            name = st.nextToken("\n").trim();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

private class WindowsLineParser extends LineParser {

    @Override
    public boolean parse(String line) {
        try {
            permission = "";
            owner = "";
            group = "";
            StringTokenizer st = new StringTokenizer(line, " ");
            // DOS lines begin with date and time tokens in the form MM-dd-yy hh:mma; if they don't
            // parse, the date stays at the current time.
            String datestr = st.nextToken() + " " + st.nextToken();
            date = Calendar.getInstance();
            Date datetmp = dosformatter.parse(datestr, new ParsePosition(0));
            if (datetmp != null) {
                Calendar caltmp = date;
                caltmp.setTime(datetmp);
            }
            String temp = st.nextToken();
            // "<DIR>" marks a directory of size zero; otherwise the column must be a number, or
            // the line is rejected.
            if (temp.equals("<DIR>")) {
                type = new Integer(DIRECTORY);
                size = new Long(0);
            } else {
                type = new Integer(FILE);
                size = Long.valueOf(temp).longValue();
            }
            name = st.nextToken("\n").trim();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Closes the reader when the object is collected, covering the case where next() never
        // reached the end of input.
        reader.close();
    }

    /**
     * Locale.US makes month abbreviations and the AM/PM marker parse in English whatever the
     * default locale is.
     */
    private final SimpleDateFormat dosformatter = new SimpleDateFormat("MM-dd-yy hh:mma", Locale.US);
    private final SimpleDateFormat unixformatter[] = {new SimpleDateFormat("MMM dd HH:mm", Locale.US),
                                                             new SimpleDateFormat("MMM dd yyyy", Locale.US)};
}
