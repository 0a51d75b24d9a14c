// Stand-in for the WebLogic Server services handle (weblogic.common.T3ServicesDef) given to startup
// classes. The project only keeps it; none of its services is called.
package weblogic.common;

/**
 * The services of the application server, as handed to startup classes.
 */
public interface T3ServicesDef
{
}
