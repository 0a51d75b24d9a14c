// Stand-in for the WebLogic Server transaction interface (weblogic.transaction.Transaction). Only the
// members the project calls are declared.
package weblogic.transaction;

import javax.transaction.xa.Xid;

/**
 * A transaction of the application server's transaction manager.
 */
public interface Transaction
{
	/**
	 * Returns a property set on the transaction, or null.
	 */
	public Object getProperty(String name);

	/**
	 * Returns the global identifier of the transaction.
	 */
	public Xid getXID();
}
