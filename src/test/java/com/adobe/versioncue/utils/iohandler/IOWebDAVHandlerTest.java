/*
 * Checks that two handlers sharing one temp folder path each create that folder on their own
 * server the first time they are asked for it.
 */
package com.adobe.versioncue.utils.iohandler;

import static org.junit.Assert.assertEquals;

import com.adobe.versioncue.core.utils.uri.Path;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The temp folder of handlers for different servers. */
public class IOWebDAVHandlerTest
{
	@Test
	public void eachServerGetsItsTempFolderCreated() throws Exception
	{
		final List<String> created = new ArrayList<String>();
		IOWebDAVHandler[] handlers = new IOWebDAVHandler[2];
		for (int i = 0; i < handlers.length; i++)
		{
			final String server = "server" + i;
			// Each stub sees the folder only once its own server's name is in the list, and it
			// records that name when asked to create the folder.
			handlers[i] = new IOWebDAVHandler() {
				@Override
				public boolean exists(Path path) {
					return created.contains(server);
				}

				@Override
				public void createFolder(Path path, boolean createCompletePath) {
					created.add(server);
				}
			};
			handlers[i].setTempFolder(Path.newInstance("/vctemp"));
		}

		handlers[0].getTempFolder();
		handlers[1].getTempFolder();
		assertEquals("[server0, server1]", created.toString());
	}
}
