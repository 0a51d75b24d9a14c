/*
 * Runs an embedded Tomcat and stops it through a shutdown socket. startup creates the server, puts
 * RedirectValve on the host, and adds one context for each "webApplication" extension. It then
 * starts the server and listens for preference changes. run blocks on a loopback socket whose port
 * it writes to the ".sock" file. shutdown, called from main, possibly in another process, or from
 * the platform shutdown hook, reads that port and sends "SHUTDOWN". On a match, run aborts the
 * running jobs, leaves the loop and deletes the file. Each context's ActivationValve creates the
 * extension's IWebApplication on the first request.
 */
package com.adobe.versioncue.tomcat;

import com.adobe.versioncue.boot.IApplication;
import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.IJob;
import com.adobe.versioncue.core.IJobHandler;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.l10n.Message;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.logging.Log;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.core.preferences.IPreferencesChangeEvent;
import com.adobe.versioncue.core.preferences.IPreferencesChangeListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.security.AccessControlException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Random;

import javax.servlet.ServletException;

import org.apache.catalina.Context;
import org.apache.catalina.Host;
import org.apache.catalina.LifecycleException;
import org.apache.catalina.Loader;
import org.apache.catalina.Pipeline;
import org.apache.catalina.Request;
import org.apache.catalina.Response;
import org.apache.catalina.Valve;
import org.apache.catalina.ValveContext;
import org.apache.catalina.core.StandardContext;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.FileLocator;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;
import org.osgi.framework.Bundle;

public class TomcatApplication implements IApplication, IPreferencesChangeListener {

	/**
	 * The shutdown socket is bound only to loopback, and shutdown connects here.
	 */
	private static final String LOCALHOST = "127.0.0.1";
	private static final String SHUTDOWN = "SHUTDOWN";
	/**
	 * A relative path, resolved against the working directory. run and shutdown must share the
	 * same directory to find each other.
	 */
	private static final String SOCKFILE = ".sock";
	private static final String ATTR_CLASS = "class";
	/**
	 * Shared by all instances and seeded lazily in run.
	 */
	private static Random random;
	
	private Message locMessageHandler;

	public static void main(String args[]) {
		// Started from the command line, it does not start a server. It only sends the shutdown
		// command to a running instance.
		new TomcatApplication().shutdown();
	}

	public void startup(IProgressMonitor monitor) {
		TomcatPlugin component = TomcatPlugin.getInstance();
		IPreferences serverPrefs = Core.getInstance().getServerPreferences();
		TomcatPlugin.EmbeddedServer embeddedServer = component.createEmbeddedServer();
		Host host = component.createHost(serverPrefs.getInt("dataPort"));
		host.getPipeline().addValve(new RedirectValve());

		// Maps each context path to the element that claimed it, to catch two extensions using the
		// same path.
		Map<String, IConfigurationElement> registeredPathMap = new HashMap<String, IConfigurationElement>();
		try {
			IExtensionRegistry registry = Platform.getExtensionRegistry();
			IExtensionPoint extensionPoint = registry.getExtensionPoint("com.adobe.versioncue.tomcat.webApplication");
			IExtension[] webApplications = extensionPoint.getExtensions();
			String taskNameKey = "TomcatApplication.RegisteringWebApplications";
			// 100 work units per extension plus 250 for starting the server.
			monitor.beginTask(getLocMessage(null, taskNameKey), webApplications.length*100 + 250);
			for (int i=0; i<webApplications.length; i++) {
				IExtension webapp = webApplications[i];
				IConfigurationElement[] elements = webapp.getConfigurationElements();
				// An extension is skipped without a log entry or progress unless it has exactly
				// one "webapp" element.
				if (elements.length != 1 || !elements[0].getName().equals("webapp"))
					continue;

				String path = elements[0].getAttribute("path");
				IConfigurationElement existingElement = registeredPathMap.get(path);
				if (existingElement != null) {
					String msg = "WebApp registration conflict: The classes '" +
					elements[0].getAttribute("class") + "' and '" +
					existingElement.getAttribute("class") +
					"' register on WebApp path='" + path.toString() + "'";
					
					getLog().error(this, msg);
					// A path conflict stops the whole startup. The finally block still calls
					// monitor.done.
					throw new RuntimeException(msg);
				}
				
				registeredPathMap.put(path, elements[0]);
				
				
				String mountPoint  = elements[0].getAttribute("mountPoint");
				String docBase = elements[0].getAttribute("docbase");
				if (docBase == null) {
					// The default document root is the "webapp" folder inside the contributing
					// bundle.
					docBase = "webapp";
				}
				
				Bundle bundle = Platform.getBundle(webApplications[i].getNamespaceIdentifier());
				URL platformUrl = bundle.getEntry(docBase);
				if(platformUrl != null){
					try {
	
					    // Needs a real directory on disk, so the bundle entry is converted to a
					    // file URL, which may extract it.
					    File docBaseFile = new File(FileLocator.toFileURL(platformUrl).getPath());
	
					    Context context = embeddedServer.createContext(path, docBaseFile.getAbsolutePath(), mountPoint);
							((StandardContext)context).addValve(new ActivationValve(webapp));
							// Web application classes load through the contributing bundle and its
							// required bundles.
							Loader loader = new WebAppLoader(new BundleClassLoaderWrapper(bundle));
						    context.setLoader(loader);
	
							host.addChild(context);
						    Core.getInstance().getLog().debug(this, "Added WebApp: path=\"" + path.toString() + "\"" +  " docBase=\"" + docBase + "\"" + " class=\"" + elements[0].getAttribute("class") + "\"");
	
					} catch (IOException e) {
						ILog log = getLog();
						log.error(this, "Failed to start web-application.", e);
					}
					// Progress counts only when the docbase exists. A failed IOException still
					// counts.
					monitor.worked(100);
				}
				else{
					Core.getInstance().getLog().error(this, "Failed to start web-application '" + bundle.getSymbolicName() + "' due to docbase '" + docBase + "' not exists." );
				}
			}
			try {
				taskNameKey = "TomcatApplication.StartingWebServer";
				monitor.setTaskName(getLocMessage(null, taskNameKey));
				embeddedServer.start();
				monitor.worked(250);
			} catch (LifecycleException e) {
				// A failed start leaves the preference listener unregistered.
				throw new RuntimeException(e.getMessage());
			}
			// Registered only after the server has started.
			serverPrefs.addChangeListener(this);
		} finally {
			monitor.done();
		}
		
	}

	public void run() {

		ILog log = Log.getInstance("com.adobe.versioncue.tomcat");
		log.always(this, "### " + Core.getProductName() +
				" up and running");
		
		
		
		ServerSocket serverSocket = null;
		RandomAccessFile exclusiveLock = null; /* socket file holding the shutdown port */
		
		try {
			try {
				/* now connect to the shutdown port */
				serverSocket = new ServerSocket(0, 1, InetAddress.getByName(LOCALHOST));
				
				/* open our socket file */
				exclusiveLock = new RandomAccessFile(SOCKFILE, "rwd");
				
				/* write the port we were able to get onto */
				exclusiveLock.writeInt(serverSocket.getLocalPort());
			} catch (IOException e) {
				getLog().warning( this, "StandardServer.await:", e );
				if (serverSocket != null) {
					try { serverSocket.close(); } catch (IOException ioe) { /* ignore exception */ }
				}
				// Without a listener, run returns at once. The finally block still closes and
				// deletes the socket file if it was opened.
				return; /* abandon if unsuccessful */
			}
			
			//add a hook to run the shutdown method
			com.adobe.versioncue.internal.boot.component.Platform.setShutdownHook(new Runnable() {
				public void run() {
					shutdown();
				}
			});
			
			/*
			 * loop listening for shutdown string
			 */
			
			while (true) {
				Socket socket = null;
				InputStream stream = null;
				
				/* try to accept a connection */
				try {
					socket = serverSocket.accept();
					// A client that sends nothing makes read fail after 10 seconds. The error is
					// logged and that command ends.
					socket.setSoTimeout(10000);  // Ten seconds
					stream = socket.getInputStream();
				} catch (AccessControlException ace) {
					continue; /* ignore and reenter loop */
				} catch (IOException e) {
					// Once the platform is shutting down, a failed accept ends run normally.
					if (com.adobe.versioncue.internal.boot.component.Platform.isShuttingDown()) {
						return; /* expected for shutdown */
					}
					if (!e.getMessage().startsWith("Interrupted system call")) {
						getLog().warning( this, "StandardServer.await: accept:", e );
						e.printStackTrace();
					}
					continue; /* no connection; reenter loop */
				}

				// Read a set of characters from the socket
				StringBuffer command = new StringBuffer();
				// 1024 already exceeds the length of "SHUTDOWN", so the command is capped at 1024
				// characters.
				int expected = 1024; // maximum number of characters to read
				while (expected < SHUTDOWN.length()) {
					if (random == null) {
						random = new Random(System.currentTimeMillis());
					}
					expected += random.nextInt() % 1024;
				}
				while (expected > 0) {
					int ch = -1;
					try {
						ch = stream.read();
					} catch (IOException e) {
						getLog().error( this, "StandardServer.await: read:", e );
						ch = -1;
					}
					// Any character below 32, such as CR, LF or EOF (-1), ends the command, so
					// "SHUTDOWN\n" still matches.
					if (ch < 32) {
						break;  // Control character or EOF
					}
					command.append((char) ch);
					expected--;
				}

				try {
					socket.close();
				} catch (IOException e) {
					// ignore exception
				}

				// Match against our command string
				boolean match = command.toString().equals(SHUTDOWN);

				if (match) {   
					try {
						// Closing the listener stops any further shutdown connections.
						serverSocket.close();
					} catch (IOException e) {
						// ignore exception
					}
					// Aborts every running job of every handler. A failure on one job is logged
					// and the rest continue.
					IJobHandler[] jobHandlers = Core.getInstance().getJobHandlers();
					for (IJobHandler jobHandler : jobHandlers) {
						IJob[] jobs = jobHandler.getRunningJobs();
						for (IJob job : jobs) {
							try {
								jobHandler.abortJob(job.getId());
							} catch (VersionCueException e) {
								getLog().warning(this, "shutdown()", e);
							}
						}
					}
                                        break;  /* leave the loop; the socket file is closed below */
				} else {
					// A wrong command is logged and the loop waits for the next connection.
					getLog().warning( this, "StandardServer.await: Invalid command '"
							+ command.toString() + "' received" );
				}
			}
		} finally {
			/* clean up */
			if (exclusiveLock != null) {
				try { exclusiveLock.close(); } catch (IOException e) { /* ignore exception */ }
				new File(SOCKFILE).delete();
			}
		}
	}

	public void shutdown() {
		try {
			RandomAccessFile sockFile = null;
			Socket socket;
			OutputStream outputStream;
			try {
				/* connect to the shutdown port */
				sockFile = new RandomAccessFile(SOCKFILE, "r");
				sockFile.seek(0);
				int port = sockFile.readInt();
				socket = new Socket(LOCALHOST, port);
				/* now send the shutdown string */
				outputStream = socket.getOutputStream();
				for (int i=0; i<SHUTDOWN.length(); i++) {
					// write(int) sends the low byte of each char, one byte per ASCII character.
					outputStream.write(SHUTDOWN.charAt(i));
				}
			} finally {
				if (sockFile != null) { sockFile.close(); }
			}
			outputStream.flush();
			outputStream.close();
			try {
				socket.close();
			} catch (IOException e) {
				// ignore exception
			}
		} catch (FileNotFoundException e) {
			/* mainly meant to catch socket file not found */
			System.out.println("Cannot Shutdown: No running instance found");
		} catch (IOException e) {
			System.out.println("Shutdown: " + e);
			e.printStackTrace(System.out);
			// Any other I/O failure exits the calling process with status 1.
			System.exit(1);
		}
	}

	/* (non-Javadoc)
	 * @see com.adobe.versioncue.core.preferences.IPreferencesChangeListener#preferenceChange(com.adobe.versioncue.core.preferences.IPreferencesChangeEvent[])
	 */
	public void preferenceChange(IPreferencesChangeEvent[] events) {
		for (IPreferencesChangeEvent event : events) {
			// Only "shareProjects" triggers a connector rebuild. Other changed preferences are
			// ignored.
			if (event.getName().equals("shareProjects")) {
				TomcatPlugin.getInstance().setupConnectors();
			}
		}
	}

	private Message getLocMessageHandler() {
		// Created on first use and reused after that.
		if (locMessageHandler == null) {
			locMessageHandler = new Message("org.apache.tomcat");
			locMessageHandler.setBasePathToPropertyFile("org.apache.tomcat.messages");
			locMessageHandler.setClazzLoader(this.getClass().getClassLoader());
		}
		return locMessageHandler;
	}
	
	private String getLocMessage(Locale locale, String messageId) {
		return getLocMessageHandler().getMessage(locale, messageId);
	}
	private ILog getLog() {
		return Log.getInstance("com.adobe.versioncue.tomcat");
	}
	
	// inner class

	public class ActivationValve implements Valve {
		private IExtension extension;
		/**
		 * Set once contextCreated has run, so the application is created only once per context.
		 */
		private boolean isInitialized = false;
		public ActivationValve(IExtension theExtension) {
			assert theExtension != null: "theExtension != null";
			this.extension = theExtension;
		}
		public void invoke(Request request, Response response, ValveContext context) throws IOException, ServletException {
			try {
				if (initialize(request)) {
					context.invokeNext(request, response);
				} else {
					StandardContext standardContext = (StandardContext)request.getContext();
					Pipeline pipeline = standardContext.getPipeline();
					pipeline.invoke(request, response);
				}
			} catch (CoreException e) {
				throw new ServletException(e);
			}
		}
		public String getInfo() {
			return "VersionCue Context Activation Valve";
		}
		/**
		 * Synchronized so that concurrent first requests create the application only once.
		 */
		private synchronized boolean initialize(Request request) throws CoreException, ServletException {
			if (this.isInitialized) {
				return true;
			}
			// startup registered only extensions with exactly one element, so index 0 is the
			// "webapp" element.
			IConfigurationElement configurationElement = extension.getConfigurationElements()[0];
			IWebApplication application = (IWebApplication)configurationElement.createExecutableExtension(ATTR_CLASS);
			StandardContext standardContext = (StandardContext)request.getContext();
			application.contextCreated(standardContext);
			this.isInitialized = true;
			// False tells invoke that this call did the initialization, so it should restart the
			// pipeline.
			return false;
		}
	}
}
