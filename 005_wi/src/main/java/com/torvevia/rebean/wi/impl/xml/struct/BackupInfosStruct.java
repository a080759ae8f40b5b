/*
 * Names the one tag and attribute of the backup reply: BACKUPDOCUMENT under the OUTPUT tag
 * inherited from OutputStruct, carrying a DOCID attribute. Callers share the instance from
 * getInstance.
 */
package com.torvevia.rebean.wi.impl.xml.struct;

import com.torvevia.rebean.wi.impl.util.xml.XmlAttr;
import com.torvevia.rebean.wi.impl.util.xml.XmlTag;

/** The structure of the "backupinfos" output. */
public class BackupInfosStruct extends OutputStruct {

    private static final BackupInfosStruct INSTANCE = new BackupInfosStruct();

    public static BackupInfosStruct getInstance() {
        return INSTANCE;
    }

    final public XmlTag BACKUPDOCUMENT = createTag(OUTPUT, "BACKUPDOCUMENT");
    final public XmlAttr DOCID = createAttr(BACKUPDOCUMENT, "DOCID");
}
