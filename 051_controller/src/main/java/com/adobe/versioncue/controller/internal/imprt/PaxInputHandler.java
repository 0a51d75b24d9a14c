/*
 * Lets an import read a PAX archive stream through the IIOHandler interface, read-only.
 * initTransfer reads the first entry, a gzipped serialized TreeItem tree, into root. scan walks
 * that tree to list a folder's children, and read returns the archive stream positioned at the
 * next entry. The archive is only read forward, so callers such as ImportFileCall must ask for
 * files in the order their entries follow the tree entry, and initTransfer must run before scan or
 * read. Most other operations throw UnsupportedOperationException.
 */
package com.adobe.versioncue.controller.internal.imprt;

import com.adobe.versioncue.controller.imprt.api.TreeItem;
import com.adobe.versioncue.core.io.IConnectionInfo;
import com.adobe.versioncue.core.io.IIOConnectionOptions;
import com.adobe.versioncue.core.io.IIOFileInfo;
import com.adobe.versioncue.core.io.IIOGlobalConnectionOptions;
import com.adobe.versioncue.core.io.IIOHandler;
import com.adobe.versioncue.core.io.IOOperationCanceledException;
import com.adobe.versioncue.core.io.internal.IOFileInfo;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.utils.NonClosingInputStream;
import com.adobe.versioncue.utils.pax.PaxEntry;
import com.adobe.versioncue.utils.pax.PaxInputStream;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.zip.GZIPInputStream;

import org.eclipse.core.runtime.IProgressMonitor;

public class PaxInputHandler implements IIOHandler {
  private final PaxInputStream  paxInputStream;
  private final NonClosingInputStream ncPaxInputStream;
  private final Path basePath;
  private final IConnectionInfo targetServer;
  /**
   * Set only after readFileList succeeds, so a failed initTransfer leaves it false and a later
   * call tries again from wherever the stream now stands.
   */
  private boolean initDone;
  /**
   * Top of the file tree read from the archive; null until initTransfer succeeds and again after
   * cleanup.
   */
  private TreeItem root;
  
  public PaxInputHandler(PaxInputStream paxInputStream, String remoteFolder, IConnectionInfo connectionInfo) {
    this.paxInputStream = paxInputStream;
    this.ncPaxInputStream = 
    	new NonClosingInputStream(paxInputStream);
    basePath = Path.newInstance(remoteFolder, false, false);
    // The connection info is kept as given here, because init ignores its own targetServer
    // argument.
    this.targetServer = connectionInfo;
  }
  
  public void cleanup() throws IOException {
    if (root != null) {
      root = null;
    }
  	// Closes the archive stream itself; read never returns this stream, only the ncPaxInputStream
  	// wrapper.
  	paxInputStream.close();
  }

  public void copy(Path sourcepath, Path destpath) throws IOOperationCanceledException, IOException {
    throw new UnsupportedOperationException();
  }

  public void createFolder(Path path, boolean recursive) throws IOException {
    throw new UnsupportedOperationException();
  }

  public void delete(Path path) throws IOException {
    throw new UnsupportedOperationException();
  }

  public void emptyFolder(Path path) throws IOException {
    throw new UnsupportedOperationException();
  }

  public void emptyTempFolder() throws IOOperationCanceledException, IOException {
    throw new UnsupportedOperationException();
  }

  public void endTransfer() throws IOException {
    throw new UnsupportedOperationException();
  }

  public boolean exists(Path path) throws IOException {
    throw new UnsupportedOperationException();
  }

  public Path generateTempFolderEntryPath(String tempName) {
    throw new UnsupportedOperationException();
  }

  public Path getBasePath() {
    return basePath;
  }

  public IIOConnectionOptions getConnectionOptions() {
    throw new UnsupportedOperationException();
  }

  public IIOFileInfo getInfo(Path path) throws IOException {
    throw new UnsupportedOperationException();
  }

  public IConnectionInfo getTargetServer() {
    return targetServer;
  }

  public Path getTempFolder() throws IOException {
    throw new UnsupportedOperationException();
  }

  /**
   * Does nothing: the tree is loaded by initTransfer, and the targetServer passed here is not
   * stored.
   */
  public void init(IProgressMonitor progressMonitor, IConnectionInfo targetServer) throws IOException {
  }

  public void initTransfer() throws IOException {
    // Repeated calls return at once, so the tree entry is taken from the stream only once.
    if (initDone) {
      return;
    }
    readFileList();
    initDone = true;
  }

  public boolean isCreateRootPath() {
    throw new UnsupportedOperationException();
  }

  public boolean isReadOnly() {
    return true;
  }

  public long lastModified(Path path) throws IOException {
    throw new UnsupportedOperationException();
  }

  public long length(Path path) throws IOException {
    throw new UnsupportedOperationException();
  }

  public void move(Path sourcepath, Path destpath) throws IOOperationCanceledException, IOException {
    throw new UnsupportedOperationException();
  }

  public Path moveToTempFolder(Path path) throws IOOperationCanceledException, IOException {
    throw new UnsupportedOperationException();
  }

  public InputStream read(IProgressMonitor progressMonitor, Path path) throws IOOperationCanceledException, IOException {
    // files must be requested in the order of the archive entries
    PaxEntry entry = paxInputStream.getNextEntry();
    // Each call uses up one entry even when the name does not match, so after the exception the
    // stream has already moved past that entry; a null entry means the archive ended before path
    // was reached.
    if (entry != null && entry.getName().equals(path.toString())) {
      // The caller reads this entry's content from the shared stream, and the next read call moves
      // the stream on to the following entry.
      return ncPaxInputStream;
    } else {
      throw new IOException("Expected: " + path + ", received: " + (entry == null ? null : entry.getName()));
    }
  }

  public long read(IProgressMonitor progressMonitor, Path path, File localPath) throws IOOperationCanceledException, IOException {
    throw new UnsupportedOperationException();
  }

  public void rename(Path sourcepath, Path destpath) throws IOOperationCanceledException, IOException {
    throw new UnsupportedOperationException();
  }

  public List scan(IProgressMonitor pm, Path path) throws IOOperationCanceledException, IOException {
    // Walks down from root one segment at a time: a path with segments a and b lists the children
    // of a's child b, and an empty path lists root's own children. Needs root, which only
    // initTransfer sets.
    String[] segments = path.segments();
    TreeItem item = root;
    for(int i = 0; i < segments.length; i++) {
      item = item.getChild(segments[i]);
      if (item == null) {
        throw new IOException("Invalid path segment: " + segments[i]);
      }
    }
    List children = item.getChildren(); 
    List retval = new ArrayList(children.size());
    for(Iterator i = children.iterator(); i.hasNext(); ) {
      item = (TreeItem)i.next();
      // Each child path is the requested path plus the child's name, and directories are turned
      // into folder form so callers can tell them from files.
      Path newPath = path.append(Path.newInstance(item.getName(), false, false));
      if (item.isDirectory()) {
        newPath = newPath.forcePathToFolder();
      }
      retval.add(new IOFileInfo(newPath, item.getSize(), false, item.getLastModified()));
    }
    return retval;
  }

  public List scanAll(IProgressMonitor progressMonitor, Path path) throws IOOperationCanceledException, IOException {
    throw new UnsupportedOperationException();
  }

  public List scanVisible(IProgressMonitor progressMonitor, Path path, boolean forFileSystemAccess) throws IOOperationCanceledException, IOException {
    throw new UnsupportedOperationException();
  }

  public void setGlobalConnectionOptions(IIOGlobalConnectionOptions options) {
    throw new UnsupportedOperationException();
  }

  public void setIsCreateRootPath(boolean newRootPathCreate) {
    throw new UnsupportedOperationException();
  }

  public void setIsReadOnly(boolean readOnly) {
    throw new UnsupportedOperationException();
  }

  public void setTempFolder(Path tempFolder) throws IOException {
    throw new UnsupportedOperationException();
  }

  public void testConnection() throws IOOperationCanceledException, IOException {
    throw new UnsupportedOperationException();
  }

  public void touch(Path path) throws IOException {
    throw new UnsupportedOperationException();
  }

  public void validateInitTransfer() throws IOOperationCanceledException, IOException {
    throw new UnsupportedOperationException();
  }

  public long write(IProgressMonitor progressMonitor, InputStream content, Path path) throws IOOperationCanceledException, IOException {
    throw new UnsupportedOperationException();
  }

  public long write(IProgressMonitor progressMonitor, InputStream content, long length, Path path) throws IOOperationCanceledException, IOException {
    throw new UnsupportedOperationException();
  }

  public long write(IProgressMonitor progressMonitor, File src, Path path) throws IOOperationCanceledException, IOException {
    throw new UnsupportedOperationException();
  }

  public void writeNoLen(IProgressMonitor progressMonitor, InputStream content, Path path) throws IOOperationCanceledException, IOException {
    throw new UnsupportedOperationException();
  }

  // the first archive entry holds the gzipped, serialized file tree
  private void readFileList() throws IOException {
    PaxEntry paxEntry = paxInputStream.getNextEntry();
    if (paxEntry != null && paxEntry.getName().equals("fileTree.obj.gz")) {
      Object item;
      // The overridden resolveClass checks each class named in the stream with isAllowedClass
      // before resolving it, so any other class fails with InvalidClassException, which reaches
      // the caller as an IOException.
      ObjectInputStream in = new ObjectInputStream(new GZIPInputStream(paxInputStream)) {
        protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
          if (!isAllowedClass(desc.getName())) {
            throw new InvalidClassException(desc.getName(), "Class not allowed in file tree");
          }
          return super.resolveClass(desc);
        }
      };
      item = null;
      try {
        item = in.readObject();
      } catch (ClassNotFoundException e) {
        // ClassNotFoundException is not an IOException, so it is mapped to the same format error
        // as the other failures.
        throw new IOException("Invalid stream format");
      }
      // Also rejects a serialized null, since instanceof is false for null.
      if (!(item instanceof TreeItem)) {
        throw new IOException("Invalid stream format");
      }
      root = (TreeItem)item;
    } else {
      throw new IOException("Invalid stream format");
    }
  }

  // only core value/collection classes and the product's own classes may appear in the file tree
  private static boolean isAllowedClass(String name) {
    String n = name;
    while (n.startsWith("[")) {
      n = n.substring(1);
    }
    if (n.length() != name.length()) {
      if (n.startsWith("L") && n.endsWith(";")) {
        n = n.substring(1, n.length() - 1);
      } else {
        return n.length() == 1;
      }
    }
    // The package must match exactly, so a subpackage such as java.util.zip fails unless the name
    // passes the prefix test; a name with no dot has an empty package.
    int dot = n.lastIndexOf('.');
    String pkg = dot < 0 ? "" : n.substring(0, dot);
    return pkg.equals("java.lang") || pkg.equals("java.util") || n.startsWith("com.adobe.versioncue.");
  }
}
