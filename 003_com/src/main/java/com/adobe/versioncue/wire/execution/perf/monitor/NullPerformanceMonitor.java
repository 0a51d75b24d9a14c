/*
 * Does nothing on every call and needs no scenario; PerformanceMonitorFactory returns it whenever
 * no real monitor is created.
 */
package com.adobe.versioncue.wire.execution.perf.monitor;

public final class NullPerformanceMonitor implements IPerformanceMonitor
{

    public void startMonitoring( Scenario scenario )
    {
    }

    public void stopMonitoring()
    {
    }

    public void commit()
    {
    }

    public boolean isScenarioRequired()
    {
        return false;
    }

    public void dispose()
    {
    }

    public void monitorCheckPoint( String checkPoint )
    {
    }

}
