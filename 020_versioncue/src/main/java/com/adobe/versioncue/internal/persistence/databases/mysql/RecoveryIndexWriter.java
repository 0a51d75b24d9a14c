/*
 * Writes a sorted, one-line-per-asset text index of a project to the writer given to setWriter,
 * which must be called before write, flush or close. write has MySQL dump the project's asset rows
 * into a temp file with SELECT INTO OUTFILE, parses each comma-separated line into a RecoveryAsset
 * keyed by id, and rebuilds each asset's path by walking parent ids through that map. Lines are
 * then formatted by asset type, ordered by path in a TreeMap and written out; the temp file is
 * deleted afterwards.
 */
package com.adobe.versioncue.internal.persistence.databases.mysql;

import com.adobe.versioncue.core.Core;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.Status;
import com.adobe.versioncue.core.io.streams.VCFileInputStream;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.content.ContentIdentifier;
import com.adobe.versioncue.persistence.IRecoveryIndexWriter;
import com.melmera.ddc.admin.DBClassMgr;
import com.melmera.ddc.admin.ServiceAdmin;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class RecoveryIndexWriter implements IRecoveryIndexWriter {
  private BufferedWriter writer;

  /* (non-Javadoc)
   * @see com.adobe.versioncue.persistence.IRecoveryIndexWriter#close()
   */
  @Override
  public void close() throws IOException {
    assert this.writer != null : "writer != null";
    this.writer.close();
  }

  /* (non-Javadoc)
   * @see com.adobe.versioncue.persistence.IRecoveryIndexWriter#flush()
   */
  @Override
  public void flush() throws IOException {
    assert this.writer != null : "writer != null";
    this.writer.flush();
  }

  /* (non-Javadoc)
   * @see com.adobe.versioncue.persistence.IRecoveryIndexWriter#setWriter(java.io.Writer)
   */
  @Override
  public void setWriter(Writer theWriter) {
    assert theWriter != null : "theWriter != null";
    this.writer = new BufferedWriter(theWriter);
  }

  /* (non-Javadoc)
   * @see com.adobe.versioncue.persistence.IRecoveryIndexWriter#write(com.adobe.versioncue.model.asset.IProject)
   */
  @Override
  public void write(IProject project) throws IOException, ModelException {
    @SuppressWarnings("unchecked")
    SortedMap map = null;
    // Only a unique name is wanted; the file is deleted at once because MySQL's INTO OUTFILE
    // refuses to write to a file that already exists.
    File tempFile = File.createTempFile("RecoveryIndexWriter", ".tmp");
    tempFile.delete();

    try {
      // Each content line starts with the configuration number and a slash, e.g. configuration 3
      // gives "3/".
      String contentPrefix = Integer.toString(Core.getConfigurationNumber()) + '/';
      this.dumpProjectIntoFile(project, tempFile);

      // Keys are asset paths compared as plain strings, so output is in lexicographic path order;
      // an equal path replaces the earlier entry.
      map = new TreeMap(new Comparator() {
        @Override
        public boolean equals(Object obj) {
          return false;
        }

        @Override
        public int compare(Object o1, Object o2) {
          return ((String) o1).compareTo((String) o2);
        }
      });

      Map assetMap = this.parseFile(tempFile);
      StringBuilder value = new StringBuilder(80);

      for (Iterator assetIterator = assetMap.values().iterator(); assetIterator.hasNext();) {
        RecoveryAsset asset = (RecoveryAsset) assetIterator.next();
        String path = this.getAssetPath(assetMap, asset);

        switch (asset.getType()) {
        case 6:
          // Clears the reused builder; delete clamps the end index to the current length.
          value.delete(0, Integer.MAX_VALUE);
          ContentIdentifier location = asset.getContentIdentifier();
          // Without a content identifier the location is derived from project id, asset id and
          // version, e.g. project 12, asset 40, version 5 at /docs/a.txt gives
          // "3/12/40_5,./docs/a.txt".
          if (location != null) {
            value.append(contentPrefix).append(location.getPath());
          }
          else {
            value.append(contentPrefix).append(project.getId()).append('/');
            value.append(asset.getId()).append('_').append(asset.getVersion());
          }
          value.append(",.").append(path);
          map.put(path, value.toString());
          break;

        case 3:
        case 7:
          value.delete(0, Integer.MAX_VALUE);
          // Container types get a line with a trailing slash, e.g. path /docs gives ".,./docs/".
          value.append(".,.").append(path).append('/');
          map.put(path, value.toString());
          break;
        }
      }

      // Written in the TreeMap's path order, one entry per line; type 4 assets add no line.
      for (Iterator outputIterator = map.values().iterator(); outputIterator.hasNext();) {
        String output = (String) outputIterator.next();
        this.writer.write(output);
        this.writer.newLine();
      }
    }
    finally {
      tempFile.delete();
    }
  }

  /**
   * @param assetMap Map containing RecoveryAsset objects associated with their IDs as the keys.
   * @param asset RecoveryAsset in the assetMap representing the final asset to be dumped into the output file.
   * @return String path to represent the input RecoveryAsset.
   */
  private String getAssetPath(Map assetMap, RecoveryAsset asset) {
    // Prepends "/name" for each ancestor, e.g. a.txt whose parent is docs whose parent is type 4
    // yields "/docs/a.txt".
    StringBuilder result = new StringBuilder();

    while (asset != null) {
      // type 4 contributes no path segment
      if (asset.getType() != 4) {
        result.insert(0, asset.getName()).insert(0, '/');
      }
      // Stops when the parent id is null or names an asset that was not dumped, since the map
      // lookup then returns null.
      asset = (RecoveryAsset) assetMap.get(asset.getParentId());
    }

    return result.toString();
  }

  /**
   * @param tempFile The temp file containing values to be pushed into the assetMap.
   * @return Map containing RecoveryAsset objects associated with their IDs as the keys.
   * @throws IOException
   */
  private Map parseFile(File tempFile) throws IOException {
    Map result = new HashMap();
    // The dump is read as UTF-8; each line becomes one asset, and a repeated id replaces the
    // earlier one.
    BufferedReader reader = new BufferedReader(new InputStreamReader(new VCFileInputStream(tempFile), "UTF-8"));
    try {
      String line;
      while ((line = reader.readLine()) != null) {
        RecoveryAsset asset = this.parseLine(line);
        result.put(asset.getId(), asset);
      }
    }
    finally {
      reader.close();
    }

    return result;
  }

  /**
   * @param line String representing a single row from the database.
   * @return RecoveryAsset representing the data in the line.
   */
  private RecoveryAsset parseLine(String line) {
    RecoveryAsset result = new RecoveryAsset();
    int start = 0;
    // Fields are id, type, parentId, physicalLoc, version, name; a line with fewer than six fields
    // makes substring throw.
    int index = line.indexOf(',');
    result.setId(Integer.parseInt(line.substring(start, index)));
    start = index + 1;
    index = line.indexOf(',', start);
    result.setType(Integer.parseInt(line.substring(start, index)));
    start = index + 1;
    index = line.indexOf(',', start);
    String tempString = line.substring(start, index);
    // MySQL writes SQL NULL as \N in OUTFILE dumps; such fields are left unset, e.g. assets
    // without a head revision.
    if (!tempString.equals("\\N")) {
      result.setParentId(Integer.parseInt(tempString));
    }
    start = index + 1;
    index = line.indexOf(',', start);
    tempString = line.substring(start, index);
    if (!tempString.equals("\\N")) {
      result.setContentIdentifier(tempString);
    }
    start = index + 1;
    index = line.indexOf(',', start);
    tempString = line.substring(start, index);
    if (!tempString.equals("\\N")) {
      result.setVersion(Integer.parseInt(tempString));
    }
    start = index + 1;
    // The name takes the rest of the line, so escaped commas inside it stay in the name and lose
    // their backslash in unescapeField.
    result.setName(unescapeField(line.substring(start)));

    return result;
  }

  /**
   * Removes MySQL's backslash escapes from a dumped field; "\0" becomes the NUL character.
   */
  private static String unescapeField(String field) {
    StringBuilder result = new StringBuilder(field.length());
    for (int i = 0; i < field.length(); i++) {
      char c = field.charAt(i);
      // Each backslash drops out and the following character is kept literally, e.g. "a\,b"
      // becomes "a,b"; a lone trailing backslash is kept.
      if (c == '\\' && i + 1 < field.length()) {
        c = field.charAt(++i);
        if (c == '0') {
          c = '\0';
        }
      }
      result.append(c);
    }
    return result.toString();
  }

  private static class RecoveryAsset {
    private Integer id;
    private int type;
    private Integer parentId;
    private String name;
    private ContentIdentifier contentIdentifier;
    private Integer version;

    public void setId(int theId) {
      this.id = new Integer(theId);
    }

    public Integer getId() {
      return this.id;
    }

    public void setName(String theName) {
      this.name = theName;
    }

    public String getName() {
      return this.name;
    }

    /**
     * "\N" maps to no identifier; any other text is converted through ContentIdentifier.valueOf.
     */
    public void setContentIdentifier(String theContentIdentifier) {
      if (theContentIdentifier != null && theContentIdentifier.equals("\\N")) {
        this.contentIdentifier = null;
      }
      else {
        this.contentIdentifier = ContentIdentifier.valueOf(theContentIdentifier);
      }
    }

    public ContentIdentifier getContentIdentifier() {
      return this.contentIdentifier;
    }

    public void setParentId(int theParentId) {
      this.parentId = new Integer(theParentId);
    }

    public Integer getParentId() {
      return this.parentId;
    }

    public void setVersion(int theVersion) {
      this.version = new Integer(theVersion);
    }

    public Integer getVersion() {
      return this.version;
    }

    public void setType(int theType) {
      this.type = theType;
    }

    public int getType() {
      return this.type;
    }
  }

  /**
   * @param project The project to dump into the file.
   * @param tempFile File for project to be dumped into.
   * @throws ModelException
   */
  private void dumpProjectIntoFile(IProject project, File tempFile) throws ModelException {
    // Selects assets of the four listed types in the project, plus the project's own row (null
    // projectId, id equal to the project id); the left join supplies location and version of the
    // head revision, or NULL when there is none.
    final String sqlStatement =
      "(SELECT a1.id, a1.type, a1.parentId, a2.physicalLoc, a2.version, a1.name" +
      " FROM BHAsset a1" +
      " LEFT OUTER JOIN BHAssetVersion a2 ON (a2.id = a1.headRevisionId)" +
      " WHERE a1.type IN ({0}) AND (a1.projectId = {1} "
      + "OR (a1.projectId IS NULL and a1.id = {1}))" +
      " INTO OUTFILE \"{2}\" FIELDS TERMINATED BY '','')";

    // The project id is passed already as a String, so MessageFormat inserts no locale grouping
    // separators, e.g. 12345 stays "12345" rather than "12,345"; the doubled quotes in the pattern
    // become single quotes, giving FIELDS TERMINATED BY ','.
    Object[] args = new Object[] {
      String.valueOf(6) + ',' + String.valueOf(7) +
      ',' + String.valueOf(4) + ',' + String.valueOf(3),
      String.valueOf(project.getId()),
      this.createMySQLSafePath(tempFile.getAbsolutePath())
    };

    try {
      ServiceAdmin admin = ServiceAdmin.getInstance();
      DBClassMgr classMgr = admin.getDBClassMgr();

      classMgr.sendNonSelectSQL("BHAsset", MessageFormat.format(sqlStatement,
        args));
    }
    catch (Exception e) {
      // Any failure of the dump is rethrown as a ModelException carrying an error status.
      IStatus status = new Status("com.adobe.versioncue.persistence.mysql", // NON-NLS-1
        IStatus.ERROR, -1, "dumpProjectIntoFile failed.", e);
      throw new ModelException(status);
    }
  }

  private Object createMySQLSafePath(String absolutePath) {
    IPreferences serverPreferences = Core.getInstance().getServerPreferences();
    String componentPath = serverPreferences.getString("databasepath");

    File componentFile = new File(componentPath);
    componentPath = componentFile.getAbsolutePath();

    // Reference point is the mysqld binary under the configured database path; separators are
    // turned to '/', which keeps backslashes out of the quoted SQL string literal.
    componentPath = componentPath + File.separatorChar + "bin/mysqld";
    componentPath = componentPath.replace(File.separatorChar, '/');

    Path mySQLPath = Path.newInstance(componentPath, false, false);

    String tempFilePath = absolutePath.replace(File.separatorChar, '/');
    Path tempFileURIPath = Path.newInstance(tempFilePath, false, false);

    // The temp file is given relative to that mysqld path rather than as an absolute path.
    Path relativePath = mySQLPath.calculateRelativePath(tempFileURIPath);

    return relativePath.toString();
  }
}
