package com.adobe.versioncue.model.publish;

import com.adobe.versioncue.model.processing.IProcessLog;

/**
 * The log of a publish: one row per published file.
 */
public interface IPublishLog extends IProcessLog
{
}
