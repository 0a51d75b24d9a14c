/*
 * Builds the container metadata for BHServerGlobals, a root class keyed by id with eighteen
 * attributes and no arcs. The attributes are named for logging, HTTP and FTP proxy host and port,
 * sharing, optimizing, log compression and access settings. The first successful call registers
 * the class, then creates each attribute in turn, adds it and stores it in a public static field.
 * Six attributes are required (id, name, uuid, showChangePwPopup, authorizedAccessOnly and
 * generation), and the other twelve allow null. Only generation is flagged for optimistic control.
 */
package com.adobe.versioncue.edgextend.internal;

import com.melmera.container.ContainerException;
import com.melmera.container.internal.NativeAttrDesc;
import com.melmera.container.internal.NativeClassDesc;
import com.melmera.container.internal.NativeProjectDesc;

/**
 * Descriptors for BHServerGlobals (table BHServerGlobals).
 */
public class BHServerGlobalsMDO 
{

	
	public static NativeClassDesc m_bHServerGlobals = null;
	public static NativeAttrDesc m_id = null;
	public static NativeAttrDesc m_name = null;
	public static NativeAttrDesc m_logLevel = null;
	public static NativeAttrDesc m_logSize = null;
	public static NativeAttrDesc m_httpProxy = null;
	public static NativeAttrDesc m_httpProxyPort = null;
	public static NativeAttrDesc m_ftpProxy = null;
	public static NativeAttrDesc m_ftpProxyPort = null;
	public static NativeAttrDesc m_version = null;
	public static NativeAttrDesc m_uuid = null;
	public static NativeAttrDesc m_groupSize = null;
	public static NativeAttrDesc m_shareProjects = null;
	public static NativeAttrDesc m_optimize = null;
	public static NativeAttrDesc m_compressLogs = null;
	public static NativeAttrDesc m_showChangePwPopup = null;
	public static NativeAttrDesc m_modificationDate = null;
	public static NativeAttrDesc m_authorizedAccessOnly = null;
	public static NativeAttrDesc m_generation = null;
	
	/**
	 * Public and non-final; setting it back to false makes the next call replace all eighteen
	 * attribute descriptors and the class.
	 */
	public static boolean m_initialized = false;
	
	/**
	 * Only the first call does any work. m_initialized is set last, so a failed run starts over on
	 * the next call.
	 */
	public static void createClassDescription(NativeProjectDesc proj) throws ContainerException {
		
		if (!m_initialized) {
			
			if (proj == null) {
				// The guard wraps this check, so once initialization has succeeded, a null project
				// is silently accepted.
				throw new IllegalStateException("Project has not yet been created");
			}
			
			m_bHServerGlobals = new NativeClassDesc("BHServerGlobals");
			m_bHServerGlobals.setDefaultTableName("BHServerGlobals");
			m_bHServerGlobals.setConcrete(true);
			proj.addClass(m_bHServerGlobals);
			
			// attribute id
			m_id = new NativeAttrDesc("id");
			m_id.setColumnName("id");
			m_id.setDataType(3);
			m_id.setPartOfPrimaryKey(true);
			m_id.setNullAllowed(false);
			m_bHServerGlobals.addAttribute(m_id);
			
			// attribute name
			m_name = new NativeAttrDesc("name");
			m_name.setColumnName("name");
			// Required, with length 240, the same length as name in BHPublishServerMDO.
			m_name.setDataType(0, 240);
			m_name.setNullAllowed(false);
			m_bHServerGlobals.addAttribute(m_name);
			
			// attribute logLevel
			m_logLevel = new NativeAttrDesc("logLevel");
			m_logLevel.setColumnName("logLevel");
			// logLevel uses type code 3, while logSize below uses code 0 with length 32, so the
			// two log settings are stored with different types.
			m_logLevel.setDataType(3);
			m_logLevel.setNullAllowed(true);
			m_bHServerGlobals.addAttribute(m_logLevel);
			
			// attribute logSize
			m_logSize = new NativeAttrDesc("logSize");
			m_logSize.setColumnName("logSize");
			m_logSize.setDataType(0, 32);
			m_logSize.setNullAllowed(true);
			m_bHServerGlobals.addAttribute(m_logSize);
			
			// attribute httpProxy
			m_httpProxy = new NativeAttrDesc("httpProxy");
			m_httpProxy.setColumnName("httpProxy");
			// The proxy host and port are separate nullable columns, so either one can be stored
			// without the other; the FTP pair below follows the same pattern.
			m_httpProxy.setDataType(0, 240);
			m_httpProxy.setNullAllowed(true);
			m_bHServerGlobals.addAttribute(m_httpProxy);
			
			// attribute httpProxyPort
			m_httpProxyPort = new NativeAttrDesc("httpProxyPort");
			m_httpProxyPort.setColumnName("httpProxyPort");
			m_httpProxyPort.setDataType(3);
			m_httpProxyPort.setNullAllowed(true);
			m_bHServerGlobals.addAttribute(m_httpProxyPort);
			
			// attribute ftpProxy
			m_ftpProxy = new NativeAttrDesc("ftpProxy");
			m_ftpProxy.setColumnName("ftpProxy");
			m_ftpProxy.setDataType(0, 240);
			m_ftpProxy.setNullAllowed(true);
			m_bHServerGlobals.addAttribute(m_ftpProxy);
			
			// attribute ftpProxyPort
			m_ftpProxyPort = new NativeAttrDesc("ftpProxyPort");
			m_ftpProxyPort.setColumnName("ftpProxyPort");
			m_ftpProxyPort.setDataType(3);
			m_ftpProxyPort.setNullAllowed(true);
			m_bHServerGlobals.addAttribute(m_ftpProxyPort);
			
			// attribute version
			m_version = new NativeAttrDesc("version");
			m_version.setColumnName("version");
			// Nullable here, while the version column in BHSchemaVersionMDO, which has the same
			// length 32, is required.
			m_version.setDataType(0, 32);
			m_version.setNullAllowed(true);
			m_bHServerGlobals.addAttribute(m_version);
			
			// attribute uuid
			m_uuid = new NativeAttrDesc("uuid");
			m_uuid.setColumnName("uuid");
			// Required, with length 64, the same length as glId in BHPublishServerMDO.
			m_uuid.setDataType(0, 64);
			m_uuid.setNullAllowed(false);
			m_bHServerGlobals.addAttribute(m_uuid);
			
			// attribute groupSize
			m_groupSize = new NativeAttrDesc("groupSize");
			m_groupSize.setColumnName("groupSize");
			// groupSize and optimize use code 0 with length 32, not the code 2 used by
			// shareProjects and compressLogs.
			m_groupSize.setDataType(0, 32);
			m_groupSize.setNullAllowed(true);
			m_bHServerGlobals.addAttribute(m_groupSize);
			
			// attribute shareProjects
			m_shareProjects = new NativeAttrDesc("shareProjects");
			m_shareProjects.setColumnName("shareProjects");
			// Type code 2 is used by shareProjects, compressLogs, showChangePwPopup and
			// authorizedAccessOnly. Only the last two are required.
			m_shareProjects.setDataType(2);
			m_shareProjects.setNullAllowed(true);
			m_bHServerGlobals.addAttribute(m_shareProjects);
			
			// attribute optimize
			m_optimize = new NativeAttrDesc("optimize");
			m_optimize.setColumnName("optimize");
			m_optimize.setDataType(0, 32);
			m_optimize.setNullAllowed(true);
			m_bHServerGlobals.addAttribute(m_optimize);
			
			// attribute compressLogs
			m_compressLogs = new NativeAttrDesc("compressLogs");
			m_compressLogs.setColumnName("compressLogs");
			m_compressLogs.setDataType(2);
			m_compressLogs.setNullAllowed(true);
			m_bHServerGlobals.addAttribute(m_compressLogs);
			
			// attribute showChangePwPopup
			m_showChangePwPopup = new NativeAttrDesc("showChangePwPopup");
			m_showChangePwPopup.setColumnName("showChangePwPopup");
			m_showChangePwPopup.setDataType(2);
			m_showChangePwPopup.setNullAllowed(false);
			m_bHServerGlobals.addAttribute(m_showChangePwPopup);
			
			// attribute modificationDate
			m_modificationDate = new NativeAttrDesc("modificationDate");
			m_modificationDate.setColumnName("modificationDate");
			m_modificationDate.setDataType(10);
			// Nullable here, although modificationDate in BHReviewCommentMDO is required.
			m_modificationDate.setNullAllowed(true);
			m_bHServerGlobals.addAttribute(m_modificationDate);
			
			// attribute authorizedAccessOnly
			m_authorizedAccessOnly = new NativeAttrDesc("authorizedAccessOnly");
			m_authorizedAccessOnly.setColumnName("authorizedAccessOnly");
			m_authorizedAccessOnly.setDataType(2);
			m_authorizedAccessOnly.setNullAllowed(false);
			m_bHServerGlobals.addAttribute(m_authorizedAccessOnly);
			
			// attribute generation
			m_generation = new NativeAttrDesc("generation");
			m_generation.setColumnName("generation");
			m_generation.setDataType(3);
			// generation is the only attribute in this class flagged with setOptimisticControl.
			m_generation.setOptimisticControl(true);
			m_generation.setNullAllowed(false);
			m_bHServerGlobals.addAttribute(m_generation);
			
			// No arcs are added for this class, so once the last attribute is added the descriptor
			// set is complete.
			m_initialized = true;
		}
		
	}
}
