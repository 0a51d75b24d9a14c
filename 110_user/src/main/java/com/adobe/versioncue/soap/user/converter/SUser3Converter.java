/*
 * Copies user data from either a model IUser or a UserInfo record into a new SUser3 transfer
 * object. Built for the minimal form, it fills only id, name and display name. Both convert
 * overloads open the given monitor with 1000 units and close it in finally on every path.
 */
package com.adobe.versioncue.soap.user.converter;

import com.adobe.versioncue.model.ModelException;
import com.adobe.versioncue.model.accesscontrol.IUser;
import com.adobe.versioncue.model.performance.UserInfo;
import com.adobe.versioncue.soap.user.leaf.IUserLeafVisitor;
import com.adobe.versioncue.soap.user.version3.serialize.SUser3;

import org.eclipse.core.runtime.IProgressMonitor;

public class SUser3Converter {
    /**
     * When true, email, expiration date, info, enabled flag and phone stay unset on each result.
     */
    private final boolean convertToMinUser;
    
    public SUser3Converter(boolean convertToMinUser) {
        this.convertToMinUser = convertToMinUser;
    }
    
    public SUser3 convert(IProgressMonitor monitor, IUser user, IUserLeafVisitor userLeafVisitor) {
        monitor.beginTask(null, 1000);
        try {
            SUser3 sUser = new SUser3();
            sUser.setId(user.getGlobalID());
            sUser.setName(user.getName());
            sUser.setDisplayname(user.getDisplayname());
            if (!convertToMinUser) {
                sUser.setEmail(user.getEmail());
                sUser.setExpirationDate(user.getExpirationDate());
                sUser.setInfo(user.getInfo());
                sUser.setIsEnabled(user.isEnabled());
                sUser.setPhone(user.getPhone());
            }
            return sUser;
        } catch (ModelException e) {
            throw new RuntimeException(e);
        } finally {
            monitor.done();
        }
    }
    /**
     * Same field mapping as the IUser overload. This one has no catch, so any exception from the
     * UserInfo getters propagates unchanged, after monitor.done.
     */
    public SUser3 convert(IProgressMonitor monitor, UserInfo user, IUserLeafVisitor parent) {
        monitor.beginTask(null, 1000);
        try {
            SUser3 sUser = new SUser3();
            sUser.setId(user.getGlobalID());
            sUser.setName(user.getName());
            sUser.setDisplayname(user.getDisplayname());
            if (!convertToMinUser) {
                sUser.setEmail(user.getEmail());
                sUser.setExpirationDate(user.getExpirationDate());
                sUser.setInfo(user.getInfo());
                sUser.setIsEnabled(user.isEnabled());
                sUser.setPhone(user.getPhone());
            }
            return sUser;
        } finally {
            monitor.done();
        }
    }

}
