// Stand-in for the WebLogic Server startup class API (weblogic.common.T3StartupDef): the interface
// a class implements to be run by the server at startup. No WebLogic server runs this code here.
package weblogic.common;

import java.util.Hashtable;

/**
 * A class the application server runs at startup.
 */
public interface T3StartupDef
{
	/**
	 * Hands the class the server's services before startup is called.
	 */
	public void setServices(T3ServicesDef services);

	/**
	 * Runs the startup work.
	 *
	 * @param name The name under which the class is configured.
	 * @param args The arguments configured for it.
	 * @return a message for the server log.
	 */
	public String startup(String name, Hashtable args) throws Exception;
}
