package com.adobe.versioncue.core.io.internal;

import com.adobe.versioncue.core.io.IConnectionInfo;
import com.adobe.versioncue.core.io.IIOConnectionOptions;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.core.utils.uri.URI;

/**
 * ConnectionInfo is used to hold all the info to create a connection to the repository.
 * 
 */
public class ConnectionInfo implements IConnectionInfo
{
	/**
	 * A null field means the component is absent. port is null when no port was given.
	 */
	private String scheme;
    private String username;
    private String password;
    private String host;
    private Integer port;
    private Path    path;
    private IIOConnectionOptions options;
    
    /**
     * init never touches these flags, so they keep their values across init calls.
     */
    private boolean readOnly = false;
    private boolean createRootPath = false;

    /**
     * Construct a ConnectionInfo
     */
    public ConnectionInfo()
    {
    }
    
    /**
     * Construct a ConnectionInfo from a URI string
     * @param uri
     */
    public ConnectionInfo(String uri)
    {
        // All constructors delegate to init and therefore throw IllegalArgumentException for a URI
        // without "://" or without a scheme.
        init(uri, null, null, null, null, null, null, null);
    }
    
    /**
     * Construct a ConnectionInfo from a URI string and a path
     * @param uri
     * @param path the default path for the resource
     */
    public ConnectionInfo(String uri, Path path)
    {
        init(uri, null, null, null, null, null, path, null);
    }
    
    /**
	 * Construct a ConnectionInfo from individual components
     * @param uri
	 * @param username may be null
     * @param password may be null
	 * @param options may be null
     */
    public ConnectionInfo(String uri, Path path, String username, String password, IIOConnectionOptions options)
    {
        init(uri, null, username, password, null, null, path, options);
    }
    
    /**
     * Initialize the ConnectionInfo from an uri string
     * @param uri
     */
    public void init(String uri)
    {
        init(uri, null, null, null, null, null, null, null);
    }
    
    /**
     * Initialize the ConnectionInfo from an uri string or from individual components.
     * The non-null values are used. 
     * 
     * @param uri
	 * @param scheme
	 * @param username
     * @param password
	 * @param host
	 * @param port
	 * @param path
	 * @param options
     */
    public void init(String uri, String scheme, String username, String password, String host, Integer port, Path path, IIOConnectionOptions options)
    {
        if (uri != null)
        {
        	// This check runs before backslashes are normalized, so "file:\\x" is rejected.
        	if ( uri.indexOf( "://" ) < 0 )
				throw new IllegalArgumentException( "URI must contain '://'" );
	        
        	// Normalize backslashes to forward slashes
        	uri = uri.replace('\\', '/');
            URI tmpURI = URI.newInstance(uri);
            
            // scheme
            this.scheme = tmpURI.getScheme();
            if ((this.scheme == null) || (this.scheme.length() == 0))
            {
                throw new IllegalArgumentException("URI must contain a scheme.");
            }
            
            // host
            this.host = tmpURI.getHost();
            
            // port
            int tmpPort = tmpURI.getPort();
            // getPort returns -1 when no port is present. Port, username and password are only
            // assigned when present, so values from an earlier init survive.
            if (tmpPort != -1)
            {
                this.port = new Integer(tmpPort);
            }
            
            // path
            this.path = tmpURI.getPath();
            
            // username/password
            String uriUserName = tmpURI.getUserInfo();
            if (uriUserName != null) //Optional
            {
	            // The split is at the first colon: "bob:pa:ss" gives user "bob" and password
	            // "pa:ss", and ":x" gives user "" and password "x".
	            int posdp = uriUserName.indexOf(':');
	        	if(posdp != -1) //Contains username and password
	        	{
	        		this.password = uriUserName.substring(posdp+1); //Could possibly be empty
	                this.username = uriUserName.substring(0, posdp); //Can be empty
	        	}
	        	else
	            	this.username = uriUserName;
            }
        }
        
        if (scheme != null)
        {
        	this.scheme = scheme;
        }
        
        if (host != null)
        {
        	this.host = host;
        }
        
        if (port != null)
        {
        	this.port = port;
        }
        
        // An empty path argument does not replace the path parsed from the URI.
        if (path != null && !path.isEmpty())
        {
        	this.path = path;
        }
        
        if(username != null)
        {
        	this.username = username;
        }
        
        if(password != null)
        {
        	this.password = password;
        }
        
        // Options are always replaced, even by null.
        this.options = options;
        
        // Catches the case where neither a URI nor a scheme argument was given.
        if (this.scheme == null)
        {
            throw new IllegalArgumentException("Scheme must be set.");
        }
    }
    
    /**
     * Get the scheme component (required).
     * @return the scheme value
     */
    public String getScheme()
    {
        return scheme;
    }

    /**
     * Get the host component if present. (Optional)
     * @return the host value or null if not present
     */
    public String getHost()
    {
        return host;
    }
    
    /**
     * Get the port component if present.
     * @return the port value or null if not present
     */ 
    public Integer getPort()
    {
        return port;
    }
    
    /**
     * Get the path component if present.
     * @return the path value or null if not present
     */ 
    public Path getPath()
    {
        return path;
    }
    
    /**
     * Get the username component if present. (Optional)
     * @return the username or null if not present
     */ 
    public String getUserName()
    {
        return username;
    }
    
    /**
     * Get the password component if present. (Optional)
     * @return the password or null if not present
     */ 
    public String getPassword()
    {
        return password;
    }

	/**
     * Get the options component.
     * @return the options or null
     */ 
    public IIOConnectionOptions getOptions()
    {
        return options;
    }
    
    /**
     * Get a URI string to be used for display purpose
     * @return the URI string for display purpose
     */
    public String getDisplayUrl()
    {
    	StringBuffer uri = new StringBuffer();
    	
    	if (scheme != null)
    	{
    		uri.append(scheme);
    		uri.append("://");
    	}
    	
    	if (host != null)
    	{
    		uri.append(host);
    	}
    	
    	if (port != null)
    	{
    		uri.append(":");
    		uri.append(port);
    	}
    	
    	if (path != null) 
    	{
    	    if (!path.isAbsolute())
    	       uri.append("/");
    		uri.append(path);
    	}
    	
    	return uri.toString();
    }
    
    /**
     * Check if the connection is open as a read only connection
     * @return true if open read only
     */
    public boolean isReadOnly()
    {
    	return readOnly;
    }
    
    /**
     * Set if this connection is open read only
     * @param value
     */
    public void setIsReadOnly(boolean value)
    {
    	readOnly = value;
    }
    
    /**
     * Check if this connection should create the root path if it doesn't exist
     * @return true if this connection should create the root path if it doesn't exist
     */
    public boolean isCreateRootPath()
    {
    	return createRootPath;
    }
    
    /**
     * Set if the root path should be created if it doesn't exist
     * @param value
     */
    public void setIsCreateRootPath(boolean value)
    {
    	createRootPath = value;
    }
    
	/**
	 * Get the resource URI
	 * @return the resource URI created from all the components
	 */
    public String toString()
    {
        //Format: scheme://[username[:password]@]host[:port]/path
        StringBuffer uri = new StringBuffer();
        
        // Unlike getDisplayUrl, the result includes the username and the password as stored.
        if (scheme != null)
        {
            uri.append(scheme);
            uri.append("://");
        }
        
        if (username != null)
        {
            uri.append(username);
            if(password != null)
            {
            	uri.append(":");
            	uri.append(password);
            }
            uri.append("@");
        }
        
        if (host != null)
        {
            uri.append(host);
        }
        
        if (port != null)
        {
            uri.append(":");
            uri.append(port);
        }
        
        if (path != null)
        {
            if (!path.isAbsolute())
               uri.append("/");
            uri.append(path);
        }
        
        return uri.toString();
    }
}
