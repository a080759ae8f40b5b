package com.torvevia.rebean.wi;

/**
 * indicates that a specific set of {@link Operator}s
 * is supported.
 * This class encapsulate the set of supported operators.
 * @see Operator
 */
public final class ConditionOperatorFeature extends Feature {

    /**
     * Creates a feature describing the set of supported operators.
     * Only the supported operators have to be provided.
     * An operator is considered as non supported if it's not present
     * in the list.
     * @param supportedOperators a non-null array containing the set of
     * supported operators.
     * entries from the first null value onwards are ignored.
     * 
     * @throws IllegalArgumentException if array is null or empty.
     */
    public ConditionOperatorFeature(Operator[] supportedOperators) {
        if( supportedOperators == null || supportedOperators.length<1 ) {
            throw new IllegalArgumentException();
        }
        // Counts entries up to the first null. For [A, null, B] only A is kept, and a leading null
        // leaves an empty set even though the array itself is not empty.
        int valid = 0;
        while( valid<supportedOperators.length && supportedOperators[valid]!=null ) {
            valid++;
        }
        operators = new Operator[valid];
        System.arraycopy(supportedOperators, 0, operators, 0, valid);
    }
    
    /**
     * Equal when the sizes match and every operator of obj is found in this set.
     */
    public boolean equals(Object obj) {
        if( ! (obj instanceof ConditionOperatorFeature) ) return false;
        if( ((ConditionOperatorFeature)obj).operators.length != operators.length ) return false;
        return contains( (ConditionOperatorFeature)obj );
    }
    
    /**
     * True when this set holds every operator of other, so a feature implies any subset of itself.
     */
    public boolean implies(Feature other) {
        if( ! (other instanceof ConditionOperatorFeature) ) return false;
        return contains((ConditionOperatorFeature)other);
    }
    
    public String toString() {
        int size = operators.length;
        StringBuffer buffer = new StringBuffer();
        for( int loop=0; loop<size; loop++ ) {
            if( loop>0 ) buffer.append(", ");
            buffer.append( operators[loop].toString() );
        }
        return buffer.toString();
    }
    
    /**
     * Membership is checked by reference, not equals(). For example, this {A, B, C} contains other
     * {A, C}, and the length check rejects a larger other early.
     */
    private boolean contains(ConditionOperatorFeature other) {
        if( this.operators.length < other.operators.length ) return false;
        int size = this.operators.length;
        Operator[] otherOperators = other.operators;
        for( int loop=0; loop<otherOperators.length; loop++ ) {
            int counter = 0;
            while( counter<size && otherOperators[loop]!=operators[counter] ) counter++;
            if( counter == size ) return false;
        }
        return true;
    }
    
    private final Operator[] operators;
}
