package com.adobe.versioncue.utils;

import com.sun.image.codec.jpeg.ImageFormatException;
import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Container;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * provides image processing utilities.
 */
public final class ImageUtils
{
  /**
   * Tuple containing a JPEG image plus size information.
   */
  public static class JPEGImage
  {
    private int width;
    private int height;
    private byte[] data;
    
    /**
     * Creates a new {@link JPEGImage}.
     * 
     * @param width the image width.
     * @param height the image height.
     * @param data the JPEG data.
     */
    public JPEGImage(int width, int height, byte[] data)
    {
      this.width = width;
      this.height = height;
      this.data = data;
    }

    /**
     * @return the image width.
     */
    public int getWidth()
    {
      return width;
    }

    /**
     * @return the image height.
     */
    public int getHeight()
    {
      return height;
    }

    /**
     * @return the image data.
     */
    public byte[] getData()
    {
      // The stored array is returned as it is, so changes made by the caller show up in this
      // object.
      return data;
    }
    
    /**
     * @return always the 'JPEG' format name.
     */
    public String getFormat()
    {
      return "JPEG"; 
    }
  }
  
  
  /**
   * Scales the provided image to the given size and returns the scaled image
   * data and dimensions.
   * 
   * @param jpegdata the jpeg data to scale.
   * @param newsize the new size. The size is taken as the larger of the two
   *        dimensions.
   * @param quality the JPEG quality of the generated image.
   * 
   * @return the scaled image data and dimensions or <code>null</code>, if an 
   *         error occurred during the scaling process.
   */
  public static JPEGImage scaleJPEGImage(byte[] jpegdata, int newsize,
      double quality)
  {
    // createImage loads in the background; the MediaTracker wait below blocks until decoding ends,
    // and only then are the width and height valid.
    Image image = Toolkit.getDefaultToolkit().createImage(jpegdata);
    MediaTracker mediaTracker = new MediaTracker(new Container());
    mediaTracker.addImage(image, 0);
    try
    {
      mediaTracker.waitForID(0);
    }
    catch (InterruptedException ie)
    {
      return null;
    }
    
    // Set when the bytes could not be decoded as an image.
    if (mediaTracker.isErrorID(0))
    {
      return null;
    }
    
    // compute scale
    int thumbWidth = newsize;
    // The target box is newsize by newsize, so thumbRatio is 1 and the longer side becomes
    // newsize. Example with newsize 100: 800x600 gives 100x75, and 600x800 gives 75x100. Images
    // smaller than newsize are scaled up.
    int thumbHeight = newsize;
    double thumbRatio = (double)thumbWidth / (double)thumbHeight;
    int imageWidth = image.getWidth(null);
    int imageHeight = image.getHeight(null);
    double imageRatio = (double)imageWidth / (double)imageHeight;
    
    if (thumbRatio < imageRatio)
    {
       thumbHeight = (int)(thumbWidth / imageRatio);
       // Very flat images would round to 0, e.g. 1000x5 with newsize 100 gives 0.5; BufferedImage
       // needs a positive size, so the minimum is 1.
       if (thumbHeight == 0)
       {
         thumbHeight = 1;
       }
    }
    else
    {
       thumbWidth = (int)(thumbHeight * imageRatio);
       if (thumbWidth == 0)
       {
         thumbWidth = 1;
       }
    }
    
    // The size already matches, so the original bytes are returned as they are, without
    // re-encoding at the given quality.
    if ((imageWidth == thumbWidth) && (imageHeight == thumbHeight))
    {
      return new JPEGImage(thumbWidth, thumbHeight, jpegdata);
    }
    
    // draw thumb
    BufferedImage thumbImage = new BufferedImage(thumbWidth, thumbHeight,
        BufferedImage.TYPE_INT_RGB);
    Graphics2D graphics2D = thumbImage.createGraphics();
    graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
        RenderingHints.VALUE_INTERPOLATION_BILINEAR);
    // Drawing into the target rectangle does the scaling, with bilinear interpolation.
    graphics2D.drawImage(image, 0, 0, thumbWidth, thumbHeight, null);
    graphics2D.dispose();
    
    // encode thumb
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    
    JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(out);
    JPEGEncodeParam param = encoder.getDefaultJPEGEncodeParam(thumbImage);
    // Quality runs from 0.0 to 1.0; false means baseline quantization tables are not forced.
    param.setQuality((float)quality, false);
    encoder.setJPEGEncodeParam(param);
    
    try
    {
      encoder.encode(thumbImage);
      return new JPEGImage(thumbWidth, thumbHeight, out.toByteArray());
    }
    catch (ImageFormatException ife)
    {
      UtilsPlugin.getInstance().getLog().error(ImageUtils.class, 
          "unexpected error scaling image", ife);
      return null;
    }
    catch (IOException ioe)
    {
      UtilsPlugin.getInstance().getLog().error(ImageUtils.class, 
          "unexpected error scaling image", ioe);
      return null;
    }
    finally
    {
      try
      {
        // Closing a ByteArrayOutputStream has no effect; the catch is there only because the
        // signature declares IOException.
        out.close();
      }
      catch (IOException ioe)
      {
      // intentionally omitted
      }
    }
  }
  
  
  /**
   * Rotates the provided image by 90 or 180 degrees.
   * 
   * @param data the image data.
   * @param angle the angle to rotate. Valid values are -90, 90 and 180
   * @param quality the JPEG quality of the generated image.
   * 
   * @return the new image data, or <code>null</code> for an invalid angle or
   *         if an error occurred.
   */
  public static JPEGImage rotateImage(byte[] data, int angle, double quality)
  {
    Image image = Toolkit.getDefaultToolkit().createImage(data);
    MediaTracker mediaTracker = new MediaTracker(new Container());
    mediaTracker.addImage(image, 0);
    try
    {
      mediaTracker.waitForID(0);
    }
    catch (InterruptedException ie)
    {
      return null;
    }
    
    if (mediaTracker.isErrorID(0))
    {
      return null;
    }
    
    // compute target size and translation
    final int imageWidth = image.getWidth(null);
    final int imageHeight = image.getHeight(null);
    
    int newHeight = imageHeight;
    int newWidth = imageWidth;
    // These defaults serve 180 degrees: translating by (w, h) and rotating by pi maps (x, y) to (w
    // - x, h - y) on a canvas of the same size.
    int translateX = imageWidth;
    int translateY = imageHeight;
    
    if (angle == -90)
    {
      translateX = 0;
      // This equals imageWidth. Rotating by -90 maps (x, y) to (y, -x), and translating by (0, w)
      // moves that to (y, w - x), which fits an h-wide, w-high canvas.
      translateY = imageHeight + (imageWidth - imageHeight);
      newWidth = imageHeight;
      newHeight = imageWidth;
    }
    else if (angle == 90)
    {
      // This equals imageHeight. Rotating by 90 maps (x, y) to (-y, x), and translating by (h, 0)
      // moves that to (h - y, x).
      translateX = imageWidth + (imageHeight - imageWidth);
      translateY = 0;
      newWidth = imageHeight;
      newHeight = imageWidth;
    }
      
    else if (angle != 180)
    {
      // Any other angle returns null before anything is drawn.
      return null;
    }
    
    // draw image
    BufferedImage thumbImage = new BufferedImage(newWidth, newHeight,
        BufferedImage.TYPE_INT_RGB);
    Graphics2D graphics2D = thumbImage.createGraphics();
    graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
        RenderingHints.VALUE_INTERPOLATION_BILINEAR);
    
    // rotate image
    graphics2D.translate(translateX, translateY);
    graphics2D.rotate(Math.toRadians(angle));
    graphics2D.drawImage(image, 0, 0, imageWidth, imageHeight, null);
    // Drawing must be finished before the buffer is encoded below.
    graphics2D.dispose();

    // encode image
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    
    JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(out);
    JPEGEncodeParam param = encoder.getDefaultJPEGEncodeParam(thumbImage);
    param.setQuality((float)quality, false);
    encoder.setJPEGEncodeParam(param);
    
    try
    {
      encoder.encode(thumbImage);
      // The size is read from the rotated buffer, so width and height come out swapped for plus or
      // minus 90 degrees.
      return new JPEGImage(thumbImage.getWidth(), thumbImage.getHeight(),
          out.toByteArray());
    }
    catch (ImageFormatException ife)
    {
      UtilsPlugin.getInstance().getLog().error(ImageUtils.class, 
          "unexpected error rotating image", ife);
      return null;
    }
    catch (IOException ioe)
    {
      UtilsPlugin.getInstance().getLog().error(ImageUtils.class, 
          "unexpected error rotating image", ioe);
      return null;
    }
    finally
    {
      try
      {
        out.close();
      }
      catch (IOException ioe)
      {
        // intentionally omitted
      }
    }
  }
}
