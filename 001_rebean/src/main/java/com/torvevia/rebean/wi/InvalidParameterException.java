package com.torvevia.rebean.wi;

/**
 * This class is the superclass of the RE exceptions thrown when parameters of a
 * RE method are not valid.
 *
 * @see com.torvevia.rebean.wi.REException
 */
public final class InvalidParameterException
    extends     REException {

    /**
     * Base of this class's error range. The named codes are base plus 1 to 7, so ID is 401 and
     * INTERFACE is 407. The one-argument constructor uses the base 400 itself.
     */
    private static final int plage    = 400;
    
    /**
     * Constant for the error where an ID parameter is not valid for a
     * RE method
     */
    public static final int ID        = plage + 1;

    /**
     * Constant for the error where a name parameter is not valid for a
     * RE method
     */
    public static final int NAME      = plage + 2;
    
    /**
     * Constant for the error where an index parameter is not valid for a
     * RE method
     */
    public static final int INDEX     = plage + 3;
    
    /**
     * Constant for the error where a path parameter is not valid for a
     * RE method
     */
    public static final int PATH      = plage + 4;
       
    /**
     * Constant for the error where a storage token parameter is not valid for a
     * RE method
     */
    public static final int TOKEN      = plage + 5;
    
    /**
     * Constant for the error where a format parameter is not valid for a
     * RE method
     */
    public static final int FORMAT     = plage + 6;
    
    /**
     * Constant for the error where some parameters are not valid for a
     * RE method
     */
    public static final int INTERFACE  = plage + 7;
    
    /**
     * boolean set to <b>true</b> if the parameter is not present, <b>false</b>
     * if its value is not valid.
     */
    private boolean m_isNullParameter = false;
    
    /**
     * Constructor of an <code>InvalidParameterException</code> where
     * the parameter value is not valid.
     *
     * @param m is the message
     */
    public InvalidParameterException(String m) {

        // Reuses the message as details and uses id 400, which matches none of the named codes.
        // Marks the value as invalid rather than absent.
        this(m, m, plage, false);
    }
    
    /**
     * Constructor of an {@link com.torvevia.rebean.wi.InvalidParameterException}.
     *
     * @param message message
     * @param details details
     * @param id id
     * @param isNullParameter flag isNullParameter
     */
    public InvalidParameterException
    (
        String message,
        String details,
        int id,
        boolean isNullParameter
    ) {
        // Chains to the full constructor with no cause.
        this(message,details,id,isNullParameter,null);
    }
    
     
    /**
     * Constructor of an {@link com.torvevia.rebean.wi.InvalidParameterException}.
     *
     * @param message message
     * @param details details
     * @param id id
     * @param isNullParameter flag isNullParameter
     * @param cause exception cause
     */
    public InvalidParameterException
    (
        String message,
        String details,
        int id,
        boolean isNullParameter,
        Throwable cause
    ) {
        // Every constructor ends here, so the source passed to REException is always null.
        super(message, details, id, null, cause);
        // Overwrites the field's default of false; only this flag tells an absent parameter from
        // an invalid one.
        m_isNullParameter = isNullParameter;
    }

    /**
     * Gets <b>true</b> if the parameter is not present, <b>false</b>
     * if its value is not valid.
     *
     * @return <b>true</b> if the parameter is not present, <b>false</b>
     *         if its value is not valid
     */
     public boolean isParameterNull() {
        return m_isNullParameter;
    }
}
