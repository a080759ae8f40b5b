package com.torvevia.rebean.wi;

import java.io.ObjectStreamException;
import java.io.Serializable;

/**
 * or, and: these operators can be applied between objects which must be specified 
 * as a String, a FilterConditionConstant or an added Object/Query.
 * e.g: Car = 'BMW' OR Car = 'Volkswagen') would become 
 *
 * <code>Car</code> <code>OR</code> <code>BMW</code> <code>OR</code> <code>Volkswagen</code>
 *
 * @see com.torvevia.rebean.wi.FilterCondition
 */
public final class LogicalOperator implements Serializable, EnumItem {

    // STATIC MEMBERS /////////////////////////////////////////////////////////

    public static final int _OR = 0;

    /**
     * The <code>OR</code> constant */
    public static final LogicalOperator OR = new LogicalOperator(_OR);

    /**
     * Only two codes exist, OR 0 and AND 1. toString, fromInt and readResolve must all change
     * together if one is added.
     */
    public static final int _AND = 1;

    /**
     * The <code>AND</code> constant */
    public static final LogicalOperator AND = new LogicalOperator(_AND);

    // MEMBERS ///////////////////////////////////////////////////////////////
    /** The value of this enumeration member. */
    private final int _value;

    // CONSTRUCTORS ////////////////////////////////////////////////////////////

    /**
     * Constructor.
     *
     * @param  _value  the value of the enumeration
     */
    private LogicalOperator(int _value) {
        // Private, so OR and AND are the only instances built directly; deserialized copies are
        // replaced in readResolve.
        this._value = _value;
    }

    // METHODS /////////////////////////////////////////////////////////////////

    /**
     * @return  the value of the enumeration
     */
    public int value() {
        return _value;
    }

    /**
     * @return  the name of the the enumeration
     */
    public String toString() {
        String result = "";

        switch (_value) {
            case _OR:
                result = "OR";
                break;
            case _AND:
                result = "AND";
                break;
        }

        return result;
    }

    /**
     * @param  val  the value as an integer
     *
     * @return  the value of the enumeration
     */
    public static LogicalOperator fromInt(final int val) {
        // Null, not an exception, for any code other than 0 or 1.
        LogicalOperator result = null;

        switch (val) {
            case _OR:
                result = OR;
                break;
            case _AND:
                result = AND;
                break;
        }

        return result;
    }

    /**
     * Deserialize an object.
     */
    private Object readResolve()
    throws ObjectStreamException {
        // Swaps the deserialized copy for OR or AND so == comparisons keep working. An unknown
        // stored code resolves to null.
        Object result = null;

        switch (_value) {
            case _OR:
                result = OR;
                break;
            case _AND:
                result = AND;
                break;
        }

        return result;
    }
}
