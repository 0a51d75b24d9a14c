package com.adobe.versioncue.wire.base;

import com.adobe.versioncue.controller.core.ILocalizedEntity;
import com.adobe.versioncue.core.IStatus;
import com.adobe.versioncue.core.VersionCueException;
import com.adobe.versioncue.serialization.IMethodExecution;
import com.adobe.versioncue.serialization.IMethodListExecution;
import com.adobe.versioncue.serialization.IResult;
import com.adobe.versioncue.wire.base.dto.LocalizedObjectDTO;

/**
 * Base of the services that write their results as a list.
 * 
 * @param <R> class of the results
 */
public abstract class AbstractBaseService<R extends IResult> implements IMethodListExecution<R>
{
    /**
     * The status that a failed call reports to the client.
     */
    public static interface IWireStatus
    {
        public int getCode();

        public String getMessage();
    }

    public IMethodExecution.EXECUTION_TYPE getExecutionType()
    {
        return IMethodExecution.EXECUTION_TYPE.LIST;
    }

    /**
     * The code and message of the exception's status; without a status, -1 and the exception's
     * message, as the connection reports other errors.
     */
    public static IWireStatus getStatus(VersionCueException e)
    {
        IStatus status = e.getStatus();
        final int code = status != null ? status.getCode() : -1;
        final String message = status != null ? status.getMessage() : e.getMessage();
        return new IWireStatus()
        {
            public int getCode()
            {
                return code;
            }

            public String getMessage()
            {
                return message;
            }
        };
    }

    /**
     * A null entity gives null.
     */
    public static LocalizedObjectDTO convertLocalizedObject(ILocalizedEntity entity)
    {
        return entity != null ? new LocalizedObjectDTO(entity.getId(), entity.getLocalizedString()) : null;
    }
}
