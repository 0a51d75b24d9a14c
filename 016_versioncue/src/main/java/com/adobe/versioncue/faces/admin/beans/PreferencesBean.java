package com.adobe.versioncue.faces.admin.beans;

import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.faces.admin.AdminConstants;
import com.adobe.versioncue.faces.admin.UIAdminComponent;
import com.adobe.versioncue.faces.beans.BaseBean;
import com.adobe.versioncue.faces.components.utils.MessageResource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.faces.model.SelectItem;

/**
 * Form backing bean for the admin preferences page. The log level and color scheme option lists
 * are built on first request and then cached for the life of the bean.
 */
public class PreferencesBean extends BaseBean implements AdminConstants {

	public static final String BEAN_NAME = "preferencesBean";

	private String workspaceName;

	private Integer logLevel;

	private long logFileSize;

	private List<SelectItem> logLevelList;

	private boolean compressLogFile;

	private String ftpProxy;

	private int ftpProxyPort;

	private String httpProxy;

	private int httpProxyPort;

	private String colorScheme;

	private List<SelectItem> colorSchemeList;

	private MessageResource msgRsc;

	private String reviewUrl;

	private String visibility;

	private String autoUsers;

	/**
	 * @return Returns the compressLogFile.
	 */
	public boolean isCompressLogFile() {

		return compressLogFile;
	}

	/**
	 * @param compressLogFile
	 *            The compressLogFile to set.
	 */
	public void setCompressLogFile(boolean compressLogFile) {

		this.compressLogFile = compressLogFile;
	}

	/**
	 * @return Returns the ftp proxy port.
	 */
	public int getFtpProxyPort() {

		return ftpProxyPort;
	}

	/**
	 * @param ftpProxyPort
	 *            The ftp proxy port to set.
	 */
	public void setFtpProxyPort(int ftpProxyPort) {

		this.ftpProxyPort = ftpProxyPort;
	}

	/**
	 * @return Returns the ftp proxy.
	 */
	public String getFtpProxy() {

		return ftpProxy;
	}

	/**
	 * @param ftpProxy
	 *            The ftp proxy to set.
	 */
	public void setFtpProxy(String ftpProxy) {

		this.ftpProxy = ftpProxy;
	}

	/**
	 * @return Returns the http proxy port.
	 */
	public int getHttpProxyPort() {

		return httpProxyPort;
	}

	/**
	 * @param httpProxyPort
	 *            The http proxy port to set.
	 */
	public void setHttpProxyPort(int httpProxyPort) {

		this.httpProxyPort = httpProxyPort;
	}

	/**
	 * @return Returns the http proxy.
	 */
	public String getHttpProxy() {

		return httpProxy;
	}

	/**
	 * @param httpProxy
	 *            The http proxy to set.
	 */
	public void setHttpProxy(String httpProxy) {

		this.httpProxy = httpProxy;
	}

	/**
	 * @return Returns the logFileSize.
	 */
	public long getLogFileSize() {

		return logFileSize;
	}

	/**
	 * @param logFileSize
	 *            The logFileSize to set.
	 */
	public void setLogFileSize(long logFileSize) {

		this.logFileSize = logFileSize;
	}

	/**
	 * @return Returns the logLevel.
	 */
	public Integer getLogLevel() {

		return logLevel;
	}

	public String getLogLevelString() {

		// Throws NullPointerException if no log level has been set. The values 2, 4 and 3 must
		// match the values in getLogLevelList; any other level yields an empty string.
		if (getLogLevel().intValue() == ILog.INFO)
			return getLocalizedString("formPrefs.logLevelKey.info");
		else if (getLogLevel().intValue() == ILog.ERROR)
			return getLocalizedString("formPrefs.logLevelKey.error");
		else if (getLogLevel().intValue() == ILog.WARNING)
			return getLocalizedString("formPrefs.logLevelKey.warning");
		return "";
	}

	/**
	 * @param logLevel
	 *            The logLevel to set.
	 */
	public void setLogLevel(Integer logLevel) {

		this.logLevel = logLevel;
	}

	public List getLogLevelList() {

		// Labels are localized once, on the first call. Display order follows the add calls (info,
		// warning, error), not the order the items are created.
		if (logLevelList == null) {
			// List messages
			SelectItem messages = new SelectItem(new Integer(ILog.INFO),
					getLocalizedString("formPrefs.logLevelKey.info"));
			SelectItem errors = new SelectItem(new Integer(ILog.ERROR),
					getLocalizedString("formPrefs.logLevelKey.error"));
			SelectItem warnings = new SelectItem(new Integer(
					ILog.WARNING), getLocalizedString("formPrefs.logLevelKey.warning"));

			logLevelList = new ArrayList<SelectItem>();
			logLevelList.add(messages);
			logLevelList.add(warnings);
			logLevelList.add(errors);
		}

		return logLevelList;
	}

	/**
	 * @return Returns the autoUserCreation.
	 */
	public boolean isAutoUserCreation() {

		// Only the exact, case-sensitive string "true" counts; null or any other text reads as
		// false.
		return autoUsers != null && autoUsers.equals("true");
	}

	/**
	 * @param autoUserCreation
	 *            The autoUserCreation to set.
	 */
	public void setAutoUserCreation(boolean autoUserCreation) {

		this.autoUsers = Boolean.toString(autoUserCreation);
	}

	/**
	 * @return Returns whether the workspace is visible to others.
	 */
	public boolean isVisibleToOthers() {

		// This field is shared with getVisibility/setVisibility, so either pair of accessors
		// changes the other. Only the exact string "true" reads as true.
		return visibility != null && visibility.equals("true");
	}

	/**
	 * @param visibleToOthers
	 *            The visibility to set.
	 */
	public void setVisibleToOthers(boolean visibleToOthers) {

		this.visibility = Boolean.toString(visibleToOthers);
	}

	/**
	 * @return Returns the workspaceName.
	 */
	public String getWorkspaceName() {

		return workspaceName;
	}

	/**
	 * @param workspaceName
	 *            The workspaceName to set.
	 */
	public void setWorkspaceName(String workspaceName) {

		this.workspaceName = workspaceName;
	}

	public String getColorScheme() {

		return colorScheme;
	}

	public void setColorScheme(String colorScheme) {

		this.colorScheme = colorScheme;

	}

	/**
	 * Falls back to a single "default" entry if the preferences or the "appearanceKeys" list is
	 * missing (null) or empty. Each key is localized under "formPrefs.appearance." plus the key.
	 */
	public List getColorSchemeList() {
		if (colorSchemeList == null) {
			colorSchemeList = new ArrayList<SelectItem>();
			try {
				IPreferences prefs = getPluginPreferences();
				List appearanceKeys = prefs.getList("appearanceKeys");
				for (Iterator iter = appearanceKeys.iterator(); iter.hasNext();) {
					String appearance = (String) iter.next();
					SelectItem scheme = new SelectItem(appearance,
							getLocalizedString("formPrefs.appearance."
									+ appearance));
					colorSchemeList.add(scheme);
				}

				// Throwing here routes an empty list into the same fallback as a missing one, so
				// the list never stays empty.
				if (colorSchemeList.size() == 0)
					throw new NullPointerException();
			} catch (NullPointerException npe) {
				String appearance = "default";
				SelectItem scheme = new SelectItem(appearance,
						getLocalizedString("formPrefs.appearance." + appearance));
				colorSchemeList.add(scheme);
			}
		}
		return colorSchemeList;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.adobe.versioncue.faces.beans.IBaseBean#getBeanName()
	 */
	public String getBeanName() {

		return BEAN_NAME;
	}

	/**
	 * One MessageResource is created lazily and reused for every later lookup on this bean.
	 */
	protected String getLocalizedString(String key) {
		if (msgRsc == null) {
			msgRsc = new MessageResource();
		}
		return msgRsc.get(key);
	}

	/**
	 * Returns null when no UIAdminComponent instance exists; callers must cope with a null result.
	 */
	protected IPreferences getPluginPreferences() {
		IPreferences prefs = null;
		UIAdminComponent component = UIAdminComponent.getInstance();
		if (component != null) {
			prefs = component.getPreferences();
		}

		return prefs;

	}

	public String getReviewUrl() {

		return reviewUrl;
	}

	/**
	 * @param reviewUrl
	 */
	public void setReviewUrl(String reviewUrl) {

		this.reviewUrl = reviewUrl;
	}

	public String getVisibility() {

		return visibility;
	}

	/**
	 * @param visibility
	 */
	public void setVisibility(String visibility) {

		this.visibility = visibility;
	}

	public String getAutoUsers() {

		return autoUsers;
	}

	/**
	 * @param autoUsers
	 */
	public void setAutoUsers(String autoUsers) {

		this.autoUsers = autoUsers;
	}
}
