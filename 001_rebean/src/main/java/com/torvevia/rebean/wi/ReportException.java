/*
 * Report engine exception for report element operations such as attaching, sectioning and axis
 * checks, with codes 601 to 611 passed as errorNb.
 */
package com.torvevia.rebean.wi;

/**
 * raised upon operations on report elements
 */
public class ReportException extends REException
{
   public static final int AGGR_ON_AXIS      = 601;
   public static final int EXPR_NOT_IN_AXIS  = 602;
   public static final int ONLY_MEASURE_OBJ  = 603;
   public static final int MEASURE_IN_SECTION   = 604;
   public static final int TWO_EXPR_IN_SECTION  = 605;
   public static final int CIRCULAR_ATTACHMENT  = 606;
   public static final int EXPR_NOT_IN_CELL     = 607;
   public static final int ATTACH_DIFFERENT_CONTAINER = 608;
   public static final int HOR_ATTACHMENT_ON_SECTION = 609;
   public static final int CANNOT_REMOVE_BODY = 610;
   public static final int ONLY_DIMENSION_OBJ = 611;

   /**
    * message is the plain text and localizedMessage the shown text. A null localizedMessage makes
    * getLocalizedMessage fall back to message.
    */
   public ReportException(String message, String localizedMessage, int errorNb, String errorString)
   {
      super(message, localizedMessage, errorNb, errorString);
   }
}
