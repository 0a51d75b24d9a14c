/*
 * Serves a connection by draining its request body on a background daemon thread and discarding
 * every byte, so nothing is executed or answered. An IOException while reading is passed to the
 * connection's own exception handler.
 */
package com.adobe.versioncue.wire.connection.performance.test;

import com.adobe.versioncue.wire.connection.IConnection;
import com.adobe.versioncue.wire.connection.IRequestExecutor;
import com.adobe.versioncue.wire.connection.shared.exception.ConnectionException;

import java.io.IOException;
import java.io.InputStream;

public class PerformanceTestExecutor implements IRequestExecutor {
	public void execute(final IConnection connection)
			throws ConnectionException {
		Runnable r = new Runnable() {
			public void run() {
				try {
					//just delete the message
					connection.getOutputStream();
					InputStream inputStream=connection.getInputStream();
					// Reads in 64 KiB chunks; the loop ends only when read returns -1 at end of
					// stream.
					byte[] buffer=new byte[64*1024];
					int read=0;
					while((read=inputStream.read(buffer))!=-1){
						//discard
					}
				} catch (IOException e) {
					connection.handleException(e);
				}
			}
		};
		Thread t = new Thread(r, "Performance");
		t.setDaemon(true);
		t.start();
	}
}
