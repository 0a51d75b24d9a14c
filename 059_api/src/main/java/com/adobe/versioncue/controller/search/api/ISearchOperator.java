package com.adobe.versioncue.controller.search.api;

/**
 * All available operators to execute a search. If an implementation allows only a subset of these operators
 * the constants should be used to identify these operators.
 */
public interface ISearchOperator
{
    /**
     * These strings are the operator ids carried in SearchExpression and used as LocalizedOperator
     * ids. Changing a value changes what every caller and implementation must match.
     */
    public static final String OP_EXISTS = "exists";
    public static final String OP_NOTEXISTS = "doesNotExist";
    
    /* Number, Date */
    public static final String OP_EQUAL = "equals";
    public static final String OP_NOTEQUAL = "doesNotEqual";
    
    /* Number, Date */
    public static final String OP_GREATER = "greater";
    public static final String OP_LESS = "less";
    
    /* Number, Date */
    public static final String OP_GREATEREQUAL = "greaterThanOrEqual";
    public static final String OP_LESSEQUAL = "lessThanOrEqual";
    
    /* Text-Only */
    public static final String OP_CONTAINS = "contains";
    public static final String OP_NOTCONTAINS = "doesNotContain";
    
    /* Text-Only */
    public static final String OP_STARTSWITH = "startsWith";
    public static final String OP_ENDSWITH = "endsWith";

}
