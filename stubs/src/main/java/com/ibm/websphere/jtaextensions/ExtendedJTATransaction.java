// Stand-in for the WebSphere Application Server JTA extension
// (com.ibm.websphere.jtaextensions.ExtendedJTATransaction), looked up in JNDI to identify the
// global transaction of the calling thread. Only the member the project calls is declared.
package com.ibm.websphere.jtaextensions;

/**
 * Information on the global transaction of the calling thread.
 */
public interface ExtendedJTATransaction
{
	/**
	 * Returns the global identifier of the calling thread's transaction, or null when it has none.
	 */
	public byte[] getGlobalId();
}
