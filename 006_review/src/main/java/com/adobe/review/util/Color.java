/*
 * Holds an RGB color as three integer components and converts it between three forms. The forms
 * are a six-digit hex string with an optional leading #, a four-item JSArray whose first item
 * names the colorspace and whose next three are fractions from 0 to 1, and plain int values.
 * getHexColorString writes #rrggbb in lower case, while getArray and getJSArray divide each
 * component by 255. getTransparentJSArray builds the one-item transparent definition. The setters
 * store any int without a range check, and the hex output expects each component to stay within 0
 * to 255.
 */
package com.adobe.review.util;

import com.adobe.review.javascript.JSArray;

/**
 * An RGB color with components from 0 to 255, convertible to a hex color
 * string, a float array or a JSArray colorspace definition.
 */
public class Color {

    private int red = 0;
    private int blue = 0;
    private int green = 0;

    public Color(String hexColorStr) {
        if(hexColorStr == null) {
            throw new NullPointerException("Parameter hexColorString cannot be null");
        }
        // A leading # is stripped before the length check, so both "#FF8000" and "FF8000" pass.
        // Each pair of digits then becomes one component; for example, "80" gives 128.
        if(hexColorStr.startsWith("#")) {
            hexColorStr = hexColorStr.substring(1);
        }
        if(hexColorStr.length() != 6) {
            throw new IllegalArgumentException("Parameter hexColorString has an invalid length");
        }
        this.red = getHexValue(hexColorStr.substring(0, 2));
        this.green = getHexValue(hexColorStr.substring(2, 4));
        this.blue = getHexValue(hexColorStr.substring(4, 6));
    }
    
    public Color(JSArray jsColorspace) {
        if(jsColorspace == null) {
            throw new NullPointerException("jsColorspace cannot be null");
        }
        if(jsColorspace.size() != 4) {
            throw new IllegalArgumentException("Invalid color definition.  RGB colorspaces with 4 parameters required.");
        }
        // Item 0 holds the colorspace name that getJSArray writes, and it is not read. Items 1 to
        // 3 are scaled by 255 and truncated, so 0.5 gives 127. Any error while reading them
        // surfaces as IllegalArgumentException.
        try {
            this.red = (int) (255 * jsColorspace.getFloatValue(1));
            this.green = (int) (255 * jsColorspace.getFloatValue(2));
            this.blue = (int) (255 * jsColorspace.getFloatValue(3));
        } catch(Exception exc) {
            throw new IllegalArgumentException("Invalid color definition");
        }
    }

    /**
     * Folds the digits from left to right, multiplying the running total by 16 before adding each
     * digit. A character outside 0-9 and a-f counts as 0, so "8z" gives 128.
     */
    private int getHexValue(String hexString) {
        hexString = hexString.toLowerCase();
        String hex = "0123456789abcdef";

        int retVal = 0;
        int length = hexString.length();
        for(int count = 0; count < length; count++) {
            retVal *= 16;
            int digit = hex.indexOf(hexString.charAt(count));
            if(digit == -1) {
                digit = 0;
            }
            retVal += digit;
        }
        return retVal;
    }

    public Color(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    public String getHexColorString() {
        String hex = "0123456789abcdef";

        StringBuffer retVal = new StringBuffer();
        retVal.append("#");
        // Division and remainder by 16 pick the high and low digit; for example, 200 gives "c8". A
        // component outside 0 to 255 puts the charAt index out of range, which throws.
        retVal.append(hex.charAt(red / 16));
        retVal.append(hex.charAt(red % 16));
        retVal.append(hex.charAt(green / 16));
        retVal.append(hex.charAt(green % 16));
        retVal.append(hex.charAt(blue / 16));
        retVal.append(hex.charAt(blue % 16));

        return retVal.toString();
    }

    public int getRed() {
        return red;
    }

    public void setRed(int red) {
        this.red = red;
    }

    public int getBlue() {
        return blue;
    }

    public void setBlue(int blue) {
        this.blue = blue;
    }

    public int getGreen() {
        return green;
    }

    public void setGreen(int green) {
        this.green = green;
    }

    public float[] getArray() {
        float[] retVal = new float[3];
        retVal[0] = red / 255f;
        retVal[1] = green / 255f;
        retVal[2] = blue / 255f;
        return retVal;
    }
    
    public JSArray getJSArray() {
    	JSArray color = new JSArray();
    	// The colorspace name is stored with its double quotes. The components follow at items 1
    	// to 3, the positions the JSArray constructor reads back.
    	color.addItem("\"RGB\"");
    	color.addItem(red / 255f);
    	color.addItem(green / 255f);
    	color.addItem(blue / 255f);
    	return color;
    }

	public static JSArray getTransparentJSArray() {
		JSArray transparent = new JSArray();
		transparent.addItem("\"T\"");
		return transparent;
	}
}
