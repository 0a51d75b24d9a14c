package com.adobe.fdf.fdfobjects;

/**
 * An object that marks the position in the postfix processing stack where the
 * most recently started container begins.  A PEMark that is on the processing
 * stack is a sentinel for an array or dictionary object.
 */
@SuppressWarnings("unused")
class PEMark extends FDFObj
{
    static final int Dict = 1;
    static final int Array = 2;
    static final int InlineImageDict = 3;

    PEMark(int markType, int stackPos, PEMark nextMark)
    {
        this.markType = markType;
        this.nextMark = nextMark;
        this.stackPos = stackPos;
    }

    public int type() {
        return -1;
    }

    public FDFObj copy() {
        return null;
    }

    public boolean equals (Object o)
    {
        return o instanceof PEMark;
    }

    public String toString() { return "MARK"; }

    public void appendToBuffer(StringBuffer buf) {};

    int markType;
    PEMark nextMark;
    int stackPos;
}
