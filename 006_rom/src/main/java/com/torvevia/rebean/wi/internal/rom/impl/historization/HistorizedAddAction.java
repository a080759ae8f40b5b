/*
 * Writes one RSCOMMAND with action "add" for an inserted element. The path attribute is the
 * element's XPath from the root, with a position on the last step, and the body is the element's
 * whole subtree as produced by the SerializationVisitor. dump returns 1 when the command is
 * written and 0 when the action was cancelled.
 */
package com.torvevia.rebean.wi.internal.rom.impl.historization;

import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlWriter;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DesignElement;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.internal.rom.impl.serialization.SerializationVisitor;

/**
 * An add action that was applied to a document.
 */
public class HistorizedAddAction extends HistorizedAction {
	private static final long serialVersionUID = 1L;

  /**
   * @param tick unique identifier 
   * @param reference on the element that was involved in the action
   */
  public HistorizedAddAction(int tick, DesignElement reference, int kind) {
    super(tick, reference,kind);
  }

  /**
   * dump an add action
   * @throws ROMException
   */
  @Override
  public int dump(XmlWriter writer,SerializationVisitor serializator) {
    // A cancelled action writes nothing and counts 0.
    if (!needDump()) {
    	return 0;
    }
    try {
      DesignElement added = getReference();
      // Positional is true so the last step carries the insertion position.
      StringBuilder xpath = makeXPath(added, true);
      writer.startElement("RSCOMMAND");

      if(!isActive()) {
    	writer.attribute("active", "no");
      }
      writer.attribute("cid", Integer.toString(getID()));
      writer.attribute("action", "add");
      writer.attribute("path", xpath.toString());
      
      // The subtree is serialized between the start and end of this RSCOMMAND, so it becomes the
      // command's body.
      added.accept(serializator);
      writer.endElement("RSCOMMAND");
      return 1;
    } catch (XmlException xmlex) {
      // The locale for the error message comes from the added element's session.
      throw new ROMException(xmlex, HistorizedAddAction.class, ((DocumentSession)getReference().getSession())
          .getLocale(), ErrorKeys.errorWhileWritingRsCommands, null);
    }
  }

}
