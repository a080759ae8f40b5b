package com.torvevia.rebean.wi.impl.reportspec.datablock.axis;

import com.torvevia.rebean.common.util.wrapper.defaults.AbstractComplexObjectWrapperHandler;
import com.torvevia.rebean.wi.internal.rom.IBreak;
import com.torvevia.rebean.wi.internal.rom.IDataBreak;
import com.torvevia.rebean.wi.internal.rom.IDataBreakCondition;
import com.torvevia.rebean.wi.internal.rom.IDataGenericBreak;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * A break wrapper handler design element wrapper handler.
 * <p>
 * Used to be able to create multiple wrapper for {@link IBreak} for different
 * {@link IDataGenericBreak}s
 * 
 */
public class BreakWrapperHandler extends AbstractComplexObjectWrapperHandler<AbstractBreak>
   {
   // this map is used to know whether it's an instance of axis break or break
   // condition
   private static Map<IBreak, Boolean> map = new WeakHashMap<IBreak, Boolean>();


   /**
    * Only the first argument is examined. Once a data break exists, its type decides the class and
    * the registered flag is ignored.
    */
   public Class<? extends AbstractBreak> getWrapperClass(Object... wrappeds)
      {
      Object wrapped = wrappeds[0];
      if (wrapped instanceof IBreak)
         {
         IBreak b = (IBreak)wrapped;
         IDataGenericBreak dgb = b.getDataBreak();
         if (dgb instanceof IDataBreak)
            {
            return Break.class;
            }
         else if (dgb instanceof IDataBreakCondition)
            {
            return BreakCondition.class;
            }
         // no data break yet: use the registered kind, axis break by default
         else if (dgb == null)
            {
            // The registered flag is consulted only while the break has no data break. An
            // unregistered break defaults to an axis break.
            Boolean isAxisBreak = map.get(wrapped);
            if (isAxisBreak != null)
               {
               if (isAxisBreak)
                  {
                  return Break.class;
                  }
               else
                  {
                  return BreakCondition.class;
                  }
               }
            else
               {
               return Break.class;
               }
            }
         else
            {
            // Any other data break type, or a wrapped object that is not a break, fails at once.
            throw new RuntimeException("Unknown data generic break type: " + dgb.getClass());
            }
         }
      else
         {
         throw new RuntimeException("Unknown break type: " + wrapped.getClass());
         }
      }


   /**
    * The map holds breaks weakly, so a registration does not keep a break alive and disappears
    * once the break is collected.
    */
   public static void register(IBreak br, boolean isAxisBreak)
      {
      map.put(br, isAxisBreak);
      }
   }
