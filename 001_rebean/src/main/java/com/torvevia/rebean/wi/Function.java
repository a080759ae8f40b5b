package com.torvevia.rebean.wi;

/**
 * Represents one formula function.
 */
public interface Function {

    /**
     * Gets the function ID.
     *
     * @return the function ID
     */
    public int getID();

    /**
     * Gets the function name.
     *
     * @return the function name
     */
    public String getName();

    /**
     * Gets the function hint.
     *
     * @return the function hint
     */
    public String getHint();

    /**
     * Gets the function syntax.
     *
     * @return the function syntax
     */
    public String getSyntax();

    /**
     * Gets the function's return Java type. The return type is in the
     * form of a Java Class representation (like the Java Object
     * Serialization syntax) of the returned object.
     * <BR>
     * [REBean] The returned class can be a primitive type like int or float.
     * <BR>
     *
     * @return the return Java class
     *
     * @see com.torvevia.rebean.vf.ValueType
     * @see com.torvevia.rebean.vf.ContextObject#setCellValue
     */
    public String getReturnType();

    /**
     * Gets the function categories.
     *
     * @return the function categories
     *
     * @see com.torvevia.rebean.wi.FunctionCategory
     */
    public FunctionCategory[] getCategories();

}
