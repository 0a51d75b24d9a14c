package org.apache.axis;

/**
 * EngineConfigurationFacotries are responsible for deciding what the
 * ultimate EngineConfiguration object will be, based on parameters defined
 * by implementations.
 */
public interface EngineConfigurationFactory {
  /**
   * Name of a system property; kept as a constant so whoever sets the property and whoever reads
   * it use the same key.
   */
  String SYSTEM_PROPERTY_NAME = "axis.EngineConfigFactory";

  /**
   * Get the correct EngineConfig for Servers.
   *
   * @return an EngineConfig
   */
  EngineConfiguration getServerEngineConfig();

  /**
   * Get the correct EngineConfig for Clients; the engine of Axis 1.1 asks for it.
   *
   * @return an EngineConfig
   */
  EngineConfiguration getClientEngineConfig();
}
