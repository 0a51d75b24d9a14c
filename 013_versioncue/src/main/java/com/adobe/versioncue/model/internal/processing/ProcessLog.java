/*
 * Stores a process log as one text value on the backing persistent object. Each row is its cells
 * in column order, each followed by a tab, and the row ends with a newline; column identifiers and
 * types are kept as a separate identifier-tab-type-newline text. readRow parses one row at a
 * character offset and converts cells by column type. Rows are written either straight into the
 * stored text with writeRowAndFlush, or buffered into a temporary UTF-8 file by writeRow and
 * copied in by flush. The cached logData text is shared by the read path and both write paths, and
 * flush must follow writeRow calls for buffered rows to reach storage.
 */
package com.adobe.versioncue.model.internal.processing;

import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.edgextend.BHAbstractProcessLog;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.internal.ModelObject;
import com.adobe.versioncue.model.processing.IProcessLog;
import com.adobe.versioncue.model.processing.IProcessLogReader;
import com.adobe.versioncue.model.processing.IProcessLogWriter;
import com.adobe.versioncue.utils.ISO8601DateTime;
import com.melmera.ddc.pdo.PDO;
import com.melmera.ddc.pdo.PDOException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.sql.Timestamp;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

public class ProcessLog extends ModelObject implements IProcessLog
{
    public ProcessLog(PDO pdo)
    {
        super(pdo);
    }

    public Integer getType() throws ModelException
    {
        try
        {
            return _getProcessLog().getType();
        }
        catch (PDOException e)
        {
            throw handleException(e);
        }
    }

    public String[][] getColumnDefinitions()
    {
        return columnDefinition;
    }

    /**
     * Takes element 0 of each identifier and type pair, so the result is in column order and lines
     * up with the cell indexes that readRow fills.
     */
    public String[] getColumnIdentifiers()
    {
        String[][] columnDefs = this.getColumnDefinitions();
        assert columnDefs != null : "columnDefs != null";
        String[] columnIdent = new String[columnDefs.length];
        for (int i=0; i<columnDefs.length; i++)
        {
            columnIdent[i] = columnDefs[i][0];
        }

        return columnIdent;
    }

    public int getNumColumns()
    {
        String[][] columnDefs = this.getColumnDefinitions();
        assert columnDefs != null : "columnDefs != null";
        return columnDefs.length;
    }

    /**
     * Linear scan by exact match on the identifier; an identifier that matches no column also
     * yields 0, the first column's index.
     */
    public int getColumnIndex(String columnIdentifier)
    {
        String[][] columnDefs = this.getColumnDefinitions();
        for (int i=0; i<columnDefs.length; i++)
        {
            if (columnDefs[i][0].equals(columnIdentifier))
            {
                return i;
            }
        }
        return 0;
    }

    public int getNumRows() throws ModelException
    {
        try
        {
            return _getProcessLog().getNumRows();
        }
        catch (PDOException e)
        {
            throw handleException(e);
        }
    }

    public Date getDateFirstEntry() throws ModelException
    {
        try
        {
            return _getProcessLog().getDateFirstEntry();
        }
        catch (PDOException e)
        {
            throw handleException(e);
        }
    }

    public Date getDateLastEntry() throws ModelException
    {
        try
        {
            return _getProcessLog().getDateLastEntry();
        }
        catch (PDOException e)
        {
            throw handleException(e);
        }
    }

    /**
     * Parses the row that starts at character offset curIx of the cached log text into row,
     * converting each cell by its column's type. It returns the offset where the next row begins,
     * or -1 when curIx is past the end or the text could not be loaded for lack of memory. Callers
     * pass 0 first and then feed each returned value back in.
     */
    public int readRow(Object[] row, int curIx) throws ModelException
    {
        assert row != null : "row != null";
        assert row.length == getNumColumns() : "row length does't match";
        try
        {
            // The stored text is loaded once and cached in logData; later calls and both write
            // paths reuse it.
            if (logData == null)
            {
                try
                {
                    logData = _getProcessLog().getLogData();
                }
                catch (OutOfMemoryError e)
                {
                    getLog().error(this, "Insufficient memory to process log data", e);
                    return -1;
                }
            }

            // Skip a leading space at the start of the log data
            if (curIx == 0 && logData.startsWith(" "))
            {
                curIx = 1;
            }
    
            // Empty text, or an offset at or past the last character, ends reading. For a log
            // whose last row has no newline, the previous call returned the text length, so
            // reading stops here on the next call.
            if (curIx > logData.length() - 1)
            {
                return -1;
            }
            
            String[][] columnDefs = getColumnDefinitions();
            int rowCnt = getNumColumns();
            
            int len = logData.length();
            int rowIx = 0;
            StringBuffer cell = new StringBuffer();
            char c = '\0';
            
            // Each tab closes a cell and the newline ends the row.
            for (; curIx < len && c != Delimiter.EOL; curIx++)
            {
                c = logData.charAt(curIx);
                if (c == Delimiter.EOL)
                {
                    // break skips the loop's increment, so the offset is moved past the newline
                    // here. For text a TAB b TAB newline c, the newline sits at 4 and 5 is
                    // returned, the start of the next row.
                    curIx += 1;
                    break;
                }
                
                if (c == Delimiter.COL)
                {
                    // Cells beyond the column count are not stored. Once rowIx passes rowCnt,
                    // continue keeps the old buffer, so further characters pile into a cell that
                    // is never used.
                    if (rowIx < rowCnt)
                    {
                        row[rowIx] = cell.toString();
                    }
                    if (++rowIx > rowCnt)
                    {
                        continue;
                    }
                    cell = new StringBuffer();
                }
                else
                {
                    cell.append(c);
                }
            }
    
            // Every cell is converted by its column type. Cells this call did not fill are set
            // to null.
            for (int i=0; i<row.length; i++)
            {
                // With columns of types int and bool, cells "7" and "1" become Integer 7 and
                // Boolean true.
                row[i] = i < rowIx ? logStringToObject((String)row[i], columnDefs[i][1]) : null;
            }
    
            return curIx;
        }
        catch (PDOException e)
        {
            throw handleException(e);
        }
    }

    /**
     * Appends one formatted row directly to the stored text and updates the first and last entry
     * dates and the row count at once. An OutOfMemoryError is logged and not rethrown, while a
     * storage error is rethrown through handleException.
     */
    public void writeRowAndFlush(Object[] row) throws ModelException
    {
        this.assertWriteInvariant();

        try
        {
            String strRow = formatRow(row, null).toString();
            if (logData == null)
            {
                logData = _getProcessLog().getLogData();
            }
            logData += strRow;
            strRow = null;
            
            _getProcessLog().setLogData(logData);
            // The first-entry date is set only when none exists yet, so it keeps the time of the
            // earliest write.
            if (getDateFirstEntry() == null)
            {
                _getProcessLog().setDateFirstEntry(new Date());
            }
            _getProcessLog().setDateLastEntry(new Date());
            int numRows = getNumRows();
            _getProcessLog().setNumRows(numRows + 1);
        }
        catch (OutOfMemoryError e)
        {
            getLog().error(this, "Insufficient memory to process log data", e);
        }
        catch (PDOException e)
        {
            throw handleException(e);
        }
    }

    /**
     * Buffers one row in a temporary UTF-8 file opened on the first call; the text reaches storage
     * only when flush runs. If the file can't be created or written, the row is silently lost.
     */
    public void writeRow(Object[] row)
    {
        this.assertWriteInvariant();

        if (log == null)
        {
            try
            {
                logFile = File.createTempFile("ProcessLog", ".tmp");
                log = new OutputStreamWriter(new FileOutputStream(logFile), "UTF-8");
            }
            catch (IOException e)
            {
                if (logFile != null && logFile.exists() && !logFile.delete())
                {
                    logFile.deleteOnExit();
                }
                return; // Can't log
            }
        }

        try
        {
            String line = formatRow(row, null).toString();
            log.write(line);
            // logSize counts characters, not bytes, because appendLog reads the file back as that
            // many decoded characters.
            logSize += line.length();
            rowCount++;
        }
        catch (IOException e)
        {
            // Can't log
        }
    }

    /**
     * Closes the buffer file, appends its complete lines to the cached text, stores it and adds
     * the buffered row count. The finally block deletes the temp file and resets the buffer state,
     * so the next writeRow starts a new file. With no writeRow since the last flush, log is null
     * and nothing happens.
     */
    public void flush() throws ModelException
    {
        this.assertWriteInvariant();

        if (log == null)
            return;
            
        try
        {
            log.close();
            if (logData == null)
            {
                logData = _getProcessLog().getLogData();
            }
            if (appendLog())
            {
                _getProcessLog().setLogData(logData);
                if (getDateFirstEntry() == null)
                {
                    _getProcessLog().setDateFirstEntry(new Date());
                }
                _getProcessLog().setDateLastEntry(new Date());
                int numRows = getNumRows();
                _getProcessLog().setNumRows(numRows + rowCount);
            }
        }
        catch (OutOfMemoryError e)
        {
            getLog().error(this, "Insufficient memory to process log data", e);
        }
        catch (IOException e)
        {
            getLog().error(this, "flush()", e);
        }
        catch (PDOException e)
        {
            throw handleException(e);
        }
        finally
        {
            System.gc();
            log = null;
            if (logFile != null && logFile.exists() && !logFile.delete())
            {
                logFile.deleteOnExit();
            }
            logFile = null;
            logSize = 0;
            rowCount = 0;
        }
    }
    
    /**
     * Reads logSize characters of the temp file and keeps them up to and including the last
     * newline, so a partly written row is never appended; it returns true only when text was added
     * to logData. On OutOfMemoryError it halves logSize and rereads from the file's start, e.g.
     * 1000, then 500, then 250 characters, giving up once logSize is 1 or less. The temp file is
     * deleted on every exit.
     */
    private boolean appendLog()
    {
        Reader in = null;
        try
        {
            char[] chars = null;
            String logString = null;
            do
            {
                in = new InputStreamReader(new FileInputStream(logFile), "UTF-8");
                try
                {
                    chars = new char[logSize];
                    int read = 0;
                    int off = 0;
                    // read may return fewer characters than asked, so this loops until logSize
                    // characters have arrived. Running out early is an error because writeRow
                    // counted exactly what it wrote.
                    for (int remaining = logSize; remaining > 0; remaining -= read)
                    {
                        read = in.read(chars, off, remaining);
                        if (read == -1)
                        {
                            throw new IOException("Unexpected end of stream");
                        }
                        off += read;
                    }
                    // Only complete lines are appended
                    int pos;
                    // Scans back for the last newline. pos stops at 0 when none is found after
                    // index 0, and in that case nothing is appended.
                    for (pos = logSize - 1; pos > 0 && chars[pos] != Delimiter.EOL; pos--)
                    {
                    }
                    if (pos == 0)
                    {
                        return false;
                    }
                    
                    // Keeps pos + 1 characters so the trailing newline is included; with 12
                    // characters read and the last newline at index 8, 9 characters are appended.
                    logString = new String(chars, 0, pos + 1);
                    chars = null;
                    logData = logData + logString;
                    logString = null;
                    return true;
                }
                catch (OutOfMemoryError e)
                {
                    getLog().error(this, "Dropping log data size from " + logSize + " to " + (logSize / 2), e);
                    chars = null; // Give it back to GC
                    logString = null;
                    System.gc();
                    logSize /= 2;
                }
                finally
                {
                    if (in != null)
                    {
                        try
                        {
                            in.close();
                        }
                        catch (IOException f) { }
                    }
                }
            }
            while (logSize > 1);
        }
        catch (IOException e)
        {
            getLog().error(this, "appendLog()", e);
        }
        finally
        {
            if (logFile != null && logFile.exists() && !logFile.delete())
            {
                logFile.deleteOnExit();
            }
        }
        
        return false;
    }

    /**
     * Renders each cell with objectToLogString followed by a tab, then one newline. The capacity
     * is exact: for cells "ab" and "c" it is 1 + 3 + 2 = 6, the length of ab TAB c TAB newline. A
     * builder passed in is appended to instead of a new one.
     */
    private StringBuilder formatRow(Object[] row, StringBuilder strRow)
    {
        String[] strings = new String[row.length];
        int length = 1;
        for (int i=0; i<row.length; i++)
        {
            strings[i] = objectToLogString(row[i]);
            length += strings[i].length() + 1;
        }

        if (strRow == null)
        {
            strRow = new StringBuilder(length);
        }
        for (int i=0; i<row.length; i++)
        {
            strRow.append(strings[i]);
            strRow.append(Delimiter.COL);
        }

        strRow.append(Delimiter.EOL);

        return strRow;
    }

    /**
     * Parses the stored column definition text back into identifier and type pairs, the reverse of
     * serializeColumnDef; it returns the pairs and leaves the columnDefinition field unchanged.
     * StringTokenizer skips empty lines, and each line must hold two tab-separated tokens or
     * nextElement throws NoSuchElementException.
     */
    public String[][] deserializeColumnDef() throws ModelException
    {
        try
        {
            String columnDefsStr = _getProcessLog().getColumnDefintion();
            assert columnDefsStr != null : "columnDefsStr != 0";
            List/*<'[String, String]'>*/ rows = new LinkedList();
            StringTokenizer columns = new StringTokenizer(columnDefsStr, String.valueOf(Delimiter.EOL));
            while (columns.hasMoreElements())
            {
                String[] colDef = new String[2];
                String tmp = (String)columns.nextElement();
                StringTokenizer colDefTokens = new StringTokenizer(tmp, String.valueOf(Delimiter.COL));
                colDef[0] = (String)colDefTokens.nextElement();
                colDef[1] = (String)colDefTokens.nextElement();
                rows.add(colDef);
            }

            return (String[][])rows.toArray(new String[rows.size()][]);
        }
        catch (PDOException e)
        {
            throw handleException(e);
        }
    }

    /**
     * Writes each pair as identifier TAB type newline, stores that text on the backing object and
     * returns it. setColumnDefinition calls it so the stored form follows each change.
     */
    public String serializeColumnDef() throws ModelException
    {
        this.assertWriteInvariant();

        assert columnDefinition != null : "columnDefinition != null";

        try
        {
            StringBuffer buf = new StringBuffer();
            for (int i=0; i<columnDefinition.length; i++)
            {
                buf.append(columnDefinition[i][0]);
                buf.append(Delimiter.COL);
                buf.append(columnDefinition[i][1]);
                buf.append(Delimiter.EOL);
            }

            String columnDefinitionFormat = buf.toString();

             _getProcessLog().setColumnDefintion(columnDefinitionFormat);

            return columnDefinitionFormat;
        }
        catch (PDOException e)
        {
            throw handleException(e);
        }
    }

    public IProcessLogReader getProcessLogReader()
    {
        return new ProcessLogReader(this);
    }

    public IProcessLogWriter getProcessLogWriter()
    {
        return new ProcessLogWriter(this);
    }

    public void initialize() throws ModelException
    {
    }

    protected Integer internalGetId() throws ModelException
    {
        try
        {
            return new Integer(_getProcessLog().getId());
        }
        catch (PDOException e)
        {
            throw handleException(e);
        }
    }

    /**
     * Produces the cell text that logStringToObject reads back: booleans as the literals 1 and 0,
     * timestamps in ISO 8601 form, and null as an empty string.
     */
    protected String objectToLogString(Object data)
    {
        if (data instanceof Boolean)
        {
            Boolean bool = (Boolean)data;
            return bool.booleanValue() ? BooleanLiteral.TRUE : BooleanLiteral.FALSE;
        }
        else if (data instanceof Timestamp)
        {
            return ISO8601DateTime.toString((Timestamp)data);
        }
        else if (data != null) 
        {   // if it's null, return ""  (empty string), which will in the end be returned at the end of this function
            String dataStr = data.toString();
            dataStr = dataStr.replace(Delimiter.COL, Delimiter.ALTERNATE_CHAR);   // becuase Delimiter.COL is '\t'  (TAB) replace with Delimiter.ALTERNATE_CHAR  (which is ' ')
            dataStr = dataStr.replace(Delimiter.EOL, Delimiter.ALTERNATE_CHAR);  // becuase Delimiter.EOL is '\n' (Newline) replace with Delimiter.ALTERNATE_CHAR  (which is ' ')
            return dataStr;
        }
        return "";
    }

    /**
     * Converts cell text by the column type names bool, int, str and ts; any other type gives
     * null. A bool is true only for 1 after trimming. An unparsable int such as abc becomes 0,
     * while " 42 " becomes 42, and str text is returned untrimmed.
     */
    protected Object logStringToObject(String logString, String columnType)
    {
        if (columnType.equals("bool"))
        {
            logString = logString.trim();
            boolean value = logString.equalsIgnoreCase(BooleanLiteral.TRUE);
            return new Boolean(value);
        }
        else if (columnType.equals("int"))
        {
            logString = logString.trim();
            try
            {
                int value = Integer.parseInt(logString);
                return new Integer(value);
            }
            catch (NumberFormatException e)
            {
                // Can't convert
            }
            return new Integer(0);
        }
        else if (columnType.equals("str"))
        {
            return logString;
        }
        else if (columnType.equals("ts"))
        {
            logString = logString.trim();
            Timestamp ts = ISO8601DateTime.toTimestamp(logString);
            return ts;
        }

        return null;
    }

    /**
     * Replaces the definitions and persists them at once, so getColumnDefinitions and the stored
     * text agree.
     */
    protected void setColumnDefinition(String[][] columnDef) throws ModelException
    {
        this.assertWriteInvariant();
        columnDefinition = columnDef;
        this.serializeColumnDef();
    }

    private BHAbstractProcessLog _getProcessLog()
    {
        return (BHAbstractProcessLog)_getPDO();
    }

    private static ILog getLog()
    {
        return ModelPlugin.getInstance().getLog();
    }

    /**
     * Tab and newline frame cells and rows in both the log text and the column definition text,
     * which is why cell values have them replaced.
     */
    public static interface Delimiter
    {
        public static final char COL = '\t';
        public static final char EOL = '\n';
        public static final char ALTERNATE_CHAR = ' ';
    }

    public static interface BooleanLiteral
    {
        public static final String TRUE = "1";
        public static final String FALSE = "0";
    }

    /**
     * Kept only in memory as a transient field; set through setColumnDefinition and read by row
     * parsing and every column count or index lookup.
     */
    private transient String[][] columnDefinition;
    /**
     * Buffer state for writeRow that flush clears: the temp file, its writer, the characters
     * written and the rows written.
     */
    private File logFile;
    private Writer log;
    private int logSize;
    private int rowCount;
    
    /**
     * Cache of the stored log text, loaded lazily and grown by both write paths; readRow parses
     * from it.
     */
    private String logData;
}
