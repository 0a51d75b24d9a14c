package com.adobe.versioncue.vcsync.client;

import com.adobe.versioncue.vcsync.SyncException;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;

import org.apache.commons.cli.CommandLine;
import org.apache.commons.cli.HelpFormatter;
import org.apache.commons.cli.Options;
import org.apache.commons.cli.ParseException;
import org.apache.commons.cli.PosixParser;
import org.apache.commons.httpclient.HttpStatus;

/**
 * VCSync is a command line client for the Version Cue synchronisation engine.
 * It handles the user interface, while the syncing is done by
 * {@link VCSyncConnection}.
 *
 */

public final class VCSync {

    /**
     * Used when the URI carries no explicit port.
     */
    private static final int DEFAULT_PORT = 3703;

    //~ Instance fields --------------------------------------------------------

    private final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Set by parseArgs and read later for the d, n, f and s flags, so sync may run only after
     * parseArgs has returned true.
     */
    private CommandLine cmdLine;
    private VCSyncConnection con;
    /**
     * Filled from the URI by parseURI. The password may instead come from the password file, and
     * subPath stays null unless the URI path has a second segment.
     */
    private String host, username, password, project, subPath;
    private int port;
    /**
     * Null means listing mode: no local directory was given, so files are listed instead of
     * synced, and fileInTargetDir rejects everything.
     */
    private File targetDir;
    /**
     * Canonical form of targetDir. It is the base for the containment check in fileInTargetDir, so
     * it must be updated whenever targetDir changes.
     */
    private String targetPath;
    /**
     * Copied from the connection after each project. The connection accumulates, so in the
     * all-projects mode these are running totals.
     */
    private long receivedBytes, literalBytes, matchedBlocks;

    //~ Methods ----------------------------------------------------------------

    /**
     * Runs the VCSync main program.
     *
     * @param args Command line arguments.
     */
    public static void main(String[] args) {
        // No statistics are wanted here, so null is passed, and the returned code becomes the
        // process exit status.
        int result = internalMain(args, null);
        System.exit(result);
    }

    /**
     * Same as main(), but fills in a 3-element long array (passed as the second
     * parameter to this method) with the number of received bytes, number of
     * literal bytes and number of matched blocks.
     *
     * @param args  Command line arguments
     * @param stats Optional statistics; only filled if not null and it has
     *              exactly 3 elements.
     * @return Exit code
     */
    public static int internalMain(String[] args, long[] stats) {
        VCSync vcsync = new VCSync();
        int result;

        // parseArgs returns false both for errors and for -V or a bare help request, having
        // already printed its output, so all of these give -1.
        if (!vcsync.parseArgs(args)) {
            return -1;
        }

        try {
            result = vcsync.sync();
        } catch (SyncException e) {
            // A SyncException reaches here for protocol errors, truncated transfers, statuses that
            // handleError cannot map, and per-file failures other than checksum and replacement
            // errors. Its type picks the message.
            switch (e.getType()) {
                    case SyncException.TYPE_PROTOCOL_ERROR:
                        printError("err.protocol_error");

                        break;
                    case SyncException.TYPE_UNEXPECTED_EOT:
                        printError("err.unexpected_eot");

                        break;
                    default:
                        printError("err.unhandled", Integer.toString(e.getType()));

                        break;
            }

            result = -1;
        } catch (IOException e) {
            printError("err.io", e.getMessage());

            result = -1;
        }

        // Filled even after a failure, so a caller sees what was transferred before it; an array
        // of any other length is left untouched.
        if (stats != null && stats.length == 3) {
            stats[0] = vcsync.getReceivedBytes();
            stats[1] = vcsync.getLiteralBytes();
            stats[2] = vcsync.getMatchedBlocks();
        }

        return result;
    }

    private int sync() throws IOException {
        // A fresh connection per run, so its counters start at zero.
        con = new VCSyncConnection(host, port, username, password);

        if ((project == null) || (project.length() == 0)
            || (project.equals("*") && (targetDir == null))) {
            return printProjectList();
        } else if (!project.equals("*")) {
            return syncProject();
        } else {
            // The root values are kept because the loop overwrites the project, targetDir and
            // targetPath fields that syncProject reads.
            File rootDir = targetDir;
            String rootPath = targetPath;
            String[][] plist = con.getProjectList();

            if (plist == null) {
                return handleError(con.getStatusCode(), con.getStatusText());
            }

            for (int i = 0; i < plist.length; i++) {
                project   = plist[i][0];
                targetDir = new File(rootDir, project);
                // Reset to the root before the check, so the project directory is tested against
                // the root rather than against the previous project's directory.
                targetPath = rootPath;

                // A project name whose directory resolves outside the root or to the root itself,
                // such as '..' or '.', aborts the whole run instead of skipping that project.
                if (!fileInTargetDir(targetDir) || targetDir.getCanonicalPath().equals(rootPath)) {
                    printError("err.invalid_remote_filename", project);

                    return -1;
                }

                if (!targetDir.exists()) {
                    if (!targetDir.mkdirs()) {
                        printError("err.targetdir_mkdir", targetDir.getAbsolutePath());

                        return -1;
                    }
                }

                // From here on, containment checks and pruning inside syncProject are relative to
                // this project's directory.
                targetPath = targetDir.getCanonicalPath();

                if (i > 0) {
                    System.out.println();
                }

                int result;

                // The first project that returns non-zero stops the loop, and its code becomes the
                // result.
                if ((result = syncProject()) != 0) {
                    return result;
                }
            }

            return 0;
        }
    }

    private int syncProject() throws IOException {
        // A null list means the reply was not 200. A 404 is read as an unknown project, and other
        // statuses go to handleError.
        List files = con.getFileList(project, subPath);

        if (files == null) {
            if (con.getStatusCode() == HttpStatus.SC_NOT_FOUND) {
                printError("err.unknown_project", project);

                return -1;
            }

            return handleError(con.getStatusCode(), con.getStatusText());
        }

        // Without a target directory the project is only listed, never synced.
        if (targetDir == null) {
            printFileList(files);

            return 0;
        }

        // Pruning runs before any download, so local files are compared against the complete
        // remote list; with -n it only reports.
        if (cmdLine.hasOption('d')) {
            pruneLocalFiles(files);
        }

        printMessage("msg.synchronizing", project);
        System.out.println();

        FileListEntry entry;
        File file;
        int fileErrors = 0;

        for (Iterator i = files.iterator(); i.hasNext(); ) {
            entry = (FileListEntry) i.next();
            file  = new File(targetDir, entry.getName());

            // Entries whose names resolve outside the target directory are counted as errors and
            // skipped, never fetched.
            if (!fileInTargetDir(file)) {
                printError("err.invalid_remote_filename", entry.getName());
                fileErrors++;

                continue;
            }

            if (!entry.isDirectory()) {
                // A file is fetched when -f is given, when it is missing locally, when its size
                // differs, or, unless -s is given, when its modification time differs. Same size
                // and same time means it is skipped; with -s, size alone decides.
                if (cmdLine.hasOption('f') || !file.exists()
                    || (file.length() != entry.getLength())
                    || (!cmdLine.hasOption('s') && (file.lastModified() != entry.getLastModified()))) {
                    // A dry run prints the name that would be fetched and leaves the disk alone.
                    if (cmdLine.hasOption('n')) {
                        System.out.println(entry.getName());
                    } else {
                        boolean success = false;

                        try {
                            success = con.syncFile(entry, targetDir);
                        } catch (SyncException e) {
                            // Checksum and replacement failures affect only this file, so the
                            // continue moves on to the next entry. Any other type ends the project
                            // and reaches internalMain.
                            switch (e.getType()) {
                                case SyncException.TYPE_CHECKSUM_FAILURE:
                                    printError("err.checksum_failure", entry.getName());
                                    fileErrors++;

                                    continue;
                                case SyncException.TYPE_FILE_REPLACEMENT:
                                    printError("err.file_replacement", entry.getName());
                                    fileErrors++;

                                    continue;
                                default:
                                    throw e;
                            }
                        }

                        if (success) {
                            System.out.println(entry.getName());
                        } else {
                            // A 404 means this one asset is unavailable and counts as a per-file
                            // error. Any other status ends the project through handleError.
                            if (con.getStatusCode() == HttpStatus.SC_NOT_FOUND) {
                                printError("err.asset_unavailable", entry.getName());
                                fileErrors++;
                            } else {
                                return handleError(con.getStatusCode(), con.getStatusText());
                            }
                        }
                    }
                }
            } else if (!cmdLine.hasOption('n')) {
                // Directory entries are created locally and given the remote modification time
                // instead of being transferred.
                file.mkdirs();
                file.setLastModified(entry.getLastModified());
            }
        }

        // The connection's counters cover every syncFile call it has made, so after a later
        // project these include the earlier ones.
        receivedBytes = con.getReceivedBytes();
        literalBytes  = con.getLiteralBytes();
        matchedBlocks = con.getMatchedBlocks();

        // show totals

        System.out.println();
        printMessage("msg.stat1", Long.toString(receivedBytes));
        printMessage("msg.stat2", Long.toString(literalBytes));
        printMessage("msg.stat3", Long.toString(matchedBlocks));

        if (fileErrors > 0) {
            printMessage("msg.stat4", Integer.toString(fileErrors));
        }

        // Any per-file error makes the project return -1, even though the remaining files were
        // still processed.
        return (fileErrors == 0) ? 0 : -1;
    }

    private int printProjectList() throws IOException, SyncException {
        // A 404 on the project list gets its own message here instead of going through
        // handleError.
        String[][] plist = con.getProjectList();

        if (plist == null) {
            if (con.getStatusCode() == HttpStatus.SC_NOT_FOUND) {
                printError("err.vc1server");

                return -1;
            }

            return handleError(con.getStatusCode(), con.getStatusText());
        }

        // Header
        System.out.print(padString(LocalizedMessage.getMsg("msg.plist_name"), 31, true));
        System.out.println(LocalizedMessage.getMsg("msg.plist_info"));
        System.out.println();

        // List
        for (int i = 0; i < plist.length; i++) {
            // Names are left-aligned in a 31-character column. Longer names are printed whole, so
            // the info column shifts for them.
            System.out.print(padString(plist[i][0], 31, true));
            System.out.println(plist[i][1]);
        }

        return 0;
    }

    /**
     * Prints one formatted line per entry, then the file and directory counts and the sum of
     * getLength over all entries, directories included.
     */
    private void printFileList(List files) {
        FileListEntry entry;
        int fileCount = 0, dirCount = 0;
        long totalSize = 0L;

        for (Iterator i = files.iterator(); i.hasNext(); ) {
            entry = (FileListEntry) i.next();

            System.out.println(formatEntry(entry));

            if (entry.isDirectory()) {
                dirCount++;
            } else {
                fileCount++;
            }

            totalSize += entry.getLength();
        }

        System.out.println();
        printMessage("msg.files", Integer.toString(fileCount));
        printMessage("msg.dirs", Integer.toString(dirCount));
        printMessage("msg.size", Long.toString(totalSize));
    }

    /**
     * Builds a sorted set of remote relative names, then walks targetDir, so each lookup is a set
     * search rather than a list scan.
     */
    private void pruneLocalFiles(List remoteFiles) {

        // convert remoteFiles into a set for efficiency
        SortedSet<String> remoteSet = new TreeSet<String>();
        FileListEntry entry;

        for (Iterator i = remoteFiles.iterator(); i.hasNext(); ) {
            entry = (FileListEntry) i.next();

            remoteSet.add(entry.getName());
        }

        // remove local files that are not present remotely
        pruneDirectory(targetDir, remoteSet, null);
    }

    /**
     * Recursive walk in which pathDir is dir's path relative to targetDir, joined with '/' (null
     * at the top). relPath holds that prefix, and each child name is appended and then cut back to
     * prefixLen. For example pathDir 'a/b' gives prefixLen 4, and child 'c.txt' is looked up as
     * 'a/b/c.txt'.
     */
    private void pruneDirectory(File dir, SortedSet remoteFiles, String pathDir) {
        int               prefixLen = (pathDir == null) ? 0
                                                        : pathDir.length() + 1;
        StringBuffer      relPath = new StringBuffer(prefixLen + 20);
        File[]            child = dir.listFiles();
        String            filePath;

        // listFiles returns null when dir cannot be listed, which leaves nothing to prune.
        if (child == null) {
            return;
        }

        if (pathDir != null) {
            relPath.append(pathDir).append('/');
        }

        for (int i = 0; i < child.length; i++) {
            relPath.append(child[i].getName());
            filePath = relPath.toString();

            // A local file not named in the remote list is reported, and deleted unless -n is
            // given.
            if (child[i].isFile()) {
                if (!remoteFiles.contains(filePath)) {
                    printMessage("msg.deleting", filePath);

                    if (!cmdLine.hasOption('n')) {
                        child[i].delete();
                    }
                }
            } else if (child[i].isDirectory()) {
                // Recursing first prunes a directory's contents before deciding whether the
                // directory itself can go.
                pruneDirectory(child[i], remoteFiles, filePath);

                // A directory missing remotely is removed only once it is empty; one that still
                // holds remote files stays.
                if (!remoteFiles.contains(filePath)) {

                    // dir of no importance -> delete it
                    File[] check = child[i].listFiles();    // list again, as it might be reduced

                    if ((check != null) && (check.length == 0)
                            &&!cmdLine.hasOption('n')) {
                        child[i].delete();
                    }
                }
            }

            // else: don't delete it, we don't know about this type
            relPath.setLength(prefixLen);
        }
    }

    /**
     * True when file canonically resolves to targetPath or lies below it. Canonicalisation
     * resolves '..' and symbolic links, so '../x' fails. The appended separator stops /data/out2
     * from matching the target /data/out. Returns false with no target directory, or when the
     * canonical path cannot be computed.
     */
    private boolean fileInTargetDir(File file) {
        if (targetDir == null) {
            return false;
        }

        try {
            String path = file.getCanonicalPath();
            String prefix = targetPath.endsWith(File.separator) ? targetPath : targetPath + File.separator;

            return path.equals(targetPath) || path.startsWith(prefix);
        } catch (IOException e) {
            return false;
        }
    }

    //~ Option handling --------------------------------------------------------

    private boolean parseArgs(String[] args) {
        // Returns false whenever the program should stop, having printed help, version text or an
        // error (or nothing, if canonicalising the target fails).
        Options options = createOptions();

        try {
            PosixParser parser = new PosixParser();

            cmdLine = parser.parse(options, args);
        } catch (ParseException e) {
            new HelpFormatter().printHelp(LocalizedMessage.getMsg("opt.cmdline"), null, options,
                                          LocalizedMessage.getMsg("opt.uris"));
            System.out.println();
            System.out.println(e.getMessage());

            return false;
        }

        // version info is top priority
        if (cmdLine.hasOption('V')) {
            System.out.println(LocalizedMessage.getMsg("msg.version"));
            System.out.println(LocalizedMessage.getMsg("msg.copyright"));

            return false;
        }

        // check if enough arguments were provided
        String[] rest = cmdLine.getArgs();

        // With no URI argument, help is printed and the run ends.
        if (rest.length == 0) {
            new HelpFormatter().printHelp(LocalizedMessage.getMsg("opt.cmdline"), null, options,
                                          LocalizedMessage.getMsg("opt.uris"));

            return false;    // no arguments -> print help and exit
        }

        // get host, port, etc. from URI
        if (!parseURI(rest[0])) {
            printError("err.invalid_uri", rest[0]);

            return false;
        }

        // read the password from a file if the URI did not contain one
        if ((password == null) && cmdLine.hasOption("password-file")) {
            // A password taken from the URI wins. From the file only the first line is used,
            // trimmed, and an empty file leaves password null.
            File pwfile = new File(cmdLine.getOptionValue("password-file"));

            if (!pwfile.isFile() || !pwfile.canRead()) {
                printError("err.password_file", pwfile.getPath());

                return false;    // could not open password file
            }

            try {
                BufferedReader r = new BufferedReader(new InputStreamReader(new FileInputStream(pwfile)));

                String line = r.readLine();

                if (line != null) {
                    password = line.trim();
                }
                r.close();
            } catch (FileNotFoundException e) {
                printError("err.password_file", pwfile.getPath());

                return false;    // could not open password file
            } catch (IOException e) {
                printError("err.io", e.getMessage());

                return false;
            }
        }

        // check for target directory
        if (rest.length > 1) {
            // A missing target directory is created; an existing path must be a writable
            // directory.
            targetDir = new File(rest[1]);

            if (!targetDir.exists()) {
                if (!targetDir.mkdirs()) {
                    printError("err.targetdir_mkdir", targetDir.getPath());

                    return false;    // could not create dir
                }
            } else if (!targetDir.isDirectory()) {
                printError("err.targetdir_nodir", targetDir.getPath());

                return false;    // not a directory argument
            } else if (!targetDir.canWrite()) {
                printError("err.targetdir_access", targetDir.getPath());

                return false;    // directory not writable
            }

            try {
                // The canonical path is computed once, here, and used as the base for every
                // containment check.
                targetPath = targetDir.getCanonicalPath();
            } catch (IOException e) {
                return false;
            }
        }

        return true;
    }

    private Options createOptions() {
        Options result = new Options();

        result.addOption("d", "delete", false, LocalizedMessage.getMsg("opt.delete"));
        result.addOption("n", "dry-run", false, LocalizedMessage.getMsg("opt.dry-run"));
        result.addOption("f", "force-sync", false, LocalizedMessage.getMsg("opt.force-sync"));
        // parseArgs looks this option up by its long name.
        result.addOption(" ", "password-file", true, LocalizedMessage.getMsg("opt.password-file"));
        result.addOption("s", "size-only", false, LocalizedMessage.getMsg("opt.size-only"));
        result.addOption("V", "version", false, LocalizedMessage.getMsg("opt.version"));

        return result;
    }

    private boolean parseURI(String uri) {
        URI uriobj = null;

        try {
            uriobj = new URI(uri);
        } catch (URISyntaxException e) {
            return false;
        }

        if ((uriobj.getScheme() == null) || !uriobj.getScheme().equals("vcsync")) {
            return false;
        }

        if (uriobj.getUserInfo() != null) {

            // ':' inside username or password is not supported
            String[] userInfo = uriobj.getUserInfo().split(":");

            // User info without a colon sets only the username, leaving the password to the
            // password file.
            username = userInfo[0];

            if (userInfo.length > 1) {
                password = userInfo[1];
            }
        }

        host = uriobj.getHost();
        port = (uriobj.getPort() != -1) ? uriobj.getPort()
                                        : DEFAULT_PORT;
        project = uriobj.getPath();

        // A URI without a host, such as vcsync:/proj, is rejected.
        if (host == null) {
            return false;
        }

        if ((project != null) && (project.length() > 0)) {
            project = project.substring(1);

            int pos = project.indexOf('/');

            if (pos != -1) {
                subPath = project.substring(pos + 1);
                project = project.substring(0, pos);
            }
        }

        return true;
    }

    //~ Output helpers ---------------------------------------------------------

    private String formatEntry(FileListEntry entry) {
        // Builds one listing line: 'd' for a directory or a space, the length right-aligned in 12
        // characters, the local-time date, then the name. A length of 1234 becomes eight spaces
        // followed by 1234.
        StringBuffer result = new StringBuffer(80);

        result.append(entry.isDirectory() ? 'd'
                                          : ' ');
        result.append(padString(Long.toString(entry.getLength()), 12, false));

        Date date = new Date(entry.getLastModified());

        result.append(' ').append(dateFormat.format(date));
        result.append(' ').append(entry.getName());

        return result.toString();
    }

    /**
     * Pads with spaces up to length. right=true appends them, giving left-aligned text; false
     * prepends them, so ('ab', 5, false) gives '   ab'. Strings already at least length long come
     * back unchanged, never truncated.
     */
    private String padString(String pad, int length, boolean right) {
        StringBuffer result;

        if (pad.length() >= length) {
            return pad;
        }

        result = new StringBuffer(length);

        if (right) {
            result.append(pad);
        }

        for (int i = pad.length(); i < length; i++) {
            result.append(' ');
        }

        if (!right) {
            result.append(pad);
        }

        return result.toString();
    }

    /**
     * Maps the last request's status to a message and -1. The switch reads the connection's status
     * directly, which every caller also passes in. Statuses without a message become a
     * protocol-error SyncException, which internalMain reports.
     */
    private int handleError(int errorCode, String errorString)
        throws SyncException {
        switch (con.getStatusCode()) {
            case HttpStatus.SC_UNAUTHORIZED:
                printError("err.auth_failed");

                return -1;
            case HttpStatus.SC_BAD_REQUEST:
            case HttpStatus.SC_FORBIDDEN:
                printError("err.forbidden");

                return -1;
            case HttpStatus.SC_INTERNAL_SERVER_ERROR:
                printError("err.server_error", con.getStatusText());

                return -1;
            default:
                throw new SyncException(SyncException.TYPE_PROTOCOL_ERROR);
        }
    }

    /**
     * printMessage writes to standard output and printError to standard error, each passing its
     * parameter as the only format argument.
     */
    private static void printMessage(String id, String param) {
        System.out.println(LocalizedMessage.getMsg(id, new Object[] { param }));
    }

    private static void printError(String id) {
        System.err.println(LocalizedMessage.getMsg(id));
    }

    private static void printError(String id, String param) {
        System.err.println(LocalizedMessage.getMsg(id, new Object[] { param }));
    }

    /**
     * Read by internalMain after sync returns or fails.
     */
    private long getReceivedBytes() {
        return receivedBytes;
    }

    private long getLiteralBytes() {
        return literalBytes;
    }

    private long getMatchedBlocks() {
        return matchedBlocks;
    }
}
