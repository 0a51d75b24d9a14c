package com.melmera.container;

/**
 * Error reported by the container or by its native engine. Besides the description it carries
 * the engine's error code and the category (the engine layer) that raised it; callers tell errors
 * apart by the two numbers, and by the description when the code is a generic database error.
 */
public class ContainerException extends Exception
{
    /**
     * Builds an exception with no code, as the Java layers raise it.
     *
     * @param description The description of the error.
     */
    public ContainerException(String description)
    {
        this(description, 0, 0);
    }

    /**
     * Builds an exception with an error code and no category.
     *
     * @param description The description of the error.
     * @param code The error code.
     */
    public ContainerException(String description, int code)
    {
        this(description, code, 0);
    }

    /**
     * Builds an exception with an error code and the category of the layer that raised it, as the
     * native engine reports its errors.
     *
     * @param description The description of the error.
     * @param code The error code.
     * @param category The category of the error.
     */
    public ContainerException(String description, int code, int category)
    {
        super(description);
        m_description = description;
        m_code = code;
        m_category = category;
    }

    /**
     * Returns the error code.
     * @return the error code, 0 if none was given.
     */
    public int getCode()
    {
        return m_code;
    }

    /**
     * Returns the category of the layer that raised the error.
     * @return the category, 0 if none was given.
     */
    public int getCategory()
    {
        return m_category;
    }

    /**
     * Returns the description, as given by the engine or the database driver beneath it. Never
     * null: a missing description reads as an empty string.
     * @return the description of the error.
     */
    public String getDescription()
    {
        return (m_description == null) ? "" : m_description;
    }

    private String m_description;
    private int m_code;
    private int m_category;
}
