/*
 * Closes a stream handed in at construction when cleanUp runs; a null stream means there is
 * nothing to close.
 */
package com.adobe.versioncue.wire.asset.service;

import com.adobe.versioncue.serialization.cleanup.ICleanUpTask;
import com.adobe.versioncue.wire.asset.AssetPlugin;

import java.io.IOException;
import java.io.InputStream;

public class StreamCleanUpOnErrorTask implements ICleanUpTask {

	private InputStream toClose;
	
	public StreamCleanUpOnErrorTask(InputStream toClose){
		this.toClose = toClose;
	}
	
	public void cleanUp() {
		if (toClose != null) {
			try{
				toClose.close();
			}catch(IOException e){
				// A close failure is logged instead of thrown, so cleanUp never raises
				// IOException.
				AssetPlugin.getInstance().getLog().error(this, "close stream failed on error.");
			}
		}
	}

}
