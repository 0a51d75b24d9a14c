/*
 * Serializable composite primary key for a user-role link, compared by value on its role id and
 * user id.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.Key;

import java.io.Serializable;

public  class BHUserRoleKey implements Key, Serializable {

    protected int m_roleId;
    protected int m_userId;

    public BHUserRoleKey(int roleId,
                         int userId)
    {
        m_roleId = roleId;
        m_userId = userId;
    }

    public String _getId()
    {
        return "BHUserRole";
    }
    public int getRoleId()
    {
        return m_roleId;
    }

    public int getUserId()
    {
        return m_userId;
    }

    public void setRoleId(int roleId)
    {
        m_roleId = roleId;
    }

    public void setUserId(int userId)
    {
        m_userId = userId;
    }

    public int hashCode()
    {
        // Integer.hashCode is the int itself, so the hash is roleId XOR userId. Ids 3 and 5 give
        // 6, the swapped pair 5 and 3 also gives 6, and equal ids give 0; the setters change this
        // value.
        int ret = 0;
        Integer tmp_roleId = new Integer(m_roleId);
        ret ^= tmp_roleId.hashCode();
        Integer tmp_userId = new Integer(m_userId);
        ret ^= tmp_userId.hashCode();
        return ret;
    }

    public boolean equals(Object obj)
    {
        boolean ret = false;
        if (this == obj) {
            ret = true;
        } else if ((obj == null) || obj.getClass() != this.getClass()) {
            ret = false;
        } else {
            BHUserRoleKey that = (BHUserRoleKey)obj;
            ret = (this.m_roleId == that.m_roleId) &&
                  (this.m_userId == that.m_userId);
        }
        return ret;
    }

}
