package com.torvevia.rebean.wi.internal.rom.impl.historization;

import com.torvevia.rebean.internal.xml.XmlException;
import com.torvevia.rebean.internal.xml.XmlWriter;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;
import com.torvevia.rebean.wi.internal.rom.impl.DesignElement;
import com.torvevia.rebean.wi.internal.rom.impl.DocumentSession;
import com.torvevia.rebean.wi.internal.rom.impl.serialization.SerializationVisitor;

/**
 * A delete action that was applied to a document.
 */
public class HistorizedDeleteAction extends HistorizedAction {
  /**
   * Step captured when the action is recorded, because the element may move or vanish before dump.
   */
  private String step_;

	private static final long serialVersionUID = 1L;

/**
   * Constructor.
   * @param tick unique identifier
   * @param reference on the element that was involved in the action
   */
  public HistorizedDeleteAction(int tick, DesignElement reference, int kind) {
    super(tick, reference, kind);
    // Non-positional step of the reference, taken now rather than at dump time.
    step_ = reference.getXPathStep(false);
  }

  /**
   * Constructor for an historized delete action when later on the design element will not exist anymore.
   * @param tick unique identifier 
   * @param reference on the element that was involved in the action
   * @param xPathStep represents the real xpath step of the deleted element
   */
  public HistorizedDeleteAction(int tick, DesignElement reference, String xPathStep, int kind) {
    super(tick, reference, kind);
    // The caller supplies the step when the element will no longer exist at dump time.
    step_ = xPathStep;
  }
  
  /**
   * Returns the saved xpath step associated with this action.
   * Note that it may differ from the reference since reference instance may have moved in the document 
   * since recording.
   * @return xpath step associated with this action
   */
  public String getStep() {
	  return step_;
  }
  
  /**
   * dump a delete action
   * @throws ROMException
   */
  @Override
  public int dump(XmlWriter writer,SerializationVisitor serializator) {
    if (!needDump()) {
    	return 0;
    }
    try {
      // The target (the parent path) must be set before dump. A null target makes makeXPath throw.
      DesignElement target = getTarget();
      StringBuilder xpath =makeXPath(target, false);
 	  // Path is the target's path plus the saved step, not the reference's current location.
 	  xpath.append("/").append(step_);

      writer.startElement("RSCOMMAND");
      
      if(!isActive()) {
        writer.attribute("active", "no");
      }
      writer.attribute("cid", Integer.toString(getID()));
      writer.attribute("action", "delete");
      writer.attribute("path", xpath.toString());
      // A delete carries only a path and has no body.
      writer.endElement("RSCOMMAND");
      return 1;
    } catch (XmlException xmlex) {
      throw new ROMException(xmlex, HistorizedDeleteAction.class, ((DocumentSession)getReference().getSession())
          .getLocale(), ErrorKeys.errorWhileWritingRsCommands, null);
    }
  }

}
