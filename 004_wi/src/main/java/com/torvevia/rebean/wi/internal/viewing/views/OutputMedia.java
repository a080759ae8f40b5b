package com.torvevia.rebean.wi.internal.viewing.views;

import com.torvevia.rebean.wi.OutputFormatType;
import com.torvevia.rebean.wi.impl.xml.EnumLiteral;
import com.torvevia.rebean.wi.model.viewing.IReportEngineOutputProperties;
import com.torvevia.rebean.wi.model.viewing.ReportEngineOutputFormat;
import com.torvevia.rebean.wi.model.viewing.ReportEnginePaginationMode;
import com.torvevia.sdk.core.Core;

import java.util.Map;
import java.util.Properties;

/**
 * The output properties the web engine is asked for: the format (HTML views are made here from the
 * XML output), the pagination mode, the resolution when one is set (not -1), the XML filter of
 * report parts when one is given (not -1), then the caller's own properties.
 */
public class OutputMedia {

    /** Output property holding the XML filter (XMLView.ALL, CONTENT ...) of report parts. */
    public static final String XML_FILTER = "output.format.xml.filter";

    private final IReportEngineOutputProperties media;

    public OutputMedia(OutputFormatType format, ReportEnginePaginationMode mode, int dpi, Properties extra) {
        this(format, mode, dpi, -1, extra);
    }

    public OutputMedia(OutputFormatType format, ReportEnginePaginationMode mode, int dpi, int filterType,
            Properties extra) {
        media = Core.create(IReportEngineOutputProperties.class);
        media.put(IReportEngineOutputProperties.OUTPUT_FORMAT, EnumLiteral.toStr(toEngineFormat(format)));
        media.put(IReportEngineOutputProperties.PAGINATION_MODE, EnumLiteral.toStr(mode));
        if (dpi != -1)
            media.put(IReportEngineOutputProperties.OUTPUT_RESOLUTION, String.valueOf(dpi));
        if (filterType != -1)
            media.put(XML_FILTER, String.valueOf(filterType));
        if (extra != null) {
            for (Map.Entry<Object, Object> entry : extra.entrySet()) {
                media.put(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
            }
        }
    }

    /**
     * @return the output properties
     */
    public IReportEngineOutputProperties getMedia() {
        return media;
    }

    public static ReportEngineOutputFormat toEngineFormat(OutputFormatType format) {
        switch (format.value()) {
        case OutputFormatType._PDF:
            return ReportEngineOutputFormat.PDF;
        case OutputFormatType._XLS:
            return ReportEngineOutputFormat.XLS;
        case OutputFormatType._XLSDataCentric:
            return ReportEngineOutputFormat.XLSX;
        case OutputFormatType._CSV:
            return ReportEngineOutputFormat.CSVRO;
        default:
            // HTML, DHTML, MHTML and XML
            return ReportEngineOutputFormat.XML;
        }
    }
}
