package com.adobe.fdf;

/**
 * When the icon of a button is scaled to its bounds (<code>FDFDoc.SetIF</code>).
 */
public interface FDFScaleWhen {
    int FDFAlways = 0;
    /* when the icon is smaller than the bounds */
    int FDFSmaller = 1;
    /* when the icon is bigger than the bounds */
    int FDFBigger = 2;
    int FDFNever = 3;
}
