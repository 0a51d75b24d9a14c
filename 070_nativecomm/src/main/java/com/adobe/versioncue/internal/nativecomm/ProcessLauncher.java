/*
 * Starts the native helper process from a ServiceConfig: the constructor checks that the
 * executable, optional library, working directory and log directory exist, and launch then builds
 * the command line and environment and starts the process. The command line is the executable
 * path, made relative to the JVM's working directory when it lies under it, then -threadCt with
 * the connections per process, the configured arguments and last the caller's extra arguments.
 */
package com.adobe.versioncue.internal.nativecomm;

import com.adobe.versioncue.nativecomm.BadConfigException;
import com.adobe.versioncue.nativecomm.NativeComm;
import com.adobe.versioncue.nativecomm.NativeCommException;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ProcessLauncher {

	private static final String NCOMM_THREAD_CT	= "-threadCt";
	private static final String NCOMM_ID_ENV = "ADOBE_NCOMM_id", 
								  NCOMM_CWD_ENV = "ADOBE_NCOMM_cwd", 
								  NCOMM_LOGDIR_ENV = "ADOBE_NCOMM_logdir", 
								  NCOMM_LIBRARY_ENV = "ADOBE_NCOMM_lib", 
								  NCOMM_THREAD_CT_ENV = "ADOBE_NCOMM_threadCt";
	
	private final ServiceConfig config;

	
	public ProcessLauncher(ServiceConfig config) throws NativeCommException {
		this.config = config;
		validate();
	}
	
	public Process launch(String[] extraArgs) throws IOException {
		
		List<String> argList = processArguments();
		
		for(int i = 0; i<extraArgs.length; ++i)
			argList.add(extraArgs[i]);
		
		ProcessBuilder		pb = new ProcessBuilder(argList);
		
		addEnvironment(pb);
		
		// Process starts are serialized on the Runtime object, so only one start among code
		// locking it runs at a time.
		synchronized(Runtime.getRuntime()) {
			return pb.start();
		}

	}
	
	private List<String> processArguments() {
		List<String> result = new ArrayList<String>(20);
		result.add(getRelativePath(config.command()));
		result.add(NCOMM_THREAD_CT);
		result.add(Integer.toString(config.connectionsPerProcess()));
		String[] args = config.arguments();
		for(int i = 0; i<args.length; ++i)
			result.add(args[i]);
		return result;
	}

	private void addEnvironment(ProcessBuilder pb) {
		
		Map<String, String> env = pb.environment();
		// Configured variables go in first, so the NComm variables set below override any of the
		// same name.
		env.putAll(config.environment());
		
		env.put(NCOMM_ID_ENV, config.id());
		env.put(NCOMM_THREAD_CT_ENV, Integer.toString(config.connectionsPerProcess()));
		
		env.put(NCOMM_CWD_ENV, (config.directory()).getAbsolutePath());
		
		
		String library = config.library();
		if ( library != null ) {
			env.put(NCOMM_LIBRARY_ENV, config.library());
		}
		
		File logDir = config.logDir();
		if ( logDir != null) {
			env.put(NCOMM_LOGDIR_ENV, (config.logDir()).getAbsolutePath());
		}
		
		File tmpDir = config.tmpDir();
		if ( tmpDir != null) {
			String tmpPath = tmpDir.getAbsolutePath();
			// Windows reads TMP and TEMP, other systems TMPDIR.
			if (NativeComm.OS.isWin32())
			{
				env.put("TMP", tmpPath);
				env.put("TEMP", tmpPath);
			}
			else
			{
				env.put("TMPDIR", tmpPath);
			}
		}
		
		if (NativeComm.OS.isMacOSX())
		{
			File cwd = config.directory();
			// On Mac OS X the working directory doubles as the framework search path.
			env.put("DYLD_FRAMEWORK_PATH", cwd.getAbsolutePath());
		}
	}
	

	private String getRelativePath(String absolute){
	    String cwd = (new File("")).getAbsolutePath();
	    // Strips the cwd prefix only on a path-component boundary: with cwd /a/b, /a/b/bin/tool
	    // becomes bin/tool while /a/bc/tool is returned unchanged.
	    if(absolute.startsWith(cwd) && (cwd.endsWith(File.separator) || absolute.startsWith(cwd + File.separator))){
	        int idx = cwd.length();
	        String relativePath = absolute.substring(absolute.charAt(idx) == File.separatorChar?idx+1:idx);
	        return relativePath;
	    }
	    return absolute;
	}

	private void validate() throws BadConfigException {
		
		File command = new File(config.command());
		if( !command.exists())
			throw new BadConfigException("NComm executable does not exist: "+command);
		
		String lib = config.library();
		if ( lib != null ) {
			File libFile = new File(lib);
			if( !libFile.exists())
				throw new BadConfigException("NComm library does not exist: "+lib);
		}
		
		File dir = config.directory();
		if( !dir.exists())
			throw new BadConfigException("NComm working dir does not exist: "+dir);

		File logDir = config.logDir();
		if(logDir != null) {
			// Only the default log dir is created on demand; any other configured log dir must
			// already exist.
			if( logDir.equals(NativeComm.getDefaultLogDir()) )
				logDir.mkdirs();
			if( !logDir.exists())
				throw new BadConfigException("NComm log dir does not exist: "+logDir);
		}
		
	}
	
}
