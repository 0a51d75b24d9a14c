/*
 * Each test starts the shared configured TestServer; the sync tests create a project with a unique
 * name, put files into its documents folder over WebDAV, then run VCSync in a separate JVM to list
 * projects and to sync one into a folder beside the server's. The vcsync helper builds the java
 * command line, collects the merged output and asserts the exit code, so a wrong exit status fails
 * with the printed text. Success means the listing contains the project and the synced files match
 * the uploaded bytes.
 */
package com.adobe.versioncue.tomcat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.adobe.versioncue.wire.connection.multiplexer.WireIT;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Test;

/**
 * The sync protocol on the configured server (/vcsync) through the command-line client VCSync, run
 * as the README says: it lists the user's projects and syncs a project down into a folder (on the
 * server's own machine an unshared one too); a wrong password is refused.
 */
public class SyncIT {

    @Test
    public void listProjectsAndSyncOneDown() throws Exception {
        TestServer server = TestServer.configured();
        // The time suffix keeps project names apart across runs on the shared server.
        String project = "Sync-" + System.currentTimeMillis();
        WireIT.createProject(server, project);
        byte[] text = "synchronized\n".getBytes("UTF-8");
        byte[] binary = new byte[70000];
        // A fixed seed uploads the same 70000 bytes on every run.
        new Random(3).nextBytes(binary);
        String folder = "/webdav/" + project + "/documents/";
        // 201 Created: the file is new in the project.
        assertEquals(201, WebDavIT.dav(server, "PUT", folder + "a.txt", text, TestServer.PASSWORD).status);
        assertEquals(201, WebDavIT.dav(server, "PUT", folder + "b.bin", binary, TestServer.PASSWORD).status);

        // The credentials sit in the URI's user part; the bare URI lists projects, and appending
        // /project syncs that project.
        String uri = "vcsync://" + TestServer.ADMIN + ":" + TestServer.PASSWORD + "@localhost:" + server.port();
        String list = vcsync(server, 0, uri);
        assertTrue(list, list.contains(project));

        // The target lies beside the server's folder, and is absolute because VCSync runs with the
        // server's folder as its working directory.
        File target = new File(server.dir.getParentFile(), project).getAbsoluteFile();
        vcsync(server, 0, uri + "/" + project, target.getPath());
        assertArrayEquals(text, Files.readAllBytes(new File(target, "documents/a.txt").toPath()));
        assertArrayEquals(binary, Files.readAllBytes(new File(target, "documents/b.bin").toPath()));
    }

    @Test
    public void unsharedProjectIsListedAndSyncedOnTheServersMachine() throws Exception {
        TestServer server = TestServer.configured();
        String project = "Unshared-" + System.currentTimeMillis();
        // The false argument is the only difference from the shared-project test; the listing must
        // still show this project when the client runs on the server's machine.
        WireIT.createProject(server, project, false);
        byte[] text = "not shared\n".getBytes("UTF-8");
        assertEquals(201, WebDavIT.dav(server, "PUT", "/webdav/" + project + "/documents/a.txt", text,
            TestServer.PASSWORD).status);

        String uri = "vcsync://" + TestServer.ADMIN + ":" + TestServer.PASSWORD + "@localhost:" + server.port();
        String list = vcsync(server, 0, uri);
        assertTrue(list, list.contains(project));

        File target = new File(server.dir.getParentFile(), project).getAbsoluteFile();
        vcsync(server, 0, uri + "/" + project, target.getPath());
        assertArrayEquals(text, Files.readAllBytes(new File(target, "documents/a.txt").toPath()));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        TestServer server = TestServer.configured();
        // A refused login must end VCSync with exit code 255.
        String answer = vcsync(server, 255, "vcsync://" + TestServer.ADMIN + ":wrong@localhost:" + server.port());
        assertTrue(answer, answer.contains("Authentication failed"));
    }

    /** Runs VCSync in the server's folder and returns what it printed; it must exit with the code. */
    private static String vcsync(TestServer server, int exitCode, String... args) throws Exception {
        // Four fixed entries (java, -cp, the class path, the main class) precede the caller's
        // arguments.
        String[] command = new String[args.length + 4];
        command[0] = "java";
        command[1] = "-cp";
        // A relative class path, resolved against the server's folder set as the working
        // directory.
        command[2] = "plugins/com.adobe.versioncue.lib/lib/*";
        command[3] = "com.adobe.versioncue.vcsync.client.VCSync";
        System.arraycopy(args, 0, command, 4, args.length);
        // Error output is merged in, so a message printed to either stream, such as the
        // authentication failure, is captured.
        Process process = new ProcessBuilder(command).directory(server.dir).redirectErrorStream(true).start();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        InputStream in = process.getInputStream();
        byte[] buffer = new byte[4096];
        // The output is read to its end before waitFor, so the child cannot block on a full pipe
        // while the test waits for it.
        for (int n; (n = in.read(buffer)) > 0;) {
            output.write(buffer, 0, n);
        }
        String printed = output.toString("UTF-8");
        // The printed text is the assertion message, so a wrong exit code shows what VCSync said.
        assertEquals(printed, exitCode, process.waitFor());
        return printed;
    }
}
