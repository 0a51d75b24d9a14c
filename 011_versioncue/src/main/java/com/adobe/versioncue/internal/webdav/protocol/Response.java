package com.adobe.versioncue.internal.webdav.protocol;

import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.webdav.IWebDAVResponse;
import com.adobe.versioncue.webdav.IWebDavErrorCodes;
import com.adobe.versioncue.webdav.WebDavPlugin;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Collections;
import java.util.Map;

/**
 * <p>
 * An implementation of the HTTP response class
 * </p>
 *  
 */

public class Response implements IWebDAVResponse, IWebDavErrorCodes
{
	/**
	 * With no body, content stays null, the length is 0 and the type is an empty string.
	 */
	private InputStream content = null;
	private long contentLength = 0;
	private String contentType = "";
	/**
	 * The default header map cannot be modified. Add headers by passing a new map to setHeader.
	 */
	private Map header = Collections.EMPTY_MAP;
	private int httpErrorCode;
	
  /**
   * Constructor - creates a 200 (OK) response
   *
   */	
  public Response()
  {
    // Delegates to the localized constructor with a null text ID, so no body is created.
    this(null, SC_OK, null, null);
  }
	
  /**
   * Constructor - creates a response without message body
   *
   * @param httpErrorCode the http error code
   *
   */	
  public Response(int httpErrorCode)
  {
    this(null, httpErrorCode, null, null);
  }
	
  /**
   * Constructor - creates a response with simple error text
   *
   * @param httpErrorCode the http error code
   * @param errText  The error text
   *
   */	
  public Response(int httpErrorCode, String errText)
  {
		this.httpErrorCode = httpErrorCode;        
 
    if (errText != null)
    {
			byte[] data;
      // The error text goes into the HTML wrapper unchanged.
      String errT = "<html>" + errText + "</html>";

			try
			{
				data = errT.getBytes("UTF8");
			} 
			catch (UnsupportedEncodingException e)
			{
				// If UTF-8 is not available, the body holds the exception message in the platform
				// encoding instead.
				data = e.getMessage().getBytes();
			}

      this.content = new ByteArrayInputStream(data);
      // The length counts UTF-8 bytes, not characters. For example, "<html>é</html>" is 14
      // characters but 15 bytes.
      this.contentLength = data.length;
      this.contentType = "text/html";
    }
  }


  /**
   * Constructor - creates a response with simple error text
   *
   * @param context Used for the locale of the error text
   * @param httpErrorCode the http error code
   * @param errTextID  The error text ID. Used for localization
   * @param additionalInfo Array with additional information. Used for parameterized text strings.
   *
   */	
  public Response(Context context, int httpErrorCode, String errTextID, Object[] additionalInfo)
  {
		this.httpErrorCode = httpErrorCode;        
 
    if (errTextID != null)
    {
		 byte[] data;
		 String errText = "<html>";

     // A null context passes a null locale to the message lookup. additionalInfo fills the
     // placeholders of the message.
     errText += WebDavPlugin.getInstance().getLocMessage(
     	(context != null) ? context.getLocale() : null, errTextID,
      							  additionalInfo);
     errText += "</html>";

		 try
		 {
		 	data = errText.getBytes("UTF8");
		 } 
		 catch (UnsupportedEncodingException e)
		 {
			data = e.getMessage().getBytes();
		 }

      this.content = new ByteArrayInputStream(data);
      this.contentLength = data.length;
      this.contentType = "text/html";
    }
  }

  public void setContent(InputStream content) {this.content = content;}

  public InputStream getContent() {return this.content;}

  public void setHeader(Map header) {this.header = header;}

  public Map getHeader() {return this.header;}

  public void setHTTPErrorCode(int httpErrorCode){this.httpErrorCode = httpErrorCode;}

  public int getHTTPErrorCode() {return this.httpErrorCode;}

  /**
   * Unboxes the value, so a null argument throws NullPointerException.
   */
  public void setContentLength(Long contentLength) {this.contentLength = contentLength.longValue();}

  public void setContentLength(long contentLength) {this.contentLength = contentLength;}

  public long getContentLength() {return this.contentLength;}

  public String getContentType() {return this.contentType;}

  public void setContentType(String contentType){this.contentType = contentType;}
}
