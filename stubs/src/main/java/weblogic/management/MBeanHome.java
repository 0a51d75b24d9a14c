// Stand-in for the WebLogic Server management home (weblogic.management.MBeanHome), looked up in
// JNDI to learn the name of the running server. Only the members the project calls are declared.
package weblogic.management;

/**
 * Access to the management beans of the local server.
 */
public interface MBeanHome
{
	/**
	 * Returns the management bean server of the local server.
	 */
	public Server getMBeanServer();

	/**
	 * The management bean server of a server.
	 */
	public interface Server
	{
		/**
		 * Returns the name of the server.
		 */
		public String getServerName();
	}
}
