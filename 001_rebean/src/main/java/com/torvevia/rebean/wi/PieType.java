package com.torvevia.rebean.wi;

/**
 * Pie chart types; their codes run from 25 to 28 and are kept in this class's own _value field.
 */
final public class PieType
   extends GraphType
{
   public final static int _PIE_2D = 25;

   public final static PieType PIE_2D = new PieType(_PIE_2D);
   public final static int _PIE_2D_RING = 26;

   public final static PieType PIE_2D_RING = new PieType(_PIE_2D_RING);
   public final static int _PIE_3D = 27;

   public final static PieType PIE_3D = new PieType(_PIE_3D);
   public final static int _PIE_3D_RING = 28;

   public final static PieType PIE_3D_RING = new PieType(_PIE_3D_RING);

   /**
    * The enum value
    */
   private final int _value;

   /**
    * Creates a new PieType with the given inValue
    * @param inValue the value of the enum
    */
   private PieType(int inValue)
   {
      _value = inValue;
   }

   /**
    * Retrieve the int value of this PieType
    * @return the int value of this PieType
    */
   public int value()
   {
      return _value;
   }

   /**
    * Retrieve the String representation of this PieType
    * @return the String representation of this PieType
    */
   public String toString()
   {
      // Names carry a "PieType." prefix, unlike the bare constant names of the other enumerations
      // here.
      switch (_value)
      {
         case _PIE_2D :
            return "PieType.PIE_2D";

         case _PIE_2D_RING :
            return "PieType.PIE_2D_RING";

         case _PIE_3D :
            return "PieType.PIE_3D";

         case _PIE_3D_RING :
            return "PieType.PIE_3D_RING";

         default :
            return "";
      }
   }

   public boolean is3D()
   {
      boolean ret = false;

      switch (_value)
      {
         case _PIE_2D :
         case _PIE_2D_RING :
            ret = false;
            break;
         case _PIE_3D :
         case _PIE_3D_RING :
            ret = true;
            break;
         default :
            // Reached only for a code other than 25 to 28; the private constructor is called here
            // only with those four.
            throw new RuntimeException(
               "Unrecognized type: " + _value);
      }

      return (ret);
   }
}
