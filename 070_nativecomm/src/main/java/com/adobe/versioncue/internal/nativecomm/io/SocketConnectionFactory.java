package com.adobe.versioncue.internal.nativecomm.io;

import com.adobe.versioncue.internal.nativecomm.ProcessLauncher;
import com.adobe.versioncue.internal.nativecomm.ServiceConfig;
import com.adobe.versioncue.nativecomm.NativeCommException;
import com.adobe.versioncue.nativecomm.ServiceAbortException;
import com.adobe.versioncue.nativecomm.io.IConnection;
import com.adobe.versioncue.nativecomm.io.IConnectionFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Opens socket connections to helper processes. Each process is launched with
 * "-port &lt;port&gt;" of a socket that listens on the loopback interface, and connects to it
 * once for each of its threads (connectionsPerProcess). In debug mode a helper that was started
 * by hand listens on the debug port, and every connection is made to it.
 */
public final class SocketConnectionFactory implements IConnectionFactory {

	private static final String		PORT_ARG = "-port";

	private final ServiceConfig		config;
	private final ProcessLauncher	launcher;
	private final List<Helper>		helpers = new ArrayList<Helper>();
	private boolean					disposed;

	/**
	 * @throws NativeCommException if the config names files that do not exist
	 */
	public SocketConnectionFactory(ServiceConfig config) throws NativeCommException {
		this.config = config;
		this.launcher = config.isDebug() ? null : new ProcessLauncher(config);
	}

	public IConnection createConnection() throws NativeCommException {
		try {
			if (config.isDebug())
				return new SocketConnection(new Socket(InetAddress.getByName(null), config.debugPort()),
						config.maxRequests(), null);
			return nextHelper().accept();
		}
		catch (IOException ioe) {
			throw new ServiceAbortException("Cannot connect to <" + config.id() + ">: " + ioe.getMessage(), ioe);
		}
	}

	/**
	 * A running helper that has connections left, or a newly launched one.
	 */
	private synchronized Helper nextHelper() throws IOException, NativeCommException {
		if (disposed)
			throw new ServiceAbortException("Service disposed <" + config.id() + ">");
		for (Helper helper : helpers) {
			if (helper.reserve())
				return helper;
		}
		Helper helper = new Helper();
		helpers.add(helper);
		helper.reserve();
		return helper;
	}

	private synchronized void removed(Helper helper) {
		helpers.remove(helper);
	}

	public void dispose() {
		List<Helper> all;
		synchronized (this) {
			disposed = true;
			all = new ArrayList<Helper>(helpers);
		}
		for (Helper helper : all)
			helper.terminate();
	}

	/**
	 * One helper process and the socket it connects to.
	 */
	final class Helper {

		private final ServerSocket	server;
		private final Process		process;
		private int					reserved;
		private int					accepted;
		private int					open;
		private boolean				terminated;

		Helper() throws IOException {
			server = new ServerSocket(0, config.connectionsPerProcess(), InetAddress.getByName(null));
			try {
				process = launcher.launch(new String[] { PORT_ARG, Integer.toString(server.getLocalPort()) });
			}
			catch (IOException ioe) {
				server.close();
				throw ioe;
			}
			drain(process.getInputStream());
			drain(process.getErrorStream());
		}

		synchronized boolean reserve() {
			if (terminated || reserved >= config.connectionsPerProcess())
				return false;
			reserved++;
			return true;
		}

		IConnection accept() throws NativeCommException {
			try {
				server.setSoTimeout(config.launchTimeout());
				Socket socket = server.accept();
				boolean all;
				synchronized (this) {
					open++;
					accepted++;
					all = accepted >= config.connectionsPerProcess();
				}
				if (all)
					server.close();
				return new SocketConnection(socket, config.maxRequests(), this);
			}
			catch (SocketTimeoutException timedOut) {
				terminate();
				throw new ServiceAbortException("Helper <" + config.id() + "> did not connect within "
						+ config.launchTimeout() + " ms", timedOut);
			}
			catch (IOException ioe) {
				terminate();
				throw new ServiceAbortException("Helper <" + config.id() + "> did not connect: " + ioe.getMessage(), ioe);
			}
		}

		/**
		 * The helper ends once all of its connections are closed.
		 */
		void connectionClosed() {
			boolean last;
			synchronized (this) {
				open--;
				last = open == 0 && accepted >= config.connectionsPerProcess();
			}
			if (last)
				terminate();
		}

		/**
		 * Closes the listening socket and gives the process the termination timeout to end
		 * before it is destroyed.
		 */
		void terminate() {
			synchronized (this) {
				if (terminated)
					return;
				terminated = true;
			}
			removed(this);
			try {
				server.close();
			}
			catch (IOException ignore) {
				// closed anyway
			}
			try {
				process.getOutputStream().close();
				if (!process.waitFor(config.terminationTimeout(), TimeUnit.MILLISECONDS))
					process.destroy();
			}
			catch (IOException ioe) {
				process.destroy();
			}
			catch (InterruptedException ie) {
				process.destroy();
				Thread.currentThread().interrupt();
			}
		}

		private void drain(final InputStream stream) {
			Thread thread = new Thread("NComm output <" + config.id() + ">") {
				public void run() {
					byte[] buffer = new byte[1024];
					try {
						while (stream.read(buffer) >= 0) {
							// the helper logs into its log folder
						}
					}
					catch (IOException closed) {
						// process ended
					}
				}
			};
			thread.setDaemon(true);
			thread.start();
		}
	}

}
