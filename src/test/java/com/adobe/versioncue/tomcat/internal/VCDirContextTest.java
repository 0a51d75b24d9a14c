package com.adobe.versioncue.tomcat.internal;

import static org.junit.Assert.fail;

import java.util.Hashtable;

import javax.naming.NameNotFoundException;

import org.apache.naming.resources.FileDirContext;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class VCDirContextTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A name under the mount point with no slash after the plug-in id is simply not found. */
	@Test
	public void aPluginIdWithoutAPathIsNotFound() throws Exception {
		Hashtable<String, String> env = new Hashtable<String, String>();
		env.put(VCDirContext.MOUNT_POINT, "/sdk");
		FileDirContext files = new FileDirContext();
		files.setDocBase(folder.getRoot().getAbsolutePath());
		VCDirContext context = new VCDirContext(env, files);
		try {
			context.lookup("/sdk/plugin");
			fail("found");
		} catch (NameNotFoundException expected) {
			// not found, as any other missing name
		}
	}
}
