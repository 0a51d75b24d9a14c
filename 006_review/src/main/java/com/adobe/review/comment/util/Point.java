package com.adobe.review.comment.util;

import java.math.BigDecimal;

import com.adobe.review.javascript.JSArray;

/**
 * A point of a comment's geometry (a vertex, an ink gesture point, a line end).
 */
public class Point {
    private double x;
    private double y;

    public Point(double x, double y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Constructs a point from a JSArray holding x and y.
     * 
     * @param jsArray the JSArray to be converted into a Point
     */
    public Point(JSArray jsArray) {
        this(jsArray.getDoubleValue(0), jsArray.getDoubleValue(1));
    }

    /**
     * Constructs a point from its comma delimited form "x,y".
     * 
     * @param commaDelimited the point as a string
     * @throws IllegalArgumentException if the string is not two comma delimited numbers
     */
    public Point(String commaDelimited) {
        String[] coords = commaDelimited.split(",");
        if (coords.length != 2) {
            throw new IllegalArgumentException("A point needs two coordinates: " + commaDelimited);
        }
        x = Double.parseDouble(coords[0].trim());
        y = Double.parseDouble(coords[1].trim());
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    /**
     * Returns a JSArray equal to this point.
     * 
     * @return the JSArray (x, y)
     */
    public JSArray getJSArray() {
        JSArray jsArray = new JSArray();
        jsArray.addItem(x);
        jsArray.addItem(y);
        return jsArray;
    }

    /**
     * Outputs the point as a comma delimited string "x,y", each coordinate
     * with at most 4 digits to the right of the decimal point.
     * 
     * @return comma delimited string with x, y
     */
    public String getCommaDelimited() {
        return getTruncatedDouble(x) + "," + getTruncatedDouble(y);
    }

    private String getTruncatedDouble(double d) {
        String truncDouble = Double.toString(d);
        if (truncDouble.indexOf('E') != -1) truncDouble = BigDecimal.valueOf(d).toPlainString();

        int decimal = truncDouble.indexOf('.');
        if (decimal == -1) return truncDouble;

        if ((decimal + 5) < truncDouble.length()) return truncDouble.substring(0, decimal + 5);

        return truncDouble;
    }
}
