package com.melmera.ddc.bootstrap.internal;

import com.melmera.ddc.bootstrap.CacheDescriptor;
import com.melmera.ddc.bootstrap.ConfigParsingException;
import com.melmera.ddc.bootstrap.parse.ConfigDescriptorBuilder;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Class CacheDescriptorImpl represents the data specified in the cache element of a server in a
 * configuration file: <code>&lt;shared&gt;</code> and <code>&lt;transactional&gt;</code>, each
 * holding a <code>&lt;capacity&gt;</code>.
 */
public class CacheDescriptorImpl implements CacheDescriptor
{
	private int m_sharedCacheCapacity = 0;
	private int m_transactionalCacheCapacity = 0;

	public int getSharedCacheCapacity() { return m_sharedCacheCapacity; }

	public int getTransactionalCacheCapacity() { return m_transactionalCacheCapacity; }

	/**
	 * Reads the children of a cache element. Text and comments between the elements are skipped.
	 * @param cacheValueNodes the children of the cache element.
	 * @throws ConfigParsingException if an element other than shared or transactional (or, inside
	 * them, capacity) is found, or a capacity is not a number.
	 */
	public CacheDescriptorImpl(NodeList cacheValueNodes)
		throws ConfigParsingException
	{
		for (int i = 0; i < cacheValueNodes.getLength(); i++)
		{
			Node node = cacheValueNodes.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE)
			{
				String nodeName = node.getNodeName();
				if (nodeName.equalsIgnoreCase("shared"))
				{
					m_sharedCacheCapacity = readCapacity(node);
				}
				else if (nodeName.equalsIgnoreCase("transactional"))
				{
					m_transactionalCacheCapacity = readCapacity(node);
				}
				else
				{
					throw new ConfigParsingException("Unexpected config file element \"" + nodeName + '"');
				}
			}
		}
	}

	private static int readCapacity(Node cacheNode)
		throws ConfigParsingException
	{
		int capacity = 0;
		NodeList nodes = cacheNode.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
		{
			Node node = nodes.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE)
			{
				if (!node.getNodeName().equalsIgnoreCase("capacity"))
				{
					throw new ConfigParsingException("Unexpected config file element \"" + node.getNodeName() + '"');
				}
				Node dataNode = ConfigDescriptorBuilder.getDataNode(node);
				if (dataNode == null)
				{
					throw new ConfigParsingException("Value not specified for required <capacity> element");
				}
				try
				{
					capacity = Integer.parseInt(dataNode.getNodeValue().trim());
				}
				catch (NumberFormatException e)
				{
					throw new ConfigParsingException("Invalid number format for <capacity> element");
				}
			}
		}
		return capacity;
	}
}
