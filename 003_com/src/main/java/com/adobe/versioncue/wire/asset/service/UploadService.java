package com.adobe.versioncue.wire.asset.service;

/**
 * Upload stores the content that the client sends the same way as a check-in: a new version of
 * each existing asset, a new file where the asset has no ID, content blocks for content type 1.
 * It takes the same parameters, {@link com.adobe.versioncue.wire.asset.dto.CheckInDTO}s, and
 * gives the same answer.
 */
public class UploadService extends CheckInService
{
}
