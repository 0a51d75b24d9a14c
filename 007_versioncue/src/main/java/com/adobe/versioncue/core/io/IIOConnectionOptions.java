package com.adobe.versioncue.core.io;

public interface IIOConnectionOptions 
{ 
    /**
     * Key names and delimiters shared by every streamToString()/initFromString() implementation.
     */
    public static interface IKey
    {
        public static final String TYPE_FILE = "file";
        
        public static final String TYPE = "type";  
        
        /**
         * The serialized form is key=value/key=value/, e.g. "type=file/". The parser splits on
         * every '/' and '=', so neither may appear inside a key or value.
         */
        public static final String PAIR_DELIMITER = "/";
        public static final String VALUE_DELIMITER = "=";
    }

    public boolean createRootPath();
    
    public void setCreateRootPath(boolean createRootPath);    

    public IIOGlobalConnectionOptions getGlobalOptions();
    
    public void setGlobalOptions(IIOGlobalConnectionOptions globalOptions);   
    
    /**
     * Serializes the options as key=value pairs separated by '/'.
     */
    public String  streamToString();
    
    /**
     * Initializes the options from a string created by streamToString().
     * @param initStream
     */
    public void initFromString(String initStream);        
}
