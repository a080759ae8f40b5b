package com.torvevia.rebean.wi.model.reportspec.sharedobject;

/**
 * The exposed information of a linked SharedObject.
 *
 */
public interface IWebILinkedSOInfo {

    /** Default value for the type of object */
    public static final String SOTYPE = "SO";
    
    /** Key to get the CUID of the object from the IWebILinkedSOInfo object. */
    public static final String SOCUID = "SOCUID";
    
    /** Key to get the ID of the object from the IWebILinkedSOInfo object. */
    public static final String SOID = "ID";
    
    /** Key to get the name of the object from the IWebILinkedSOInfo object. */
    public static final String SONAME = "SONAME";
    
    /** Key to get the description of the object from the IWebILinkedSOInfo object. */
    public static final String SODESC = "SODESC";
    
    /** Key to get the version of the object from the IWebILinkedSOInfo object. */
    public static final String SOVERS = "SOVERS";
    
    /** Key to get the author of the object from the IWebILinkedSOInfo object. */
    public static final String SOAUTH = "SOAUTH";
    
    /** Key to get the creation date of the object from the IWebILinkedSOInfo object. */
    public static final String SOCDATE = "SOCDATE";
    
    /** Key to get the update date of the object from the IWebILinkedSOInfo object. */
    public static final String SOUDATE = "SOUDATE";
    
    /** Key to get the keywords of the object from the IWebILinkedSOInfo object. */
    public static final String SOKEYW = "SOKEYW";
    
    /**
     * To get the Shared Object's CUID
     * @return the Shared Object CUID
     */
    public String getSharedObjectCuID() ;
    
    /**
     * To get the Shared Object's ID
     * @return the Shared Object ID
     */
    public Integer getSharedObjectID() ;
    
    /**
     * To get the Shared Object's name
     * @return the Shared Object name
     */
    public String getSharedObjectName() ;
    
    /**
     * To get the Shared Object's description
     * @return the Shared Object description
     */
    public String getSharedObjectDescription() ;
    
    /**
     * To get the Shared Object's version
     * @return the Shared Object version
     */
    public Integer getSharedObjectVersion() ;
    
    /**
     * To get the Shared Object's author
     * @return the Shared Object author
     */
    public String getSharedObjectAuthor() ;
    
    /**
     * To get the Shared Object's creation date
     * @return the Shared Object creation date
     */
    public Long getSharedObjectCreationDate() ;
    
    /**
     * To get the Shared Object's update date
     * @return the Shared Object update date
     */
    public Long getSharedObjectUpdateDate() ;
    
    /**
     * To get the Shared Object's keywords
     * @return the Shared Object keywords
     */
    public String getSharedObjectKeyword() ;
    

}
