package com.adobe.versioncue.controller.internal.backup.mysql;

import com.adobe.versioncue.core.io.streams.VCFileInputStream;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

/**
 * Class for parsing the MySQL dump file.
 * 
 */
public final class MySqlFileParser {

  /** The buffer size to use. */
  private static final int BUFFER_SIZE = 0x10000;
  /**
   * The dump's NULL marker. columnRead compares a whole column against it.
   */
  private static final byte[] NULL_ARRAY = new byte[] { '\\', 'N' };

  /** The output stream used while parsing. */
  private OutputStream out;

  /**
   * Creates a new {@link MySqlFileParser}.
   */
  public MySqlFileParser() {
    super();
  }

  /**
   * Parses the file using the given listener.
   * 
   * @param file the file to parse
   * @param listener the listener to use
   * @param readWriteMode <code>true</code> if the parser is allowed to overwrite the original file.
   * @throws IOException on io errors
   */
  public void parse(File file, Listener listener, boolean readWriteMode) throws IOException {
    assert file != null : "file != null";
    assert listener != null : "listener != null";

    if (!readWriteMode) {
      this.out = null;
      this.parseFile(file, listener);
    } else {
      // Created in the dump's own directory, so the final rename does not cross directories.
      File tempFile = File.createTempFile(file.getName(), null, file.getParentFile());
      try {
        this.parseReadWrite(file, listener, tempFile);
      } finally {
        // After a successful rename the temp file no longer exists. It is only removed here after
        // a failure that left the original file in place.
        if (tempFile.exists() && file.exists() && !tempFile.delete())
          tempFile.deleteOnExit();
      }
    }
  }

  /**
   * Writes the specified columns.
   * 
   * @param columns The columns to write.
   * @throws IOException on io errors
   */
  public void writeRow(byte[][] columns) throws IOException {
    assert columns != null : "columns != null";

    // In read-only mode the rows are parsed but never written.
    if (this.out == null)
      return;

    for (int col = 0; col < columns.length; col++) {
      if (columns[col] != null) {
        for (int i = 0; i < columns[col].length; i++) {
          // Mirrors the unescaping in parseFile. Tab, newline, backslash and the zero byte get a
          // backslash prefix. The zero byte is written as "\0".
          if (columns[col][i] == '\t' || columns[col][i] == '\n' || columns[col][i] == '\\' || columns[col][i] == 0) {
            this.out.write('\\');
          }
          if (columns[col][i] != 0) {
            this.out.write(columns[col][i]);
          } else {
            this.out.write('0');
          }
        }
      } else {
        // This column should be null
        this.out.write(NULL_ARRAY);
      }
      // Tab between columns, newline after the last one. An empty array writes nothing.
      if (col < columns.length - 1) {
        this.out.write('\t');
      } else {
        this.out.write('\n');
      }
    }
  }

  /**
   * Parses the given file and creates a temporary file into which the parsed version is written.
   * 
   * @param file file to parse
   * @param listener listener to use
   * @param tempFile temporary file used
   * @throws IOException on errors
   */
  private void parseReadWrite(File file, Listener listener, File tempFile) throws IOException {
    // Reading from file and write to tempFile
    this.out = new BufferedOutputStream(new FileOutputStream(tempFile), BUFFER_SIZE);
    // On failure the output is closed and the original file is left as it was.
    try {
      this.parseFile(file, listener);
    } catch (IOException ex) {
      try {
        this.out.close();
      } catch (IOException ignore) {
        // ignore
      }
      throw ex;
    } catch (RuntimeException ex) {
      try {
        this.out.close();
      } catch (IOException ignore) {
        // ignore
      }
      throw ex;
    }
    this.out.close();

    // The original is deleted first because renameTo may refuse an existing target.
    if (file.delete()) {
      if (!tempFile.renameTo(file)) {
        throw new IOException("Could not rename file: " + tempFile.getAbsolutePath() + " to: "
            + file.getAbsolutePath());
      }
    } else {
      throw new IOException("Could not delete file: " + file.getAbsolutePath());
    }
  }

  /**
   * Parses the given file.
   * 
   * @param file file to parse
   * @param listener the listener to use
   * @throws IOException on errors
   */
  private void parseFile(File file, Listener listener) throws IOException {
    InputStream in = new BufferedInputStream(new VCFileInputStream(file), BUFFER_SIZE);
    ByteArrayOutputStream byteOut = new ByteArrayOutputStream();

    int row = 0;
    int column = 0;

    boolean escaped = false;
    try {
      while (true) {
        int oneChar = in.read();
        if (oneChar == -1)
          break;

        escaped = false;

        if (oneChar == '\\') {
          escaped = true;
          // catch escaped characters
          oneChar = in.read();
          if (oneChar == -1)
            throw new IOException("Unexpected end of stream");
          // For \N the backslash is kept, so a column that is only \N matches NULL_ARRAY. Any
          // other escape keeps just the following byte, so an escaped tab stays data.
          if (oneChar == 'N') {
            // \N => keep the \N null marker
            byteOut.write('\\');
          }
          // "\0" becomes a zero byte, the reverse of writeRow.
          if (oneChar != '0') {
            byteOut.write(oneChar);
          } else {
            // \0 => zero byte
            byteOut.write(0);
          }
        } else {
          switch (oneChar) {
            // Only an unescaped tab ends a column.
            case '\t':
              // column complete
              columnRead(listener, row, column, byteOut.toByteArray());
              byteOut.reset();
              column++;
              break;
            // Only an unescaped newline ends a row. Bytes after the last newline never reach the
            // listener.
            case '\n':
              columnRead(listener, row, column, byteOut.toByteArray());
              byteOut.reset();
              // row complete
              listener.rowComplete(row);
              row++;
              column = 0;
              break;
            default:
              byteOut.write(oneChar);
          }
        }
      }
    } finally {
      try {
        in.close();
      } catch (IOException ignore) {
        // ignore
      }
    }
  }

  /**
   * Passes the column bytes to the listener, or <code>null</code> if the column holds the null marker.
   * 
   * @param listener the listener to use
   * @param row the current row
   * @param column the current column
   * @param columnBytes the bytes of the column
   * @throws IOException on errors
   */
  private void columnRead(Listener listener, int row, int column, byte[] columnBytes) throws IOException {
    // Only an exact \N becomes null. An empty column stays an empty array.
    if (!Arrays.equals(columnBytes, NULL_ARRAY)) {
      listener.columnRead(row, column, columnBytes);
    } else {
      listener.columnRead(row, column, null);
    }
  }

  /**
   * columnRead is called for each column in order, then rowComplete. Rows and columns count from
   * zero.
   */
  public interface Listener {

    void rowComplete(int row) throws IOException;

    void columnRead(int row, int column, byte[] columnBytes) throws IOException;

  }

}
