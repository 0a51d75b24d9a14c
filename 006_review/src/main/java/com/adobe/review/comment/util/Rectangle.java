package com.adobe.review.comment.util;

import com.adobe.review.javascript.JSArray;

import java.math.BigDecimal;

/**
 * A rectangle defined by two corner points.
 * 
 **/
public class Rectangle {
    /** One corner of the Rectangle. */
    private Point p1 = null;
    /** The opposite corner of the Rectangle. */
    private Point p2 = null;

    /**
     * Constructs a rectangle.
     * 
     * @param a one Point of the rectangle.
     * @param b the other Point of the rectangle.
     */
    public Rectangle(Point a, Point b) {
        p1 = a;
        p2 = b;
    }

    /**
     * Constructs a rectangle.
     * 
     * @param x1 x value of the first point
     * @param y1 y value of the first point
     * @param x2 x value of the second point
     * @param y2 y value of the second point
     */
    public Rectangle(double x1, double y1, double x2, double y2) {
        p1 = new Point(x1, y1);
        p2 = new Point(x2, y2);
    }

    /**
     * Constructs a rectangle from a JSArray holding x1, y1, x2, y2.
     * 
     * @param jsArray the JSArray to be converted into a Rectangle
     */
    public Rectangle(JSArray jsArray) {
        p1 = new Point(jsArray.getDoubleValue(0), jsArray.getDoubleValue(1));
        p2 = new Point(jsArray.getDoubleValue(2), jsArray.getDoubleValue(3));
    }

    /**
     * Returns a JSArray equal to this rectangle.
     * 
     * @return the JSArray (x1, y1, x2, y2) equal to the rectangle
     */
    public JSArray getJSArray() {
        JSArray jsArray = new JSArray();
        jsArray.addItem(p1.getX());
        jsArray.addItem(p1.getY());
        jsArray.addItem(p2.getX());
        jsArray.addItem(p2.getY());
        return jsArray;
    }

    /**
     * Returns the point made of the larger x and the larger y of the two corners.
     * The rectangle may be oriented either way ... this method will handle both cases.
     * 
     * @return the point in the upper left corner
     */
    public Point getUpperLeftPoint() {
        double a1x = p1.getX();
        double a1y = p1.getY();

        double a2x = p2.getX();
        double a2y = p2.getY();

        // Catch the needed values for p1.
        double bigx = a1x > a2x ? a1x : a2x;
        double bigy = a1y > a2y ? a1y : a2y;

        return new Point(bigx, bigy);
    }

    /**
     * Returns the point made of the smaller x and the smaller y of the two corners.
     * The rectangle may be oriented either way ... this method will handle both cases.
     * 
     * @return the point in the lower right corner
     */
    public Point getLowerRightPoint() {
        double a1x = p1.getX();
        double a1y = p1.getY();

        double a2x = p2.getX();
        double a2y = p2.getY();

        // Catch the needed values for p2.
        double smallx = a1x < a2x ? a1x : a2x;
        double smally = a1y < a2y ? a1y : a2y;

        return new Point(smallx, smally);
    }

    /**
     * Outputs the two corner points, in the order they were given, as a
     * comma delimited string.
     * 
     * @return comma delimited string with x1, y1, x2, y2
     */
    public String getCommaDelimited() {
        StringBuffer retVal = new StringBuffer();

        retVal.append(getTruncatedDouble(p1.getX())).append(",").append(getTruncatedDouble(p1.getY())).append(",");
        retVal.append(getTruncatedDouble(p2.getX())).append(",").append(getTruncatedDouble(p2.getY()));

        return retVal.toString();
    }

    /**
     * We really don't need that many digits after the decimal point.
     * 
     * @param x the double to truncate
     * @return a string representation of x with at most 4 digits to the right of the decimal
     */
    private String getTruncatedDouble(double x) {
        String truncDouble = Double.toString(x);
        if (truncDouble.indexOf('E') != -1) truncDouble = BigDecimal.valueOf(x).toPlainString();

        int decimal = truncDouble.indexOf('.');
        if (decimal == -1) return truncDouble;

        if ((decimal + 5) < truncDouble.length()) return truncDouble.substring(0, decimal + 5);

        return truncDouble;
    }

    /**
     * Gets this rectangle as a comma delimited string enclosed in brackets ... 
     * simply for convenience.
     * 
     * @return this rectangle as a comma delimited string enclosed in brackets
     */
    public String toString() {
        return new StringBuffer().append("[").append(getCommaDelimited()).append("]").toString();
    }
}
