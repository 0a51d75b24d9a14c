package com.melmera.ddc.bootstrap.internal;

import com.melmera.ddc.ClearingPolicy;
import com.melmera.ddc.bootstrap.EntityDescriptor;
import com.melmera.ddc.bootstrap.JarFileDescriptor;
import com.melmera.ddc.bootstrap.ValidationException;
import com.melmera.util.JarUtil;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * Class JarFileDescriptorImpl represents the data specified in a jar-file element of the
 * configuration file. The location is either a directory, holding the jar file (or, with no jar name, the
 * classes themselves), or a jar file, in which the jar file named is an entry. The clearing
 * policy (see ClearingPolicy) is prohibit and synchronization and sparse update are off (1, false;
 * 0 is true) until the element says otherwise.
 */
public class JarFileDescriptorImpl extends DescriptorImpl implements JarFileDescriptor
{
	private String m_name = null;
	private String m_location = null;
	private String m_jarName = null;
	private String m_connectionPoolLink = null;
	private int m_cacheClearing = ClearingPolicy.PROHIBIT;
	private String m_cacheClearingAlgorithmLink = null;
	private int m_cacheSync = 1;
	private int m_sparseUpdate = 1;

	/**
	 * Keyed by EntityDescriptor name, in the order the entities were added.
	 */
	private final LinkedHashMap m_entities = new LinkedHashMap();

	public String getName() { return m_name; }

	public void setName(String name) { m_name = name; }

	public String getLocation() { return m_location; }

	public void setLocation(String location) { m_location = location; }

	/**
	 * Tells whether the location is a directory rather than a jar file.
	 * @return false when the location names a jar file.
	 */
	public boolean isLocationAPath()
	{
		return (m_location == null) || !m_location.toLowerCase().endsWith(".jar");
	}

	public String getJarName() { return m_jarName; }

	public void setJarName(String jarName) { m_jarName = jarName; }

	/**
	 * Returns the file holding the jar. When the location is a directory, that is the jar in it.
	 * When the location is a jar file, the jar named is copied out of it into the given directory
	 * (the temporary directory when none is given); the copy is the caller's to remove.
	 * @param dirName the directory to copy a jar out of the location into.
	 * @param validatePath if true, the file must exist.
	 * @return the path of the jar file.
	 * @throws ValidationException if the file is to be validated and cannot be had.
	 */
	public String getPhysicalJarFileName(String dirName, boolean validatePath)
		throws ValidationException
	{
		String fileName;
		if (isLocationAPath())
		{
			fileName = new File(m_location, m_jarName).getPath();
		}
		else
		{
			String dir = (dirName != null) ? dirName : System.getProperty("java.io.tmpdir");
			try
			{
				fileName = JarUtil.extractFileFromJar(m_location, m_jarName, dir, true);
			}
			catch (IOException e)
			{
				fileName = new File(dir, m_jarName).getPath();
			}
		}
		if (validatePath && !new File(fileName).isFile())
		{
			Vector exceptions = new Vector();
			exceptions.add("    Error: jar file \"" + fileName + "\" does not exist.");
			throw new ValidationException(exceptions);
		}
		return fileName;
	}

	public String getConnectionPoolLink() { return m_connectionPoolLink; }

	public void setConnectionPoolLink(String connectionPoolLink) { m_connectionPoolLink = connectionPoolLink; }

	public int getCacheClearing() { return m_cacheClearing; }

	public void setCacheClearing(int cacheClearing) { m_cacheClearing = cacheClearing; }

	public String getCacheClearingAlgorithmLink() { return m_cacheClearingAlgorithmLink; }

	public void setCacheClearingAlgorithmLink(String link) { m_cacheClearingAlgorithmLink = link; }

	public int getCacheSync() { return m_cacheSync; }

	public void setCacheSync(int cacheSync) { m_cacheSync = cacheSync; }

	public int getSparseUpdate() { return m_sparseUpdate; }

	public void setSparseUpdate(int sparseUpdate) { m_sparseUpdate = sparseUpdate; }

	public Iterator getEntityDescriptors() { return m_entities.values().iterator(); }

	public EntityDescriptor getEntityDescriptor(String name) { return (EntityDescriptor) m_entities.get(name); }

	/**
	 * A second descriptor with the same name replaces the first.
	 */
	public void addEntityDescriptor(EntityDescriptor entity) { m_entities.put(entity.getName(), entity); }

	public int getNumberOfEntityDescriptors() { return m_entities.size(); }

	/**
	 * Validates itself and the EntityDescriptor instances it holds.
	 * @param warningOnly passed on when building the {@link ValidationException} entries.
	 * @throws ValidationException a container of the errors that were detected while validating.
	 */
	public void validate(boolean warningOnly)
		throws ValidationException
	{
		Vector exceptions = new Vector();
		if (m_name == null || m_name.equals(""))
			buildValidationException("    Error: <name> value not specified.", warningOnly, exceptions);
		if (m_location == null || m_location.equals(""))
			buildValidationException("    Error: <location> value not specified.", warningOnly, exceptions);
		if (m_connectionPoolLink == null || m_connectionPoolLink.equals(""))
			buildValidationException("    Error: <connection-pool-link> value not specified.", warningOnly, exceptions);
		Iterator iterator = getEntityDescriptors();
		while (iterator.hasNext()) {
			EntityDescriptor entity = (EntityDescriptor) iterator.next();
			try {
				entity.validate(warningOnly);
			}
			catch (ValidationException e) {
				buildNestedValidationException(new StringBuffer("In <entity> element with <name> \"").append(entity.getName()).append("\":").toString(), e, warningOnly, exceptions);
			}
		}
		if (!exceptions.isEmpty())
		{
			throw new ValidationException(exceptions);
		}
	}
}
