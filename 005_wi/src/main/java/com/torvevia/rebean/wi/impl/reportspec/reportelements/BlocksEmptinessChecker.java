/*
 * Mirrors changes to a block list onto the blocks-emptiness list of a section's row axis, keeping
 * each block's BID at the position the block takes in its own list. Every check method finds that
 * list through the section's ROW-role axis and its data axis, makes the matching change and
 * returns true, so the checker never vetoes the operation. The two lists stay aligned only if the
 * checker sees every add, remove, move and replace made to the block list.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements;

import com.torvevia.rebean.common.model.IList;
import com.torvevia.rebean.internal.util.ListChecker;
import com.torvevia.rebean.wi.internal.rom.IDynamicBlock;
import com.torvevia.rebean.wi.internal.rom.ISection;
import com.torvevia.rebean.wi.model.reportspec.IRSReportElement;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.common.NotImplementedException;

/**
 * List checker that keeps the blocks emptiness list of the section's row axis
 * in sync with the block list.
 *
 */
public class BlocksEmptinessChecker implements ListChecker<IRSReportElement>
{
   private static final long serialVersionUID = 1L;
   /**
    * The section is not null-checked here, so a null section fails on the first check call
    * instead.
    */
   private ISection section;
   
   /**
    * Creates a BlocksEmptinessChecker.
    */
   public BlocksEmptinessChecker(ISection section)
   {
      this.section = section;
   }

   /**
    * {@inheritDoc}
    */
   public boolean checkAdd(IRSReportElement element)
   {
      Check.isNotNull(element, "emptiness element");
      // The list is looked up anew on each call rather than kept in a field, so the checker
      // follows whatever row axis the section holds at call time.
      IList<Integer> blockEmptiness = this.section.getAxis(this.section.getAxisIndexByRole(IDynamicBlock.AxisRole.ROW)).getDataAxis().getBlocksEmptinessList();
      
      // Appending means inserting at the current size: with three BIDs already listed, the new BID
      // goes in at index 3.
      return checkAdd(blockEmptiness.size(), element);
   }
   
   /**
    * {@inheritDoc}
    */
   public boolean checkAdd(int index, IRSReportElement element)
   {
      Check.isNotNull(element, "emptiness element");
      IList<Integer> blockEmptiness = this.section.getAxis(this.section.getAxisIndexByRole(IDynamicBlock.AxisRole.ROW)).getDataAxis().getBlocksEmptinessList();
      
      // The BID is inserted at the same index the block takes in the block list, which keeps both
      // lists in step.
      blockEmptiness.add(index, element.getBID());
      
      return true;
   }

   /**
    * {@inheritDoc}
    */
   public boolean checkRemove(IRSReportElement element)
   {
      Check.isNotNull(element, "emptiness element");
      IList<Integer> blockEmptiness = this.section.getAxis(this.section.getAxisIndexByRole(IDynamicBlock.AxisRole.ROW)).getDataAxis().getBlocksEmptinessList();
      
      // Removal is by value: the entry is removed at the position where indexOf finds the
      // element's BID, so that BID is expected to be in the list.
      blockEmptiness.remove(blockEmptiness.indexOf(element.getBID()));
      
      return true;
   }

   /**
    * {@inheritDoc}
    */
   public boolean checkMove(IRSReportElement element)
   {
      throw new NotImplementedException();
   }
   
   /**
    * Similar to checkMove(element) but the fromIndex is specified instead of computed.
    * 
    * @param fromindex
    * @param toindex
    * @return boolean
    */
   public boolean checkMove(int fromindex, int toindex)
   {        
     
      IList<Integer> blockEmptiness = this.section.getAxis(this.section.getAxisIndexByRole(IDynamicBlock.AxisRole.ROW)).getDataAxis().getBlocksEmptinessList();
            
      // Only positions are given here, so there is no element to null-check and the entry moves
      // exactly as the block does.
      blockEmptiness.move(fromindex, toindex);
       
      return true;      
   }

   /**
    * {@inheritDoc}
    */
   public boolean checkReplace(int index, IRSReportElement element)
   {
      Check.isNotNull(element, "emptiness element");
      IList<Integer> blockEmptiness = this.section.getAxis(this.section.getAxisIndexByRole(IDynamicBlock.AxisRole.ROW)).getDataAxis().getBlocksEmptinessList();
      
      // Replacement overwrites the BID at that index in place instead of inserting.
      blockEmptiness.set(index, element.getBID());
      
      return true;
   }
   
}
