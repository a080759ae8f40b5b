/*
 * Unchecked exception that the storage layer throws, carrying an integer type code drawn from four
 * constants so that callers can tell causes apart through getType.
 */
package com.torvevia.rebean.internal.util.storage;

/**
 * 
 * InternalStorageException is raised by the storage layer and carries an error type
 */
public class InternalStorageException extends RuntimeException {

    public static final int INTERNAL_ERROR = 0;
    
    public static final int MALFORMED_TOKEN = 1;
    
    public static final int OBSOLETE_TOKEN = 2;
    
    public static final int FILESYSTEM_ERROR = 3;
    
    /**
     * Constructors without a type argument delegate with INTERNAL_ERROR, so getType returns 0 for
     * them.
     */
    private int _aType = INTERNAL_ERROR;
    
    public int getType() {
    	return _aType;
    }
	
	public InternalStorageException(String a_sMessage) {
		this(INTERNAL_ERROR, a_sMessage);
	}

	public InternalStorageException(String a_sMessage, Throwable a_aThrowable) {
		this(INTERNAL_ERROR, a_sMessage, a_aThrowable);
	}
 	
	public InternalStorageException(int a_iType, String a_sMessage) {
		super(a_sMessage);
		_aType = a_iType;
	}

	public InternalStorageException(int a_iType, String a_sMessage, Throwable a_aThrowable) {
		super(a_sMessage, a_aThrowable);
		_aType = a_iType;
	}
}
