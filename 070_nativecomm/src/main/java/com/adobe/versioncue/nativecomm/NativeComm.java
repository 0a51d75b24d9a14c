package com.adobe.versioncue.nativecomm;

import com.adobe.versioncue.internal.nativecomm.ServiceBuilder;

import java.io.File;

/**
 * Entry point of native communication: hands out service builders.
 */
public final class NativeComm {

	/**
	 * The operating system this VM runs on.
	 */
	public static final class OS {

		private static final String NAME = System.getProperty("os.name", "").toLowerCase();

		public static boolean isWin32() {
			return NAME.startsWith("windows");
		}

		public static boolean isMacOSX() {
			return NAME.startsWith("mac");
		}

		private OS() {
		}
	}

	/**
	 * A builder for a service with the given id; the id is handed to the helper processes.
	 */
	public static IServiceBuilder serviceBuilder(String id) {
		return new ServiceBuilder(id);
	}

	/**
	 * The log folder of services that set none: "nativecomm" in the temporary folder. It is
	 * created when a service that uses it starts.
	 */
	public static File getDefaultLogDir() {
		return new File(System.getProperty("java.io.tmpdir"), "nativecomm");
	}

	private NativeComm() {
	}

}
