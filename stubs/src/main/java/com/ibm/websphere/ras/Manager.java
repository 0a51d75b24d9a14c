// Stand-in for the WebSphere RAS logging manager (com.ibm.websphere.ras.Manager), which makes the
// message and trace loggers. The loggers it makes write to java.util.logging, under the name
// "product.component.name".
package com.ibm.websphere.ras;

import com.ibm.ras.RASMessageLogger;
import com.ibm.ras.RASTraceLogger;

/**
 * Maker of loggers.
 */
public final class Manager
{
	private static final Manager m_manager = new Manager();

	public static Manager getManager()
	{
		return m_manager;
	}

	public RASMessageLogger createRASMessageLogger(String organization, String product, String component, String name)
	{
		return new RASMessageLogger(product + '.' + component + '.' + name);
	}

	public RASTraceLogger createRASTraceLogger(String organization, String product, String component, String name)
	{
		return new RASTraceLogger(product + '.' + component + '.' + name);
	}

	private Manager()
	{
	}
}
