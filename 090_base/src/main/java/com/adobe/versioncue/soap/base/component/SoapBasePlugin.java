/*
 * Plugin class for the SOAP base bundle that keeps its running instance in a static field. On
 * start it hands three prebuilt error results to SoapDimePlugin for its out-of-memory,
 * low-disk-space and local-mode cases. The error results are built in one of two ways: directly as
 * an SResult3 whose status is filled by createErrorStatus, or by converting a status-only
 * ResultContainerNonChilds with BaseLeafVisitor3. The static log method routes messages to the
 * instance's log by level.
 */
package com.adobe.versioncue.soap.base.component;

import com.adobe.versioncue.controller.core.IReturnCodes;
import com.adobe.versioncue.core.VCPlugin;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.soap.base.isobject.version2.ISResult2;
import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;
import com.adobe.versioncue.soap.base.resultcontainer.ResultContainerNonChilds;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.version3.serialize.SResult3;
import com.adobe.versioncue.soap.base.version3.serialize.SStatus3;
import com.adobe.versioncue.soap.base.visitor.BaseLeafVisitor3;
import com.adobe.versioncue.soapdime.SoapDimePlugin;

import org.osgi.framework.BundleContext;

public class SoapBasePlugin extends VCPlugin {

	public static final String ID = "com.adobe.versioncue.soap.base";

	public static final String REGISTER = "com.adobe.versioncue.soap.base.soapbaseregister";

	// ALWAYS level
	public static final int LOG_ALWAYS = 6;

	// DEBUG level
	public static final int LOG_DEBUG = 1;

	// INFO level
	public static final int LOG_INFO = 2;

	// FATAL level
	public static final int LOG_FATAL = 5;

	/**
	 * Set by the constructor when the plugin object is created, or by setInstance; while it is
	 * null, log does nothing.
	 */
	private static SoapBasePlugin instance;

	public SoapBasePlugin() {
		SoapBasePlugin.instance = this;
	}

	/**
	 * @return the currently active plugin instance
	 */
	public static SoapBasePlugin getInstance() {
		return instance;
	}

	public static void setInstance(SoapBasePlugin newInstance) {
		SoapBasePlugin.instance = newInstance;
	}

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);

		// These results are built once, when the bundle starts, and stored in SoapDimePlugin.
		SoapDimePlugin.setOutOfMemoryStatus(createOutOfMemoryStatus());
		SoapDimePlugin.setLowDiscSpaceStatus(createLowDiscSpaceStatus());

		SoapDimePlugin.setLocalModeNotSupported(createLocalModeNotSupported());

	}

	private ISResult2 createLowDiscSpaceStatus() {
		ISResult2 values = new SResult3();
		values.setStatus(createErrorStatus(new SStatus3(), IReturnCodes.ERROR_LOW_DISKSPACE,
				"Low Disc Space!"));
		return values;
	}

	public ISResult2 createListSizeExceededStatusVersion2() {
		ISResult2 values = new SResult3();
		values.setStatus(createErrorStatus(new SStatus3(), IReturnCodes.ERROR_TO_MANY_LIST_PARAMETER,
				"The maximum list size exceeded for this operation!"));
		return values;
	}

	public ISResult2 createListSizeExceededStatusVersion3() {
		ISResult2 values = new SResult3();
		values.setStatus(createErrorStatus(new SStatus3(), IReturnCodes.ERROR_TO_MANY_LIST_PARAMETER,
				"The maximum list size exceeded for this operation!"));
		return values;
	}

	public ISResult2 createUnsupportedCallError() {
		// The container holds only the status and is converted by BaseLeafVisitor3; the cast
		// requires that visitor to yield an ISResult2.
		ResultContainerNonChilds rc = new ResultContainerNonChilds();
		// Uses this bundle's ID as the module name, whereas createErrorStatus names the soapdime
		// bundle.
		SoapStatus s = new SoapStatus(ID, SoapStatus.ERROR, 415, "Not supported", null);
		rc.setOverAllStatus(s);
		return (ISResult2) rc.accept(ProgressMonitorFactory
				.getNullProgressMonitor(), new BaseLeafVisitor3());
	}

	public ISResult2 createLocalModeNotSupported() {
		ResultContainerNonChilds rc = new ResultContainerNonChilds();
		SoapStatus s = new SoapStatus(ID, SoapStatus.ERROR, 415,
				"Connection via local mode is not supported for version 2.0.",
				null);
		rc.setOverAllStatus(s);
		return (ISResult2) rc.accept(ProgressMonitorFactory
				.getNullProgressMonitor(), new BaseLeafVisitor3());
	}

	protected ISResult2 createOutOfMemoryStatus() {
		// The out-of-memory slot receives the list-size-exceeded result built by
		// createListSizeExceededStatusVersion2.
		return createListSizeExceededStatusVersion2();
	}

	private ISStatus2 createErrorStatus(ISStatus2 status, int errorCode,
			String errorMessage) {
		// The module name is fixed to the soapdime bundle and the category to error, whatever the
		// caller passes.
		status.setErrorcode(errorCode);
		status.setModulname("com.adobe.versioncue.soapdime");
		status.setCategory("error");
		status.setErrormessage(errorMessage);
		return status;
	}

	/**
	 * Logs a message through the log of the current plugin instance, if any.
	 * 
	 * @param logSource
	 *            source of the event
	 * @param logMsg
	 *            message to log
	 * @param exp
	 *            exception to log
	 * @param logState
	 *            log level: LOG_DEBUG, LOG_INFO, LOG_ALWAYS; anything else is
	 *            logged as fatal
	 * 
	 * @see VCPlugin#getLog()
	 */
	public static void log(Object logSource, String logMsg, Throwable exp,
			int logState) {
		// Nothing is logged while no instance or no log is available.
		if (getInstance() != null && getInstance().getLog() != null) {
			switch (logState) {
			case LOG_ALWAYS:
				getInstance().getLog().always(logSource, logMsg, exp);
				break;
			case LOG_DEBUG:
				getInstance().getLog().debug(logSource, logMsg, exp);
				break;
			case LOG_INFO:
				getInstance().getLog().info(logSource, logMsg, exp);
				break;
			// Any level other than 1, 2 or 6, LOG_FATAL (5) included, falls through to fatal.
			default:
				getInstance().getLog().fatal(logSource, logMsg, exp);
			}
		}
	}
}
