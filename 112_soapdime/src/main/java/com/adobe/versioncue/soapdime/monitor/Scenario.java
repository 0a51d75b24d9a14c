package com.adobe.versioncue.soapdime.monitor;

/**
 * The Scenario represents one scenario for the soapdime traffic to be tested.
 * The scenario might or might not be a sigle test method from a JUnit-TestCase,
 * it can also be an integrated scenario
 * 
 * To be more specific: If one would like to test an certain integration scenario
 * and there would be no matching test class that would contain all corresponding
 * test methods, one would create a new test class e.g.
 * 'HsbITCIntegrationScenario', and within this class one can decide whether to
 * execute all contained unit tests (test methods) as is or to execute only one
 * scenario, that is then a use case scenario that uses different SOAP methods
 * in a certain (functional) sequence.
 * 
 * 
 */
public class Scenario
{
	/** Delimiter to generate full scenario id */
	public static final String DELIMITER = "||";

	/** tested method */
	private String testedMethod;

	/** description of test */
	private String testDescription;

	/** filename for saving result data into */
	private String testLogFileName;

	/** test description that can be used as caption for reports or Excel overviews */
	private String testReportDescription;

	/** scenario id */
	private Long id;

	/**
	 * Constructor.
	 * @param id
	 * @param testedMethod
	 * @param testLogFileName
	 * @param testDescription
	 * @param testReportDescription
	 */
	public Scenario( final Long id, final String testedMethod, final String testLogFileName, final String testDescription,
			final String testReportDescription )
	{
		super();

		// These asserts run only with assertions enabled; otherwise a null id or tested method is
		// stored as is. The other three fields may be null here, but the factory then refuses to
		// create a real monitor.
		assert id != null : "id != null";
		assert testedMethod != null : "testedMethod != null";

		this.id = id;
		this.testedMethod = testedMethod;
		this.testLogFileName = testLogFileName;
		this.testDescription = testDescription;
		this.testReportDescription = testReportDescription;
	}

	/**
	 * Getter scenario id.
	 * @return the scenario id
	 */
	public Long getId()
	{
		return id;
	}

	/**
	 * Getter test desciption.
	 * @return the test desciption
	 */
	public String getTestDescription()
	{
		return testDescription;
	}

	/**
	 * Getter tested method.
	 * @return the tested method
	 */
	public String getTestedMethod()
	{
		return testedMethod;
	}

	/**
	 * Getter test report name
	 * @return the test report name
	 */
	public String getTestLogFileName()
	{
		return testLogFileName;
	}

	/**
	 * Getter test report description.
	 * @return the test report desciption
	 */
	public String getTestReportDescription()
	{
		return testReportDescription;
	}

	/**
	 * Retrieves the full scenario id. The full scenario id is used in many places to
	 * determine all relevant properties of a scenario.
	 * @return the full scenario id
	 */
	public String getFullScenarioId()
	{
		// Example: method "checkin", description "large file", report description "Checkin 10MB"
		// give "checkin||large file||Checkin 10MB". A null part is appended as "null". Id and log
		// file name are not included, so scenarios that differ only in those share one full id.
		StringBuffer fullScenarioIdBuff = new StringBuffer();
		fullScenarioIdBuff.append( getTestedMethod() );
		fullScenarioIdBuff.append( DELIMITER );
		fullScenarioIdBuff.append( getTestDescription() );
		fullScenarioIdBuff.append( DELIMITER );
		fullScenarioIdBuff.append( getTestReportDescription() );
		return fullScenarioIdBuff.toString();
	}
}
