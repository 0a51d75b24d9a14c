package com.adobe.fdf;

/**
 * The events of a field that trigger the actions set through the
 * <code>FDFDoc.Set...Action</code> methods.
 */
public interface FDFActionTrigger {
    int FDFEnter = 0;
    int FDFExit = 1;
    int FDFDown = 2;
    /* mouse up: the field's main action (A) */
    int FDFUp = 3;
    int FDFFormat = 4;
    int FDFValidate = 5;
    int FDFKeystroke = 6;
    int FDFCalculate = 7;
    int FDFOnFocus = 8;
    int FDFOnBlur = 9;
}
