package com.melmera.ddc.bootstrap.internal;

import com.melmera.ddc.bootstrap.PropertyDescriptor;
import com.melmera.ddc.bootstrap.ValidationException;

import java.util.Vector;

/**
 * Class PropertyDescriptorImpl represents the data specified in a property element (a name and a
 * value) of the configuration file.
 */
public class PropertyDescriptorImpl extends DescriptorImpl implements PropertyDescriptor
{
	private String m_name = null;
	private String m_value = null;

	public String getName() { return m_name; }

	public void setName(String name) { m_name = name; }

	public String getValue() { return m_value; }

	public void setValue(String value) { m_value = value; }

	/**
	 * Validates that both the name and the value are given.
	 * @param warningOnly passed on when building the {@link ValidationException} entries.
	 * @throws ValidationException a container of the errors that were detected while validating.
	 */
	public void validate(boolean warningOnly)
		throws ValidationException
	{
		Vector exceptions = new Vector();
		if (m_name == null || m_name.equals(""))
			buildValidationException("    Error: <name> value not specified.", warningOnly, exceptions);
		if (m_value == null)
			buildValidationException("    Error: <value> value not specified.", warningOnly, exceptions);
		if (!exceptions.isEmpty())
		{
			throw new ValidationException(exceptions);
		}
	}
}
