package com.adobe.versioncue.utils.ftp;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.io.Writer;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Observer;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A client for one FTP connection (RFC 959): log in, change and list folders, create, remove,
 * rename and delete, and transfer files in binary or ASCII mode. Data connections are opened by
 * the client (passive mode) or by the server (active mode). Each reply is checked against the
 * reply classes that {@link FtpReplyResourceBundle} allows for its command; any other reply
 * throws an {@link FtpException}.
 */
public class FtpBean {

    private static final int BUFFER_SIZE = 64 * 1024;
    private static final String CRLF = "\r\n";
    // Encoding of ASCII transfers: one char per byte, so no byte is changed but the line ends
    private static final String ASCII_ENCODING = "ISO-8859-1";
    // Encoding of the control connection (path names)
    private static final String CONTROL_ENCODING = "UTF-8";

    private final ResourceBundle replies = new FtpReplyResourceBundle();

    private int port = 21;
    private boolean passive = false;
    private int socketTimeout = 0;

    private Socket control;
    private BufferedReader replyReader;
    private Writer commandWriter;
    private String systemType = "UNIX";
    private String lastReply;

    /** @param port the port of the FTP server (21 by default) */
    public void setPort(int port) {
        this.port = port;
    }

    /** @param passive true to open the data connections from the client (PASV) */
    public void setPassiveModeTransfer(boolean passive) {
        this.passive = passive;
    }

    /**
     * @param timeout the read timeout of the control and data connections in milliseconds, 0 for
     *            none
     */
    public void setSocketTimeout(int timeout) {
        socketTimeout = timeout;
        if (control != null) {
            try {
                control.setSoTimeout(timeout);
            } catch (IOException e) {
                // the connection is broken; the next command reports it
            }
        }
    }

    /**
     * Connects to the server and logs in. A server that does not answer SYST is taken for a UNIX
     * system (for the format of directory listings).
     */
    public void ftpConnect(String host, String username, String password) throws IOException {
        if (control != null) {
            close();
        }
        control = new Socket();
        try {
            control.connect(new InetSocketAddress(host, port), socketTimeout);
            control.setSoTimeout(socketTimeout);
            replyReader = new BufferedReader(new InputStreamReader(control.getInputStream(), CONTROL_ENCODING));
            commandWriter = new BufferedWriter(new OutputStreamWriter(control.getOutputStream(), CONTROL_ENCODING));
            check("FTP_INIT", readReply());
            String reply = command("USER " + username);
            if (reply.startsWith("3")) {
                command("PASS " + password);
            }
            try {
                reply = command("SYST");
                systemType = reply.length() > 4 ? reply.substring(4) : systemType;
            } catch (FtpException e) {
                systemType = "UNIX";
            }
        } catch (IOException e) {
            closeSocket();
            throw e;
        }
    }

    /** Logs out and closes the connection. */
    public void close() throws IOException {
        if (control == null) {
            return;
        }
        try {
            command("QUIT");
        } finally {
            closeSocket();
        }
    }

    /** @return the current folder on the server */
    public String getDirectory() throws IOException {
        String reply = command("PWD");
        // 257 "/the/folder" is the current directory; a quote in the name is doubled
        int start = reply.indexOf('"');
        int end = reply.lastIndexOf('"');
        if (start < 0 || end <= start) {
            throw new FtpException(reply);
        }
        return reply.substring(start + 1, end).replaceAll("\"\"", "\"");
    }

    public void setDirectory(String directory) throws IOException, FtpException {
        command("CWD " + directory);
    }

    public void toParentDirectory() throws IOException {
        command("CDUP");
    }

    public void makeDirectory(String directory) throws IOException {
        command("MKD " + directory);
    }

    public void removeDirectory(String directory) throws IOException {
        command("RMD " + directory);
    }

    public void fileDelete(String fileName) throws IOException {
        command("DELE " + fileName);
    }

    public void fileRename(String oldName, String newName) throws IOException {
        command("RNFR " + oldName);
        command("RNTO " + newName);
    }

    /** @return the entries of the current folder */
    public FtpListResult getDirectoryContent() throws IOException {
        command("TYPE A");
        ByteArrayOutputStream listing = new ByteArrayOutputStream();
        Socket data = openDataConnection("LIST");
        try {
            copy(data.getInputStream(), listing, null, null);
        } finally {
            data.close();
        }
        completeTransfer();
        FtpListResult result = new FtpListResult();
        result.setReader(new BufferedReader(new StringReader(listing.toString(CONTROL_ENCODING))), systemType);
        return result;
    }

    /** Downloads the remote file unchanged into the local file. */
    public void getBinaryFile(String remoteFile, String localFile) throws IOException {
        command("TYPE I");
        OutputStream out = new BufferedOutputStream(new FileOutputStream(localFile));
        try {
            Socket data = openDataConnection("RETR " + remoteFile);
            try {
                copy(data.getInputStream(), out, null, null);
            } finally {
                data.close();
            }
        } finally {
            out.close();
        }
        completeTransfer();
    }

    /** Downloads the remote text file into the local file, ending each line with the separator. */
    public void getAsciiFile(String remoteFile, String localFile, String separator) throws IOException {
        command("TYPE A");
        Writer out = new OutputStreamWriter(new BufferedOutputStream(new FileOutputStream(localFile)), ASCII_ENCODING);
        try {
            Socket data = openDataConnection("RETR " + remoteFile);
            try {
                BufferedReader in = new BufferedReader(new InputStreamReader(data.getInputStream(), ASCII_ENCODING));
                String line;
                while ((line = in.readLine()) != null) {
                    out.write(line);
                    out.write(separator);
                }
            } finally {
                data.close();
            }
        } finally {
            out.close();
        }
        completeTransfer();
    }

    /**
     * Uploads the stream unchanged; the stream is read to its end but not closed.
     * 
     * @param monitor canceling it aborts the transfer with an FtpException; may be null
     * @param restartOffset the offset in the remote file to write from (REST), 0 for a new file
     * @param observer told the number of bytes sent so far after each block; may be null
     */
    public void putBinaryFile(IProgressMonitor monitor, InputStream in, String remoteFile, long restartOffset,
                              Observer observer) throws IOException {
        command("TYPE I");
        if (restartOffset > 0) {
            command("REST " + restartOffset);
        }
        Socket data = openDataConnection("STOR " + remoteFile);
        try {
            OutputStream out = data.getOutputStream();
            copy(in, out, monitor, observer);
            out.flush();
        } catch (IOException e) {
            data.close();
            completeFailedTransfer();
            throw e;
        } finally {
            data.close();
        }
        completeTransfer();
    }

    public void putBinaryFile(IProgressMonitor monitor, String localFile, String remoteFile) throws IOException {
        InputStream in = new BufferedInputStream(new FileInputStream(localFile));
        try {
            putBinaryFile(monitor, in, remoteFile, 0L, null);
        } finally {
            in.close();
        }
    }

    /**
     * Uploads the text in the stream, ending each line with CR LF as ASCII mode requires.
     * 
     * @see #putBinaryFile(IProgressMonitor, InputStream, String, long, Observer)
     */
    public void putAsciiFile(IProgressMonitor monitor, InputStream in, String remoteFile, long restartOffset,
                             Observer observer) throws IOException {
        command("TYPE A");
        if (restartOffset > 0) {
            command("REST " + restartOffset);
        }
        Socket data = openDataConnection("STOR " + remoteFile);
        try {
            Writer out = new BufferedWriter(new OutputStreamWriter(data.getOutputStream(), ASCII_ENCODING));
            BufferedReader reader = new BufferedReader(new InputStreamReader(in, ASCII_ENCODING));
            long sent = 0;
            String line;
            while ((line = reader.readLine()) != null) {
                checkCanceled(monitor);
                out.write(line);
                out.write(CRLF);
                sent += line.length() + 2;
                if (observer != null) {
                    observer.update(null, new Long(sent));
                }
            }
            out.flush();
        } catch (IOException e) {
            data.close();
            completeFailedTransfer();
            throw e;
        } finally {
            data.close();
        }
        completeTransfer();
    }

    public void putAsciiFile(IProgressMonitor monitor, String localFile, String remoteFile) throws IOException {
        InputStream in = new BufferedInputStream(new FileInputStream(localFile));
        try {
            putAsciiFile(monitor, in, remoteFile, 0L, null);
        } finally {
            in.close();
        }
    }

    // Sends the command and checks its reply
    private String command(String command) throws IOException {
        if (control == null) {
            throw new IOException("Not connected");
        }
        commandWriter.write(command + CRLF);
        commandWriter.flush();
        String reply = readReply();
        check(command, reply);
        return reply;
    }

    // Throws an FtpException unless the reply class is one the command allows
    private void check(String command, String reply) throws FtpException {
        String[] allowed = allowedReplies(command);
        for (int i = 0; i < allowed.length; i++) {
            if (reply.startsWith(allowed[i])) {
                return;
            }
        }
        throw new FtpException(reply);
    }

    private String[] allowedReplies(String command) {
        String key = command;
        int space = command.indexOf(' ');
        if (space >= 0) {
            key = command.substring(0, space + 1);
        }
        if (replies.containsKey(key)) {
            return (String[]) replies.getObject(key);
        }
        return new String[] { "1", "2", "3" };
    }

    // Reads a reply, joining the lines of a multi-line reply ("150-..." up to "150 ...")
    private String readReply() throws IOException {
        String line = replyReader.readLine();
        if (line == null) {
            closeSocket();
            throw new FtpException("Connection closed by the server");
        }
        StringBuffer reply = new StringBuffer(line);
        if (line.length() > 3 && line.charAt(3) == '-') {
            String end = line.substring(0, 3) + ' ';
            do {
                line = replyReader.readLine();
                if (line == null) {
                    closeSocket();
                    throw new FtpException("Connection closed by the server");
                }
                reply.append('\n').append(line);
            } while (!line.startsWith(end));
        }
        lastReply = reply.toString();
        return lastReply;
    }

    // Opens the data connection for the command (LIST, RETR, STOR) and sends the command
    private Socket openDataConnection(String command) throws IOException {
        Socket data;
        if (passive) {
            String reply = command("PASV");
            // 227 Entering Passive Mode (h1,h2,h3,h4,p1,p2)
            int start = reply.indexOf('(');
            int end = reply.indexOf(')', start + 1);
            if (start < 0 || end < 0) {
                throw new FtpException(reply);
            }
            StringTokenizer numbers = new StringTokenizer(reply.substring(start + 1, end), ",");
            int[] n = new int[6];
            try {
                for (int i = 0; i < 6; i++) {
                    n[i] = Integer.parseInt(numbers.nextToken().trim());
                }
            } catch (RuntimeException e) {
                throw new FtpException(reply);
            }
            data = new Socket();
            data.connect(new InetSocketAddress(n[0] + "." + n[1] + "." + n[2] + "." + n[3], n[4] * 256 + n[5]),
                socketTimeout);
            data.setSoTimeout(socketTimeout);
            try {
                command(command);
            } catch (IOException e) {
                data.close();
                throw e;
            }
        } else {
            InetAddress local = control.getLocalAddress();
            ServerSocket server = new ServerSocket(0, 1, local);
            try {
                server.setSoTimeout(socketTimeout);
                byte[] a = local.getAddress();
                int p = server.getLocalPort();
                command("PORT " + (a[0] & 0xff) + "," + (a[1] & 0xff) + "," + (a[2] & 0xff) + "," + (a[3] & 0xff)
                    + "," + (p >> 8) + "," + (p & 0xff));
                command(command);
                data = server.accept();
                data.setSoTimeout(socketTimeout);
            } finally {
                server.close();
            }
        }
        return data;
    }

    /** Reads the server's reply after a failed upload; the upload's own exception is the one reported. */
    private void completeFailedTransfer() {
        try {
            completeTransfer();
        } catch (IOException ignored) {
            // the first exception is the one reported
        }
    }

    // Reads the reply that ends a transfer whose start the server acknowledged with 1xx
    private void completeTransfer() throws IOException {
        if (lastReply != null && lastReply.startsWith("1")) {
            String reply = readReply();
            if (!reply.startsWith("2")) {
                throw new FtpException(reply);
            }
        }
    }

    private void copy(InputStream in, OutputStream out, IProgressMonitor monitor, Observer observer)
        throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        long total = 0;
        int n;
        while ((n = in.read(buffer)) >= 0) {
            checkCanceled(monitor);
            out.write(buffer, 0, n);
            total += n;
            if (observer != null) {
                observer.update(null, new Long(total));
            }
        }
    }

    private void checkCanceled(IProgressMonitor monitor) throws FtpException {
        if (monitor != null && monitor.isCanceled()) {
            throw new FtpException("Transfer canceled");
        }
    }

    private void closeSocket() {
        if (control != null) {
            try {
                control.close();
            } catch (IOException e) {
                // closing anyway
            }
            control = null;
            replyReader = null;
            commandWriter = null;
        }
    }
}
