package com.adobe.versioncue.model.urlvalidation;

import com.adobe.versioncue.core.utils.uri.Path;

/**
 * Generic Checker for URLs (or files). The limitations of all added
 * <code>IURLOSCheckerDescription</code>s are merged and checked together.
 * You may use this class to build your own checkers for other special OS or
 * customized file systems.
 * <p>
 * The checker provides an <code>check(...)</code> method for each parameter
 * type that makes sense. At the moment the supported parameter types are:
 * <ul>
 *   <li> path (instance of class <code>Path</code>)
 *   <li> name segment (instance of class <code>String</code>)
 * </ul>
 *
 */
public class URLGenericChecker
  implements IURLOSChecker
{
  /**
   * The size of the character table. Only chars with a value below this
   * can be declared illegal; higher chars are not checked against the table.
   */
  static private final int MAX_CHECK_BUF = 256;

  /**
   * @see IURLOSChecker#check(String)
   */
  public boolean check( String s )
  {
    // the segment must not be null
    if ( s == null )
    {
      return false;
    }

    char[] charToTest = s.toCharArray();

    for ( int i = 0; i < this.descriptors.length; i++ )
    {
      // Descriptor checks run first, in the order the descriptors were added, and the first
      // failure rejects the segment.
      if ( !this.descriptors[i].additionalSegmentCheck( charToTest ) )
      {
        return false;
      }
    }

    // The minimum is compared with the trimmed length, so with a minimum of 1 a segment of only
    // spaces fails. The maximum below uses the untrimmed length.
    if ( ( this.minSegmentLen != -1 ) && ( s.trim().length() < this.minSegmentLen ) )
      {
          return false;
      }

    int len = charToTest.length;

    if ( ( this.maxSegmentLen != -1 ) && ( len > this.maxSegmentLen ) )
    {
      return false;
    }

    for ( int i = 0; i < len; i++ )
    {
      try
      {
        // A true entry means allowed. Chars from 256 up fall outside the table and are accepted.
        if ( !illegalChars[charToTest[i]] )
        {
          return false;
        }
      }
      catch ( ArrayIndexOutOfBoundsException e )
      {
        // chars > 255 are not checked
        continue;
      }
    }

    // With no descriptors added, every non-null string passes, including the empty one.
    return true;
  }


  /**
   * @see IURLOSChecker#check(com.adobe.versioncue.core.utils.uri.Path)
   */
  public boolean check( Path p )
  {
    // the path might be absolute or not, so simply get the segments
    // respectively and check them one by one down to the root
    // NOTE: IF WE NEED TO CHECK FOR BACK-DOT NAMES "../" THIS IS THE
    // PLACE TO CHECK FOR THAT!!!
    //
    // an empty path must return false!!!
    
    // a null path is not valid
    if ( p == null )
    {
      return false;
    }
    
    
    // Returns before the descriptor path checks, so an empty path is rejected whatever the
    // descriptors say.
    if ( p.segmentCount() == 0 )
    {
      return false;      
    }
    
    
    int totalLen = 0;
    String[] segments = p.segments();
    
    for ( int i = 0; i < this.descriptors.length; i++ )
    {
      if ( !this.descriptors[i].additionalPathCheck( p ) )
      {
        return false;
      }
    }

    // Segments are checked from the last to the first, and the first invalid one ends the check.
    for ( int i = segments.length - 1; i >= 0; i-- )
    {
      if ( !check( segments[i] ) )
      {
        return false;
      }

      // Each segment counts its length plus one separator. For an absolute path with segments "a"
      // and "bc" this gives (1+1) + (2+1) + 1 = 6.
      totalLen += segments[i].length() + 1;
    }

    // the length of the path is greater if the path starts with a slash
    if ( p.isAbsolute() )
    {
      totalLen++;
    }

    return checkPathLength( totalLen );
  }

  /**
   * @see com.adobe.versioncue.model.urlvalidation.IURLOSChecker#checkPathLength(int)
   */
  public boolean checkPathLength( int lengthToCheck )
  {
    // do we have limitations at all?
    if ( ( this.minPathLen != -1 ) && ( lengthToCheck < this.minPathLen ) )
    {
      // Both bounds are inclusive, and -1 disables a bound.
      return false;
    }

    if ( ( this.maxPathLen != -1 ) && ( lengthToCheck > this.maxPathLen ) )
    {
      return false;
    }

    return true;
  }

  /**
   *   Create a generic checker with initial state as follows: All characters
   *   are considered legal and there are no length limits. To add some checks
   *   simply add some <code>IURLOSCheckerDescription</code>s using the
   *   <code>addDescription(...)</code> method.
   */
  public URLGenericChecker()
  {
    // initialize the array with all chars allowed
    this.illegalChars = new boolean[URLGenericChecker.MAX_CHECK_BUF];
    for ( int i = 0; i < URLGenericChecker.MAX_CHECK_BUF; i++ )
    {
      // The table starts with everything allowed. Descriptors can only clear entries, and only for
      // chars below MAX_CHECK_BUF.
      this.illegalChars[i] = true;
    }
  }

  /**
   * Add another <code>IURLOSCheckerDescription</code> to the list of
   * <code>IURLOSCheckerDescription</code>s. The method
   * merges the limitations specified in the descriptor with the limitation
   * already defined.
   *
   * @param descriptorToAdd Another <code>IURLOSCheckerDescription</code> to
   *                        be added
   */
  public void addDescription( IURLOSCheckerDescription descriptorToAdd )
  {
    // The array grows by one per call and keeps insertion order, which is the order the additional
    // checks run in.
    int oldLen = this.descriptors.length;
    IURLOSCheckerDescription[] tmp = new IURLOSCheckerDescription[oldLen + 1];

    System.arraycopy( this.descriptors, 0, tmp, 0, oldLen );
    this.descriptors = tmp;
    this.descriptors[oldLen] = descriptorToAdd;

    // merge the new values in
    mergeInLength( descriptorToAdd );
    // Limits and illegal chars from every descriptor accumulate. A descriptor cannot be removed
    // once added.
    mergeInChars( descriptorToAdd );

    return;
  }


  // ///////////////////////////////////////////////////////////////////////////
  //                                                                          //
  // Implementation                                                           //
  //                                                                          //
  // ///////////////////////////////////////////////////////////////////////////
  //
  /** The list of descriptors. Starts empty */
  private IURLOSCheckerDescription[] descriptors = new IURLOSCheckerDescription[0];

  /* minimum number of chars for a segment. -1 indicates 'no limit' */
  private int minSegmentLen = -1;

  /* maximum number of chars for a segment. -1 indicates 'no limit' */
  private int maxSegmentLen = -1;

  /* minimum number of chars for a path. -1 indicates 'no limit' */
  private int minPathLen = -1;

  /* maximum number of chars for a path. -1 indicates 'no limit' */
  private int maxPathLen = -1;

  /* allowed (=true) / forbidden (=false) chars */
  private boolean[] illegalChars;

  /**
   * Merge in the length attributes of the specified descriptor
   * with the length attributes that are already collected.
   *
   * @param descriptor Another <code>IURLOSCheckerDescription</code> to
   *                   be merged in the already length attributes.
   */
  private void mergeInLength( IURLOSCheckerDescription descriptor )
  {
    // minSegmentLen
    int temp = descriptor.getMinSegmentLen();
    // A -1 from the descriptor means no limit and leaves the current value unchanged. A first real
    // value replaces -1.
    if ( temp != -1 )
    {
      if ( minSegmentLen == -1 )
      {
        minSegmentLen = temp;
      }
      else
      {
        minSegmentLen = ( minSegmentLen > temp ) ? minSegmentLen : temp;
      }
    }

    // maxSegmentLen
    temp = descriptor.getMaxSegmentLen();
    if ( temp != -1 )
    {
      if ( maxSegmentLen == -1 )
      {
        maxSegmentLen = temp;
      }
      else
      {
        // Of two maximums the smaller wins. For example, 255 merged with 240 gives 240.
        maxSegmentLen = ( maxSegmentLen < temp ) ? maxSegmentLen : temp;
      }
    }

    // minPathLen
    temp = descriptor.getMinPathLen();
    if ( temp != -1 )
    {
      if ( minPathLen == -1 )
      {
        minPathLen = temp;
      }
      else
      {
        minPathLen = ( minPathLen > temp ) ? minPathLen : temp;
      }
    }

    // maxPathLen
    temp = descriptor.getMaxPathLen();
    if ( temp != -1 )
    {
      if ( maxPathLen == -1 )
      {
        maxPathLen = temp;
      }
      else
      {
        maxPathLen = ( maxPathLen < temp ) ? maxPathLen : temp;
      }
    }

    return;
  }

  /**
   * Merge in the characters of the specified descriptor
   * with the characters collected so far.
   *
   * @param descriptor Another <code>IURLOSCheckerDescription</code> to
   *                   be merged in the already collected characters.
   */
  private void mergeInChars( IURLOSCheckerDescription descriptor )
  {
    char[] addChars = descriptor.getIllegalChars();

    if ( addChars == null )
    {
      // nothing to merge in
      return;
    }

    for ( int i = 0; i < addChars.length; i++ )
    {
      int ix = (int)addChars[i];
      assert ix < URLGenericChecker.MAX_CHECK_BUF : "only char with int value < " +
                                                     URLGenericChecker.MAX_CHECK_BUF + " are allowed"; 
      // Precondition: every char is below MAX_CHECK_BUF. With assertions off, a larger char throws
      // ArrayIndexOutOfBoundsException here. Entries are only set to false, so each descriptor
      // adds to the forbidden set.
      this.illegalChars[ix] = false;
    }
    
  }
  
}
