/*
 * String helpers. Two of them cut text to a fixed length from the front or from the back, and the
 * third builds a follow-up name by incrementing a trailing number.
 */
package com.adobe.versioncue.faces.utils;

import java.math.BigInteger;

import com.adobe.versioncue.faces.UIConstants;

public final class Helper implements UIConstants
{
    private Helper()
    {
    }
    
    /**
     * Example: "Versioning" with size 7 keeps size - 3 = 4 characters, giving "Vers...". Sizes
     * below 3 cut without an ellipsis, and null yields "".
     */
    public static String getAbbreviation(final String txt, final int size)
    {
        String result;
        if (txt == null)
            result = "";
        else if (txt.length() > size && size >= 3)
            result = txt.substring(0, size - 3) + "...";
        else if (txt.length() > size)
            result = txt.substring(0, size);
        else
            result = txt;
        return result;
    }

    /**
     * Example: "Versioning" with size 7 keeps the text from index 10 - 7 + 3 = 6, giving
     * "...ning", which is 7 characters long.
     */
    public static String getPostfix(final String txt, final int size)
    {
        String result;
        if (txt == null)
            result = "";
        else if (txt.length() > size && size >= 3)
            result = "..." + txt.substring(txt.length() - size + 3);
        else if (txt.length() > size)
            result = txt.substring(txt.length() - size);
        else
            result = txt;
        return result;
    }

    /**
     * "Report9" gives "Report10", and "Report" gives "Report2". "File007" gives "File8", because
     * leading zeros are lost. Null or "" gives "2". BigInteger keeps long digit runs from
     * overflowing.
     */
    public static String getNumberedName(String name)
    {
        if(name == null)
            name = "";
        // search for a trailing number
        int pos = name.length() - 1;
        StringBuffer numberStr = new StringBuffer(4);
        while(pos >= 0 && '0' <= name.charAt(pos) && name.charAt(pos) <= '9')
            numberStr.append(name.charAt(pos--));
        // check, if a number was found
        String number;
        if(numberStr.length() == 0)
            number = "2";
        else
        {
            // digits were collected backwards; increment the found number
            numberStr.reverse();
            number = new BigInteger(numberStr.toString()).add(BigInteger.ONE).toString();
        }
        // build the new name
        name = name.substring(0, pos + 1) + number;
        return name;
    }
}
