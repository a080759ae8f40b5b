package com.torvevia.rebean.wi;

/**
 * Represents one group in a filter expression.
 */
public interface FilterCondition extends FilterConditionOperand {

    /**
     * Creates a filter condition constant.
     *
     * @param value the filter condition constant value
     *
     * @return the created filter condition constant
     *
     * @exception  REException
    		an exception occurred. Possible error code is :
    		<UL>
    		<LI>
    			NOT_ENOUGH_MEMORY_ERROR
    		</UL>
     */
    public FilterConditionConstant createFilterConditionConstant(String value)
    	throws REException;

	/**
     * Creates a Condition Prompt.
     *
     * @param name the prompt name
     *
     * @return the created condition prompt
     *
     * @exception  REException
    		an exception occurred. Possible error code is :
    		<UL>
    		<LI>
    			NOT_ENOUGH_MEMORY_ERROR
    		</UL>
     */
    public ConditionPrompt createConditionPrompt(String name)
    	throws REException;

	/**
     * Gets the filter conditions operator.
     *
     * @return the filter conditions operator
     */
	public Operator getOperator();

	/**
     * Sets the filter conditions operator.
     *
     * @param op the filter conditions operator to set
     * @exception  REException
    		an exception occurred. Possible error codes are :
    		<UL>
    		<LI>
    			WRONG_FILTER_CONDITION_OPERATOR_ERROR
    		<LI> NOT_ENOUGH_MEMORY_ERROR
    		</UL>
     */
	public void setOperator(Operator op) throws REException;

	/**
     * Gets the total number of operands in this filter condition.
     *
     * @return the total number of operands in this filter condition
     */
	public int getOperandCount();

	/**
     * Gets the minimum number of operands in this filter condition.
     *
     * @return the minimum number of operands in this filter condition
     */
	public int getMinOperandCount();


	/**
     * Gets the maximum number of operands in this filter condition.
     *
     * @return the maximum number of operands in this filter condition
     */
	public int getMaxOperandCount();

  	/**
    * @param index The index of the constant
    *
    * @return The filter condition constant at the given row index. 
    */
   public FilterConditionValue getOperand(int index);

	/**
     * Removes a condition value. If no value is found then nothing happens
     *
     * @param value a condition.
     */
   public void removeOperand(FilterConditionValue value);

   /**
     * Removes all operands of this condition.
     * Can be used to remove unsupported conditions
     * in other representations of filtering e.g. Visual Basic
    */
   public void removeAllOperands();
   
   

   /**
     * Creates a Condition Value representing a data source object.
     *
     * @param dso the Data source Object as created in the query or null
     *
     * @return the created condition value
     *
     */
	public ConditionObjectValue createConditionObjectValue(DataSourceObject dso);

   /**
    * Builds an operand taken from a query: the data provider dp, the query named qname and the
    * column index. Unlike the create methods above, it declares no REException.
    */
   public ConditionCorrelationValue createFilterConditionQuery(
   	   						DataProvider dp, 
   	   						String qname, 
   	   						int column);

    /**
     * Builds a constant from a value chosen in an LOV. The error code UNABLE_TO_ATTACH_A_LOV in
     * FilterConditionException names the case of a value that cannot be attached. No checked
     * exception is declared here.
     */
    public FilterConditionConstant createFilterConditionValueFromLOV(
                                                ValueFromLov valueFromLov);
   
}
