package com.adobe.versioncue.model.urlvalidation;

import com.adobe.versioncue.core.utils.uri.Path;

/**
 * URL checker class for windows nt/2k/xp. Works for FAT and NTFS.
 * <p>
 * The file name restrictions:<br>
 * Never use the following characters in file names.<br>
 * [backslash] / : * ? < > " |<br>
 * Other reserved characters are 0-31 (control characters).
 * The file name length rules:
 * - The maximum length (file + path) is 32.767 characters.
 * - The maximum length of a file name is 255 characters.
 * </p>
 *
 */
public class URLWinNTFSChecker extends URLOSChecker
  implements IURLOSChecker, IURLOSCheckerDescription
{
  /**
   * MAX_PATH_LEN is used by checkPathLength here and, through getMaxPathLen, by the generic
   * checker's path check.
   */
  public static final int MAX_SEGMENT_LEN = 255;
  public static final int MAX_PATH_LEN = 32767;

  /**
   * @see IURLOSChecker#check(com.adobe.versioncue.core.utils.uri.Path)
   */
  public boolean check( Path p )
  {
    // Built with this object as its only descriptor, so the limits and chars declared below are
    // what gets enforced.
    this.initChecker();
    
    return this.genericChecker.check( p );
  }


  /**
   * @see IURLOSChecker#check(String)
   */
  public boolean check( String s )
  {
    this.initChecker();

    return this.genericChecker.check( s );
  }

  /**
   * @see com.adobe.versioncue.model.urlvalidation.IURLOSChecker#checkPathLength(int)
   */
  public boolean checkPathLength( int lengthToCheck )
  {
    // Fixed inclusive range 1..32767, evaluated here without the generic checker. A length of 0
    // fails.
    if (( 1 <= lengthToCheck ) && ( lengthToCheck <= URLWinNTFSChecker.MAX_PATH_LEN ) )
    {
      return true;
    }
    
    return false;
  }

  /**
   * @see com.adobe.versioncue.model.urlvalidation.IURLOSCheckerDescription#getFileSystemName()
   */
  public String getFileSystemName()
  {
    return "ntfs";
  }

  /**
   * @see com.adobe.versioncue.model.urlvalidation.IURLOSCheckerDescription#getMinSegmentLen()
   */
  public int getMinSegmentLen()
  {
    // With the generic checker's trimmed comparison, a name made only of spaces is rejected.
    return 1;
  }

   /**
   * @see com.adobe.versioncue.model.urlvalidation.IURLOSCheckerDescription#getMaxSegmentLen()
   */
  public int getMaxSegmentLen()
  {
    return URLWinNTFSChecker.MAX_SEGMENT_LEN;
  }

  /**
   * @see com.adobe.versioncue.model.urlvalidation.IURLOSCheckerDescription#getMinPathLen()
   */
  public int getMinPathLen()
  {
    return 1;
  }

  /**
   * @see com.adobe.versioncue.model.urlvalidation.IURLOSCheckerDescription#getMaxPathLen()
   */
  public int getMaxPathLen()
  {
    return URLWinNTFSChecker.MAX_PATH_LEN;
  }

  /**
   * @see com.adobe.versioncue.model.urlvalidation.IURLOSCheckerDescription#getIllegalChars()
   */
  public char[] getIllegalChars()
  {
    // control chars 0..31 plus the Windows-reserved characters
    char[] illegalChars = new char[41];
    // 41 = the 32 control chars 0..31 plus the 9 reserved chars written below. The array size must
    // equal the number of writes.
    int charIx = 0;

    for ( int i = 0; i <= 31; i++ )
    {
      illegalChars[charIx++] = (char)i;
    }

    illegalChars[charIx++] = '\\';
    illegalChars[charIx++] = '/';
    illegalChars[charIx++] = ':';
    illegalChars[charIx++] = '*';
    illegalChars[charIx++] = '?';
    illegalChars[charIx++] = '<';
    illegalChars[charIx++] = '>';
    illegalChars[charIx++] = '|';
    illegalChars[charIx++] = '\"';

    return illegalChars;
  }

  /**
   * @see com.adobe.versioncue.model.urlvalidation.IURLOSCheckerDescription#additionalSegmentCheck(char[])
   */
  public boolean additionalSegmentCheck( char [] segmentChars )
  {
    // this checker has no special segment checks at all
    
    return true;
  }

  /**
   * @see com.adobe.versioncue.model.urlvalidation.IURLOSCheckerDescription#additionalPathCheck(com.adobe.versioncue.core.utils.uri.Path)
   */
  public boolean additionalPathCheck( Path p )
  {
    // this checker has no special path checks at all

        return true;
  }

  private void initChecker()
  {
    // The generic checker is created on first use and reused by later calls on this instance.
    if ( genericChecker == null )
    {
      genericChecker = new URLGenericChecker();
      genericChecker.addDescription( this );
    }
  }
  
  // the generic checker that will do the work (using *this* instance as the
  // checker description what to check)
  private URLGenericChecker genericChecker;
}
