/*
 * Shared base for the PDO queries: it resolves the home that runs lookups and turns caller
 * arguments into SQL text that subclasses substitute into MessageFormat patterns. setTarget must
 * run before the first getHome. getHome builds a class name from the target, calls that class's
 * static getInstance by reflection and caches the result. translate maps each argument by type:
 * strings and dates are quoted with escapeString, numbers and ids are left unquoted, arrays are
 * comma joined, and booleans become a Short. Both execute variants throw
 * UnsupportedOperationException unless a subclass overrides the one it supports.
 */
package com.adobe.versioncue.internal.persistence.queries;

import com.adobe.versioncue.edgextend.BHPDOHome;
import com.adobe.versioncue.internal.persistence.IQuery;
import com.adobe.versioncue.model.IModelObject;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.QueryOperator;
import com.adobe.versioncue.model.identities.IAssetIdentity;
import com.adobe.versioncue.model.identities.IVersionIdentity;
import com.adobe.versioncue.model.internal.ConversionManager;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Base implementation for all queries that use the PDO query mechanism.
 */
public abstract class QueryBase implements IQuery{

    private static final String DB_DATE_FRMT = "yyyy.MM.dd HH:mm:ss";
    
    private static final char DB_STRING_QUOTE = '\'';

    /**
     * Indexed by QueryOperator.getOrdinal, so the order here must follow that ordinal order. Each
     * operator is padded with spaces so it can sit between a column and a value in a pattern.
     */
    private static final String[] OPERATORS = {
            " = ",
            " <> ",
            " < ",
            " <= ",
            " > ",
            " >= ",
            " like ",
            " not like ",
            " is ",
            " is not "
    };

    /**
     * One formatter is shared by every translate call on this query, and SimpleDateFormat keeps
     * internal state, so each use below is wrapped in a synchronized block.
     */
    private final SimpleDateFormat formatter = new SimpleDateFormat(DB_DATE_FRMT);
    private String homeInterfaceName;
    private BHPDOHome home;
    
    public QueryBase() {
        // Fixing GMT keeps the formatted timestamps independent of the JVM's default time zone.
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
    }
    
    public void setTarget(String homeInterfaceName) throws Exception {
        assert homeInterfaceName != null : "homeInterfaceName != null";
        // A target "X" becomes com.adobe.versioncue.edgextend.XHome, the class getHome loads.
        this.homeInterfaceName = "com.adobe.versioncue.edgextend." + homeInterfaceName + "Home";
    }

    public Collection execute(Object[] arguments) throws ModelException {
        throw new UnsupportedOperationException();
    }

    public Collection execute(Object[] arguments, Object options) throws ModelException {
        throw new UnsupportedOperationException();
    }

    protected BHPDOHome getHome() {
        // Resolved lazily on first use and then cached for the life of the query.
        if (home == null) {
            // Look up the static getInstance() method of the home class and invoke it.
            try {
                Class clazz = Class.forName(homeInterfaceName);
                Method tempMethod = clazz.getMethod("getInstance");
                // invoke gets a null receiver because getInstance is called as a static method.
                Object result = tempMethod.invoke(null);
                if (result instanceof BHPDOHome) {
                    home = (BHPDOHome) result;
                    // The name is cleared once the home is cached, so a later setTarget changes
                    // nothing for this instance.
                    homeInterfaceName = null;
                } else {
                    // A null result also fails the instanceof test and lands here.
                    throw new IllegalStateException(homeInterfaceName + " doesn't implement BHPDOHome!");
                }
            } catch (SecurityException e) {
                // Every reflection failure is rethrown unchecked, so a bad target only shows up on
                // the first query run.
                throw new RuntimeException(e);
            } catch (ClassNotFoundException e) {
                throw new RuntimeException(e);
            } catch (NoSuchMethodException e) {
                throw new RuntimeException(e);
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                throw new RuntimeException(e);
            }
        }
        return home;
    }
    
    protected Object[] translate(Object[] input ) throws ModelException
    {
        Object currentInput;
        // output[i] replaces input[i], so a pattern placeholder {i} receives the translation of
        // argument i.
        Object[] output = new Object[input.length];

        for (int i=0; i < input.length; i++) {
            currentInput = input[i];
            if ( currentInput == null )
            {
                // MessageFormat prints a null argument as the word null, so a pattern using the is
                // operator yields, for example, col is null.
                output[i] = null;
            } else if ( currentInput instanceof String ) {
                output[i] = escapeString( (String) currentInput );
            } else if ( currentInput instanceof Boolean ) {
                ConversionManager conversionManager = ConversionManager.getInstance();
                boolean booleanValue = ((Boolean)currentInput).booleanValue();
                // Booleans go through ConversionManager and reach the pattern as a numeric Short
                // rather than text.
                output[i] = new Short(conversionManager.booleanValueToShortValue(booleanValue));
            } else if ( currentInput instanceof Integer ) {
                // Numbers are turned into plain strings here because MessageFormat would otherwise
                // format them with locale grouping, for example 12345 as 12,345.
                output[i] = String.valueOf(((Integer)currentInput).intValue());
            } else if ( currentInput instanceof Long ) {
                output[i] = String.valueOf(((Long)currentInput).longValue());
            } else if ( currentInput instanceof BigDecimal ) {
                // longValue drops the fraction, so 3.9 becomes "3".
                output[i] = String.valueOf(((BigDecimal)currentInput).longValue());
            } else if ( currentInput instanceof IModelObject ) {
                output[i] = String.valueOf(((IModelObject)currentInput).getId());
            } else if ( currentInput instanceof QueryOperator ) {
                output[i] = OPERATORS[((QueryOperator)currentInput).getOrdinal()];
            } else if ( currentInput instanceof Integer[] ) {
                // For example, {1, 2, 3} becomes "1,2,3", and an empty array gives an empty
                // string.
                StringBuilder outputBuffer = new StringBuilder();
                Integer[] intArray = (Integer[]) currentInput;
                for (int j=0; j < intArray.length; j++) {
                    if (j > 0)
                        outputBuffer.append(',');
                    outputBuffer.append(intArray[j]);
                }
                output[i] = outputBuffer.toString();
            } else if ( currentInput instanceof int[] ) {
                StringBuilder outputBuffer = new StringBuilder();
                int[] intArray = (int[]) currentInput;
                for (int j=0; j < intArray.length; j++) {
                    if (j > 0)
                        outputBuffer.append(',');
                    outputBuffer.append(intArray[j]);
                }
                output[i] = outputBuffer.toString();
            } else if ( currentInput instanceof String[] ) {
                // Each element is quoted on its own: {"a", "it's"} becomes 'a','it''s'.
                StringBuilder outputBuffer = new StringBuilder();
                String[] stringArray = (String[]) currentInput;
                for (int j=0; j < stringArray.length; j++) {
                    if (j > 0)
                        outputBuffer.append(',');
                    // Use escapeString to ensure correct quoting of strings
                    outputBuffer.append(escapeString(stringArray[j]));
                }
                output[i] = outputBuffer.toString();
            } else if ( currentInput instanceof IModelObject[] ) {
                StringBuilder outputBuffer = new StringBuilder();
                IModelObject[] modelObjectArray = (IModelObject[]) currentInput;
                for (int j=0; j < modelObjectArray.length; j++) {
                    if (j > 0)
                        outputBuffer.append(',');
                    outputBuffer.append(modelObjectArray[j].getId());
                }
                output[i] = outputBuffer.toString();
            } else if ( currentInput instanceof IAssetIdentity[] ) {
                StringBuilder outputBuffer = new StringBuilder();
                IAssetIdentity[] identityArray = (IAssetIdentity[]) currentInput;
                for (int j=0; j < identityArray.length; j++) {
                    if (j > 0)
                        outputBuffer.append(',');
                    outputBuffer.append(identityArray[j].getId());
                }
                output[i] = outputBuffer.toString();
            } else if ( currentInput instanceof IVersionIdentity[] ) {
                StringBuilder outputBuffer = new StringBuilder();
                IVersionIdentity[] identityArray = (IVersionIdentity[]) currentInput;
                for (int j=0; j < identityArray.length; j++) {
                    if (j > 0)
                        outputBuffer.append(',');
                    // Version identities contribute getVersionId rather than an asset id.
                    outputBuffer.append(identityArray[j].getVersionId());
                }
                output[i] = outputBuffer.toString();
            } else if ( currentInput instanceof GregorianCalendar ) {
                GregorianCalendar cal = (GregorianCalendar) currentInput;
                synchronized (formatter)
                {
                    // The calendar's instant is formatted in GMT whatever zone the calendar itself
                    // carries, then quoted like a string.
                    output[i] = formatter.format(cal.getTime());
                }
                output[i] = escapeString((String)output[i]);
            } else if ( currentInput instanceof Date ) {
                // A plain Date is put through a GMT calendar and the same shared formatter, so it
                // gives the same quoted text as a calendar holding the same instant.
                GregorianCalendar cal = new GregorianCalendar(TimeZone.getTimeZone("GMT"));
                cal.setTimeInMillis(((Date) currentInput).getTime());
                synchronized (formatter)
                {
                    output[i] = formatter.format(cal.getTime());
                }
                output[i] = escapeString((String)output[i]);
            } else if ( currentInput instanceof IdList ) {
                // An IdList is inserted as its comma-separated text without quotes, for example
                // 4,7.
                output[i] = currentInput.toString();
            } else {
                
                // Any other type is quoted as a string built from its toString.
                output[i] = escapeString(currentInput.toString());
            } 
        }
        
        return output;
    }

    
    // Quotes the string for SQL, doubling any embedded quote characters.
    private String escapeString(String string) {
        
        StringBuilder dbString = new StringBuilder();
        dbString.append(DB_STRING_QUOTE);
        char bytes[] = string.toCharArray();
        
        for (int i=0; i < bytes.length; i++)
        {
            dbString.append(bytes[i]);
            // An embedded quote is written twice, so it's becomes 'it''s' once the outer quotes
            // are added.
            if ( bytes[i] == DB_STRING_QUOTE )
            {
                dbString.append(bytes[i]);
            }
        }
        
        dbString.append(DB_STRING_QUOTE);
        return dbString.toString();
    }
}
