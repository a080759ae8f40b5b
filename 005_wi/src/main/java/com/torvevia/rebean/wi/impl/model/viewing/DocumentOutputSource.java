/*
 * Output source for the whole document, whose page range is the literal "all".
 */
package com.torvevia.rebean.wi.impl.model.viewing;

import com.torvevia.rebean.wi.model.viewing.IReportEngineOutputSource;

final class DocumentOutputSource implements IReportEngineOutputSource {
    public String getPageRange() {
        return "all";
    }
}
