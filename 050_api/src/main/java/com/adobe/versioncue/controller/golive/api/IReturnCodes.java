package com.adobe.versioncue.controller.golive.api;

/**
  * Error codes of this component's controllers.
  */
public interface IReturnCodes
{
    /** Error specific to the ContentProcessor. */
    public final static int ERROR_CONTENT_PROCESSOR = 1100;
}
