/*
 * Version 3 user visitor in which every public convert and convertMinUser call funnels into one of
 * two protected methods. These build an SUser3 through SUser3Converter, attach a converted status
 * when one is given, and store the result in the base class's additional converter parameters
 * under a composed key. Repeated requests for the same id, form and status presence return the
 * same object. UserLeaf conversions use the full form.
 */
package com.adobe.versioncue.soap.user.leaf;

import com.adobe.versioncue.core.progress.ProgressMonitorFactory;
import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.performance.UserInfo;
import com.adobe.versioncue.soap.base.converter.SoapStatus3Converter;
import com.adobe.versioncue.soap.base.isobject.version2.ISStatus2;
import com.adobe.versioncue.soap.base.resultcontainer.SoapStatus;
import com.adobe.versioncue.soap.base.visitor.BaseLeafVisitor3;
import com.adobe.versioncue.soap.user.converter.SUser3Converter;
import com.adobe.versioncue.soap.user.isobject.version2.ISUser2;

import java.util.Map;

import org.eclipse.core.runtime.IProgressMonitor;

public class UserLeafVisitor3 extends BaseLeafVisitor3 implements IUserLeafVisitor {

    public UserLeafVisitor3() {
        super();
    }

    public UserLeafVisitor3(Map additionalConverterParams) {
        super(additionalConverterParams);
    }

    public ISUser2 convertMinUser(IProgressMonitor monitor, UserInfo user, SoapStatus soapStatus) {
        return convert(monitor, user, soapStatus, true);
    }

    public ISUser2 convertMinUser(IProgressMonitor monitor, IUser user, SoapStatus status) {
        return convert(monitor, user, status, true);
    }

    /**
     * Delegates to the full-form IUser path, using the leaf's own status.
     */
    public ISUser2 convert(IProgressMonitor monitor, UserLeaf userLeaf) {
        return convert(monitor, userLeaf.getUser(), userLeaf.getStatus());
    }

    public ISUser2 convert(IProgressMonitor monitor, IUser user, SoapStatus status) {
        return convert(monitor, user, status, false);
    }

    public ISUser2 convert(IProgressMonitor monitor, UserInfo user, SoapStatus status) {
        return convert(monitor, user, status, false);
    }

    protected ISUser2 convert(IProgressMonitor monitor, IUser user, SoapStatus soapStatus, boolean minUser) {
        try {
            // For a user whose getId returns "u1", a minimal request with a status gives the key
            // "u1minstatus", and a full request without one gives "u1maxnonstatus". The key
            // records only whether a status exists, not which one, so a later call with a
            // different status returns the first cached object.
            String key = user.getId() + (minUser ? "min" : "max") + (soapStatus != null ? "status" : "nonstatus");
            ISUser2 sUser = (ISUser2) getAdditionalConverterParams(key);
            if (sUser == null) {
                // The converter closes the monitor itself; the finally below calls done on it
                // again.
                sUser = new SUser3Converter(minUser).convert(monitor, user, this);
                if (soapStatus != null) {
                    // Uses a null monitor because the caller's monitor was already closed by the
                    // user conversion above.
                    ISStatus2 sStatus = new SoapStatus3Converter()
                            .convert(ProgressMonitorFactory.getNullProgressMonitor(), this, soapStatus);
                    sUser.setStatus(sStatus);
                }
                // Stored only on a miss, so every later caller gets this same instance, and any
                // setter called on it changes the cached copy.
                addAdditionalConverterParams(key, sUser);
            }
            return sUser;
        } catch (ModelException e) {
            throw new RuntimeException(e);
        } finally {
            monitor.done();
        }
    }

    /**
     * Same keyed caching as the IUser overload. An IUser and a UserInfo whose getId return the
     * same string share cache entries.
     */
    protected ISUser2 convert(IProgressMonitor monitor, UserInfo user, SoapStatus soapStatus, boolean minUser) {
        try {
            String key = user.getId() + (minUser ? "min" : "max") + (soapStatus != null ? "status" : "nonstatus");
            ISUser2 sUser = (ISUser2) getAdditionalConverterParams(key);
            if (sUser == null) {
                sUser = new SUser3Converter(minUser).convert(monitor, user, this);
                if (soapStatus != null) {
                    ISStatus2 sStatus = new SoapStatus3Converter()
                            .convert(ProgressMonitorFactory.getNullProgressMonitor(), this, soapStatus);
                    sUser.setStatus(sStatus);
                }
                addAdditionalConverterParams(key, sUser);
            }
            return sUser;
        } finally {
            // Runs even on a cache hit, where beginTask was never called on this monitor.
            monitor.done();
        }
    }

}
