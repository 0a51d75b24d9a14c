package com.adobe.versioncue.bridge;

/**
 * A request object for creating thumbnails.
 * <p>
 * This represents 1 or more thumbnails, at various sizes, that the bridge
 * should translate from the given source file. Various options can also be
 * specified for thumbnail creation.
 * </p>
 */
public class ThumbnailRequest
  implements IThumbnailRequest
{
  /**
   * The size array is copied on the way in and on the way out, so callers never share it with the
   * request. A null array given explicitly throws NullPointerException.
   */
  private final IFileSpec sourceFile;
  private int[] sizes;
  /**
   * Null means no quality is sent. The 0 to 12 range is checked only when BridgeIO runs the
   * request, not by the setter.
   */
  private Integer psQuality;

  /**
   * Creates a ThumbnailRequest instance.
   *
   * @param source
   *          the file to be mapped to thumbnails
   * @param sizes
   *          the sizes of the thumbnails
   */
  public ThumbnailRequest(IFileSpec source, int... sizes)
  {
    if (source == null)
      throw new IllegalArgumentException("source == null");

    this.sourceFile = source;
    this.sizes = sizes.clone();
  }

  /**
   * {@inheritDoc}
   */
  public Integer getPSQuality()
  {
    return psQuality;
  }

  /**
   * {@inheritDoc}
   */
  public int[] getSizes()
  {
    return sizes.clone();
  }

  /**
   * {@inheritDoc}
   */
  public IFileSpec getSourceFile()
  {
    return sourceFile;
  }

  /**
   * Set the requested thumbnail sizes.
   *
   * @param sizes
   *          sizes of thumbnails to render
   */
  public void setSizes(int... sizes)
  {
    this.sizes = sizes.clone();
  }

  /**
   * Set the Photoshop quality setting.
   * The value can be specified as an Integer between 0 and 12.
   *
   * @param psQuality
   *          the quality of the thumbnails, between 0 and 12
   * @see #getPSQuality()
   */
  public void setQuality(Integer psQuality)
  {
    this.psQuality = psQuality;
  }

}
