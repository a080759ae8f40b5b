package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IAxis;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IDynamicBlock;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * represents a dynamic data block which contains axes
 * and other data block container. 
 * 
 * 
 */
public abstract class DynamicBlock extends DataBlockContainer 
   implements IDynamicBlock, Serializable
{
   // serializable Id
   private static final long serialVersionUID = 1L;

   /**
    * List of axes in the block
    */
   private RomListDE<Axis> xaxes_ = new RomListDE<Axis>(this);

   public DynamicBlock()
   {
      super();
   }

   /**
    * Clone constructor
    * 
    * @param dynamicBlock
    * @param session
    */
   public DynamicBlock(DynamicBlock dynamicBlock, IDocumentSession session)
   {
      super(dynamicBlock, session);
      // The copied axes go into a new list owned by this block.
      this.xaxes_ = new RomListDE<Axis>(this, dynamicBlock.xaxes_);
   }


   @Override
   public void resetHistory()
   {
      super.resetHistory();
      this.xaxes_.resetHistory();
   }   

   /**
    * returns the axis identified by the given id or null if no axis exist.
    * 
    * @return Returns the axis requested if exists
    */
   public IAxis getAxis(int id)
   {
      // This is a linear scan by id; it returns null when no axis matches.
      for (Axis axis : xaxes_)
      {
         if (axis.getId() == id)
         {
            return axis;
         }
      }

      return null;
   }

   /**
    * This operation gives the number of axis in the block.
    * 
    * @return Returns the number of axis in the block
    */
   public int countAxis()
   {
      return xaxes_.size();
   }
   
   /**
    * Retrieves the list of axis composing this block.
    * 
    * @return The list of axis composing this block
    */
   public List<Axis> getAxisList()
   {
      // The view is read-only; changes must go through setAxis and removeAxis so they are
      // historized.
      return Collections.unmodifiableList(xaxes_);
   }

   /**
    * Gives the index of the axis for which the given role correspond or -1 if
    * no such axis exists.
    * 
    * @param role The searched axis role
    * @return The corresponding axis.
    */
   public abstract int getAxisIndexByRole(AxisRole role);
   
   /**
    * For the given axis <code>axisIndex</code> gives the index of each child
    * that are attached to this axis (block with attachement for blocks
    * corresponding to cell).<br />
    * The array must contain every child once and only once in any order.
    * 
    * @param axisIndex The axe index for which we want the children indexes
    * @return An array of blocks indexes ordered according to the children to
    *         axis attachments.
    */
   public abstract int[] getAxisAttachmentChild(int axisIndex);

   /**
    * Sets the axis at the given index, keeping the axes ordered by id. If the
    * axis doesn't exist yet, simply add it to the DataBlock.
    * 
    * @param index The index of the data block in this dynamic block
    * @param axis The axis identifier, should not be null
    */
   public void setAxis(int index, IAxis axis)
   {
      // The index becomes the axis id, and xaxes_ stays sorted by ascending id.
      Axis a = (Axis)axis;
      if (index < 0)
      {
         throw new ROMException(DynamicBlock.class, 
                                ((DocumentSession)getSession()).getLocale(), 
                                ErrorKeys.axisIndexCantBeNegative, null);
      }
      if (axis == null)
      {
         throw new ROMException(DynamicBlock.class, 
                                ((DocumentSession)getSession()).getLocale(), 
                                ErrorKeys.axisCantBeNull, null);
      }

      // Argument checks run before the modifiability and compatibility checks.
      throwIfNotModifiable();
      throwIfNotCompatible(axis);
      
      if (xaxes_.size() == 0)
      {
         this.xaxes_.add(a);
         a.setId(index);
         getHistory().historizeAdd(getSession(), a);
      }
      else
      {
         // already contained: nothing to do if the id is unchanged
         if (this.xaxes_.contains(a))
         {
            // Re-adding an axis under its current id is a no-op; under another id it is an error.
            if (a.getId() == index)
            {
               return;
            }
            throw new ROMException(DynamicBlock.class,
                  ((DocumentSession)this.getSession()).getLocale(),
                  ErrorKeys.axisAlreadyContainsDataBlock, null);
         }            

         // if the id to set is bigger than the last axis's id, just add to the
         // list, no need to order
         if (index <= this.xaxes_.get(this.xaxes_.size()-1).getId())
         {
            // go through the list and do a sorted insert of the data block z-order index [0,1,2, etc..]
            for (int i = 0; i < xaxes_.size(); i++)
            {
               Axis currentAxis = xaxes_.get(i);
               if (index == currentAxis.getId())
               {   
                  // A replacement at an existing id is not historized as an add.
                  xaxes_.set(i, a);
                  break; 
               }
               if (index < currentAxis.getId())
               {
                  xaxes_.add(i, a);
                  getHistory().historizeAdd(getSession(), a);
                  break;
               }
            }
         }
         else
         {
            this.xaxes_.add(a);
            getHistory().historizeAdd(getSession(), a);
         }
         // The id is set only after the axis has been placed.
         a.setId(index);
      }
   }

   /**
    * This operation deletes the axis with the given id.
    * 
    * @param index The id of the axis to delete.
    * @return The removed axis, or null if none has this id.
    */
   public IAxis removeAxis(int index)
   {
      throwIfNotModifiable();
      for( Axis axis : this.xaxes_ )
      {
         if( axis.getId() == index )
         {   
            // The delete is historized before the axis leaves the list. Returning straight away
            // keeps the loop from continuing over the changed list.
            this.getHistory().historizeDelete(getSession(), axis);
            return this.xaxes_.remove(this.xaxes_.indexOf(axis));
         }
      }
      return null;
   }
   
   
   /**
    * Whether or not this axis is used by this block
    * 
    * @param axis the axis we want to check
    * @param index the child index to check on the axis
    * @return true if this block use the axis.
    */
   abstract boolean usesBreak(IAxis axis, int index);
}
