/*
 * Exposes the server-wide settings held in a persistent data object as typed getters and setters,
 * plus two URLs derived from server preferences. Every stored value is read or written through
 * _getServerGlobals, which casts the PDO kept by ModelObject to BHServerGlobals, and each
 * PDOException is turned into a ModelException by handleException. Every setter calls
 * assertWriteInvariant before it touches the store. On/off flags are stored as shorts and
 * converted both ways through ConversionManager. getServerUrl and getWebDAVUrl are computed on
 * each call from the reviewUrl, dataPort and useSSL preferences and the local host name.
 */
package com.adobe.versioncue.model.internal.server;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.core.utils.unicode.Unicode;
import com.adobe.versioncue.edgextend.BHServerGlobals;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.internal.ConversionManager;
import com.adobe.versioncue.model.internal.ModelObject;
import com.adobe.versioncue.model.server.IServerGlobals;
import com.adobe.versioncue.utils.iohandler.IIOGlobalFTPHTTPConnectionOptions;
import com.adobe.versioncue.utils.iohandler.IOGlobalFTPHTTPConnectionOptions;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * Implementation of IServerGlobals. This class uses BHServerGlobals to get the
 * information about Server Globals
 */
public class ServerGlobals extends ModelObject implements IServerGlobals {

    /**
     * The instance is kept by ModelObject and later cast to BHServerGlobals by every accessor, so
     * passing any other PDO type makes those accessors fail with ClassCastException.
     */
    public ServerGlobals(PDO instance) {
        super(instance);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Calls every getter, so one ModelException from any of them replaces the whole dump with
        // the exception text; the two URL lines also read preferences and may do a host name
        // lookup.
        try {
            // The platform line separator is used, so the output splits into one line per field on
            // any OS.
            String lb = System.getProperty("line.separator");
            return "id=" + getId() + lb 
            + "name= " + getName() + lb
            + "version= " + getVersion() + lb
            + "uuid= " + getUuid() + lb
            + "groupSize= " + getGroupSize() + lb
            + "shareProjects= " + isShareProjects() + lb
            + "optimize= " + getOptimize() + lb 
            + "httpProxy= " + getHttpProxy() + lb
            + "ftpProxy= " + getFtpProxy() + lb
            + "httpProxyPort= " + getHttpProxyPort() + lb
            + "ftpProxyPort= " + getFtpProxyPort() + lb
            + "logLevel= " + getLogLevel() + lb
            + "compressLogs= " + isCompressLogs() + lb
            + "showChangePWPopup= " + isShowChangePWPopup() + lb
            + "logSize= " + getLogSize() + lb
            + "serverUrl (transient)= " + getServerUrl() + lb
            + "webDAVUrl (transient)= " + getWebDAVUrl();
        } catch (ModelException e) {
           return e.toString(); 
        }
    }
    
    /**
     * handleException returns the exception rather than throwing it, so the throw here is what
     * ends the method; every accessor below uses this same pattern.
     */
    public String getName() throws ModelException {
        try {
            return _getServerGlobals().getName();
        } catch (PDOException e) {
            throw handleException(e);
        }
    }
    
    public String getVersion() throws ModelException {
        try {
            return _getServerGlobals().getVersion();
        } catch (PDOException e) {
            throw handleException(e);
        }
    }
    
    public String getUuid() throws ModelException {
        try {
            return _getServerGlobals().getUuid();
        } catch (PDOException e) {
            throw handleException(e);
        }
    }
    public String getGroupSize() throws ModelException {
        try {
            return _getServerGlobals().getGroupSize();
        } catch (PDOException e) {
            throw handleException(e);
        }
    }
    
    public Boolean isShareProjects() throws ModelException {
        try {
            // A null short means the flag was never set, and it is passed back as null rather than
            // false, so callers see three states.
            Short shortObject = _getServerGlobals().getShareProjects();
            if (shortObject == null) {
                return null;
            }
            boolean booleanValue = ConversionManager.getInstance().shortValueToBooleanValue(shortObject.shortValue());
            return new Boolean(booleanValue);
        } catch (PDOException e) {
            throw handleException(e);
        }
    }
    
    public String getOptimize() throws ModelException {
        try {
            return _getServerGlobals().getOptimize();
        } catch (PDOException e) {
            throw handleException(e);
        }
    }
    
    public void setGroupSize(String size) throws ModelException {
        // Putting the invariant check first means a rejected write leaves the stored value
        // unchanged.
        assertWriteInvariant();
        try {
            _getServerGlobals().setGroupSize(size);
        } catch (PDOException e) {
            throw handleException(e);
        }
    }
    
    public void setOptimize(String optimize) throws ModelException {
        assertWriteInvariant();
        try {
            _getServerGlobals().setOptimize(optimize);
        } catch (PDOException e) {
            throw handleException(e);
        }
    }
    
    public void setShareProjects(Boolean shareProjects) throws ModelException {
        assertWriteInvariant();
        try {
            // Only PDOException is caught, so a null argument ends in an uncaught
            // NullPointerException here and nothing is written.
            boolean tempBoolean = shareProjects.booleanValue();
            short shortValue = ConversionManager.getInstance().booleanValueToShortValue(tempBoolean);
            _getServerGlobals().setShareProjects(new Short(shortValue));
        } catch (PDOException e) {
            throw handleException(e);
        }
    }
    
    public void setName(String serverName) throws ModelException {
        assertWriteInvariant();
        try {
            // Only the name passes through Unicode.normalized; the other string setters store
            // their argument exactly as given.
            _getServerGlobals().setName(Unicode.normalized(serverName));
        } catch (PDOException e) {
            throw handleException(e);
        }
    }
    
    public String getFtpProxy() throws ModelException {
        try {
            return _getServerGlobals().getFtpProxy();
        } catch (PDOException e) {
            throw handleException(e);
        }
    }

    /**
     * The port comes back as an Integer, so null is possible when no port has been stored.
     */
    public Integer getFtpProxyPort() throws ModelException {
        try {
            return _getServerGlobals().getFtpProxyPort();
        } catch (PDOException e) {
            throw handleException(e);
        }
    }

    public Integer getHttpProxyPort() throws ModelException {
        try {
            return _getServerGlobals().getHttpProxyPort();
        } catch (PDOException e) {
            throw handleException(e);
        }
    }

    public Integer getLogLevel() throws ModelException {
        try {
            return _getServerGlobals().getLogLevel();
        } catch (PDOException e) {
            throw handleException(e);
        }
    }

    public String getHttpProxy() throws ModelException {
        try {
            return _getServerGlobals().getHttpProxy();
        } catch (PDOException e) {
            throw handleException(e);
        }
    }

    public void setFtpProxy(String proxy) throws ModelException {
        assertWriteInvariant();
        try {
            _getServerGlobals().setFtpProxy(proxy);
        } catch (PDOException e) {
            throw handleException(e);
        }
    }

    public void setHttpProxy(String proxy) throws ModelException {
        assertWriteInvariant();
        try {
            _getServerGlobals().setHttpProxy(proxy);
        } catch (PDOException e) {
            throw handleException(e);
        }
    }
    
    public void setFtpProxyPort(Integer port) throws ModelException {
        assertWriteInvariant();
        try {
            _getServerGlobals().setFtpProxyPort(port);
        } catch (PDOException e) {
            throw handleException(e);
        }
    }
    
    public void setHttpProxyPort(Integer port) throws ModelException {
        assertWriteInvariant();
        try {
            _getServerGlobals().setHttpProxyPort(port);
        } catch (PDOException e) {
            throw handleException(e);
        }
    }
    
    public void setLogLevel(Integer logLevel) throws ModelException {
        assertWriteInvariant();
        try {
            _getServerGlobals().setLogLevel(logLevel);
        } catch (PDOException e) {
            throw handleException(e);
        }
    }
    
    public void setUuid(String uuid) throws ModelException {
        assertWriteInvariant();
        try {
            _getServerGlobals().setUuid(uuid);
        } catch (PDOException e) {
            throw handleException(e);
        }
    }
    
    public void setVersion(String verion) throws ModelException {
        assertWriteInvariant();
        try {
            _getServerGlobals().setVersion(verion);
        } catch (PDOException e) {
            throw handleException(e);
        }
    }    
    
    public String getLogSize() throws ModelException {
        try {
            return _getServerGlobals().getLogSize();
        } catch (PDOException e) {
            throw handleException(e);
        }
    }
    
    public long getLogSizeAsKB() throws ModelException {
        // A null log size falls back to 1024 bytes, which gives 1 KB. For "5MB" the helper returns
        // 5 × 1048576 = 5242880 bytes, so the result is 5120; "1500" with no suffix is 1500 bytes
        // and becomes 1 after integer division.
        long bytes = convertSizeStringToBytes(this.getLogSize(), 1024);
        return bytes / 1024;
    }
    
    public Boolean isCompressLogs() throws ModelException {
        try {
            Short shortObject = _getServerGlobals().getCompressLogs();
            if (shortObject == null) {
                return null;
            }
            // Same null-preserving conversion as isShareProjects, so an unset flag comes back as
            // null.
            boolean booleanValue = ConversionManager.getInstance().shortValueToBooleanValue(shortObject.shortValue());
            return new Boolean(booleanValue);
        } catch (PDOException e) {
            throw handleException(e);
        }
    }
    
    public void setCompressLogs(Boolean isCompressed) throws ModelException {
        assertWriteInvariant();
        try {
            // A null argument throws NullPointerException before any conversion or write.
            boolean tempBoolean = isCompressed.booleanValue();
            short shortValue = ConversionManager.getInstance().booleanValueToShortValue(tempBoolean);
            _getServerGlobals().setCompressLogs(new Short(shortValue));
        } catch (PDOException e) {
            throw handleException(e);
        }
    }
    
    
    public void setLogSize(String size) throws ModelException {
        assertWriteInvariant();
        try {
            _getServerGlobals().setLogSize(size);
        } catch (PDOException e) {
            throw handleException(e);
        }
    }
    
    /*
     * (non-Javadoc)
     * @see com.adobe.versioncue.model.server.IServerGlobals#getServerUrl()
     */    
    public String getServerUrl() throws ModelException {
        // A non-empty reviewUrl preference is returned exactly as stored, without adding a port or
        // protocol; an empty value counts the same as a missing one.
        String externalURL = Core.getInstance().getServerPreferences().getString("reviewUrl");
        if (externalURL != null && externalURL.length() > 0) {
            return externalURL;
        } else {
            try {
                return getProtocol() + "://" + InetAddress.getLocalHost().getCanonicalHostName() + ':' +
                                                                                      getServerPort(); 
            } catch (UnknownHostException e) {
                // A lookup failure returns this literal text instead of a URL, and getWebDAVUrl
                // then appends its path to it.
                return "Hostname not found";
            }          
        }       
    }    

    /*
     * (non-Javadoc)
     * @see com.adobe.versioncue.model.server.IServerGlobals#getWebDAVUrl()
     */    
    public String getWebDAVUrl() throws ModelException {
        // The suffix is appended to whatever getServerUrl returns, so a reviewUrl that ends in "/"
        // gives a double slash before webdav.
        return getServerUrl()  + "/webdav/";                  
    }    

    /*
     * (non-Javadoc)
     * @see com.adobe.versioncue.model.server.IServerGlobals#isShowChangePWPopup()
     */
    public Boolean isShowChangePWPopup() throws ModelException {
        try {
            // Read as a primitive short, so unlike isShareProjects and isCompressLogs this flag
            // can never come back as null.
            short temp = _getServerGlobals().getShowChangePwPopup();
            boolean booleanValue = ConversionManager.getInstance().shortValueToBooleanValue(temp);
            return new Boolean(booleanValue);
        } catch (PDOException e) {
            throw handleException(e);
        }
    }    
    
    /*
     * (non-Javadoc)
     * @see com.adobe.versioncue.model.server.IServerGlobals#setShowChangePWPopup(
     * java.lang.Boolean)
     */
    public void setShowChangePWPopup(Boolean showPopupChangePassword) throws ModelException {
        assertWriteInvariant();
        try {
            // A null argument throws NullPointerException here, and the store is not changed.
            boolean temp = showPopupChangePassword.booleanValue();
            short shortValue = ConversionManager.getInstance().booleanValueToShortValue(temp);
            _getServerGlobals().setShowChangePwPopup(shortValue);
        } catch (PDOException e) {
            throw handleException(e);
        }
    }   
    
    public boolean isAuthorizedAccessOnly() throws ModelException {
        try {
            // Returns a primitive boolean, so callers always get true or false.
            short shortValue = _getServerGlobals().getAuthorizedAccessOnly();
            return ConversionManager.getInstance().shortValueToBooleanValue(shortValue);
        } catch (PDOException e) {
            throw handleException(e);        
        }
    }
    
    public void setAuthorizedAccessOnly(boolean authorizedAccessOnly) throws ModelException {
        assertWriteInvariant();
        try {
            short shortValue = ConversionManager.getInstance().booleanValueToShortValue(authorizedAccessOnly);
            _getServerGlobals().setAuthorizedAccessOnly(shortValue);
        } catch (PDOException e) {
            throw handleException(e);        
        }
    }
    
    public IIOGlobalFTPHTTPConnectionOptions getGlobalProtocolOptions() throws ModelException {
        // A new options object is built on each call from four separate reads, and a
        // ModelException from any of them stops the build with no partial result returned.
        IIOGlobalFTPHTTPConnectionOptions result = new IOGlobalFTPHTTPConnectionOptions();
        result.setFTPProxyURL(this.getFtpProxy());
        result.setFTPProxyPort(this.getFtpProxyPort());       
        result.setHTTPProxyURL(this.getHttpProxy());
        result.setHTTPProxyPort(this.getHttpProxyPort());         
        return result;
    }
    
    @Override
    protected Integer internalGetId() throws ModelException {
        try {
            // The stored id is boxed into a new Integer each time it is read.
            return new Integer(_getServerGlobals().getId());
        } catch (PDOException e) {
            throw handleException(e);
        }        
    }
    
	/**
	 * Converts a size string such as 500KB, 100MB, ... to bytes
	 */    
	private long convertSizeStringToBytes(String value, long defaultValue) throws ModelException {
		// A missing size string gives back the caller's default unchanged, with no parsing.
		if (value == null) {
			return defaultValue;
		}   

		// Trimming and upper-casing mean input such as " 10mb " is read as "10MB".
		String s = value.trim().toUpperCase();
		long multiplier = 1;
		
		int index;
		// Suffixes are checked in the order KB, MB, GB, and only the first match counts;
		// everything from the suffix onward is dropped, so "10KBxyz" parses as 10 × 1024 = 10240.
		if ((index = s.indexOf("KB")) != -1) {
			multiplier = 1024L;
			s = s.substring(0, index);
		} else if ((index = s.indexOf("MB")) != -1) {
			multiplier = 1048576L;
			s = s.substring(0, index);
		} else if ((index = s.indexOf("GB")) != -1) {
			multiplier = 1073741824L;
			s = s.substring(0, index);
		}

		if (s != null) {
			try {
				// The remaining text must be a plain integer, so "1.5MB" or "5 MB" (the space sits
				// before the suffix and is not trimmed again) throws NumberFormatException. The
				// multiplication is not range-checked, so huge GB values wrap around in long
				// arithmetic.
				return Long.valueOf(s).longValue() * multiplier;
			} catch (NumberFormatException e) {
				// A parse failure is logged and then raised as a ModelException with error status
				// code 99, so callers such as getLogSizeAsKB never get a default value for
				// malformed input.
				ModelPlugin.getInstance().getLog().error(this, "illegal file size format", e);
				throw new ModelException(new Status("com.adobe.versioncue.model", IStatus.ERROR, 99, "illegal file size format", e));
			}
		}

		return defaultValue;
    }    
    
    private BHServerGlobals _getServerGlobals() {
        // This is the only place the generic PDO is narrowed to the server-globals type, and every
        // getter and setter goes through it.
        return  (BHServerGlobals) _getPDO();
    }
    
    
    private String getServerPort() {
        IPreferences serverPreferences = Core.getInstance().getServerPreferences();
        // The port is read again on every call, so a change to the dataPort preference shows up in
        // the next URL that is built.
        int port = serverPreferences.getInt("dataPort");
          
        if (isUsingSsl()) {
            // With SSL the port is one above dataPort, for example 8080 becomes 8081; getProtocol
            // reads the same useSSL flag, so scheme and port stay matched.
            port = port + 1;
        }
        
        return String.valueOf(port);
    }
    
    private boolean isUsingSsl() {
        IPreferences serverPreferences = Core.getInstance().getServerPreferences();
        return serverPreferences.getBoolean("useSSL");
    }
    
    private String getProtocol() {
        // The scheme is chosen from the same useSSL preference that decides the port offset in
        // getServerPort.
        return isUsingSsl() ? "https" : "http";
    }
}
