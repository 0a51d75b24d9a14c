package com.adobe.versioncue.webapp;

import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.internal.webapp.VersionCueValve;
import com.adobe.versioncue.model.UUIDutils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.catalina.HttpRequest;
import org.apache.coyote.tomcat5.CoyoteRequest;

/**
 * Wrapper class for incoming Version Cue HTTP requests. These objects represent
 * requests which have been previously parsed in order to provide useful
 * information to the calling object.
 */
public class VersionCueRequest
{
	/**
	 * An Integer instance representing that the project id is undefined.
	 */
	private static final Integer UNDEFINED = new Integer(Integer.MIN_VALUE);
	private static final String HEADER_SOAP_ACTION = "SOAPAction";
	private static final String HEADER_SERVER_UUID = "ServerUUID";

	// Required fields
	private final HttpRequest httpRequest;
	private final String serverUuid;
	private final String projectName;
	private final VersionCueValve valve;

	// Optional fields
	private Integer projectId;
	private String namespace;
	private String username;
	private String password;
	private Boolean isLocal;

	/**
	 * Constructor for the <code>VersionCueRequest</code> object, intitializes
	 * some of the values of the required fields.
	 * @param valve The VersionCueValve that created this object
	 * @param httpRequest The HttpRequest object that this object represents
	 */
	public VersionCueRequest(VersionCueValve valve, HttpRequest httpRequest) throws IOException
	{
		this.valve = valve;
		this.httpRequest = httpRequest;
		// The raw URI is decoded as UTF-8. segments[1] supplies the project id and namespace, and
		// the server uuid when no ServerUUID header is sent.
		Path path = Path.newInstance(getRequestURI(), true, "UTF-8");
		String[] segments = path.segments();
		
		// path segments: http:////server<uuid>/<projectName>/<rest>
		//                segments[0]   [1]          [2]          [3]
		
		if (segments.length > 1)
		{	
			// If the path contains a projectId, set it as the projectId of the object
			if (segments[1] != null) {
				// A NumberFormatException leaves the remaining fields unset, so the lazy getters
				// fall back to serverUuid.
				try {
		        	projectId = UUIDutils.getIdFromGlobalId(segments[1]);
		        	namespace = UUIDutils.extractNamespace(segments[1]);
		        } catch (NumberFormatException ne) {
		        	// ignore
		        }
			}
		}
		
		String uuidHeader = ((HttpServletRequest) httpRequest).getHeader(HEADER_SERVER_UUID);
		// The header wins over the path. Segments {prefix, id, name} give serverUuid id and
		// projectName name.
		serverUuid = (uuidHeader != null) ? uuidHeader : (segments.length > 1 ? segments[1] : null);
		projectName = segments.length > 2 ? segments[2] : null;
	}

	/**
	 * Returns the username, if any, if no username has yet been parsed out,
	 * attempts to extract the data from the underlying request.
	 * 
	 * @return Username present on the incoming request, or null if no username
	 *         present.
	 */
	public String getUsername()
	{
		// A null parse result is not cached, so each call reparses the Authorization header until
		// a username is found or set.
		if (username == null)
        {
            username = valve.parseUsername(httpRequest.getAuthorization());
        }
		return username;
	}

	/**
	 * Sets the username associated with this request.
	 * 
	 * @param username
	 *            Non-null username to set
	 */
	public void setUsername(String username)
	{
		this.username = username;
	}

	/**
	 * Returns the server id, if any, of the incoming request. This method
	 * operates by returning whatever data was provided in the request. No
	 * ensuring is guaranteed that the request actually provided a valid id.
	 * <p>
	 * The id is taken from the ServerUUID header if present, otherwise from
	 * the first segment after the server prefix.
	 * 
	 * @return Serverid, or null if not available.
	 */
	public String getServerUuid()
	{
		return serverUuid;
	}

	/**
	 * Returns the project name, if any, of the incoming request. This method
	 * operates by returning whatever data was provided in the request. No
	 * ensuring is guaranteed that the request actually provided a valid name.
	 * <p>
	 * The project name is the second segment after the server prefix.
	 * 
	 * @return Project name, or null if not available
	 */
	public String getProjectName()
	{
		return projectName;
	}

	/**
	 * Returns the project id, if any, of the incoming request. This method
	 * operates by returning whatever data was provided in the request. No
	 * ensuring is guaranteed that the request actually provided a valid id.
	 * <p>
	 * The project id is extracted from the global id in the first path
	 * segment, or else from the server uuid if it contains a UUID delimiter.
	 * 
	 * @return Project id, or null if not available
	 */
	public Integer getProjectId()
	{
		if (projectId == null)
        {
            // Like the constructor, a NumberFormatException from the global id parse leaves the
            // project id undefined.
            if (serverUuid != null && UUIDutils.containsUUIDDelimiter(serverUuid))
            {
                try {
                    projectId = UUIDutils.getIdFromGlobalId(serverUuid);
                } catch (NumberFormatException ne) {
                    projectId = UNDEFINED;
                }
            }
            else
            {
                projectId = UNDEFINED;
            }
        }
		// This is a reference comparison with the private UNDEFINED instance, which caches "no id
		// found". A parsed id equal to Integer.MIN_VALUE is a different instance and is still
		// returned.
		return projectId != UNDEFINED ? projectId : null;
	}
	
	public String getNamespace() {
		if (namespace == null) 
		{
			// Falls back to com.adobe.versioncue whenever no namespace can be extracted, and the
			// result is cached from then on.
			if (UUIDutils.containsUUIDDelimiter(serverUuid))
            {
                namespace = UUIDutils.extractNamespace(serverUuid);
                
                if (namespace == null) namespace = "com.adobe.versioncue";
            }
            else
            {
                namespace = "com.adobe.versioncue";
            }
		}
		return namespace;
	}

	/**
	 * Returns true if this request is a "local" request, meaning that it was
	 * received from one of the loopback interfaces.
	 * 
	 * @return True if local
	 */
	public boolean isLocal()
	{
		if (isLocal == null)
        {
            assert httpRequest != null : "request != null";
            isLocal = WebappUtils.isRequestLocal(httpRequest.getRequest());
        }
		return isLocal;
	}

	/**
	 * Returns the request URI of the request. The request URI is a version of
	 * the actual raw URI without any modification or decoding.
	 * 
	 * @return Request URI
	 */
	public String getRequestURI()
	{
		// Assumes a CoyoteRequest, so any other HttpRequest fails with ClassCastException, even
		// inside the constructor.
		return ((CoyoteRequest) httpRequest).getRequestURI();
	}

	/**
	 * Returns the SOAP method of this request, if any.
	 * 
	 * @return SOAP method, or empty string if no SOAP method present
	 */
	public String getSoapMethod()
	{
		HttpServletRequest servletRequest = (HttpServletRequest) httpRequest.getRequest();
		assert servletRequest != null;
		String soapAction = servletRequest.getHeader(HEADER_SOAP_ACTION);
		if (soapAction != null)
		{
			// Example: "urn:svc#checkIn" with its closing quote yields checkIn. A header without
			// '#' is returned unchanged, quotes included.
			int pos = soapAction.lastIndexOf('#');
			if (pos != -1)
			{
				soapAction = soapAction.substring(pos + 1);
				if (soapAction.endsWith("\""))
				{
					soapAction = soapAction.substring(0, soapAction.length() - 1);
				}
			}
		}
		return soapAction != null ? soapAction : "";
	}

	public void sendNotFound()
	{
		HttpServletResponse response = (HttpServletResponse) httpRequest
				.getResponse();
		response.setStatus(HttpServletResponse.SC_NOT_FOUND);
		setErrorText(httpRequest,
				"com.adobe.versioncue.webapp.not_found");
	}

	public void sendProjectDeleted()
	{
		HttpServletResponse response = (HttpServletResponse) httpRequest
				.getResponse();
		response.setStatus(HttpServletResponse.SC_PRECONDITION_FAILED);
		// The 412 responses are told apart only by X-SubError: 1 deleted, 2 renamed, 3 unshared, 4
		// invalid server uuid.
		response.addIntHeader("X-SubError", 1);
		setErrorText(httpRequest,
				"com.adobe.versioncue.webapp.project_deleted");
	}

	public void sendProjectRenamed()
	{
		HttpServletResponse response = (HttpServletResponse) httpRequest.getResponse();
		response.setStatus(HttpServletResponse.SC_PRECONDITION_FAILED);
		response.addIntHeader("X-SubError", 2);
		setErrorText(httpRequest,
				"com.adobe.versioncue.webapp.project_renamed");
	}

	public void sendProjectUnshared()
	{
		HttpServletResponse response = (HttpServletResponse) httpRequest.getResponse();
		response.setStatus(HttpServletResponse.SC_PRECONDITION_FAILED);
		response.addIntHeader("X-SubError", 3);
		// Reuses the not-found text, so only the sub-error code marks the project as unshared.
		setErrorText(httpRequest, "com.adobe.versioncue.webapp.not_found");
	}

	public void sendInvalidServerUuid()
	{
		HttpServletResponse response = (HttpServletResponse) httpRequest
				.getResponse();
		response.setStatus(HttpServletResponse.SC_PRECONDITION_FAILED);
		response.addIntHeader("X-SubError", 4);
		setErrorText(httpRequest,
				"com.adobe.versioncue.webapp.invalid_server_uuid");
	}

	public void sendForbidden()
	{
		HttpServletResponse response = (HttpServletResponse) httpRequest
				.getResponse();
		response.setStatus(HttpServletResponse.SC_FORBIDDEN);
		setErrorText(httpRequest,
				"com.adobe.versioncue.webapp.not_allowed_invalidurl");
	}

	public HttpRequest getHttpRequest()
	{
		return httpRequest;
	}
	
	/**
	 * Sets the specified error message on the supplied request. This is the
	 * localized error message representing some particular error code.
	 * 
	 * @param request Request to set error message on
	 * @param locId Localization id for error message
	 */
	private void setErrorText(HttpRequest request, String locId)
	{
		assert request != null : "request != null";
		assert locId != null : "locId != null";

		Locale locale = request.getRequest().getLocale();

        WebappPlugin plugin = WebappPlugin.getInstance();
		String respText = plugin.getLocMessage(locale, locId);
		// The localized message is wrapped in the error_html template, which makes the body HTML.
		respText = plugin.getLocMessage(locale, "com.adobe.versioncue.webapp.error_html", //$NON-NLS-1$
				new Object[] { respText });

		byte[] data;
		try
		{
			data = respText.getBytes("UTF-8"); //$NON-NLS-1$
		} catch (UnsupportedEncodingException ex)
		{
			data = respText.getBytes();
		}

		HttpServletResponse response = (HttpServletResponse) httpRequest
				.getResponse();
		// The length is the encoded byte count, which differs from the character count for
		// non-ASCII text.
		response.setContentLength(data.length);
		response.setContentType("text/html"); //$NON-NLS-1$
		try
		{
			response.getOutputStream().write(data);
		} catch (IOException ex)
		{
			// On a failed write the declared length is reset to zero.
			response.setContentLength(0);
		}

	}

}
