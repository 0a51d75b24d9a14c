package com.melmera.ddc.bootstrap.internal;

import com.melmera.ddc.bootstrap.DirectAlertDescriptor;
import com.melmera.ddc.bootstrap.ValidationException;

import java.util.Vector;

/**
 * Class DirectAlertDescriptorImpl represents the data specified in the direct-alert element of a
 * configuration file.
 */
public class DirectAlertDescriptorImpl extends DescriptorImpl implements DirectAlertDescriptor
{
	private String m_configFile = null;

	public String getConfigFile() { return m_configFile; }

	public void setConfigFile(String configFile) { m_configFile = configFile; }

	/**
	 * Validates that the configuration file is given.
	 * @param warningOnly passed on when building the {@link ValidationException} entries.
	 * @throws ValidationException a container of the errors that were detected while validating.
	 */
	public void validate(boolean warningOnly)
		throws ValidationException
	{
		Vector exceptions = new Vector();
		if (m_configFile == null || m_configFile.equals(""))
			buildValidationException("    Error: <config-file> value not specified.", warningOnly, exceptions);
		if (!exceptions.isEmpty())
		{
			throw new ValidationException(exceptions);
		}
	}
}
