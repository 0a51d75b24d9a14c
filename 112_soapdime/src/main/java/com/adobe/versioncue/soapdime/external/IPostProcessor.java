/*
 * Hook that receives the call context and result after a method runs.
 */
package com.adobe.versioncue.soapdime.external;

import com.adobe.versioncue.model.context.Context;

public interface IPostProcessor {

    public void postProcess(Context context,Object result);
}
