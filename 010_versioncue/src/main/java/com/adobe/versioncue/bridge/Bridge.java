package com.adobe.versioncue.bridge;

import com.adobe.versioncue.bridge.param.BridgeIOConfig;
import com.adobe.versioncue.internal.bridge.BridgeIO;
import com.adobe.versioncue.nativecomm.IServiceBuilder;
import com.adobe.versioncue.nativecomm.NativeComm;
import com.adobe.versioncue.nativecomm.NativeCommException;

import java.io.File;

/**
 * Main entry point for all Bridge I/O.
 *
 * Use this to create specific instances of IBridgeIO connecting to either
 * the default or a user-specified exec.
 *
 * WARNING:  Callers MUST call 'dispose()' on the IBridgeIO instances BEFORE
 *           destroying the VM to cleanup allocated spawned bridge.
 *
 */
public final class Bridge {

  private static final String ID =                  "BridgeIO";
  private static final String PRIVATE_INSTANCE =    "-privateInstance";

  /**
   * Create BridgeIO instance using the default exec location and parameters.
   *
   * Caller MUST call dispose() on the returned IBridgeIO instance.
   *
   * @return the IBridgeIO instance.
   * @throws BridgeException if the bridge service cannot be started.
   */
  public static IBridgeIO createBridgeIO() throws BridgeException {
    return createBridgeIO(new BridgeIOConfig());
  }

  /**
   * Create BridgeIO using a custom-configured instance.
   *
   * If multiple clients use the same private instance of the Bridge exec, then
   * they MUST communicate with each other to compare and synchronize requests
   * for max requests, max connections per client, and max threads per
   * connection.
   *
   * Caller MUST call dispose() on the returned IBridgeIO instance.
   *
   * @return the IBridgeIO instance
   * @throws BridgeException if the bridge service cannot be started.
   */
  public static IBridgeIO createBridgeIO( BridgeIOConfig config ) throws BridgeException {

    try {
      // The exec is always started with -privateInstance, and the pool limits come straight from
      // the config. A null config fails here with a NullPointerException.
      IServiceBuilder b = NativeComm.serviceBuilder(ID)
          .command( config.getExecutablePath() )
          .arguments( new String[] {PRIVATE_INSTANCE} )
          .maxConnections( config.getMaxConnections() )
          .maxRequests( config.getMaxRequests() )
          .connectionsPerProcess( config.getThreadCount() )
          .debugPort( config.getDebugPort() )
      ;

      File logDir = config.getLogDirectory();
      // The builder's logDir is only set when a directory was configured.
      if ( logDir != null )
        b.logDir( logDir );
      // Both timeouts are in milliseconds: 60000 ms gives the exec 60 seconds to start and 60
      // seconds to shut down.
      b.launchTimeout( 60000 ); // 1 minute
      b.terminationTimeout( 60000 ); // 1 minute

      return new BridgeIO( b.create() );
    } catch ( NativeCommException ne ) {
      // Launch failures surface as BridgeException, with the nativecomm exception kept as the
      // cause.
      throw new BridgeException( "Startup failure", ne );
    }

  }

  // prevent instance creation.
  private Bridge() {
  }

}
