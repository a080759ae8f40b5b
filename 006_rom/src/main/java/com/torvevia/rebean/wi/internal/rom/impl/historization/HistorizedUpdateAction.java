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
 * This class represent an UPDATE actions i.e. which change the property of an existing object in the Dom
 */
public class HistorizedUpdateAction
        extends HistorizedAction
{
    private static final long serialVersionUID = 1L;

    /**
     * Constructor
     * @param tick position in the action list
     * @param reference source object
     * @param kind kind of the action
     */
    public HistorizedUpdateAction(int tick, IDesignElement reference, int kind)
    {
        super(tick, reference, kind);
    }

    /**
     * Write the action in the stream
     * @param writer: stream to write the action
     * @param serializator: used to know which flavour we use
     * @return : the number of object written
     */
    @Override
    public int dump(XmlWriter writer, SerializationVisitor serializator)
    {
        // Actions that need no dumping write nothing and count as zero, so callers can add up the
        // return values.
        if (! needDump()) return 0;

        try
        {
            DesignElement ref = getReference();
            StringBuilder xpath = makeXPath(ref, false);
            writer.startElement("RSCOMMAND");
            // The attribute is written only for inactive actions, so a missing "active" attribute
            // means the action is active.
            if(!isActive()) {
                writer.attribute("active", "no");
            }
            writer.attribute("cid", Integer.toString(getID()));
            writer.attribute("action", "update");
            writer.attribute("path", xpath.toString());
            // The referenced element writes its own content inside RSCOMMAND, in the flavour
            // chosen by the visitor, so this call must come before endElement.
            ref.accept(serializator);
            writer.endElement("RSCOMMAND");
            return 1;
        }
        catch (XmlException xmlex)
        {
            // XML failures are rethrown as ROMException, with the message in the session locale.
            // This requires the reference's session to be a DocumentSession.
            throw new ROMException(xmlex, HistorizedUpdateAction.class, ((DocumentSession)(getReference().getSession())).getLocale(), ErrorKeys.errorWhileWritingRsCommands,null );
        }

    }
}
