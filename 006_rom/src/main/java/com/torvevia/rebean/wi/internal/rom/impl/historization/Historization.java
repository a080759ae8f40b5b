/*
 * Records add, delete, move and update operations on design elements as a list of historized
 * actions, and simplifies that list before it is serialized. Each historize call appends one
 * action stamped with the session's current history tick. consolidateAndCollectAll runs the
 * private consolidation on another instance and then appends that instance's action objects here,
 * retargeted at a given element. Consolidation never removes actions: it cancels redundant ones
 * and may insert replacement moves and adds. dump sorts the list and writes each action through
 * the serialization visitor, returning the summed count.
 */
package com.torvevia.rebean.wi.internal.rom.impl.historization;

import com.torvevia.rebean.internal.xml.XmlWriter;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.ITable;
import com.torvevia.rebean.wi.internal.rom.impl.DesignElement;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.internal.rom.impl.serialization.SerializationVisitor;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * The historization manager of the document.
 * <p>
 * It historizes the update of a property or add/delete/move of a design element.
 * </p>
 * 
 * @see com.torvevia.rebean.wi.internal.rom.impl.historization.HistorizedUpdateAction
 * @see com.torvevia.rebean.wi.internal.rom.impl.historization.HistorizedAction
 */
public class Historization implements Serializable
{
   private static final ILogger LOGGER = LoggerFactory.getLogger(Historization.class);

   private static final long serialVersionUID = 1L;

   /**
    * The array of actions executed on the document session
    */
   private ArrayList<HistorizedAction> actions_;

   /**
    * The list of element which hasn't need to be visited after dumping actions list
    */
   private Set<IDesignElement> noNeedVisitElements_;

   /**
    * Construct a new instance
    * 
    */
   public Historization()
   {
      // Actions stay in call order until dump sorts them, and cancelled entries remain in the
      // list.
      this.actions_ = new ArrayList<HistorizedAction>();
      this.noNeedVisitElements_ = new HashSet<IDesignElement>();
   }

   /**
    * Appends without any null or duplicate check, so the same element can have many actions.
    */
   private void add(HistorizedAction action)
   {
      actions_.add(action);
   }

   /**
    * The session only supplies the history tick stamped on the action. A null session records
    * nothing, and a non-null session must be a DocumentSession or the cast throws
    * ClassCastException. The same guard and cast apply to every historize method below.
    */
   public void historizeAdd(IDocumentSession session, DesignElement reference, int kind)
   {
      if (session == null)
         return;
      DocumentSession ds = (DocumentSession) session;
      add(new HistorizedAddAction(ds.getHistoryTick(), reference, kind));
   }

   public void historizeAdd(IDocumentSession session, DesignElement reference)
   {
      if (session == null)
         return;
      DocumentSession ds = (DocumentSession) session;
      // Without an explicit kind, adds, updates and plain deletes use -1, while the delete
      // overload with a last step and the move overload use 0.
      add(new HistorizedAddAction(ds.getHistoryTick(), reference, -1));
   }

   public void historizeDelete(IDocumentSession session, DesignElement reference, int kind)
   {
      if (session == null)
         return;
      DocumentSession ds = (DocumentSession) session;
      add(new HistorizedDeleteAction(ds.getHistoryTick(), reference, kind));
   }

   public void historizeDelete(IDocumentSession session, DesignElement reference)
   {
      if (session == null)
         return;
      DocumentSession ds = (DocumentSession) session;
      add(new HistorizedDeleteAction(ds.getHistoryTick(), reference, -1));
   }

   public void historizeDelete(IDocumentSession session, DesignElement reference, String lastStep, int kind)
   {
      if (session == null)
         return;
      DocumentSession ds = (DocumentSession) session;
      add(new HistorizedDeleteAction(ds.getHistoryTick(), reference, lastStep, kind));
   }

   public void historizeDelete(IDocumentSession session, DesignElement reference, String lastStep)
   {
      if (session == null)
         return;
      DocumentSession ds = (DocumentSession) session;
      add(new HistorizedDeleteAction(ds.getHistoryTick(), reference, lastStep, 0));
   }

   public void historizeMove(IDocumentSession session, DesignElement reference, int kind)
   {
      if (session == null)
         return;
      DocumentSession ds = (DocumentSession) session;
      add(new HistorizedMoveAction(ds.getHistoryTick(), reference, kind));
   }

   public void historizeMove(IDocumentSession session, DesignElement reference)
   {
      if (session == null)
         return;
      DocumentSession ds = (DocumentSession) session;
      add(new HistorizedMoveAction(ds.getHistoryTick(), reference, 0));
   }

   public void historizeUpdate(IDocumentSession session, DesignElement reference, int kind)
   {
      if (session == null)
         return;
      DocumentSession ds = (DocumentSession) session;
      add(new HistorizedUpdateAction(ds.getHistoryTick(), reference, kind));
   }

   public void historizeUpdate(IDocumentSession session, DesignElement reference)
   {
      if (session == null)
         return;
      DocumentSession ds = (DocumentSession) session;
      add(new HistorizedUpdateAction(ds.getHistoryTick(), reference, -1));
   }

   /**
    * Only the action list is emptied; elements already in the no-visit set stay there until
    * clearNoNeedVisitElements.
    */
   public void clearActions()
   {
      actions_.clear();
   }

   /**
    * other is consolidated first, so its cancellations and inserted actions are what gets
    * collected, and the elements it marks go into other's no-visit set, not this one's. Every
    * action object, cancelled ones included, is retargeted to self and appended after this
    * instance's existing actions. other's own list keeps referring to the same objects.
    */
   public void consolidateAndCollectAll(DesignElement self, Historization other)
   {
      other.consolidateActions();
      actions_.ensureCapacity(actions_.size() + other.actions_.size());
      for (HistorizedAction o : other.actions_)
      {
         o.setTarget(self);
         actions_.add(o);
      }
   }

   /**
    * Cancelled actions are not filtered out here, so any skipping happens inside each action's own
    * dump. The sort happens in place and permanently changes the stored order.
    */
   public int dump(XmlWriter writer, SerializationVisitor serializator)
   {
      // Sort actions in their natural order before dumping them
      Collections.sort(actions_);
      int count = 0;
      for (HistorizedAction o : actions_)
      {
         count = count + o.dump(writer, serializator);
      }
      return count;
   }

   /**
    * Cancels each action from fromIndex inclusive to toIndex exclusive whose reference equals the
    * given element, and leaves other elements' actions untouched. reference must be non-null
    * because equals is called on it.
    */
   private void cancelActionRange(int fromIndex, int toIndex, DesignElement reference)
   {
      for (int id = fromIndex; id < toIndex; id++)
      {
         HistorizedAction ha = actions_.get(id);
         DesignElement dea = ha.getReference();
         if (reference.equals(dea))
         {
            actions_.get(id).cancelAction();
         }
      }
   }

   /**
    * Runs three passes: pruning from the end, turning a delete followed by an add into a move, and
    * reordering sibling adds by index. Only the instance whose list is consolidated gets its
    * no-visit set filled.
    */
   private void consolidateActions()
   {
      // First optimize
      for (int id = actions_.size() - 1; id > -1; --id)
      {
         // Walking backwards means a later delete or move is handled before the earlier actions it
         // cancels, and those are then skipped here once inactive.
         HistorizedAction ha = actions_.get(id);
         DesignElement refha = ha.getReference();
         if (ha.isActive())
         {
            if (ha instanceof HistorizedAddAction)
            {
               // Every active add, like every active update below, puts its element in the
               // no-visit set and calls resetHistory on it.
               noNeedVisitElements_.add(refha);
               refha.resetHistory();
            }
            else if (ha instanceof HistorizedDeleteAction)
            {
               // An earlier add cancels everything up to and including the delete;
               // an earlier move is cancelled and the delete is kept
               for (int i = 0; i < id; i++)
               {
                  // Only the first active add or move of this element, scanning from the start, is
                  // acted on; updates in between are passed over. Example: [add A, update A,
                  // delete A] cancels all three, while [move A, update A, delete A] cancels
                  // positions 0 and 1 and keeps the delete.
                  HistorizedAction tmpha = actions_.get(i);
                  if (tmpha.isActive() && refha.equals(tmpha.getReference()))
                  {
                     if (tmpha instanceof HistorizedAddAction)
                     {
                        if (LOGGER.isEnabled(Level.INFO))
                        {
                           LOGGER.log(Level.INFO, "consolidateActions: add .* delete => () " + ha.getID() + " " + tmpha.getID());
                        }
                        // toIndex id + 1 includes the delete itself, so the element leaves no
                        // trace.
                        cancelActionRange(i, id + 1, refha);
                        break;
                     }
                     if (tmpha instanceof HistorizedMoveAction)
                     {
                        if (LOGGER.isEnabled(Level.INFO))
                        {
                           LOGGER.log(Level.INFO, "consolidateActions: move .* delete => delete " + ha.getID() + " " + tmpha.getID());
                        }
                        cancelActionRange(i, id, refha);
                        break;
                     }
                  }
               }

            }
            else if (ha instanceof HistorizedMoveAction)
            {
               // If there is a move before, cancel the first move
               for (int i = 0; i < id; i++)
               {
                  // There is no break, so every earlier active move of this element is cancelled
                  // and only the latest survives. For example, three moves of A keep only the one
                  // at position 2.
                  HistorizedAction tmpha = actions_.get(i);
                  if (tmpha instanceof HistorizedMoveAction)
                  {
                     if (tmpha.isActive() && refha.equals(tmpha.getReference()))
                     {
                        if (LOGGER.isEnabled(Level.INFO))
                        {
                           LOGGER.log(Level.INFO, "consolidateActions: move+ => move " + ha.getID() + " " + tmpha.getID());
                        }
                        tmpha.cancelAction();
                     }
                  }
               }
            }
            else if (ha instanceof HistorizedUpdateAction)
            {
               // If there is an add before, then no need to add update action
               noNeedVisitElements_.add(refha);
               // The no-visit mark and resetHistory happen whether or not a matching add is found.
               refha.resetHistory();
               for (int i = 0; i < id; i++)
               {
                  HistorizedAction tmpha = actions_.get(i);
                  if (tmpha instanceof HistorizedAddAction)
                  {

                     if (tmpha.isActive() && refha.equals(tmpha.getReference()))
                     {
                        if (LOGGER.isEnabled(Level.INFO))
                        {
                           LOGGER.log(Level.INFO, "consolidateActions: add update => add " + ha.getID() + " " + tmpha.getID());
                        }
                        // The update is cancelled, not the add, and one matching add is enough.
                        ha.cancelAction();
                        break;
                     }
                  }
               }
            }
         }
      }
      // Turn a delete followed by an add of the same element into a move
      // The bound is read on each pass, so moves inserted below extend this outer walk as well as
      // the inner search.
      for (int id = 0; id < actions_.size(); id++)
      {
         HistorizedAction ha = actions_.get(id);
         DesignElement refha = ha.getReference();
         if (ha.isActive())
         {
            // Only elements whose parent is non-null and not an ITable qualify, and the matching
            // add must come later in the list.
            if (ha instanceof HistorizedDeleteAction && refha.getParentElement() != null && !(refha.getParentElement() instanceof ITable))
            {
               for (int i = id + 1; i < actions_.size(); i++)
               {
                  HistorizedAction tmpha = actions_.get(i);
                  if (tmpha instanceof HistorizedAddAction)
                  {

                     if (tmpha.isActive() && refha.equals(tmpha.getReference()))
                     {
                        if (LOGGER.isEnabled(Level.INFO))
                        {
                           LOGGER.log(Level.INFO, "consolidateActions: delete add => move " + ha.getID() + " " + tmpha.getID());
                        }

                        tmpha.cancelAction();
                        int cid = ha.getID();
                        // The move is inserted at i, ahead of the now-cancelled add, which shifts
                        // to i + 1. It takes the delete's ID and the add's kind. Example: [delete
                        // A (ID 5), add A (ID 7)] becomes [delete A cancelled, move A ID 5, add A
                        // cancelled].
                        actions_.add(i, new HistorizedMoveAction(cid, refha, tmpha.getKind()));
                        ha.cancelAction();
                        break;
                     }
                  }
               }

            }
         }
      }
      // Reorder add actions of siblings by their index
      for (int id = 0; id < actions_.size(); id++)
      {
         HistorizedAction ha1 = actions_.get(id);
         if (ha1.isActive())
         {
            DesignElement refha1 = ha1.getReference();
            IDesignElement refparent = refha1.getParentElement();
            Integer i1;
            if (ha1 instanceof HistorizedAddAction)
            {
               int refkind = ha1.getKind();
               int posToAdd = 0;
               HistorizedAction haToSwap = null;
               // Children of a table and elements without a parent are never reordered.
               if (refparent != null && !(refparent instanceof ITable))
               {
                  for (int pos = id + 1; pos < actions_.size(); pos++)
                  {
                     HistorizedAction ha2 = actions_.get(pos);
                     if (ha2 instanceof HistorizedAddAction)
                     {
                        if (ha2.isActive() && ha2.getKind() == refkind)
                        {
                           DesignElement refha2 = ha2.getReference();
                           if (refparent.equals(refha2.getParentElement()))
                           {// Same parent case
                              i1 = refha1.getIndex();
                              if (i1 > refha2.getIndex())
                              {// only when the later add has a lower index
                                 // Among later active adds of the same kind and parent whose index
                                 // is below ha1's, the lowest index wins. Because the comparison
                                 // is strict, a tie keeps the first one found.
                                 if (haToSwap == null || haToSwap.getReference().getIndex() > refha2.getIndex())
                                 {
                                    haToSwap = ha2;
                                    posToAdd = pos; // keep the best position
                                 }
                              }
                           }
                        }
                     }
                  }
                  if (haToSwap != null)
                  {
                     if (LOGGER.isEnabled(Level.INFO))
                     {
                        LOGGER.log(Level.INFO, "consolidateActions: reorder " + "add[" + refha1.getIndex() + "] add[" + haToSwap.getReference().getIndex() + "] => add[m] add[n] "
                              + ha1.getID() + " " + haToSwap.getID());
                     }
                     // A swap is needed
                     actions_.add(posToAdd, new HistorizedAddAction(haToSwap.getID(), ha1.getReference(), ha1.getKind()));
                     // The insert at posToAdd comes first because posToAdd is greater than id, so
                     // this insert at id + 1 shifts it one place along instead of invalidating it.
                     // Example: add B (index 3, ID 10) at position 0 and add C (index 1, ID 12) at
                     // position 4 end as a new add C with ID 10 at 1 and a new add B with ID 12 at
                     // 5, with the originals at 0 and 6 cancelled.
                     actions_.add(id + 1, new HistorizedAddAction(ha1.getID(), haToSwap.getReference(), ha1.getKind()));
                     // The two elements swap list positions and IDs. The new add at id + 1 is
                     // checked on the next iteration against later siblings, so lower indices keep
                     // moving forward.
                     ha1.cancelAction();
                     haToSwap.cancelAction();
                  }
               }
            }

         }
      }
   }

   /**
    * Returns The set of elements which does not needs to be visited for document serialization.
    * 
    * @return the noNeedVisitElements_
    */
   public Set<IDesignElement> getNoNeedVisitElements()
   {
      // Returns the live set, not a copy, so changes made by the caller affect this instance.
      return noNeedVisitElements_;
   }

   public void clearNoNeedVisitElements()
   {
      // Leaves the action list untouched, just as clearActions leaves this set.
      noNeedVisitElements_.clear();
   }

}
