package com.adobe.fdf;

/**
 * The items of an FDF, field or document wide, that <code>FDFDoc.RemoveItem</code>
 * removes; the flag items are also those of <code>GetFlags</code> and
 * <code>SetFlags</code>.
 */
public interface FDFItem {
    /* field value (V) */
    int FDFValue = 0;
    /* document: status (Status) */
    int FDFStatus = 1;
    /* document: file specification (F) */
    int FDFFile = 2;
    /* document: ID */
    int FDFID = 3;
    /* field options (Opt) */
    int FDFOpt = 4;
    /* field flags (Ff), set field flags (SetFf), cleared field flags (ClrFf) */
    int FDFFf = 5;
    int FDFSetFf = 6;
    int FDFClearFf = 7;
    /* annotation flags (F), set (SetF), cleared (ClrF) */
    int FDFFlags = 8;
    int FDFSetF = 9;
    int FDFClrF = 10;
    /* appearance (AP), appearance state (AS), action (A), additional actions (AA) */
    int FDFAP = 11;
    int FDFAS = 12;
    int FDFAction = 13;
    int FDFAA = 14;
    /* appearance reference (APRef), icon fit (IF) */
    int FDFAPRef = 15;
    int FDFIF = 16;
    /* document: target frame (Target), encoding, JavaScript, append saves (Differences) */
    int FDFTargetFrame = 17;
    int FDFEncoding = 18;
    int FDFJavaScript = 19;
    int FDFAppendSaves = 20;
}
