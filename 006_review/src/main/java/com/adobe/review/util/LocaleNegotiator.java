package com.adobe.review.util;

import com.adobe.review.exception.ReviewException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Chooses the resource bundle for a request from its Accept-Language value
 * (e.g. "de-DE, en;q=0.8"): the first language, by quality, for which the bundle
 * has its own properties; else the default bundle. The languages are the only
 * input; the Accept-Charset value plays no part in the choice.
 */
public class LocaleNegotiator {

    private ResourceBundle bundle;

    public LocaleNegotiator(String bundleName, String acceptLanguage, String acceptCharset)
            throws ReviewException {
        ArrayList locales = parseLanguages(acceptLanguage);
        for (int i = 0; i < locales.size() && bundle == null; i++) {
            Locale locale = (Locale) locales.get(i);
            try {
                ResourceBundle candidate = ResourceBundle.getBundle(bundleName, locale);
                // A bundle that fell back to another language does not count as a match.
                if (candidate.getLocale().getLanguage().equals(locale.getLanguage())) {
                    bundle = candidate;
                }
            } catch (MissingResourceException e) {
                // no bundle at all: reported below
            }
        }
        if (bundle == null) {
            try {
                bundle = ResourceBundle.getBundle(bundleName, Locale.ENGLISH);
            } catch (MissingResourceException e) {
                throw new ReviewException("No resource bundle " + bundleName + " found");
            }
        }
    }

    public ResourceBundle getBundle() {
        return bundle;
    }

    /* The languages of an Accept-Language value, highest quality first ("*" and q=0 left out). */
    private static ArrayList parseLanguages(String acceptLanguage) {
        ArrayList entries = new ArrayList();
        if (acceptLanguage == null) {
            return entries;
        }
        String[] ranges = acceptLanguage.split(",");
        for (int i = 0; i < ranges.length; i++) {
            String[] parts = ranges[i].trim().split(";");
            String tag = parts[0].trim();
            double quality = 1.0;
            for (int p = 1; p < parts.length; p++) {
                String param = parts[p].trim();
                if (param.startsWith("q=")) {
                    try {
                        quality = Double.parseDouble(param.substring(2));
                    } catch (NumberFormatException e) {
                        quality = 0;
                    }
                }
            }
            if (tag.length() == 0 || tag.equals("*") || quality <= 0) {
                continue;
            }
            String[] subtags = tag.split("[-_]");
            Locale locale = (subtags.length > 1) ? new Locale(subtags[0].toLowerCase(), subtags[1].toUpperCase())
                                                 : new Locale(subtags[0].toLowerCase());
            entries.add(new Object[] { locale, new Double(quality), new Integer(i) });
        }
        // by quality, and in the given order for equal quality
        Collections.sort(entries, new Comparator() {
            public int compare(Object o1, Object o2) {
                Object[] e1 = (Object[]) o1;
                Object[] e2 = (Object[]) o2;
                int q = ((Double) e2[1]).compareTo((Double) e1[1]);
                return (q != 0) ? q : ((Integer) e1[2]).compareTo((Integer) e2[2]);
            }
        });
        ArrayList locales = new ArrayList();
        for (int i = 0; i < entries.size(); i++) {
            locales.add(((Object[]) entries.get(i))[0]);
        }
        return locales;
    }
}
