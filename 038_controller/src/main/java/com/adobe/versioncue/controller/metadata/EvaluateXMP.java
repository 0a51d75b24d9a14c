/*
 * Turns the parsed property paths of an XMP packet into the data stored with a version: a keyword
 * string, merged search properties, an optional mime type and, as a side effect, the version's
 * creation date. evaluate runs one XMPXPathScanner with two listeners that both write into a
 * shared Result. KeywordListener has no fragment and sees every path, while MimetypeListener sees
 * only paths containing "dc:format". KeywordListener collects data during report and publishes its
 * keywords, search properties and chosen date only in end, so the Result is complete only after
 * scan returns.
 */
package com.adobe.versioncue.controller.metadata;

import com.adobe.internal.xmp.XMPDateTime;
import com.adobe.internal.xmp.XMPException;
import com.adobe.internal.xmp.XMPUtils;
import com.adobe.versioncue.controller.internal.metadata.IXMPXPathScannerListener;
import com.adobe.versioncue.controller.internal.metadata.XMPXPathScanner;
import com.adobe.versioncue.internal.metadata.search.XMPSearchPropertyIndexFilter;
import com.adobe.versioncue.metadata.Metadata;
import com.adobe.versioncue.metadata.scanner.IXMPXPath;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.PropertyCategoryEnum;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.MimeType;
import com.adobe.versioncue.model.asset.MimeTypeFactory;
import com.adobe.versioncue.model.internal.metadata.XMPSearchProperty;
import com.adobe.versioncue.model.metadata.IXMPSearchProperty;
import com.adobe.versioncue.model.metadata.MetadataFactory;

import java.io.UnsupportedEncodingException;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * Utility class for evaluating the XMP XPaths of a versions XMP packet. 
 *
 */
public class EvaluateXMP {
    /**
     * Because two listeners are registered, scan always calls begin and end. An empty xpaths array
     * therefore still yields an empty keyword string and an empty search-property array.
     */
    public static Result evaluate(IVersion version, IXMPXPath[] xpaths) throws ModelException {
        Result result = new Result(version);
        
        // prepare listeners to build the result
        KeywordListener keywordListener = new KeywordListener(result);
        // The mime type comes only from dc:format paths; when several match, the last successful
        // lookup wins.
        MimetypeListener mimeTypeListener = new MimetypeListener(result);

        // create xmp scanner and execute
        XMPXPathScanner xmpScanner = new XMPXPathScanner(xpaths);
        xmpScanner.addListener(keywordListener);
        xmpScanner.addListener(mimeTypeListener);
        // For each path in order, KeywordListener is called before MimetypeListener, following
        // registration order.
        xmpScanner.scan();

        return result;
    }
    
    
    /**
     * The result of an {@link EvaluateXMP#evaluate} call.
     * 
     */
    public static class Result {
        /**
         * Every field except version stays null until a listener sets it; version is the one whose
         * creation date KeywordListener may change.
         */
        private String keywords;
        private MimeType mimetype;
        private IXMPSearchProperty[] searchProperties;
        private final IVersion version;
        
        public Result( IVersion version ) {
            this.version = version;
        }

        public IVersion getVersion() {
            return version;
        }

        /** Sets the keywords. */
        public void setKeywords( String keywords ) {
            this.keywords = keywords;
        }
        
        /** Returns the mime type or <code>null</code> if unknown. */
        public MimeType getMimetype() {
            return mimetype;
        }
        
        /**
         * True only after MimetypeListener has stored a non-null value.
         */
        public boolean hasMimetype() {
            return mimetype != null;
        }
        

        public IXMPSearchProperty[] getSearchProperties() {
            return searchProperties;
        }
        
        /** Returns the evaluated keywords. */
        public String getKeywords() {
            return keywords;
        }
        
        /** Sets the mimetype as which the version should be created. */
        public void setMimetype( MimeType mimetype ) {
            this.mimetype = mimetype;
        }
    
        /** Sets the searchProperties. */
        public void setSearchProperties(IXMPSearchProperty[] searchProperties)
        {
            this.searchProperties = searchProperties;
        }
    }
    
    /**
     * Looks up the mime type named by each matching path's value. A ModelException is logged and
     * leaves any earlier value in place, so the scan continues.
     */
    private static class MimetypeListener implements IXMPXPathScannerListener {
        private Result result;
    
        public MimetypeListener( Result theResult ) {
            result = theResult;
        } 
        
        public void report( IXMPXPath xpath ) throws ModelException {
            try {
                result.setMimetype( MimeTypeFactory.findByName(xpath.getValue().toString()) );
            }
            catch (ModelException e) {
                Metadata.getInstance().getLog().error(this, "error getting mimetype", e);
            }
        }

        public String getFragment() {
            // The scanner matches this as a case-insensitive substring of the full XPath, so
            // nested paths containing "dc:format" also qualify.
            return "dc:format";
        }
        
        public void begin() {
        }

        public void end() {
        }
    }
    
    
    
    /**
     * Collects words from Text properties, one search property per simple XPath and candidate
     * creation dates, then writes them to the Result in end.
     */
    private static class KeywordListener implements IXMPXPathScannerListener {
        /**
         * These five exact XPaths are the creation-date candidates, and end ranks them in the
         * reverse of this declaration order.
         */
        private static final String TIFF_1_0_DATE_TIME = "http://ns.adobe.com/tiff/1.0/:DateTime";
        private static final String XMP_CREATE_DATE = "xmp:CreateDate";
        private static final String PHOTOSHOP_1_0_DATE_CREATED = "http://ns.adobe.com/photoshop/1.0/:DateCreated";
        private static final String EXIF_1_0_DATE_TIME_DIGITIZED = "http://ns.adobe.com/exif/1.0/:DateTimeDigitized";
        private static final String EXIF_1_0_DATE_TIME_ORIGINAL = "http://ns.adobe.com/exif/1.0/:DateTimeOriginal";
        
        /** Maximum length of the keywords. */
        private static final int KEYWORDS_SIZE = 32767;
        
        
        /**
         * Holds "name value " pairs of Text properties; getKeywords trims it in place to the byte
         * limit.
         */
        private final StringBuffer wordlist;
        private final Result result;
        /**
         * Keyed by XPath, so a later date for the same path replaces an earlier one.
         */
        private final Map<String, Date> foundDates = new HashMap<String, Date>();
        /**
         * Keyed by simple XPath, so repeated values of one property merge into a single search
         * property.
         */
        private Map<String, XMPSearchProperty> propertyMap;

        public KeywordListener( Result theResult ) {
            propertyMap = new HashMap<String, XMPSearchProperty>();
            wordlist = new StringBuffer();
            result = theResult;
        }
        
        public void report( IXMPXPath xpath ) throws ModelException {
            //build keywords
            if ( xpath.getType().equals("Text") ) {
                // Text values are appended before the Base64 and thumbnail check below, so such
                // paths still contribute words. For example, property "Title" with value "Beach"
                // appends "Title Beach ".
                wordlist.append(xpath.getPropertyName())
                    .append(' ')
                    .append(xpath.getValue().toString())
                    .append(' ');
            }
            
            // exclude sub-packet or thumbnail images and Base64 encoded
            if (    xpath.getType().equals("Base64")|| 
                    (xpath.getType().equals("Thumbnail") && xpath.getPropertyName().equals("image")) )
            {
                // Base64 values and thumbnail images are kept out of both the search properties
                // and the date tracking.
                return;
            }
            
            // Search properties
            if(XMPSearchPropertyIndexFilter.getInstance().indexEnabled(xpath.getXPath()))
            {
                // The index filter decides on the full XPath, but the map key and the property
                // name use the simple XPath.
                String simpleXPath = xpath.getSimpleXPath();
                XMPSearchProperty searchProperty = propertyMap.get(simpleXPath);
                if(searchProperty != null)
                {
                    String value = xpath.getValue().toString();
                    // Values are joined with semicolons, so "red" and then "blue" for one simple
                    // XPath yield "red;blue".
                    searchProperty.setValue(searchProperty.getValue() + ";" + value);
                }
                else
                {
                    // The first value creates the property in the INTERNAL category; the cast
                    // requires MetadataFactory to return an XMPSearchProperty.
                    searchProperty = (XMPSearchProperty) MetadataFactory.newSearchProperty(
                            PropertyCategoryEnum.INTERNAL,
                            xpath.getSimpleXPath(),
                            xpath.getValue());
                    propertyMap.put(xpath.getSimpleXPath(),searchProperty);
                }
            }

            // keep track of creation dates
            checkForCreationDate(xpath, foundDates);
        }

        
        
        /**
         * Only the five exact paths are tracked. Text values go through XMPUtils.convertToDate and
         * are skipped when they do not parse, while Date values are stored as they are.
         */
        private void checkForCreationDate(IXMPXPath xpath, Map<String, Date> foundDates) {
            String path = xpath.getXPath();
            if (path.equals(EXIF_1_0_DATE_TIME_ORIGINAL)
                    || path.equals(EXIF_1_0_DATE_TIME_DIGITIZED) 
                    || path.equals(PHOTOSHOP_1_0_DATE_CREATED) 
                    || path.equals(XMP_CREATE_DATE)
                    || path.equals(TIFF_1_0_DATE_TIME)) 
            {
                if (xpath.getType().equals("Text")) {
                    // try and parse
                    try {
                        XMPDateTime dt = XMPUtils.convertToDate((String) xpath.getValue());
                        foundDates.put(path, dt.getCalendar().getTime());
                    } catch (XMPException e) {
                        // despite the reported type the value is not a date
                    }
                }
                else if (xpath.getType().equals("Date")) {
                    foundDates.put(path, (Date) xpath.getValue());
                }
            }
        }
        
        public String getFragment() {
            // A null fragment makes the scanner report every path to this listener.
            return null;
        }
        
        public void begin() {
        }

        public void end() throws ModelException {
            // getKeywords shortens wordlist before storing it, so the stored keywords fit the byte
            // limit.
            result.setKeywords( getKeywords() );
            result.setSearchProperties( getSearchProperties() );
            
            // determine the best creation date for the version
            if (foundDates.size() > 0) {
                // Candidates are tried in order: EXIF DateTimeOriginal, DateTimeDigitized,
                // Photoshop DateCreated, xmp:CreateDate, then TIFF DateTime. A missing date or one
                // before 1970 (negative epoch milliseconds) moves on to the next. For example, a
                // missing Original and a 1965 Digitized date fall through to the Photoshop date.
                Date curDate = foundDates.get(EXIF_1_0_DATE_TIME_ORIGINAL);
                if (curDate == null || curDate.getTime() < 0) {
                    curDate = foundDates.get(EXIF_1_0_DATE_TIME_DIGITIZED);
                }
                if (curDate == null || curDate.getTime() < 0) {
                    curDate = foundDates.get(PHOTOSHOP_1_0_DATE_CREATED);
                }
                if (curDate == null || curDate.getTime() < 0) {
                    curDate = foundDates.get(XMP_CREATE_DATE);
                }
                if (curDate == null || curDate.getTime() < 0) {
                    curDate = foundDates.get(TIFF_1_0_DATE_TIME);
                }
                // curDate holds the TIFF DateTime, which may be null, only when every earlier
                // candidate was missing or negative.
                if (curDate != null) {
                    result.getVersion().setCreationDate(curDate);
                }
            }
        }

        /**
         * Shortens wordlist in place until its UTF-8 encoding is at most KEYWORDS_SIZE (32767)
         * bytes. The byte length is re-measured after each cut.
         */
        private String getKeywords() {
            try {
                String keywords = wordlist.toString();
                byte[] bytes = keywords.getBytes("UTF-8");
                // work backwards until string fits
                while (bytes.length > KEYWORDS_SIZE) {
                    // When the character count alone exceeds the limit, the text is cut at the
                    // last space at or before index 32767; otherwise the tail after the last space
                    // is dropped. Since every entry ends in a space, the first word-wise step
                    // removes only that trailing space: "a b " becomes "a b", then "a".
                    if (keywords.length() > KEYWORDS_SIZE) {
                        // cut down to limit anyway
                        wordlist.setLength(keywords.lastIndexOf(' ', KEYWORDS_SIZE));
                    } else {
                        // remove word-wise from the back
                        wordlist.setLength(keywords.lastIndexOf(' '));
                    }
                    keywords = wordlist.toString();
                    bytes = keywords.getBytes("UTF-8");
                }
                return keywords;
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported
                throw new RuntimeException(e);
            }
        }        

        private IXMPSearchProperty[] getSearchProperties()
        {
            // The array order follows HashMap iteration and is unspecified.
            return propertyMap.values().toArray(new IXMPSearchProperty[0]);
        }
    }
}
