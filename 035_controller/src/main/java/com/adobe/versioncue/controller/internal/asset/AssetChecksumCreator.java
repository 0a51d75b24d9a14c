/*
 * Computes weak and strong checksums for each fixed-size block of a version's stored content, plus
 * a checksum of the whole content when the version has none yet. The three checksum algorithm
 * names come from preferences and the block size calculator from the first usable extension; all
 * are resolved once, in static initializers, and if any of them is null, checksum returns null
 * without reading anything. checksum asks the calculator for a block size, then calculateChecksums
 * fetches the content from the content store and reads it block by block into one reused buffer.
 * Each block is fed to every checksum before the content is released, and the values come back in
 * a Result.
 */
package com.adobe.versioncue.controller.internal.asset;

import com.adobe.versioncue.controller.asset.AssetControllerPlugin;
import com.adobe.versioncue.controller.asset.IBlockSizeCalculator;
import com.adobe.versioncue.core.OperationCanceledException;
import com.adobe.versioncue.core.io.streams.VCFileInputStream;
import com.adobe.versioncue.core.logging.ILog;
import com.adobe.versioncue.core.preferences.IPreferences;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.ModelPlugin;
import com.adobe.versioncue.model.asset.IBlockChecksums;
import com.adobe.versioncue.model.asset.IVersion;
import com.adobe.versioncue.model.content.ContentStore;
import com.adobe.versioncue.model.content.ContentStoreException;
import com.adobe.versioncue.model.content.IContent;
import com.adobe.versioncue.model.internal.asset.BlockChecksums;
import com.adobe.versioncue.utils.checksums.Checksum;
import com.adobe.versioncue.utils.checksums.ChecksumFactory;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;
import org.eclipse.core.runtime.IExtensionPoint;
import org.eclipse.core.runtime.IExtensionRegistry;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Platform;

public class AssetChecksumCreator {
    public static final String WEAK_CHECKSUM_PROPERTY = "weakChecksumMethod";
    public static final String STRONG_CHECKSUM_PROPERTY = "strongChecksumMethod";
    public static final String FILE_CHECKSUM_PROPERTY = "fileChecksumMethod";
    public static final String MINIMAL_CONTENT_SIZE_PROPERTY = "minimalContentSize";

    /**
     * Each name is read from preferences during class initialization and is null when no checksum
     * can be created for it, which later turns checksum into a no-op.
     */
    public static final String WEAK_CHECKSUM_METHOD = getChecksumName(WEAK_CHECKSUM_PROPERTY);
    public static final String STRONG_CHECKSUM_METHOD = getChecksumName(STRONG_CHECKSUM_PROPERTY);
    public static final String FILE_CHECKSUM_METHOD = getChecksumName(FILE_CHECKSUM_PROPERTY);

    /**
     * Null when no block size calculator extension exists or none could be instantiated.
     */
    private static final IBlockSizeCalculator CALCULATOR =
            getCalculator();

    /**
     * Holds one calculation's output; the content checksum is null when the version already had
     * one, since it is then not recomputed.
     */
    public static final class Result {
        private byte[] contentChecksum;
        private int blockSize;
        private IBlockChecksums blockChecksums;

        public Result(int blockSize, IBlockChecksums blockChecksums, byte[] contentChecksum) {
            this.blockSize = blockSize;
            this.blockChecksums = blockChecksums;
            this.contentChecksum = contentChecksum;
        }

        public byte[] getContentChecksum() {
            return contentChecksum;
        }

        public int getBlockSize() {
            return blockSize;
        }

        public IBlockChecksums getBlockChecksums() {
            return blockChecksums;
        }
    }

    /**
     * Calculates the block checksums of a version's content and, if the version
     * has no content checksum yet, the checksum of the whole content.
     *
     * @param monitor a progress monitor
     * @param version a version
     * @return the new checksum calculation result or null if no checksums could be calculated.
     * @throws ModelException if an exception occurs in the model-layer.
     * @throws IOException if an exception occurs while trying to read a file.
     * @throws OperationCanceledException if the operation was canceled.
     */
    public Result checksum(final IProgressMonitor monitor, final IVersion version)
            throws ModelException, IOException, OperationCanceledException {
        // Any missing algorithm or calculator means checksums can't be computed, so the caller
        // gets null rather than an exception.
        if (CALCULATOR == null || WEAK_CHECKSUM_METHOD == null ||
                STRONG_CHECKSUM_METHOD == null || FILE_CHECKSUM_METHOD == null) {
            return null;
        }
        int blockSize = CALCULATOR.calculateBlockSize(version.getContentSize(), version.getMimeType());
        // The calculator returns -1 for content it declines to checksum, for example by size or
        // mime type.
        if (blockSize == -1) {
            return null;
        }
        try {
            return calculateChecksums(monitor, version, blockSize);
        } catch (ContentStoreException e) {
            // Content store failures are rethrown as ModelException with the same status, so
            // callers only deal with the declared exception types.
            throw new ModelException(e.getStatus()); 
        }
    }

    private static Result calculateChecksums(final IProgressMonitor monitor,
            final IVersion version, final int blockSize) throws ModelException,
            ContentStoreException, IOException, OperationCanceledException {
        IContent content = null;
        try {
            content = getContent(version);
            File file = content.getFile();

            VCFileInputStream contentStream = new VCFileInputStream(file);
            FileChannel contentChannel = contentStream.getChannel();
            // The block layout is taken from the stored file's actual length, while the block size
            // was chosen from the version's recorded content size.
            long contentSize = file.length();

            // Worked example: 10 bytes with block size 4 gives runt 2, three blocks and a last
            // block of 2 bytes; 8 bytes gives runt 0, two blocks, last block 4. An empty file
            // gives zero blocks.
            int runt = (int) (contentSize % blockSize);
            int numberOfBlocks =
                    (int) (runt > 0 ? contentSize / blockSize + 1 : contentSize / blockSize);
            int lastBlockSize = runt > 0 ? runt : blockSize;
            // One direct buffer of exactly one block is reused for every block, so memory use does
            // not grow with file size.
            ByteBuffer bytes = ByteBuffer.allocateDirect(blockSize);

            boolean createFileChecksum = missesFileChecksum(version);

            BlockChecksums blockChecksums = new BlockChecksums(numberOfBlocks);
            Checksum weakChecksum = ChecksumFactory.createChecksum(WEAK_CHECKSUM_METHOD);
            Checksum strongChecksum = ChecksumFactory.createChecksum(STRONG_CHECKSUM_METHOD);
            Checksum fileChecksum = null;
            if (createFileChecksum) {
                fileChecksum = ChecksumFactory.createChecksum(FILE_CHECKSUM_METHOD);
            }
            // Start time is only used for the debug timing message below.
            long start = System.currentTimeMillis();
            monitor.beginTask(null, numberOfBlocks);
            try {
                int i = 0;
                // A single read may fill the buffer only partly, so the inner loop keeps reading
                // until it holds exactly the expected bytes for block i; the last block expects
                // lastBlockSize. End of file before that is an IOException, and an empty file
                // never enters the loop.
                while (contentChannel.read(bytes) != -1) {
                    int expected = i == numberOfBlocks - 1 ? lastBlockSize : blockSize;
                    while (bytes.position() != expected) {
                        if (contentChannel.read(bytes) == -1) {
                            throw new IOException("Unexpected end of file");
                        }
                    }
                    // Flip limits the buffer to the bytes just read so the checksums see only this
                    // block.
                    bytes.flip();

                    weakChecksum.update(bytes);
                    blockChecksums.setWeakChecksum(i, weakChecksum.getChecksum());
                    // Resetting after each block keeps every block checksum independent of earlier
                    // blocks.
                    weakChecksum.reset();

                    // The weak checksum's update moved the position to the end, so rewind lets the
                    // same bytes feed the strong checksum.
                    bytes.rewind();
                    strongChecksum.update(bytes);
                    blockChecksums.setStrongChecksum(i, strongChecksum.getChecksum());
                    strongChecksum.reset();

                    // The file checksum is never reset, so it accumulates over all blocks in file
                    // order.
                    if (createFileChecksum) {
                        bytes.rewind();
                        fileChecksum.update(bytes);
                    }

                    // Clearing readies the buffer for the next block's reads.
                    bytes.clear();
                    i++;
                    monitor.worked(1);
                }
            } finally {
                try {
                    contentStream.close();
                } catch (IOException e) {
                    // ignore
                }
                // Released here and nulled so the outer finally does not release it twice; the
                // outer finally still covers failures before this try, such as opening the stream.
                content.release();
                content = null;
                monitor.done();
            }
            long finish = System.currentTimeMillis();
            if (getLog().getLevel() == ILog.DEBUG) {
                try {
                    getLog().debug(AssetChecksumCreator.class,
                        "Checksumming " + version.getName() + ": " +
                        (finish - start) + " ms");
                } catch (ModelException e) {
                    // do nothing
                }
            }
            // The file checksum value is taken only after every block has been fed.
            byte[] fileChecksumValue = createFileChecksum ? fileChecksum.getChecksum() : null;
            return new Result(blockSize, blockChecksums, fileChecksumValue);
        } finally {
            if (content != null) {
                content.release();
            }
        }
    }

    private static boolean missesFileChecksum(IVersion version) throws ModelException {
        return version.getContentChecksum() == null;
    }

    /**
     * Fetches the version's content from the model's content store by its content identifier.
     */
    private static IContent getContent(IVersion version)
            throws ModelException, ContentStoreException, OperationCanceledException {
        ContentStore store = ModelPlugin.getInstance().getContentStore();
        return store.retrieveContent(null, version.getContentIdentifier());
    }

    /**
     * Uses the first extension of the block size calculator extension point that has configuration
     * elements and whose class attribute can be instantiated. Instantiation failures are logged
     * and the next extension is tried; null means none worked.
     */
    private static IBlockSizeCalculator getCalculator() {
        IExtensionRegistry registry = Platform.getExtensionRegistry();
        IExtensionPoint extensionPoint = registry.getExtensionPoint(
                "com.adobe.versioncue.controller.asset.blockSizeCalculator");
        IExtension[] extensions = extensionPoint.getExtensions();
        // An empty extension list is logged as fatal, after which the loop does nothing and null
        // is returned.
        if (extensions.length == 0) {
            getLog().fatal(AssetChecksumCreator.class, 
                "No block size calculator extensions defined");
        }
        for (int i = 0; i < extensions.length; i++) {
            IExtension extension = extensions[i];
            IConfigurationElement[] conelems = extension.getConfigurationElements();
            if (conelems.length == 0) {
                continue;
            }
            try {
                Object ext = conelems[0].createExecutableExtension("class");
                return (IBlockSizeCalculator) ext;

            } catch (CoreException e) {
                getLog().fatal(AssetChecksumCreator.class, 
                    "Failed trying to instantiate block size calculator", e);
            }
        }
        return null;
    }

    /**
     * Reads the algorithm name from preferences and creates one checksum as a test; if the factory
     * returns null the name is logged as fatal and null is returned.
     */
    private static String getChecksumName(String prefName) {
        IPreferences prefs = AssetControllerPlugin.getInstance().getPreferences();
        String checksumName = prefs.getString(prefName);

        if (ChecksumFactory.createChecksum(checksumName) == null) {
            getLog().fatal(AssetChecksumCreator.class, 
                "Error instantiating checksum: " + checksumName);
            return null;
        }
        return checksumName;
    }

    private static ILog getLog() {
        return AssetControllerPlugin.getInstance().getLog();
    }
}
