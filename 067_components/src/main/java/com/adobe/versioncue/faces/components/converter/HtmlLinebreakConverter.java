package com.adobe.versioncue.faces.components.converter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.faces.component.UIComponent;
import javax.faces.context.FacesContext;
import javax.faces.convert.Converter;
import javax.faces.convert.ConverterException;

/**
 * Output converter that turns line breaks into HTML line breaks.
 */
public class HtmlLinebreakConverter implements Converter
{
    public static final String CONVERTER_ID = "HtmlLinebreakConverter";

    /**
     * Not implemented.
     */
    public Object getAsObject(FacesContext context, 
            UIComponent component, String contextStr)
    {
        // Output only: converting back always throws.
        throw new UnsupportedOperationException("This is only an output converter!");
    }

    /**
     * Takes any String and returns the same one, HTML-escaped, with linebreaks replaced
     * with the string "<br/>". If something else is passed in, its toString method is 
     * returned.
     */
    public String getAsString(FacesContext context, 
            UIComponent component, Object object)
    {
        // Also the result for a null object.
        String output = "";
        
        if (context == null)
            throw new NullPointerException("context");
        
        if (component == null)
            throw new NullPointerException("component");
        
		if (object == null)
			return(output);

        if (object instanceof String) {
            output = replaceLinebreaks((String)object);

        } else if (object instanceof StringBuffer) {
            // StringBuffer is handled like String. Other character types fall through to toString
            // without any replacement.
            output = replaceLinebreaks(object.toString());

        } else {
            // Non-text objects get no line break replacement.
            output = object.toString();
        }

        return (output);
    }

    /**
     * @return the input String, HTML-escaped, with all existing newline chars replaced with the string "<br/>".
     */
    private String replaceLinebreaks(String input)
    {
        // The two-character pairs come first in the alternation, so "a\r\nb" becomes "a<br/>b"
        // with one break, not two. The same holds for "\n\r". A form feed also becomes a break.
        Pattern pattern = Pattern.compile("(\n\r|\r\n|\n|\r|\f)");
        Matcher matcher = pattern.matcher(escapeHtml(input));

        return matcher.replaceAll("<br/>");
    }

    /**
     * @return the input String with HTML special characters replaced by entities.
     */
    private static String escapeHtml(String input)
    {
        StringBuffer sb = new StringBuffer(input.length());
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

}
