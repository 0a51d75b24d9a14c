package com.melmera.ddc.sync.weblogic;

import java.io.Serializable;

/**
 * The body of the JMS object messages exchanged by the WebLogic messengers: one synchronization
 * message of the engine.
 */
public final class WLSJMSSyncMsg implements Serializable
{
	/** The engine's synchronization message. */
	public byte[] data;
}
