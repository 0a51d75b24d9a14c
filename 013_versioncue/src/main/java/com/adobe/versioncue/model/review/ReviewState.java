package com.adobe.versioncue.model.review;

/**
 * the supported review states in repository review
 */
public enum ReviewState
{
  /**
   * Adding or reordering constants changes their ordinal() values.
   */
  UNINITIATED, /* the review is not started */
  ACTIVE, /* the review was approved or is being worked on */
  INACTIVE, /* the review was cancelled */
}
