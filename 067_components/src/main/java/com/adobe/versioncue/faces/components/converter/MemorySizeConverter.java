/*
 * Output-only converter that renders a byte count as a localized number with a localized unit from
 * bytes to petabytes. getAsString passes strings through, turns null into an empty string and
 * hands any Number to getHRFileSize. That method picks the largest power of 1024, from 0 to 5,
 * that the size reaches at least 75 percent of, formats the quotient with the view root's locale
 * and looks up the unit name through MessageResource.
 */
package com.adobe.versioncue.faces.components.converter;

import com.adobe.versioncue.faces.components.utils.MessageResource;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

public class MemorySizeConverter implements Converter {

    public static final String CONVERTER_ID = "MemorySizeConverter";

    /**
     * Fraction of a unit from which that unit is used. With .75, sizes from 768 bytes on
     * are shown in kilobytes (e.g. 0.75 kb), and so on for the larger units.
     */
    private static final double PERCENTSTEP     = .75D;

    private static final String[] UNITS = {"MemorySizeConverter_storageunit_bytes",
                                           "MemorySizeConverter_storageunit_kilobytes",
                                           "MemorySizeConverter_storageunit_megabytes",
                                           "MemorySizeConverter_storageunit_gigabytes",
                                           "MemorySizeConverter_storageunit_terabytes",
                                           "MemorySizeConverter_storageunit_petabytes" };

    /**
     * Highest index into UNITS, so the unit search starts at 1024^5.
     */
    final static int MAXPOWER = 5;

    /**
     * Converts the specified String into an Object.
     * Not implemented.
     */
    public Object getAsObject(FacesContext facesContext, UIComponent uiComponent, String arg)
    {
        throw new UnsupportedOperationException("This is only an output converter!");
    }


    /**
     * Returns the specified Object into its String representation.
     */
    public String getAsString(FacesContext context, UIComponent component, Object value)
    {
        if (context == null) {
            throw new NullPointerException("facesContext");
        }
        if (component == null) {
            throw new NullPointerException("component");
        }
        if (value == null) {
            return("");
        }
        if (value instanceof String) {
            return ((String)value);
        }

        try {
            // Fractional numbers are truncated by longValue; a value that is not a Number fails
            // the cast and is rethrown as a ConverterException.
            long byteSize = ((Number)value).longValue();
            return getHRFileSize(context, byteSize);

        } catch (Exception e) {
            throw new ConverterException(e);
        }
    }

    /**
     * Returns the formatted String, combining value and unit in one string.
     */
    protected String getHRFileSize(FacesContext context, long byteSize)
    {
        Locale locale = context.getViewRoot().getLocale();

        DecimalFormat df = (DecimalFormat)NumberFormat.getInstance(locale);
        df.setMaximumFractionDigits(2);

        // Dividing by PERCENTSTEP makes a unit apply once the size is 75 percent of it: 800 bytes
        // gives a border of 1066, which reaches 1024, so it is shown as 0.8 kilobytes.
        long border = (long)(byteSize / PERCENTSTEP);

        // initial divisor
        long divisor = (long) Math.pow(2, 10*MAXPOWER);

        // search for highest possible unit
        for (int power = MAXPOWER; power >= 0; --power) {
            if (border >= divisor) {
                // Bytes are whole numbers without grouping separators, kilobytes and megabytes get
                // one fraction digit, and larger units keep the two set above; 1536 bytes becomes
                // 1.5 kilobytes.
                if (power == 0) {
                    df.setGroupingUsed(false);
                } else if (power <= 2) {
                    df.setMaximumFractionDigits(1);
                }

                double newSize = (double)byteSize / (double)divisor;
                return (df.format(newSize) + " " + getLocalizedUnit(context, locale, power));
            }
            // Shifting by 10 divides by 1024, keeping divisor equal to 1024^power at each check.
            divisor >>= 10;
        }
        // Only zero or negative sizes reach here, since any positive size gives a border of at
        // least 1.
        return ("0 " + getLocalizedUnit(context, locale, 0));
    }


    private static String getLocalizedUnit(FacesContext context, Locale locale, int power)
    {
        MessageResource bundle = new MessageResource();
        return bundle.get(UNITS[power]);
    }

}
