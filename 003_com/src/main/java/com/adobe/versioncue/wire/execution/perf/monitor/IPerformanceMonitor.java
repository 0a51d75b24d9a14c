/*
 * Performance monitor lifecycle: start on a Scenario, record named checkpoints, stop, then commit
 * and dispose.
 */
package com.adobe.versioncue.wire.execution.perf.monitor;

public interface IPerformanceMonitor
{

    void startMonitoring( Scenario scenario );

    void monitorCheckPoint( String checkPoint );

    void stopMonitoring();

    void commit();

    void dispose();

    boolean isScenarioRequired();
}
