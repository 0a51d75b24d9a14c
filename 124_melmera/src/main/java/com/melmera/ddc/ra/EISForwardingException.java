package com.melmera.ddc.ra;

import com.melmera.container.ContainerException;

import javax.resource.spi.EISSystemException;

/**
 * Forwards an error of the engine to the application server: the ContainerException's message, its
 * code as the error code, and the ContainerException itself as the linked exception.
 */
public class EISForwardingException extends EISSystemException {

	public EISForwardingException(ContainerException cause) {
		super(cause.getMessage(), String.valueOf(cause.getCode()));
		setLinkedException(cause);
	}
}
