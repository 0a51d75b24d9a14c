package com.adobe.versioncue.vcsync.server;

import com.adobe.versioncue.controller.core.AccessControlException;
import com.adobe.versioncue.controller.core.IAccessControl;
import com.adobe.versioncue.controller.project.api.IProjectController;
import com.adobe.versioncue.controller.project.api.parameter.FindByNameParameter;
import com.adobe.versioncue.controller.project.api.parameter.FindByUserParameter;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.core.utils.unicode.Unicode;
import com.adobe.versioncue.core.utils.uri.Path;
import com.adobe.versioncue.internal.webapp.VersionCueWebApplication;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.acl.Permission;
import com.adobe.versioncue.model.acl.PermissionSet;
import com.adobe.versioncue.model.asset.AssetFactory;
import com.adobe.versioncue.model.asset.IAsset;
import com.adobe.versioncue.model.asset.IAssetContainer;
import com.adobe.versioncue.model.asset.IAssetVisitor;
import com.adobe.versioncue.model.asset.IProject;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.asset.IVersionableAsset;
import com.adobe.versioncue.model.context.Context;
import com.adobe.versioncue.model.context.IContextRunnable;
import com.adobe.versioncue.model.identities.IProjectIdentity;
import com.adobe.versioncue.model.identities.IdentityResolver;
import com.adobe.versioncue.model.utils.LocalMode;
import com.adobe.versioncue.vcsync.FileChecksums;
import com.adobe.versioncue.vcsync.MD4Checksum;
import com.adobe.versioncue.vcsync.ProtocolFlags;
import com.adobe.versioncue.vcsync.SyncException;
import com.adobe.versioncue.vcsync.SyncSupport;
import com.adobe.versioncue.webapp.IRequestHandler;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Request handler for VCSync protocol
 */
public class RequestHandler implements IRequestHandler {
	// the latest version of the sync protocol
	public static final int PROTOCOL_VERSION = 1;

	// the oldest version of the protocol that can work with this server
	public static final int MINIMUM_REMOTE_VERSION = 1;

	// the size to use when doing literal transfers
	private static final int LITERAL_BUFFER_SIZE = 64 * 1024;

	// the number of hash table entries at which the digest is
	// flushed to the stream on the rsync server side when
	// calculating deltas
	private static final int INDEXQUEUE_COMMIT_SIZE = 1500;

	// the sync support code for reading and writing data from/to the stream.
	private static final SyncSupport SYNC_SUPPORT = new SyncSupport();

	/**
	 * Handles a Sync request against a VersionCue server
	 * 
	 * @param req
	 *        the Http servlet request
	 * @param resp
	 *        the Http servlet response
	 */
	public void service(final HttpServletRequest req, final HttpServletResponse resp) {
		HttpSession currentSession = req.getSession(false);
		final IUser user = Context.currentContext().getUser();
		try {
			if (currentSession == null || user == null) {
				resp.sendError(HttpServletResponse.SC_UNAUTHORIZED);
				return;
			}

			// Turn off session timeout during sync request handling
			currentSession.setMaxInactiveInterval(-1);

			// Check protocol
			int version;
			try {
				version = Integer.parseInt(req.getParameter("protocol"));
			} catch (NumberFormatException e) {
				// no or malformed protocol parameter
				version = -1;
			}
			if (version < MINIMUM_REMOTE_VERSION || version > PROTOCOL_VERSION) {
				// Protocol version or scheme not supported
				resp.sendError(HttpServletResponse.SC_BAD_REQUEST, "Incompatible Protocol Version");
				return;
			}

			String command = req.getParameter("command");
			if ("listProjects".equals(command)) {
				listProjects(Context.currentContext(), version, user, req, resp);
			} else if ("listFiles".equals(command)) {
				listFiles(Context.currentContext(), version, user, req, resp);
			} else if ("syncFile".equals(command)) {
				syncFile(Context.currentContext(), version, req, resp);
			} else {
				resp.sendError(HttpServletResponse.SC_BAD_REQUEST, "Invalid Command");
			}
		} catch (SyncException e) {
			// Sync failed during the handshake so being nice and don't print
			// the stack
			getLog().debug(this, "Sync Protocol error: " + e.getMessage());
		} catch (IOException e) {
			getLog().debug(this, "service()", e);
		} catch (ModelException e) {
			getLog().debug(this, "service()", e);
		} finally {
			if (currentSession != null) {
				VersionCueWebApplication.touchSession(currentSession.getId());

				// Reset session timeout to regular timeout
				currentSession.setMaxInactiveInterval(60);
			}
		}
	}

	public boolean isMethodSupported(String httpMethodName)
	{
		boolean supported = httpMethodName.equals("GET");
		supported |= httpMethodName.equals("POST");
		return supported;
	}	
	
	/**
	 * Lists the projects of the logged-in user to the client.
	 * 
	 * @param context
	 *        the current context
	 * @param version
	 *        the protocol version that is used
	 * @param user
	 *        the current user
	 * @param req
	 *        the current HTTP request
	 * @param resp
	 *        the current HTTP response
	 * @throws IOException
	 *         if there is a problem writing the response.
	 * @throws ModelException
	 *         if there is a problem obtaining data for the response.
	 */
	private void listProjects(Context context, final int version, final IUser user, final HttpServletRequest req, final HttpServletResponse resp)
	        throws IOException, ModelException {
		final List projects = new ArrayList();
		try {
			Context.run(new IContextRunnable() {
				public Object run() throws InvocationTargetException, OperationCanceledException {
					try {
						projects.addAll(Arrays.asList(getProjectCtl().findByUser(ProgressMonitorFactory.getNullProgressMonitor(), new FindByUserParameter(user, null))));
						Collections.sort(projects, new Comparator() {
							public int compare(Object o1, Object o2) {
								IProject p1 = (IProject) o1;
								IProject p2 = (IProject) o2;
								try {
									return p1.getName().compareToIgnoreCase(p2.getName());
								} catch (ModelException e) {
									return 0;
								}
							}
						});

						// Remove all projects which are not shared unless in Local Mode
						for (int i = projects.size() - 1; i >= 0; i--) {
							IProject p = (IProject) projects.get(i);
							if (!p.isShared() && !LocalMode.isLocal()) {
								projects.remove(i);
							}
						}

						resp.setContentType("application/octet-stream");
						OutputStream out = resp.getOutputStream();

						SYNC_SUPPORT.writeInt(out, projects.size());
						for (int i = 0; i < projects.size(); i++) {
							final IProject p = (IProject) projects.get(i);
							writeString(out, p.getName());
							if (p.getInfoText() != null) {
								writeString(out, p.getInfoText());
							} else {
								writeString(out, "");
							}
						}
					} catch (Exception e) {
						// exception breaks out of Context.run
						throw new InvocationTargetException(e);
					}
					// returned value will be reutrned by Context.run
					return null;
				}
			}, user, Locale.ENGLISH);
		} catch (Exception e) {
			getLog().error(this, "Error creating project list.", e);
			resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
		}
	}

	/**
	 * Sends the file list for asset under the requested path
	 * 
	 * @param context
	 *        the current context
	 * @param version
	 *        the protocol version that is used
	 * @param user
	 *        the current user
	 * @param req
	 *        the current HTTP request
	 * @param resp
	 *        the current HTTP response
	 * @throws IOException
	 *         if there was a problem writing the response
	 * @throws ModelException
	 *         if there was a problem getting data from the model
	 */
	private void listFiles(final Context context, final int version, final IUser user, final HttpServletRequest req, final HttpServletResponse resp)
	        throws IOException, ModelException {
		final InputStream in = req.getInputStream();
		final String projectName = SYNC_SUPPORT.readString(in);
		final String subPath = SYNC_SUPPORT.readString(in);

		try {
			Context.run(new IContextRunnable() {
				public Object run() throws InvocationTargetException, OperationCanceledException {
					try {
						IProjectIdentity identity = getProjectCtl().findByName(ProgressMonitorFactory.getNullProgressMonitor(), new FindByNameParameter(projectName, null));
						IProject project = IdentityResolver.resolveProject(identity);
						if (project != null && (project.isShared() || LocalMode.isLocal())) {
							req.getSession().setAttribute("project", project);

							resp.setContentType("application/octet-stream");
							OutputStream out = resp.getOutputStream();
							boolean decompose = Boolean.valueOf(req.getParameter("decompose")).booleanValue();

							List fileList = assembleFileList(context, user, project, subPath, decompose);
							if (fileList != null) {
								sendFileList(context, out, fileList);
								req.getSession().setAttribute("filelist", fileList);
							} else {
								resp.sendError(HttpServletResponse.SC_BAD_REQUEST, "Check VCSync URI");
							}
						} else {
							resp.sendError(HttpServletResponse.SC_NOT_FOUND, "Invalid Project");
						}
					} catch (VersionCueException e) {
							throw new InvocationTargetException(e);
					} catch (Exception e) {
						// Wraps any exception into an InvocationTargetException
						throw new InvocationTargetException(e);
					}
					// returned value will be reutrned by Context.run
					return null;
				}
			}, user, Locale.ENGLISH);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof AccessControlException) {
				getLog().error(this, "Unauthorized Access: " + user.getName() + " on " + projectName);
				resp.sendError(HttpServletResponse.SC_FORBIDDEN, "Unauthorized Access");
			} else {
				getLog().error(this, "Error finding project: " + projectName, e);
				resp.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
			}
		} catch (OperationCanceledException e) {
			// Ignore
		}
	}

	/**
	 * Assembles the file list for an asset under the requested path.
	 * 
	 * @param context
	 *        the current context
	 * @param user
	 *        the current user
	 * @param project
	 *        the project to work on
	 * @param requestPath
	 *        the path of the asset
	 * @param decompose
	 *        if the Unicode string should be decomposed or composed
	 * @return the file list or <code>null</code> if the file list couldn't be created
	 * @throws ModelException
	 *         if there is a problem while building the list
	 */
	private List assembleFileList(Context context, IUser user, IProject project, String requestPath, boolean decompose) throws ModelException {
		IAssetContainer root = (IAssetContainer) project.getChildByName("files");
		IAsset leaf = null;
		// Parse request to get container to traverse
		String[] path = requestPath.split("/");
		if (path.length > 0 && path[0].length() > 0) {
			for (int i = 0; i < path.length; i++) {
				IAsset asset = root.getChildByName(path[i]);
				if (asset == null || (!(asset instanceof IAssetContainer) && i < (path.length - 1))) {
					// asset not found or a Dir in the middle of the path is a file
					return null;
				}

				if (asset instanceof IAssetContainer) {
					root = (IAssetContainer) asset;
				} else {
					leaf = asset;
				}
			}
		}
		List files = new ArrayList();
		if (leaf == null) {
			try {
				root.accept(ProgressMonitorFactory.getNullProgressMonitor(), new FileListCreationVisitor(context, user, files, root, requestPath.length() > 0 && !requestPath.endsWith("/"), decompose));
			} catch (InvocationTargetException e) {
				getLog().error(this, "Error creating file list.", e);
				return null;
			} catch (OperationCanceledException e) {
				// cannot be thrown by FileListCreationVisitor
				throw new RuntimeException();
			} catch (ModelException e) {
				getLog().error(this, "Error creating file list.", e);
				throw e;
			}
		} else {
			if (!(leaf instanceof IVersionableAsset)) {
				// leaf is no file
				return null;
			}
			try {
				getAccessCtl().checkUserAccess(leaf, user, new PermissionSet(new Permission[] { Permission.READ }));
			} catch (AccessControlException e) {
				// Not accessible
				return null;
			}
			// Path of the asset relative to the root container
			Path p = leaf.getURI().getPath();
			p = p.removeFirstSegments(root.getURI().getPath().segmentCount());
			String pathString;
			if (decompose) {
				pathString = Unicode.normalized(p.toString(), Unicode.NFD);
			} else {
				pathString = Unicode.normalized(p.toString(), Unicode.NFC);
			}
			files.add(new FileListEntry(leaf, pathString));
		}

		// Set indexes
		for (int i = 0; i < files.size(); i++) {
			FileListEntry entry = (FileListEntry) files.get(i);
			entry.setIndex(i);
		}

		return files;
	}

	/**
	 * Sends a file list.
	 * 
	 * @param context
	 *        the current context
	 * @param out
	 *        the output stream
	 * @param fileList
	 *        the list of files to send
	 * @throws IOException
	 *         if there is a problem writing the response
	 * @throws ModelException
	 *         if there is a problem retrieving data from the model
	 */
	private void sendFileList(Context context, OutputStream out, List fileList) throws IOException, ModelException {
		// header
		SYNC_SUPPORT.writeInt(out, fileList.size());

		// entries
		Iterator i = fileList.iterator();
		while (i.hasNext()) {
			FileListEntry entry = (FileListEntry) i.next();

			// Get asset
			IAsset asset = getAsset(context, entry.getId());
			int flags = 0;
			long size = 0;

			// mod time
			long time = (asset != null && asset.getModificationDate() != null) ? asset.getModificationDate().getTime() : 0;
			if (!entry.isDirectory()) {
				if (asset != null) {
					size = ((IVersionableAsset) asset).getHead().getContentSize();
				}
				// bit 0 marks a directory
				flags &= ~ProtocolFlags.FILE_DIRECTORY;
			} else {
				flags |= ProtocolFlags.FILE_DIRECTORY;
			}
			out.write(flags);
			writeString(out, entry.getPath());
			if (!entry.isDirectory()) {
				SYNC_SUPPORT.writeLong(out, size);
			}
			SYNC_SUPPORT.writeLong(out, time);
		}
	}

	/**
	 * Gets an asset, returning <code>null</code> if there is any problem obtaining the requested asset.
	 * 
	 * @param context
	 *        the current context
	 * @param id
	 *        the id of the asset to get
	 * @return the requested asset or <code>null</code> if the asset couldn't be obtained.
	 */
	private IAsset getAsset(Context context, Integer id) {
		try {
			IAsset result = AssetFactory.findById(id);
			return result.isDeleted() ? null : result;
		} catch (ModelException e) {
			getLog().error(this, "Error finding asset: " + id, e);
			return null;
		}
	}

	/**
	 * Sends the contents of a file, using either literal copy or deltas.
	 * 
	 * @param context
	 *        the current context
	 * @param version
	 *        the version of the sync algorithm that is used
	 * @param req
	 *        the current HTTP request
	 * @param resp
	 *        the current HTTP response
	 * @throws IOException
	 *         if there is a problem writing data to the response
	 */
	private void syncFile(Context context, int version, HttpServletRequest req, HttpServletResponse resp) throws IOException {
		IAsset asset = syncFileCheckRequest(context, req, resp);
		if (asset == null) {
			// Error already recorded
			return;
		}

		IVersion assetVersion = null;
		long size = 0;
		InputStream versionIn = null;
		try {
			assetVersion = ((IVersionableAsset) asset).getHead();
			size = assetVersion.getContentSize();
			if (size > 0) {
				versionIn = new BufferedInputStream(assetVersion.getContent());
			}
		} catch (ModelException e) {
			getLog().error(this, "Error opening head revision of asset.", e);
			assetVersion = null;
		}

		try {
			if (assetVersion == null || (size > 0 && versionIn == null)) {
				resp.sendError(HttpServletResponse.SC_NOT_FOUND, "Asset Version Unavailable");
				return;
			}

			InputStream in = req.getInputStream();
			int blockCount = SYNC_SUPPORT.readInt(in);
			int blockSize = SYNC_SUPPORT.readInt(in);
			if (blockCount < 0 || blockSize < 0 || (blockCount > 0 && blockSize == 0)) {
				throw new SyncException(SyncException.TYPE_UNEXPECTED_EOT);
			}
			int contentLength = req.getContentLength();
			if (contentLength >= 0 && (long) blockCount * (4 + 16) > contentLength) {
				throw new SyncException(SyncException.TYPE_UNEXPECTED_EOT);
			}
			// read all block checksums before allocating the checksum table
			List rollings = new ArrayList();
			List digests = new ArrayList();
			for (int i = 0; i < blockCount; i++) {
				byte[] md4 = new byte[16];
				int rolling = SYNC_SUPPORT.readInt(in);
				if (SYNC_SUPPORT.fillBuffer(in, md4) != md4.length) {
					throw new SyncException(SyncException.TYPE_UNEXPECTED_EOT);
				}
				rollings.add(new Integer(rolling));
				digests.add(md4);
			}
			FileChecksums checksums = new FileChecksums(blockCount, blockSize);
			for (int i = 0; i < blockCount; i++) {
				checksums.setChecksums(i, ((Integer) rollings.get(i)).intValue(), (byte[]) digests.get(i));
			}

			resp.setContentType("application/octet-stream");
			OutputStream out = new BufferedOutputStream(resp.getOutputStream());

			if (size > 0) {
				// In case that the file is there, count > 0
				if (checksums.getBlockCount() > 0) {

					// comparison of files
					SYNC_SUPPORT.diffFile(versionIn, checksums, out, LITERAL_BUFFER_SIZE, INDEXQUEUE_COMMIT_SIZE);
				} else { // count 0 is either null file or error...
					sendLiteralFile(versionIn, out);
				}
			}

		} finally {
			safeClose(versionIn);
		}
	}

	/**
	 * Checks the request for a sync file operation. If the request is bogus the method sends an error and returns <code>null</code>, In that case no further action must be performed.
	 * 
	 * @param context
	 *        the current context
	 * @param req
	 *        the current HTTP request
	 * @param resp
	 *        the current HTTP response
	 * @return the asset to be synced or <code>null</code> if there was a problem with the requests.
	 * @throws IOException
	 *         if there is a problem writing the response
	 */
	private IAsset syncFileCheckRequest(Context context, HttpServletRequest req, HttpServletResponse resp) throws IOException {
		if (!hasExpectHeader(req)) {
			// RSync protocol mandates expect header
			resp.sendError(HttpServletResponse.SC_BAD_REQUEST, "Missing 100-continue Header");
			return null;
		}

		HttpSession session = req.getSession();
		List fileList = (List) session.getAttribute("filelist");
		if (fileList == null) {
			// no filelist in session object
			resp.sendError(HttpServletResponse.SC_BAD_REQUEST, "Missing Filelist");
			return null;
		}

		int index;
		try {
			index = Integer.parseInt(req.getParameter("index"));
		} catch (NumberFormatException e) {
			// no or malformed index parameter
			resp.sendError(HttpServletResponse.SC_BAD_REQUEST, "Invalid Index");
			return null;
		}

		// check index
		if (index < 0 || index >= fileList.size()) {
			// index out of the file list's range
			resp.sendError(HttpServletResponse.SC_BAD_REQUEST, "Invalid Index");
			return null;
		}

		FileListEntry entry = (FileListEntry) fileList.get(index);
		if (entry.isDirectory()) {
			// Client should never request a dir to sync
			getLog().warning(this, "Client requested a directory: " + entry.getPath());
			resp.sendError(HttpServletResponse.SC_BAD_REQUEST, "Directory Requested");
			return null;
		}

		IAsset asset = getAsset(context, entry.getId());
		try {
			if (asset == null || asset.isDeleted()) {
				resp.sendError(HttpServletResponse.SC_NOT_FOUND, "Asset Unavailable");
				return null;
			}
		} catch (ModelException e) {
			resp.sendError(HttpServletResponse.SC_NOT_FOUND, "Asset Unavailable");
			getLog().error(this, "syncFileCheckRequest()", e);
			return null;
		}

		return asset;
	}

	/**
	 * Sends a file using the literal copy mode.
	 * 
	 * @param in
	 *        the input stream to read from.
	 * @param out
	 *        the output stream to write to.
	 * @throws IOException
	 *         if there is a problem sending the file
	 */
	private void sendLiteralFile(InputStream in, OutputStream out) throws IOException {
		int n;
		byte[] buffer = new byte[LITERAL_BUFFER_SIZE];
		MD4Checksum md4 = new MD4Checksum();

		while ((n = in.read(buffer)) != -1) {
			// literal block marker
			out.write(ProtocolFlags.MSG_BYTES);
			SYNC_SUPPORT.writeInt(out, n);
			out.write(buffer, 0, n);
			out.flush();

			md4.update(buffer, 0, n);
		}

		// transfer done marker, followed by the checksum
		out.write(ProtocolFlags.MSG_DONE);
		md4.finish();
		out.write(md4.toByteArray());
		out.flush();
	}

	/**
	 * Closes a stream, ignoring any IOExceptions.
	 * 
	 * @param stream
	 *        the stream to close
	 */
	private void safeClose(InputStream stream) {
		if (stream == null) {
			return;
		}
		try {
			stream.close();
		} catch (IOException e) {
			// ignore
		}
	}

	/**
	 * Determines if the request has an expect-100 header.
	 * 
	 * @param req
	 *        the Http request
	 * @return <code>true</code> if the request has an expect-100 header, <code>false</code> otherwise.
	 */
	private boolean hasExpectHeader(HttpServletRequest req) {
		Enumeration e = req.getHeaders("Expect");
		while (e.hasMoreElements()) {
			String header = (String) e.nextElement();
			if (header.indexOf("100-continue") != -1) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Gets the IProjectController.
	 * 
	 * @return the ProjectController.
	 */
	private IProjectController getProjectCtl() {
		return SyncPlugin.getInstance().getProjectCtl();
	}

	/**
	 * Gets the AccessControl.
	 * 
	 * @return the AccessControl.
	 */
	private IAccessControl getAccessCtl() {
		return SyncPlugin.getInstance().getAccessCtl();
	}

	/**
	 * Gets the log.
	 * 
	 * @return the log.
	 */
	private ILog getLog() {
		return SyncPlugin.getInstance().getLog();
	}

	/**
	 * Writes a String to the stream after UTF-8 encoding it.
	 * 
	 * @param out
	 *        the stream to write to
	 * @param string
	 *        the String to write
	 * @throws IOException
	 */
	private static void writeString(OutputStream out, String string) throws IOException {
		byte[] bytes = string.getBytes("UTF-8");
		SYNC_SUPPORT.writeInt(out, bytes.length);
		out.write(bytes);
	}

	/**
	 * Visitor creating the file list.
	 */
	private class FileListCreationVisitor implements IAssetVisitor {
		// the accepted user
		private final IUser user;

		// the list to add the entries to
		private final List files;

		// the root container
		private final IAssetContainer root;

		// if the name of the root container should be prefixed to paths
		private final boolean sendContainingFolder;

		// if paths should be decomposed
		private final boolean decompose;

		// length of the root path
		private final int rootLength;

		/**
		 * Creates a new FileListCreationVisitor.
		 * 
		 * @param context
		 *        the nesting context.
		 * @param user
		 *        the accepted user
		 * @param files
		 *        the list to add the entries to
		 * @param root
		 *        the root container
		 * @param sendContainingFolder
		 *        if the name of the root container should be prefixed to paths
		 * @param decompose
		 *        if paths should be decomposed
		 * @throws ModelException
		 *         if there is a problem getting the project root container.
		 */
		public FileListCreationVisitor(Context context, IUser user, List files, IAssetContainer root, boolean sendContainingFolder, boolean decompose) throws ModelException {
			this.user = user;
			this.files = files;
			this.root = root;
			this.sendContainingFolder = sendContainingFolder;
			this.decompose = decompose;

			if (sendContainingFolder) {
				rootLength = root.getURI().getPath().segmentCount() - 1;
			} else {
				rootLength = root.getURI().getPath().segmentCount();
			}
		}

		/**
		 * When AssetContainer traversing is finished, set the monitor done
		 * 
		 * @param pm
		 *        The monitor
		 * @param container
		 *        iterator container assets
		 * @throws InvocationTargetException
		 * @see com.adobe.versioncue.model.asset.IAssetVisitor#visitAssetContainerFinished(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.model.asset.IAssetContainer)
		 */
		public void visitAssetContainerFinished(IProgressMonitor pm, IAssetContainer container) throws InvocationTargetException {
			pm.beginTask(null, 1000);
			pm.done();
		}

		/**
		 * When AssetContainer traversing is started, set the monitor total work unit
		 * 
		 * @param pm
		 *        The monitor
		 * @param container
		 *        iterator container assets
		 * @throws InvocationTargetException
		 * @see com.adobe.versioncue.model.asset.IAssetVisitor#visitAssetContainer(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.model.asset.IAssetContainer)
		 */
		public boolean visitAssetContainer(IProgressMonitor pm, IAssetContainer container) throws InvocationTargetException {
			pm.beginTask(null, 1000);
			try {
				if (container.isDeleted()) {
					// Ignore deleted container, continue but don't recurse
					return false;
				}
				if (container.equals(root) && !sendContainingFolder) {
					// Ignore root container, we're building a direct children file list
					return true;
				}

				try {
					getAccessCtl().checkUserAccess(container, user, new PermissionSet(new Permission[] { Permission.READ }));
				} catch (AccessControlException ex) {
					// Not accessible, bye
					return true;
				}
				// Path of the container relative to the root
				Path p = container.getURI().getPath();
				p = p.removeFirstSegments(rootLength).forcePathToFile();
				String pathString;
				if (decompose) {
					pathString = Unicode.normalized(p.toString(), Unicode.NFD);
				} else {
					pathString = Unicode.normalized(p.toString(), Unicode.NFC);
				}
				files.add(new FileListEntry(container, pathString));
			} catch (ModelException e) {
				throw new InvocationTargetException(e);
			} finally {
				pm.done();
			}
			return true;
		}

		/**
		 * Visitor for Asset
		 * 
		 * @param pm
		 *        progress monitor
		 * @param asset
		 *        The asset of this monitor
		 * @throws InvocationTargetException
		 * @see com.adobe.versioncue.model.asset.IAssetVisitor#visitAsset(org.eclipse.core.runtime.IProgressMonitor, com.adobe.versioncue.model.asset.IAsset)
		 */
		public void visitAsset(IProgressMonitor pm, IAsset asset) throws InvocationTargetException {
			pm.beginTask(null, 1000);
			try {
				if (asset.isDeleted()) {
					// Ignore deleted asset
					return;
				}
				if (asset instanceof IVersionableAsset) {

					// Check access
					try {
						getAccessCtl().checkUserAccess(asset, user, new PermissionSet(new Permission[] { Permission.READ }));
					} catch (AccessControlException e) {
						// Not accessible, bye
						return;
					}

					// Path of the asset relative to the root
					Path p = asset.getURI().getPath();
					p = p.removeFirstSegments(rootLength).forcePathToFile();
					String pathString;
					if (decompose) {
						pathString = Unicode.normalized(p.toString(), Unicode.NFD);
					} else {
						pathString = Unicode.normalized(p.toString(), Unicode.NFC);
					}
					files.add(new FileListEntry(asset, pathString));
				}
			} catch (ModelException e) {
				throw new InvocationTargetException(e);
			} finally {
				pm.done();
			}
		}
	}
}
