package com.adobe.versioncue.internal.persistence.databases.mysql.process;

import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.persistence.mysql.MySQLPlugin;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * The <code>InputStreamConsumer</code> class is intended for 
 * consuming the client or server processes' standard InputStream.
 * The consumer logs all availabe data as <i>INFO</i> messages.
 * <p>
 * In order not to fill up the process' InputStream buffer, this
 * class should either be run on a separate thread or the client/server 
 * should be configured (e.g. <i>logging=N</i>) to not put any output 
 * into its InputStream.
 */
final class InputStreamConsumer implements Runnable {

    private final BufferedReader reader;
    
    private final Object logSource;
    
    public InputStreamConsumer(InputStream in, Object logSource) {
        // Decodes the process output with the platform default charset.
        this.reader = new BufferedReader(new InputStreamReader(in));
        this.logSource = logSource;
    }
    
    public void run() {
        ILog log = MySQLPlugin.getInstance().getLog();
        String line = null;
        try {
            // Loops until end of stream, which comes when the process closes this output; each
            // line becomes one INFO entry logged for logSource.
            while ( (line = reader.readLine()) != null ) {
                log.info(logSource, line);
            }
        } catch (IOException ioe) {
            // Nothing to do here.
        } finally {
            try {
                reader.close();
            } catch (IOException ignore) {
                // Nothing to do here.
            }
        }
    }
}
