package com.melmera.ddc.bootstrap.internal;

import com.melmera.ddc.bootstrap.CacheIndexDescriptor;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Class CacheIndexDescriptorImpl represents the data specified in a cache-index element of a
 * configuration file: the indexed attributes, in index order.
 */
public class CacheIndexDescriptorImpl implements CacheIndexDescriptor
{
	private final ArrayList m_attributes = new ArrayList();

	public void addAttribute(String attribute) { m_attributes.add(attribute); }

	public Iterator getAttributes() { return m_attributes.iterator(); }

	public int getNumAttributes() { return m_attributes.size(); }
}
