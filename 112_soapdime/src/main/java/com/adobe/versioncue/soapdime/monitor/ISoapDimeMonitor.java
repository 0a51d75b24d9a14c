package com.adobe.versioncue.soapdime.monitor;

/**
 * This interface is responsible for monitoring the soap-dime traffic, e.g. to
 * collect statistics on how much data was transfered during the test etc. It
 * can be bound into the soap-dime framework via the Extensionpoint
 * "com.adobe.versioncue.soapdime.monitor".
 * 
 * 
 */
public interface ISoapDimeMonitor
{

	/**
	 * This method is called to notify the ISoapDimeMonitor-implementation that
	 * collection of statistical data is going to start. Note that this
	 * ISoapDimeMonitor object was created before for exactly this scenario.
	 * @param scenario the scenario for which the work will be done afterwards
	 * @see Scenario
	 */
	public void startMonitoring( final Scenario scenario );

	/**
	 * This method is called during collection of statistical data for a certain
	 * scenario to note points in time when something happend. E.g. on can note
	 * when dime message is serialized, or the same for deserialize. On the
	 * basis of this - later also the file size can be calculated.
	 * @param checkpoint you can define identifier with whatever granularity
	 * you might want for your ISoapDimeMonitor-interface
	 */
	public void monitorCheckPoint( String checkpoint );

	/**
	 * This method is called when the collection of statistical data for a
	 * certain scenario is stopped.
	 */
	public void stopMonitoring();

	/**
	 * This method is called to enforce the ISoapDimeMonitor-implementation to
	 * store the statistics, e.g. in log-file or database.
	 */
	public void commit();

	/**
	 * This method is called to notify the ISoapDimeMonitor-implementation that
	 * no more statistical data will be collected. You should free up all open
	 * resources here, e.g. close files, or flush loggers etc.
	 */
	public void dispose();

	/**
	 * This method should return <code>true</code> if the monitor requires a
	 * valid
	 * <code>Scenario</code> to describe the current testing scenario.
	 * @return <code>true</code> if the monitor is dependant on a
	 * custom scenario,
	 * <code>false</code> otherwise
	 */
	public boolean isScenarioRequired();

}
