package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IBreak;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IPropertyDef;

/**
 * Reference to a {@link IBreak} {@link IReferenceableElement} resolved in a {@link DataContextAttachment} context.
 */
public class DCAReferenceValue extends ReferenceValue implements ICopyable 
{

   /**
    * generated UID.
    */
   private static final long serialVersionUID = 1L;

   /**
    * @see ReferenceValue#ReferenceValue(int)
    */
   public DCAReferenceValue(int id)
   {
      super(id);
   }
   
   /**
    * @see ReferenceValue#ReferenceValue(IReferenceableElement) 
    */
   public DCAReferenceValue(IReferenceableElement value)
   {
      super(value);
   }

   /**
    * @see ReferenceValue#ReferenceValue(ReferenceValue) 
    */
   public DCAReferenceValue(DCAReferenceValue value)
   {
      super(value);
   }

   /**
    * Resolve a reference to a {@link IReferenceableElement}
    * 
    * @param definition definition which owner is a reference.
    * @param ownerElement element that owns reference.
    */
   @Override
   public void resolveReference(IPropertyDef definition, IDesignElement ownerElement)
   {
      // Only owners that are data context attachments resolve here; any other owner leaves the
      // reference unresolved.
      if (!(ownerElement instanceof DataContextAttachment)) 
      {
         return;
      }
         
      // Update reference only for the break property
      if (!definition.getName().equals("break")) 
      {
         return;
      }
      
      DataContextAttachment dca = (DataContextAttachment) ownerElement;
      // The break is searched on the attachment's own axis by the stored ID; an unknown ID leaves
      // the reference unresolved.
      IBreak target = dca.findBreak(dca.getAxisIndex(), getId());
              
      if (target == null) 
      {
         return;
      }
      // The value is bound to the break first; the break then records the attachment as a back
      // reference for this definition.
      resolve((Break) target);
      ((IReferenceableElement) target).addBackReference(dca, definition);
   }

   /**
    * Delete a reference to a {@link IReferenceableElement}
    * 
    * @param definition definition which owner is a reference.
    * @param ownerElement element that owns reference.
    */
   @Override
   public void unresolveReference(IPropertyDef definition, IDesignElement ownerElement)
   {
      if (!(ownerElement instanceof ReportElement))
      {
         return;
      }
         
      // Update reference only for the break property
      if (!definition.getName().equals("break")) 
      {
         return;
      }
      
      // If the reference was never resolved, there is nothing to undo.
      IReferenceableElement oldElement = getReferenceableElement();
      if (oldElement != null)
      {
         // The value goes back to holding only the target's ID, and the target drops this owner
         // from its back references.
         unresolve(oldElement.getID());
         oldElement.removeBackReference(ownerElement, definition);
      }
   }

   /**
    * @see ICopyable#copy()
    */
   public DCAReferenceValue copy()
   {
      return new DCAReferenceValue(this);
   }
}
