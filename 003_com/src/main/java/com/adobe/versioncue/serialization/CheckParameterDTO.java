package com.adobe.versioncue.serialization;

/**
 * Base of the parameters that start their external form with a version byte of their own, and check
 * it when read.
 */
public abstract class CheckParameterDTO implements IParameter {

    private static final long serialVersionUID = 1L;

    /**
     * The fields of a base parameter are independent of each other, so every combination is
     * accepted; subclasses with rules override this.
     */
    public void validate() throws IllegalParameterException {
        // nothing to check
    }

    /**
     * @param expected the version this class writes
     * @param actual the version byte read from the stream
     * @throws SerializationException when the stream was written by another version
     */
    protected void checkVersion( byte expected, byte actual ) throws SerializationException {
        if( expected != actual ) {
            throw new SerializationException(getClass().getName() + ": version " + actual + " read, " + expected
                                             + " expected");
        }
    }
}
