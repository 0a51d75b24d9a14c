/*
 * Primary key for review objects, made of a single int id. Equality and hashing depend only on
 * that id and the exact class, so two keys with the same id find the same entry in hash-based
 * collections.
 */
package com.adobe.versioncue.edgextend;

import com.melmera.ddc.Key;

import java.io.Serializable;

public class BHReviewKey implements Key, Serializable {
        /** This is a key type */
        protected int m_id;

        public BHReviewKey(int id) {
                m_id =
                        id;
        }

        /**
         * Returns a fixed type name, not the numeric id; getId returns the id.
         */
        public String _getId() {
                return "BHReview";
        }

        public int getId() {
                return m_id;
        }

        public void setId(int id) {
                m_id =
                        id;
        }

        /**
         * XOR into 0 of Integer.hashCode gives the id itself; for example, id 42 hashes to 42.
         */
        public int hashCode() {
                int ret = 0;
                Integer tmp_id = new Integer(m_id);
                ret ^=
                        tmp_id.hashCode();
                return ret;
        }

        public boolean equals(Object obj) {
                boolean ret = false;
                if (this == obj) {
                ret =
                        true;
                }
                else if (obj != null && obj.getClass() == getClass()) {
                        com.adobe.versioncue.edgextend.BHReviewKey that = (com.adobe.versioncue.edgextend.BHReviewKey) obj;
                        ret =
                                m_id == that.m_id;
                }
                return ret;
        }

}
