package com.adobe.review.bridge;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Date;

/**
 * Provides a basis for a document identified by a document id and
 * version number.
 */
public abstract class DMSDocument  {

    /**
     * Gets the filename for the document
     * @return filename
     */
    public abstract String getFilename();

    /**
     * Gets the document id
     * @return the document identifier
     */
    public abstract String getDocId();

    /**
     * Gets the version number
     * @return the version number
     */
    public abstract String getVerNum();

    /**
     * Gets the encoded filename
     * @return the filename URL-encoded using UTF-8, or null if there is no filename
     */
    public String getEncodedFilename() {
    	String docName = getFilename();
       // A null filename yields null rather than an encoded string.
       if (docName == null)
       {
          return null;
       }

       try
       {
           // The name is encoded in UTF-8, which the platform always supports, so the fallback is
           // not expected to run. A literal '+' becomes %2B first, so only spaces end up as %20.
           // Example: "a b+c.pdf" gives "a%20b%2Bc.pdf".
           docName = URLEncoder.encode(docName, "UTF-8"); 
       } catch (UnsupportedEncodingException e)
       {
           docName = URLEncoder.encode(docName);
       }
       
       //URLEncoder encodes ' ' as '+'; use '%20' instead
       docName = docName.replaceAll("\\+","%20");

       return docName;
    }
    
    /**
     * Gets the latest version number
     * @return the latest version number
     */
    public abstract String getLatestVerNum();

    /**
     * Gets the latest version
     * @return The latest version
     */
    public abstract DMSDocument getLatestVersion();

    /**
     * Gets the size in bytes
     * @return size of this document in bytes
     */
    public abstract long getSize();

    /**
     * Gets the url of the document (if any)
     * @return the url 
     */
    public abstract String getURL();

    /**
     * Gets the annotate url of the document (if any).
     * @return the url or null if none
     */
    public abstract String getAnnotateURL();

    /**
     * Last known modified date.
     * @return A Date object or null if unknown.
     */
    public abstract Date getModifiedDate();

    /**
     * Gets the path of the document.
     *
     * @return the pathstring, the default impl returns "".
     */
    public String getPath()
    {
        return "";
    }
}
