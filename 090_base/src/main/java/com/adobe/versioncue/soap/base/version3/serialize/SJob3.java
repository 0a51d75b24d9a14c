package com.adobe.versioncue.soap.base.version3.serialize;

import com.adobe.versioncue.soap.base.isobject.version2.ISJob2;

/**
 * SOAP object for a job with its result and id.
 */
public class SJob3 extends SSerializableStatus3 implements ISJob2 {

    /**
     * The result may be any object, but it is written only if its class has a registered XML type.
     */
    private Object result;
    /**
     * The id stays 0 when its element is absent or nil.
     */
    private int id;

    /**
     * Constructor
     *
     */
    public SJob3() {
    }

    /**
     * Getter method
     *
     * @return result
     */
    public Object getResult() {
        return result;
    }

    /**
     * Setter method
     *
     * @param result
     */
    public void setResult(Object result) {
        this.result = result;
    }


    /**
     * Getter method
     *
     * @return id
     */
    public int getId() {
        return id;
    }

    /**
     * Setter method
     *
     * @param id
     */
    public void setId(int id) {
        this.id = id;
    }

}
