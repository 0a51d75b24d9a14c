package com.adobe.versioncue.edgextend;

/**
 * Primary key for instances of the BHReviewToUser object.
 *
 */
public class BHReviewToUserKey implements com.melmera.ddc.Key, java.io.Serializable
{

    /**
     * Constructor.
     *
     * @param reviewId the value of the reviewId attribute.
     * @param userId the value of the userId attribute.
     *
     */
    public BHReviewToUserKey(int reviewId, int userId) {

        m_reviewId = reviewId;
        m_userId = userId;
    }

    /**
     * Get the entity id associated with this key.
     *
     * @return the entity id for this key
     *
     */
    public String _getId() {

        return "BHReviewToUser";
    }


    /**
     * Returns the reviewId value for this BHReviewToUserKey.
     * @return int
     */
    public int getReviewId ()
    {
        return m_reviewId;
    }

    /**
     * Returns the userId value for this BHReviewToUserKey.
     * @return int
     */
    public int getUserId ()
    {
        return m_userId;
    }


    /**
     * sets the reviewId value for this BHReviewToUserKey.
     *
     * @param reviewId int
     *
     */
    public void setReviewId (int reviewId) {
        // Both fields feed hashCode. Changing a key already stored in a hash map or set leaves it
        // unreachable there.
        m_reviewId = reviewId;
    }

    /**
     * sets the userId value for this BHReviewToUserKey.
     *
     * @param userId int
     *
     */
    public void setUserId (int userId) {
        m_userId = userId;
    }


    /**
     * XOR of both ids. Swapped pairs collide, e.g. (1,2) and (2,1) both give 3, and equal ids such
     * as (5,5) give 0.
     */
    public int hashCode()
    {
        int ret = 0;

        Integer tmp_reviewId = new Integer(m_reviewId);
        ret ^= tmp_reviewId.hashCode();

        Integer tmp_userId = new Integer(m_userId);
        ret ^= tmp_userId.hashCode();

        return ret;
    }

    /**
     * Requires the exact same class, so a subclass key never equals a base key.
     */
    public boolean equals(Object obj)
    {
        boolean ret = false;

        if (this == obj) {
            ret = true;
        } else if (obj != null && obj.getClass() == this.getClass()) {
            BHReviewToUserKey that = (BHReviewToUserKey)obj;
            ret = m_reviewId == that.m_reviewId &&
                  m_userId == that.m_userId;
        }

        return ret;
    }

    protected int m_reviewId;
    protected int m_userId;
}
