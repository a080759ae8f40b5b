/*
 * Writes one RSCOMMAND with action "move". The path attribute is the moved element's current
 * XPath, without positions. The topath attribute is the target's XPath plus the element's XML name
 * and its 1-based index. setTarget must have been called before dump, because topath is built from
 * the target. When the element's index is -1, the action cancels itself permanently and writes
 * nothing.
 */
package com.torvevia.rebean.wi.internal.rom.impl.historization;

import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlWriter;
import com.torvevia.rebean.wi.internal.rom.IDesignElement;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DesignElement;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.internal.rom.impl.serialization.SerializationVisitor;

/**
 * A move action that was applied to a document.
 */
public class HistorizedMoveAction extends HistorizedAction {

	private static final long serialVersionUID = 1L;

	/**
   * @param tick unique identifier 
   * @param reference on the element that was involved in the action
   */
  public HistorizedMoveAction(int tick, IDesignElement reference, int kind) {
    super(tick, reference, kind);
  }

  /**
   * dump a move action
   * @throws ROMException
   */
  @Override
  public int dump(XmlWriter writer,SerializationVisitor serializator) {
    if (!needDump()) {
    	return 0;
    }
    try {
      DesignElement moved = getReference();
      DesignElement target = getTarget();
      // Both paths are built without positions; only topath gets an explicit index below.
      StringBuilder xpath = makeXPath(moved, false);
      StringBuilder topath = makeXPath(target, false);
      topath.append("/").append(moved.getXmlName());
      
      // XPath positions start at 1, so index 2 becomes "[3]".
      int where = moved.getIndex();
      if(where > -1)
        topath.append("[").append(where + 1).append("]");
      else{
        //the moved element do not exist anymore
        this.cancelAction();
        if(!needDump()) {
        	return 0;
        }
      }
      

      // This is reached only when a valid index was appended to topath.
      writer.startElement("RSCOMMAND");
      
      if(!isActive()) {
        writer.attribute("active", "no");
      }
      writer.attribute("cid", Integer.toString(getID()));
      writer.attribute("action", "move");
      writer.attribute("path", xpath.toString());
      writer.attribute("topath", topath.toString());
      writer.endElement("RSCOMMAND");
      return 1;
    } catch (XmlException xmlex) {
      // The locale for the error message comes from the moved element's session.
      throw new ROMException(xmlex, HistorizedMoveAction.class, ((DocumentSession)getReference().getSession())
          .getLocale(), ErrorKeys.errorWhileWritingRsCommands, null);
    }
  }

}
