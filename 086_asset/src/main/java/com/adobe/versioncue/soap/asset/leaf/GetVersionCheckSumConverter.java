/*
 * Builds the SOAP checksum result for one version: it serializes the version identity, copies the
 * block size, packs the per-block checksums into one binary payload and turns the whole-file
 * checksum into integers. The version identity conversion gets 4000 of the 10000 monitor units,
 * and the finally block completes the monitor whatever happens. If packing the block checksums
 * throws an IOException, the result is still returned, just without them.
 */
package com.adobe.versioncue.soap.asset.leaf;

import com.adobe.versioncue.controller.asset.api.GetVersionChecksumsResult;
import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.asset.IBlockChecksums;
import com.adobe.versioncue.soap.asset.isobject.version2.ISVersionedAsset2;
import com.adobe.versioncue.soap.asset.isobject.version3.ISContentDiffCheckSum3;
import com.adobe.versioncue.soap.asset.version3.serialize.SContentDiffCheckSum3;
import com.adobe.versioncue.soapdime.defaultserializer.Binary;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.eclipse.core.runtime.IProgressMonitor;

public class GetVersionCheckSumConverter
{
  
    public ISContentDiffCheckSum3 convert( IProgressMonitor monitor, GetVersionCheckSumLeaf leaf, AssetLeafVisitor3 visitor )
    {
        monitor.beginTask( null, 10000 );
        SContentDiffCheckSum3 sContentDiffCheckSum3 = new SContentDiffCheckSum3();
        try
        {
            // The cast assumes the visitor's version-identity conversion returns an
            // ISVersionedAsset2.
            sContentDiffCheckSum3.setVersion( (ISVersionedAsset2)visitor.convertVersionIdentityLeaf( ProgressMonitorFactory.createSubMonitor( monitor, 4000 ), leaf.getIdentityLeaf() ) );
            GetVersionChecksumsResult checksumsResult = leaf.getChecksumsResult();
            sContentDiffCheckSum3.setBlocksize( checksumsResult.getBlockSize() );
            IBlockChecksums blockChecksums = checksumsResult.getBlockChecksums();
            try
            {
                setBlockCheckSums( sContentDiffCheckSum3, blockChecksums );
            }
            catch( IOException e )
            {
                // block checksums are left unset in sContentDiffCheckSum3
            }
            // The file checksum is optional; when it is absent, the version checksum field is not
            // set at all.
            if( checksumsResult.getFileChecksum() != null )
            {
                sContentDiffCheckSum3.setVersionchecksum( convertByteArrayToIntegerArray(checksumsResult.getFileChecksum()) );
            }
        }
        finally 
        {
            monitor.done();
        }
        return sContentDiffCheckSum3;
    }

    /**
     * Reads the bytes as big-endian 32-bit words, four bytes per Integer. For example, bytes 00 00
     * 01 02 give (1 << 8) | 2 = 258. A null input returns null.
     */
    private Integer[] convertByteArrayToIntegerArray(byte[] fileChecksum)
    {
        Integer[] intArray = null;
        if( fileChecksum != null)
        {
            int length = fileChecksum.length;
            assert (length % 4) == 0 : "invalid filechecksum length";
            intArray = new Integer[length / 4];
            // The body advances i three more times, and the header's ++i moves it to the next
            // group of four; i / 4 on the last byte index of each group (3, 7, 11, ...) gives the
            // slots 0, 1, 2, and so on.
            for (int i = 0; i < length; ++i)
            {
                // Masking with 0xFF stops the sign extension of Java's signed bytes, so a byte
                // such as 0x80 contributes 128, not -128.
                int val = (fileChecksum[i++] & 0xFF) << 24;
                val |= (fileChecksum[i++] & 0xFF) << 16;
                val |= (fileChecksum[i++] & 0xFF) << 8;
                val |= (fileChecksum[i] & 0xFF);
                intArray[i / 4] = new Integer(val);
            }
        }
        return intArray;
    }

    /**
     * With no block checksums, both datasize and blockchecksum are left unset.
     */
    private void setBlockCheckSums( SContentDiffCheckSum3 sContentDiffCheckSum3, IBlockChecksums blockChecksums ) throws IOException
    {
        if( blockChecksums != null )
        {
            byte[][] weakChecksums = blockChecksums.getWeakChecksums();
            byte[][] strongChecksums = blockChecksums.getStrongChecksums();
            assert weakChecksums.length == strongChecksums.length : "weak length != strong length";
            int length = weakChecksums.length;
            // Datasize is the number of blocks, not the byte length of the payload.
            sContentDiffCheckSum3.setDatasize( length );
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Interleaves the checksums per block, weak then strong, so the payload reads w0 s0 w1
            // s1 and so on; the weak and strong lists must have the same length.
            for( int i = 0; i < length; i++ )
            {
                bos.write( weakChecksums[i] );
                bos.write( strongChecksums[i] );
            }
            Binary blockCheckSum = new Binary( bos.toByteArray() );
            sContentDiffCheckSum3.setBlockchecksum(blockCheckSum);
        }
    }
}
