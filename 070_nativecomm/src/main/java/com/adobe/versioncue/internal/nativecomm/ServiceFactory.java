package com.adobe.versioncue.internal.nativecomm;

import com.adobe.versioncue.internal.nativecomm.io.SocketConnectionFactory;
import com.adobe.versioncue.nativecomm.NativeComm;
import com.adobe.versioncue.nativecomm.NativeCommException;

import java.io.File;

/**
 * Creates native services on socket connections to helper processes.
 */
public final class ServiceFactory {

	private static final ServiceFactory		INSTANCE = new ServiceFactory();

	public static ServiceFactory getInstance() {
		return INSTANCE;
	}

	/**
	 * Fills the settings the config leaves open: the working folder is the folder of the
	 * command, the log folder the default one.
	 *
	 * @throws NativeCommException if the config names files that do not exist
	 */
	public NativeService nativeService(ServiceConfig config) throws NativeCommException {
		if (config.directory() == null && config.command() != null)
			config.directory(new File(config.command()).getAbsoluteFile().getParentFile());
		if (config.logDir() == null)
			config.logDir(NativeComm.getDefaultLogDir());
		return new NativeService(config, new SocketConnectionFactory(config));
	}

	private ServiceFactory() {
	}

}
