package com.adobe.versioncue.core.io.streams;

import java.nio.channels.FileChannel;

/**
 * Defines the interface for file input streams. An <code>IFileInputStream</code> is read-only, and sequential iff
 * <code>getChannel()</code> returns <code>null</code>. If <code>getChannel()</code> returns a valid
 * <code>FileChannel</code> object, data blocks can be read in arbitrary order by setting the channel's position (if the
 * implementation supports the <code>FileChannel</code> interface). The file position of a channel is the position of
 * the open file, not of the stream object, and reading data from a channel does not change the current read/write
 * position of the stream itself. As a rule of thumb, changes in the <code>FileChannel</code> object will not be
 * reflected by <def>InputStream.read()</def>, and invocation of <def>close()</def> on the channel object has no effect
 * on the stream.
 */
public interface IFileInputStream extends IInputStream, IInputStreamSize {

    /**
     * @return the FileChannel object associated with this file input stream. See the note on usage of file channels
     *         above.
     */
    public FileChannel getChannel();

}
