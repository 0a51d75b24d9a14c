/*
 * HTTP client side of the sync protocol. Each request goes to the servlet on the given host and
 * port, with the protocol version in the query string and credentials registered for that host and
 * port. listProjects (GET) and listFiles (POST with project and sub-path) decode count-prefixed
 * records through SyncSupport. syncFile posts block checksums of the local copy and decodes the
 * server's reply of matches and literal data into a temporary file, which then replaces the local
 * file. Each request stores its status code and text for the caller to inspect after a null or
 * false result, and syncFile adds to counters kept for the connection's lifetime. syncFile names a
 * file by the index that getFileList assigned to the entry.
 */
package com.adobe.versioncue.vcsync.client;

import com.adobe.versioncue.vcsync.SyncException;
import com.adobe.versioncue.vcsync.SyncSupport;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.auth.AuthScope;
import org.apache.commons.httpclient.methods.ByteArrayRequestEntity;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.RequestEntity;
import org.apache.commons.httpclient.params.HttpMethodParams;

/**
 * VCSyncConnection manages the connection to the VCSync servlet, sending
 * requests to it.
 *
 */

public class VCSyncConnection {

    /** Protocol version. */
    public static final int PROTOCOL_VERSION = 1;

    /** Default block size used if no suitable value for file could be found. */
    public static final int DEFAULT_BLOCK_SIZE = 700;

    /**
     * Buffer size for reading the local file while checksumming and for writing the rebuilt file.
     */
    private static final int BUFFER_SIZE = 4 * 1024;
    /**
     * Static, so one instance serves every connection and call for the wire encoding.
     */
    private static final SyncSupport SYNC_SUPPORT = new SyncSupport();

    //~ Instance fields --------------------------------------------------------

    private final HttpClient client;
    /**
     * Already ends in the protocol query parameter, so commands are appended with '&'.
     */
    private final String baseURL;
    /**
     * Overwritten by every request, so it only describes the most recent call.
     */
    private int statusCode;
    private String statusText;

    // statistics accumulated over all syncFile() calls
    private long receivedBytes, literalBytes, matchedBlocks;

    //~ Constructors -----------------------------------------------------------

    public VCSyncConnection(String host, int port, String username, String password) {
        StringBuffer url = new StringBuffer();

        url.append("http://").append(host).append(':').append(port);
        url.append("/vcsync?protocol=").append(PROTOCOL_VERSION);
        client  = new HttpClient();
        baseURL = url.toString();

        receivedBytes = 0;
        matchedBlocks = 0;
        literalBytes  = 0;

        // Null realm and scheme match any challenge from this host and port. Each request enables
        // authentication so HttpClient answers challenges with these credentials.
        client.getState()
                .setCredentials(new AuthScope(host, port, null, null),
                                new UsernamePasswordCredentials(username, password));
    }

    //~ Methods ----------------------------------------------------------------

    public String[][] getProjectList() throws IOException, SyncException {
        GetMethod method;

        method = new GetMethod(baseURL + "&command=listProjects");
        method.setDoAuthentication(true);

        try {
            statusCode = client.executeMethod(method);
            statusText = method.getStatusText();

            if (statusCode != HttpStatus.SC_OK) {
                return (String[][]) null;
            }

            InputStream               in = method.getResponseBodyAsStream();
            // The reply is a count followed by a name and an info string for each project; both
            // are trimmed.
            int                       count = SYNC_SUPPORT.readInt(in);
            List<String[]>            result = new ArrayList<String[]>(count);

            for (int i = 0; i < count; i++) {
                String[] prj = new String[2];

                prj[0] = SYNC_SUPPORT.readString(in).trim();
                prj[1] = SYNC_SUPPORT.readString(in).trim();

                result.add(prj);
            }

            return result.toArray(new String[result.size()][2]);
        } finally {
            // Released in finally, so the connection is returned even when decoding throws.
            method.releaseConnection();
        }
    }

    public List getFileList(String project, String subPath) throws IOException {
        StringBuffer                      url = new StringBuffer(baseURL);

        // The decompose flag comes from the vcsync.decompose system property; Boolean.getBoolean
        // is true only when it equals 'true', ignoring case.
        url.append("&command=listFiles&decompose=").append(Boolean.getBoolean("vcsync.decompose"));

        PostMethod                        method;

        method = new PostMethod(url.toString());
        method.setDoAuthentication(true);
        method.setRequestHeader("Content-Type", "application/octet-stream");

        ByteArrayOutputStream             payload = new ByteArrayOutputStream();

        // The body is the project name then the sub-path, with an empty string standing for no
        // sub-path.
        SYNC_SUPPORT.writeString(payload, project);

        if (subPath != null) {
            SYNC_SUPPORT.writeString(payload, subPath);
        } else {
            SYNC_SUPPORT.writeString(payload, "");
        }

        method.setRequestEntity(new ByteArrayRequestEntity(payload.toByteArray()));

        try {
            statusCode = client.executeMethod(method);
            statusText = method.getStatusText();

            if (statusCode != HttpStatus.SC_OK) {
                return null;
            }

            InputStream               in = method.getResponseBodyAsStream();
            int                       count = SYNC_SUPPORT.readInt(in);
            List<FileListEntry>       result = new ArrayList<FileListEntry>(count);
            FileListEntry             entry;

            for (int i = 0; i < count; i++) {
                entry = new FileListEntry();
                // The index is the entry's position in the server's reply; syncFile sends it back
                // to name the file.
                entry.setIndex(i);
                entry.setFlags(SYNC_SUPPORT.readByte(in));
                entry.setName(SYNC_SUPPORT.readString(in));

                // Directory records carry no length, so a length is read only for files to keep
                // the stream aligned.
                if (!entry.isDirectory()) {
                    entry.setLength(SYNC_SUPPORT.readLong(in));
                }

                entry.setLastModified(SYNC_SUPPORT.readLong(in));
                result.add(entry);
            }

            return result;
        } finally {
            method.releaseConnection();
        }
    }

    /**
     * Returns false for a non-200 status (see getStatusCode), and true once the file has been
     * rebuilt and moved into place. Throws a replacement SyncException when the old file cannot be
     * swapped out.
     */
    public boolean syncFile(FileListEntry entry, File targetDir)
        throws IOException, SyncException {
        StringBuffer                      url = new StringBuffer(baseURL);

        url.append("&command=syncFile&index=").append(entry.getIndex());

        PostMethod                        method = new PostMethod(url.toString());

        // The entity writes its checksums while executeMethod sends the request. That is also when
        // it sets the entry's block size, which is used below to decode the reply.
        method.setRequestEntity(new ChecksumEntity(entry, targetDir));
        method.setDoAuthentication(true);
        // Expect: 100-continue makes the client wait for the server's go-ahead before streaming
        // the checksum body, which cannot be sent a second time.
        method.getParams().setBooleanParameter(HttpMethodParams.USE_EXPECT_CONTINUE, true);
        method.setRequestHeader("Content-Type", "application/octet-stream");

        try {
            statusCode = client.executeMethod(method);
            statusText = method.getStatusText();

            if (statusCode != HttpStatus.SC_OK) {
                return false;
            }

            // decode response
            File file = new File(targetDir, entry.getName());
            File currentDir = file.getParentFile();

            // Parent directories are created so the temp file can sit next to the target.
            currentDir.mkdirs();

            // The temp file lives in the target's own directory, so the final renameTo moves it
            // within one directory.
            File                              tmpFile = File.createTempFile("sync", null, currentDir);
            BufferedOutputStream              fileOut = new BufferedOutputStream(new FileOutputStream(tmpFile),
                                                                                BUFFER_SIZE);
            RandomAccessFile                  fileIn = null;
            boolean                           decoded = false;

            try {
                // An existing non-empty file supplies the data for matched blocks. Otherwise zero
                // checksums were sent and null is passed, since there is nothing to match.
                if (file.exists() && (file.length() > 0)) {
                    fileIn = new RandomAccessFile(file, "r");
                }

                CountingInputStream           counter = new CountingInputStream(method.getResponseBodyAsStream());
                long[]                        stats;

                stats = SYNC_SUPPORT.syncFile(counter, entry.getBlockSize(), fileIn, fileOut);

                // Counters are updated only when SyncSupport returns the pair of matched blocks
                // and literal bytes.
                if (stats.length == 2) {
                    matchedBlocks += stats[0];
                    literalBytes  += stats[1];
                }

                // Counts every byte SyncSupport read from the response body, not only file data.
                receivedBytes += counter.getCount();
                decoded = true;
            } finally {
                // Nested finally blocks close the source and then the output, and delete the temp
                // file if decoding did not finish, even when a close throws.
                try {
                    if (fileIn != null) {
                        fileIn.close();
                    }
                } finally {
                    try {
                        fileOut.close();
                    } finally {
                        if (!decoded) {
                            tmpFile.delete();
                        }
                    }
                }
            }

            // file is now stored in temp. file, just rename to
            // correct name and set date again
            file.delete();

            // If the old file survives the delete, the temp copy is discarded and the old file
            // stays as it was.
            if (file.exists()) {    // old file could not be removed
                tmpFile.delete();

                throw new SyncException(SyncException.TYPE_FILE_REPLACEMENT);
            } else {
                // A failed rename is handled the same way, but by this point the old file has
                // already been deleted.
                if (!tmpFile.renameTo(file)) {
                    tmpFile.delete();

                    throw new SyncException(SyncException.TYPE_FILE_REPLACEMENT);
                }
            }

            // Restores the server's modification time, so the size and time comparison in VCSync
            // skips this file next time.
            file.setLastModified(entry.getLastModified());
        } finally {
            method.releaseConnection();
        }

        return true;
    }

    //~ Convenience methods ---------------------------------------------------- 

    /**
     * Returns last HTTP status code.
     *
     * @return HTTP status code
     */
    public int getStatusCode() {
        return statusCode;
    }

    /**
     * Returns last HTTP status text.
     *
     * @return Status text
     */
    public String getStatusText() {
        return statusText;
    }

    /**
     * Returns the amount of literal bytes that were transferred by all
     * syncFile() calls.
     *
     * @return literal bytes
     */
    public long getLiteralBytes() {
        return literalBytes;
    }

    /**
     * Returns the number of matching blocks for all syncFile() calls.
     *
     * @return number of blocks
     */
    public long getMatchedBlocks() {
        return matchedBlocks;
    }

    /**
     * Returns the number of bytes received by all syncFile() calls.
     *
     * @return total bytes received
     */
    public long getReceivedBytes() {
        return receivedBytes;
    }

    //~ Inner Classes ----------------------------------------------------------

    private static class ChecksumEntity implements RequestEntity {

        /**
         * Request body for syncFile, produced from the local file only at the moment HttpClient
         * sends it.
         */
        private final FileListEntry entry;
        private final File targetDir;

        public ChecksumEntity(FileListEntry entry, File targetDir) {
            this.entry  = entry;
            this.targetDir = targetDir;
        }

        public long getContentLength() {
            // -1 marks the length as unknown, so HttpClient streams the body with chunked
            // encoding.
            return -1;
        }

        public String getContentType() {
            return "application/octet-stream";
        }

        public boolean isRepeatable() {
            // Not repeatable, so HttpClient cannot resend this body, for instance on a retry.
            return false;
        }

        public void writeRequest(OutputStream out) throws IOException {
            File                file = new File(targetDir, entry.getName());

            if (!file.exists() || (file.length() == 0)) {

                // send empty file -> entire new file will be received in response
                SYNC_SUPPORT.writeInt(out, 0);
                SYNC_SUPPORT.writeInt(out, DEFAULT_BLOCK_SIZE);
                // The entry must record the same block size that was sent, because syncFile
                // decodes the reply with entry.getBlockSize().
                entry.setBlockSize(DEFAULT_BLOCK_SIZE);

                return;
            }

            // The square root of the file length, clamped to 700..65536. For example 1,000,000
            // bytes gives 1000, 100,000 gives 316 raised to 700, and 10^10 gives 100000 cut to
            // 65536.
            int                 blockSize = (int) Math.sqrt(file.length());

            if (blockSize < DEFAULT_BLOCK_SIZE) {
                blockSize = DEFAULT_BLOCK_SIZE;
            } else if (blockSize > 64 * 1024) {
                blockSize = 64 * 1024;
            }

            // Ceiling division: 1,000,000 bytes in 1000-byte blocks gives 1000 blocks, and
            // 1,000,001 gives 1001.
            int                 blockCount = (int) (((file.length() + blockSize) - 1)
                                                    / blockSize);

            SYNC_SUPPORT.writeInt(out, blockCount);
            SYNC_SUPPORT.writeInt(out, blockSize);
            entry.setBlockSize(blockSize);

            BufferedInputStream in = new BufferedInputStream(new FileInputStream(file), BUFFER_SIZE);

            try {
                // One checksum per block follows the count and size header.
                SYNC_SUPPORT.checksumToStream(in, file.length(), blockSize, out);
            } finally {
                in.close();
            }
        }
    }

    private static class CountingInputStream extends FilterInputStream {

        /**
         * Counts bytes actually returned by the read methods; end of stream (-1) adds nothing, and
         * skip is not counted.
         */
        private long                      bytesRead;

        public CountingInputStream(InputStream in) {
            super(in);

            bytesRead = 0;
        }

        @Override
        public int read() throws IOException {
            int result = super.read();

            if (result != -1) {
                bytesRead++;
            }

            return result;
        }

        @Override
        public int read(byte[] buffer) throws IOException {
            // Reads the wrapped stream directly, because FilterInputStream.read(byte[]) calls the
            // overridden three-argument read, which would count the same bytes twice.
            int result = in.read(buffer);

            if (result != -1) {
                bytesRead += result;
            }

            return result;
        }

        @Override
        public int read(byte[] buffer, int off, int len) throws IOException {
            int result = super.read(buffer, off, len);

            if (result != -1) {
                bytesRead += result;
            }

            return result;
        }

        public long getCount() {
            return bytesRead;
        }
    }
}
