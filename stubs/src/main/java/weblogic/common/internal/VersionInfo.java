// Stand-in for the WebLogic Server version information (weblogic.common.internal.VersionInfo). No
// WebLogic server hosts this process, so there is no server release to report.
package weblogic.common.internal;

/**
 * Version information of the hosting application server.
 */
public final class VersionInfo
{
	private static final VersionInfo m_theOne = new VersionInfo();

	public static VersionInfo theOne()
	{
		return m_theOne;
	}

	/**
	 * Returns the release version ("major.minor...") of the hosting server, or null when the
	 * process is not hosted by one, which is always the case here.
	 */
	public String getReleaseVersion()
	{
		return null;
	}

	private VersionInfo()
	{
	}
}
