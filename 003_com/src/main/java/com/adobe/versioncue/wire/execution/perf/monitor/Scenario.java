/*
 * Holds the identity of a test scenario, which is an id, the tested method and three descriptive
 * strings, and joins three of them into one key.
 */
package com.adobe.versioncue.wire.execution.perf.monitor;

/**
 * All information which identitfies a test-scenario.
 */
public class Scenario
{

    public static final String DELIMITER = "||";

    private Long id;
    private String testedMethod;
    private String testLogFileName;
    private String testDescription;
    private String testReportDescription;

    /**
     * Only id and testedMethod are asserted non-null, and only when assertions are enabled; the
     * other fields may be null, which the factory's scenario check rejects.
     */
    public Scenario( final Long id, String testedMethod, String testLogFileName, String testDescription, String testReportDescription )
    {
        super();
        assert id != null : "id != null";
        assert testedMethod != null : "testedMethod != null";
        this.id = id;
        this.testedMethod = testedMethod;
        this.testLogFileName = testLogFileName;
        this.testDescription = testDescription;
        this.testReportDescription = testReportDescription;
    }
    
    public Long getId(){
        return this.id;
    }

    public String getTestDescription()
    {
        return this.testDescription;
    }

    public String getTestedMethod()
    {
        return this.testedMethod;
    }

    public String getTestLogFileName()
    {
        return this.testLogFileName;
    }

    public String getTestReportDescription()
    {
        return this.testReportDescription;
    }

    /**
     * Joins the tested method, description and report description with "||"; for "save", "basic"
     * and "r1" this gives "save||basic||r1". A null part appears as "null", and the id and log
     * file name are left out.
     */
    public String getFullScenarioId()
    {
        return getTestedMethod() + DELIMITER + getTestDescription() + DELIMITER + getTestReportDescription();
    }
}
