package com.melmera.ddc.bootstrap.internal;

import com.melmera.ddc.ClearingPolicy;
import com.melmera.ddc.bootstrap.CacheIndexDescriptor;
import com.melmera.ddc.bootstrap.ConfigParsingException;
import com.melmera.ddc.bootstrap.EntityDescriptor;
import com.melmera.ddc.bootstrap.StoredProcedureDescriptor;
import com.melmera.ddc.bootstrap.ValidationException;
import com.melmera.ddc.bootstrap.parse.ConfigDescriptorBuilder;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class EntityDescriptorImpl represents the data specified in an entity element of a jar-file in a
 * configuration file. The clearing policy (see ClearingPolicy) and the synchronization and
 * sparse update flags (0 true, 1 false) start as the jar file's.
 */
public class EntityDescriptorImpl extends DescriptorImpl implements EntityDescriptor
{
	private String m_name = null;
	private String m_connectionPoolLink = null;
	private int m_cacheClearing = ClearingPolicy.PROHIBIT;
	private String m_cacheClearingAlgorithmLink = null;
	private int m_cacheSync = 1;
	private int m_sparseUpdate = 1;
	private final ArrayList m_storedProcedures = new ArrayList();
	private final ArrayList m_cacheIndexes = new ArrayList();

	public String getName() { return m_name; }

	public void setName(String name) { m_name = name; }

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

	/**
	 * Reads the children of a stored-procedures element: stored-procedure elements, each with a
	 * name and an operation-type.
	 * @param storedProcedures the children of the stored-procedures element.
	 * @throws ConfigParsingException if another element is found, or a name or operation type is
	 * missing.
	 */
	public void addStoredProcedureDescriptor(NodeList storedProcedures)
		throws ConfigParsingException
	{
		for (int i = 0; i < storedProcedures.getLength(); i++)
		{
			Node node = storedProcedures.item(i);
			if (node.getNodeType() != Node.ELEMENT_NODE)
			{
				continue;
			}
			if (!node.getNodeName().equalsIgnoreCase("stored-procedure"))
			{
				throw new ConfigParsingException("Unexpected config file element \"" + node.getNodeName() + '"');
			}
			String name = null;
			String operationType = null;
			NodeList children = node.getChildNodes();
			for (int j = 0; j < children.getLength(); j++)
			{
				Node child = children.item(j);
				if (child.getNodeType() != Node.ELEMENT_NODE)
				{
					continue;
				}
				Node dataNode = ConfigDescriptorBuilder.getDataNode(child);
				if (dataNode == null)
				{
					throw new ConfigParsingException("Value not specified for required <" + child.getNodeName() + "> element");
				}
				if (child.getNodeName().equalsIgnoreCase("name"))
				{
					name = dataNode.getNodeValue().trim();
				}
				else if (child.getNodeName().equalsIgnoreCase("operation-type"))
				{
					operationType = dataNode.getNodeValue().trim();
				}
				else
				{
					throw new ConfigParsingException("Unexpected config file element \"" + child.getNodeName() + '"');
				}
			}
			if (name == null || operationType == null)
			{
				throw new ConfigParsingException("Required elements not defined for <stored-procedure> element");
			}
			m_storedProcedures.add(new StoredProcedureDescriptor(name, operationType));
		}
	}

	public Iterator getStoredProcedures() { return m_storedProcedures.iterator(); }

	public Iterator getCacheIndexes() { return m_cacheIndexes.iterator(); }

	public void addCacheIndexDescriptor(CacheIndexDescriptor index) { m_cacheIndexes.add(index); }

	/**
	 * Validates the name, the operation types of the stored procedures and that every cache index
	 * names at least one attribute.
	 * @param warningOnly passed on when building the {@link ValidationException} entries.
	 * @throws ValidationException a container of the errors that were detected while validating.
	 */
	public void validate(boolean warningOnly)
		throws ValidationException
	{
		Vector exceptions = new Vector();
		if (m_name == null || m_name.equals(""))
			buildValidationException("    Error: <name> value not specified.", warningOnly, exceptions);
		for (int i = 0; i < m_storedProcedures.size(); i++)
		{
			StoredProcedureDescriptor storedProcedure = (StoredProcedureDescriptor) m_storedProcedures.get(i);
			try
			{
				storedProcedure.getOperationTypeInt(storedProcedure.getOperationType());
			}
			catch (ConfigParsingException e)
			{
				buildValidationException("    Error: " + e.getMessage(), warningOnly, exceptions);
			}
		}
		for (int i = 0; i < m_cacheIndexes.size(); i++)
		{
			if (((CacheIndexDescriptor) m_cacheIndexes.get(i)).getNumAttributes() == 0)
				buildValidationException("    Error: <cache-index> names no <attribute>.", warningOnly, exceptions);
		}
		if (!exceptions.isEmpty())
		{
			throw new ValidationException(exceptions);
		}
	}
}
