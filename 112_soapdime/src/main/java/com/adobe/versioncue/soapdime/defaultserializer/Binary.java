package com.adobe.versioncue.soapdime.defaultserializer;

import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.logging.Log;

import java.io.IOException;
import java.io.InputStream;

import javax.activation.DataHandler;
import javax.xml.namespace.QName;
import javax.xml.soap.AttachmentPart;
import javax.xml.soap.SOAPException;

import org.apache.axis.attachments.ManagedMemoryDataSource;
import org.apache.axis.description.FieldDesc;
import org.apache.axis.description.TypeDesc;

/**
 * Class to represent attached binary data
 *
 */
public class Binary {
	
	/**
	 * Used whenever no content type is given, including a null one passed to the two-argument
	 * constructors.
	 */
	private static final String DEFAULT_CONTENT = "application/dime";
	
	/* TypeDesc */
	
	public static final TypeDesc getTypeDesc() {
		// VersionCueTypeDesc keeps only bean properties that have a field description, so
		// "datahandler" is the only property exposed, in the empty namespace.
		TypeDesc td = new VersionCueTypeDesc(Binary.class);

		// now setup the field
		FieldDesc fd = new BinaryFieldDesc();
		// This must match the bean property behind getDatahandler/setDatahandler, or
		// VersionCueTypeDesc filters that property out.
		fd.setFieldName("datahandler");
		fd.setJavaType(DataHandler.class);
		fd.setXmlName(new QName("", "datahandler"));
		td.addFieldDesc(fd);

		return td;
	}
	
	/**
	 * Creates a new empty Binary instance.
	 */
	public Binary() {
	}
	
	/**
	 * Creates a new Binary based on the byte array passed as parameter (using the default mimetype "application/dime")
	 * 
	 * @param data byte[] with the data to update
	 */
	public Binary(final byte[] data) {
		this(data, DEFAULT_CONTENT);
	}
	
	/**
	 * Creates a new Binary based on the byte array passed as parameter
	 * 
	 * @param data byte[] with the data to update
	 * @param contentType String with the mimetype to use
	 */
	public Binary(final byte[] data, final String contentType) {
		initialize(data, contentType != null ? contentType : DEFAULT_CONTENT);
	}
	
	/**
	 * Creates a new Binary based on the InputStream passed as parameter
	 * 
	 * @param is InputStream with the data to update
	 * @param contentType String with the mimetype to use
	 */
	public Binary(final InputStream is, final String contentType) {
		initialize(is, contentType != null ? contentType : DEFAULT_CONTENT);
	}
	
	/**
	 * Returns null when no handler is set, e.g. after the no-argument constructor or a failed
	 * initialize.
	 */
	public InputStream getInputStream() throws IOException {
		return (datahandler != null) ? datahandler.getInputStream() : null;
	}
	
	public DataHandler getDatahandler() {
		return datahandler;
	}
	
	/**
	 * Takes the attachment's own handler. The assertion is checked only when assertions are
	 * enabled.
	 */
	public void setDatahandler(final AttachmentPart attachmentPart) throws SOAPException {
		assert attachmentPart != null : "attachmentPart != null";
		datahandler = attachmentPart.getDataHandler();
	}
	public void setDatahandler(final DataHandler theDatahandler) {
		datahandler = theDatahandler;
	}
	
	/**
	 * Creates a new DataHandler in order to attach the binary data when sending the request
	 * 
	 * @param data byte[] data to update
	 */
	private void initialize(final byte[] data, final String mimetype) {
		assert mimetype != null : "mimetype != null";
		
        // An IOException is logged, not rethrown, so the constructor still returns and datahandler
        // stays null.
        try {
        	datahandler = new DataHandler(ManagedMemoryDataSource.createForOutgoing(data, mimetype));
        } catch (IOException e) {
        	ILog log = Log.getInstance("com.adobe.versioncue.soapdime");
    		log.error(this, "Failed to create DataHandler", e);
        }
	}
	
	/**
	 * Creates a new DataHandler in order to attach the binary data when sending the request
	 * 
	 * @param is InputStream with the data to update
	 */
	private void initialize(final InputStream is, final String mimetype) {
		assert mimetype != null : "mimetype != null";
		
        try {
        	datahandler = new DataHandler(ManagedMemoryDataSource.createForOutgoing(is, mimetype));
        } catch (IOException e) {
        	ILog log = Log.getInstance("com.adobe.versioncue.soapdime");
    		log.error(this, "Failed to create DataHandler", e);
        }
	}
	
	private DataHandler datahandler;
}
