package com.adobe.versioncue.soap.base.component;

import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.soap.base.isobject.version2.ISResult2;
import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainerNonChilds;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.version2.serialize.SResult2;
import com.adobe.versioncue.soap.base.version2.serialize.SStatus2;
import com.adobe.versioncue.soap.base.version3.serialize.SResult3;
import com.adobe.versioncue.soap.base.version3.serialize.SStatus3;
import com.adobe.versioncue.soap.base.visitor.BaseLeafVisitor2;
import com.adobe.versioncue.soapdime.SoapDimePlugin;

import org.osgi.framework.BundleContext;

/**
 * Plugin entry point. It keeps the most recently constructed instance in a static field and
 * prepares canned error results for SoapDimePlugin.
 */
public class SoapBasePlugin extends VCPlugin {

	public final static String ID = "com.adobe.versioncue.soap.base";
	public final static String REGISTER = ID + ".soapbaseregister";

	/**
	 * Log levels accepted by log(). The values 3 and 4 are not defined here and, like any other
	 * unlisted value, are logged as fatal.
	 */
	public static final int LOG_ALWAYS = 6;
	public static final int LOG_DEBUG = 1;
	public static final int LOG_INFO = 2;
	public static final int LOG_FATAL = 5;

	private static SoapBasePlugin instance;

	/**
	 * Each construction replaces the static instance, so getInstance() returns null until the
	 * first one.
	 */
	public SoapBasePlugin() {
		setInstance(this);
	}

	public static SoapBasePlugin getInstance() {
		return instance;
	}

	public static void setInstance(SoapBasePlugin instance) {
		SoapBasePlugin.instance = instance;
	}

	public void start(BundleContext context) throws Exception {
		super.start(context);
		// super.start runs first. The three canned results below are handed to SoapDimePlugin only
		// once this plugin has started.
		SoapDimePlugin.setOutOfMemoryStatus(createOutOfMemoryStatus());
		SoapDimePlugin.setLowDiscSpaceStatus(createLowDiscSpaceStatus());
		SoapDimePlugin.setLocalModeNotSupported(createLocalModeNotSupported());
	}

	/**
	 * Creates a status object that can be delivered to the client, e.g. if the systems disc space is low
	 *
	 * @return status object
	 */
	private ISResult2 createLowDiscSpaceStatus() {
		ISResult2 result = new SResult2();
		result.setStatus(createErrorStatus(new SStatus2(), 95, "Low Disc Space!"));
		return result;
	}

	/**
	 *
	 * Creates a Version2 "maximum list size exceeded status".
	 *
	 * @return a version2 status object
	 * @see #createListSizeExceededStatusVersion3
	 */
	public ISResult2 createListSizeExceededStatusVersion2() {
		ISResult2 result = new SResult2();
		result.setStatus(createErrorStatus(new SStatus2(), 60, "The maximum list size exceeded for this operation!"));
		return result;
	}

	/**
	 *
	 * Creates a Version3 "maximum list size exceeded status"
	 *
	 * @return a version3 status object
	 * @see #createListSizeExceededStatusVersion2
	 */
	public ISResult2 createListSizeExceededStatusVersion3() {
		// Uses the same error code 60 and message as the version 2 variant. Only the result and
		// status classes are the version 3 ones.
		ISResult2 result = new SResult3();
		result.setStatus(createErrorStatus(new SStatus3(), 60, "The maximum list size exceeded for this operation!"));
		return result;
	}

	/**
	 * This method creates the correct unsupported status.
	 *
	 *
	 * @return status object
	 */
	public ISResult2 createUnsupportedCallError() {
		ResultContainerNonChilds resultContainer = new ResultContainerNonChilds();
		SoapStatus soapStatus = new SoapStatus(ID, 4, 415, "Not supported", null);

		resultContainer.setOverAllStatus(soapStatus);
		// The cast assumes BaseLeafVisitor2 turns the container into an ISResult2. With a null
		// progress monitor, no progress is reported.
		return (ISResult2)resultContainer.accept(ProgressMonitorFactory.getNullProgressMonitor(), new BaseLeafVisitor2());
	}

	/**
	 * This method creates the correct local mode not supported status.
	 *
	 * @return status object
	 */
	public ISResult2 createLocalModeNotSupported() {
		ResultContainerNonChilds resultContainer = new ResultContainerNonChilds();
		SoapStatus soapStatus = new SoapStatus(ID, 4, 415, "Connection via local mode is not supported for version 2.0.", null);

		resultContainer.setOverAllStatus(soapStatus);
		return (ISResult2)resultContainer.accept(ProgressMonitorFactory.getNullProgressMonitor(), new BaseLeafVisitor2());
	}

	/**
	*
	* The out of memory status is the version 2 maximum list size exceeded status.
	*
	* @return ISResult2
	*/
	protected ISResult2 createOutOfMemoryStatus() {
		return createListSizeExceededStatusVersion2();
	}

	/**
	 * Fills the given status in place and returns it. Every status made here gets category "error"
	 * and the same fixed module name, whatever its version.
	 */
	private ISStatus2 createErrorStatus(ISStatus2 status, int errorCode, String errorMessage) {
		status.setErrorcode(errorCode);
		status.setModulname("com.adobe.versioncue.soapdime");
		status.setCategory("error");
		status.setErrormessage(errorMessage);
		return status;
	}

	/**
	 *
	 * This method logs data into the plugin log
	 *
	 * @param obj Object - the source of the method call. use this.
	 * @param s String - string to be logged
	 * @param t Throwable
	 * @param logState int - the log level
	 *
	 */

	public static void log(Object obj,String s, Throwable t, int logState) {
		// Logging is silently skipped while no instance or no log is available.
		if (getInstance() != null && getInstance().getLog() != null) {
			switch (logState) {
				case LOG_ALWAYS:
					getInstance().getLog().always(obj, s, t);
					break;
				case LOG_DEBUG:
					getInstance().getLog().debug(obj, s, t);
					break;
				case LOG_INFO:
					getInstance().getLog().info(obj, s, t);
					break;
				case LOG_FATAL:
					getInstance().getLog().fatal(obj, s, t);
					break;
				default:
					getInstance().getLog().fatal(obj, s, t);
					break;
			}
		}
	}

}
