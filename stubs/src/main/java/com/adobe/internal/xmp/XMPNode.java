/*
 * Part of the stand-in for the XMP toolkit (com.adobe.internal.xmp), which no registry serves:
 * one node of a parsed packet's property tree, and the XMPMeta and iterator over that tree.
 */
package com.adobe.internal.xmp;

import com.adobe.internal.xmp.options.IteratorOptions;
import com.adobe.internal.xmp.properties.XMPPropertyInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

final class XMPNode implements XMPMeta {

	/**
	 * The step that names this node in a path: "prefix:name", "[n]" or "?prefix:name".
	 */
	final String step;
	/**
	 * The simple value; null for an array or struct (also an empty one).
	 */
	String value;
	final List<XMPNode> children = new ArrayList<XMPNode>();
	final List<XMPNode> qualifiers = new ArrayList<XMPNode>();

	XMPNode(String step, String value) {
		this.step = step;
		this.value = value;
	}

	XMPNode add(XMPNode child) {
		children.add(child);
		return child;
	}

	private String childPath(String parentPath, XMPNode child) {
		if (parentPath == null)
			return child.step;
		if (child.step.startsWith("["))
			return parentPath + child.step;
		return parentPath + '/' + child.step;
	}

	public XMPIterator iterator(IteratorOptions options) throws XMPException {
		final List<XMPPropertyInfo> infos = new ArrayList<XMPPropertyInfo>();
		for (XMPNode child : children)
			collect(child, childPath(null, child), options, infos);
		return new XMPIterator() {
			private int next;

			public boolean hasNext() {
				return next < infos.size();
			}

			public Object next() {
				if (!hasNext())
					throw new NoSuchElementException();
				return infos.get(next++);
			}

			public void remove() {
				throw new UnsupportedOperationException();
			}
		};
	}

	private void collect(XMPNode node, final String path, IteratorOptions options, List<XMPPropertyInfo> infos) {
		final Object nodeValue = node.value;
		if (!options.isJustLeafnodes() || nodeValue != null) {
			infos.add(new XMPPropertyInfo() {
				public String getPath() {
					return path;
				}

				public Object getValue() {
					return nodeValue;
				}

				public String toString() {
					return path + '=' + nodeValue;
				}
			});
		}
		if (!options.isOmitQualifiers()) {
			for (XMPNode qualifier : node.qualifiers)
				collect(qualifier, path + '/' + qualifier.step, options, infos);
		}
		for (XMPNode child : node.children)
			collect(child, childPath(path, child), options, infos);
	}

}
