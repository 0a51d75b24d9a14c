package com.adobe.fdf;

/**
 * The appearance faces of a field (<code>FDFDoc.SetAP</code>, <code>GetAP</code>, <code>SetAPRef</code>).
 */
public interface FDFAppFace {
    short FDFNormalAP = 0;
    short FDFRolloverAP = 1;
    short FDFDownAP = 2;
}
