/*
 * Marker subtype of ILocalizedEntity that search criteria use for their operators.
 */
package com.adobe.versioncue.controller.search.api;

import com.adobe.versioncue.controller.core.ILocalizedEntity;

public interface ILocalizedOperator extends ILocalizedEntity
{
}
