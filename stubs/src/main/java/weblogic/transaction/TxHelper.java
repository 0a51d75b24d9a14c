// Stand-in for the WebLogic Server transaction helper (weblogic.transaction.TxHelper). No WebLogic
// transaction manager runs in this process, so no thread is ever in a WebLogic transaction.
package weblogic.transaction;

/**
 * Access to the transaction of the calling thread.
 */
public final class TxHelper
{
	/**
	 * Returns the application server transaction of the calling thread, or null when it has none,
	 * which is always the case outside a WebLogic server.
	 */
	public static Transaction getTransaction()
	{
		return null;
	}

	private TxHelper()
	{
	}
}
