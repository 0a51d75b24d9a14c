package com.adobe.versioncue.model.asset;

/**
 * Simple class holding an external reference to something, made of an
 * optional namespace and the reference itself.
 *
 */
public class ExternalReference implements Comparable
{
	/**
	 * Ctor
	 * @param namespace, may be null
	 * @param externalReference must not be null
	 */
	public ExternalReference(String namespace, String externalReference)
	{
		assert externalReference != null : "externalReference != null";
		// The namespace must not contain '\r', because toString joins on that delimiter and
		// createFromString splits at its first occurrence. Both asserts run only when assertions
		// are enabled.
		assert namespace==null || namespace.indexOf(DELIMITER)<0 :
			namespace+"must not contain '\r'";
		this.namespace = namespace;
		this.externalReference = externalReference;
	}
	
	/**
	 * @return the namespace of the external reference, may be null
	 */
	public String getNamespace()
	{
		return namespace;
	}
	
	/**
	 * @return the external reference
	 */
	public String getExternalReference()
	{
		return externalReference;
	}
	
	/**
	 * Compare against the String representation
	 * 
	 * @see java.lang.Comparable#compareTo(java.lang.Object)
	 */
	public int compareTo(Object o)
	{
		if (o instanceof ExternalReference)
		{
			String compStr = ((ExternalReference)o).toString();
			return 	this.toString().compareTo(compStr);
		}
		// Any other type, including null, compares as -1.
		return -1;
	}
	
	/**
	 * Create a string of the form namespace<delimiter>externalreference.
	 * The delimiter is \r and must not appear in the namespace string. 
	 * 
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		StringBuilder out = new StringBuilder();
		if (namespace != null )
			{ out.append(namespace); }
		// The delimiter is written even without a namespace: (null, "ref") gives '\r' followed by
		// "ref".
		out.append(DELIMITER);
		out.append(externalReference);
		return out.toString();
	}
	
	/**
	 * Creates an external reference, with a null namespace if there is no namespace 
	 * in the String.
	 * @param externalReferenceString
	 * @return an external reference object
	 */
	public static ExternalReference createFromString(String externalReferenceString)
	{
		int ix = externalReferenceString.indexOf(DELIMITER);
		// The string is split only when '\r' appears after position 0, so "ns\rref" gives
		// namespace "ns" and reference "ref". A leading '\r' is dropped and the rest becomes the
		// reference; with no '\r' the whole string becomes the reference. A null argument throws
		// NullPointerException.
		if (ix >= 0 && ix!=0)
			{ return new ExternalReference(externalReferenceString.substring(0,ix), 
										   externalReferenceString.substring(ix+1)); }
		if (ix == 0)
			{ return new ExternalReference(null, externalReferenceString.substring(1)); }
		return new ExternalReference(null, externalReferenceString);
	}
	
	private final String namespace;
	private final String externalReference;
	
	private static final char DELIMITER = '\r';
}
