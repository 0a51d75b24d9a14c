package com.adobe.versioncue.soapdime.monitor;

/**
 * Null implementation for ISoapDimeMonitor-interface - simply ignores
 * all passed events.
 * 
 * 
 * @see ISoapDimeMonitor
 */
public final class NullSoapDimeMonitor implements ISoapDimeMonitor
{

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.adobe.versioncue.soapdime.monitor.ISoapDimeMonitor#startMonitoring(com.adobe.versioncue.soapdime.monitor.
	 * Scenario)
	 */
	public void startMonitoring( final Scenario scenario )
	{
		// do nothing
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.adobe.versioncue.soapdime.monitor.ISoapDimeMonitor#stopMonitoring()
	 */
	public void stopMonitoring()
	{
		// do nothing
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.adobe.versioncue.soapdime.monitor.ISoapDimeMonitor#commit()
	 */
	public void commit()
	{
		// do nothing
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.adobe.versioncue.soapdime.monitor.ISoapDimeMonitor#isScenarioRequired()
	 */
	public boolean isScenarioRequired()
	{
		// A null monitor needs no scenario, which is why the factory can hand it out when the
		// scenario is missing or incomplete, or when no monitor extension is configured.
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.adobe.versioncue.soapdime.monitor.ISoapDimeMonitor#dispose()
	 */
	public void dispose()
	{
		// do nothing
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.adobe.versioncue.soapdime.monitor.ISoapDimeMonitor#monitorCheckPoint(java.lang.String)
	 */
	public void monitorCheckPoint( final String checkpoint )
	{
		// do nothing
	}

}
