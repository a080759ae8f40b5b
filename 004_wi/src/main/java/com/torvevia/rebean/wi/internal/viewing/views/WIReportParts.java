/*
 * Wraps the engine's output for a set of requested report parts, so a caller can count the parts,
 * fetch each one and read the rendered output as a view. getCount and getItem read the wrapped
 * output's list of parts, and getItem wraps each part with this wrapper's context and document.
 * getView fetches the blob named by the wrapped output's blob ID through the injected output
 * service, then chooses a view class from the format stored on this object. The format must be set
 * with setOutputFormatType before getView, because while it is unset it stays null and the binary
 * view is chosen.
 */
package com.torvevia.rebean.wi.internal.viewing.views;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.OutputFormatType;
import com.torvevia.rebean.wi.ReportPart;
import com.torvevia.rebean.wi.ReportParts;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.internal.adapt.Rebean3;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.IDocumentOutput;
import com.torvevia.rebean.wi.model.viewing.IReportPart;
import com.torvevia.rebean.wi.model.viewing.IReportPartsOutput;
import com.torvevia.rebean.wi.services.IReportEngineOutputService;
import com.torvevia.sdk.core.context.IContext;
import com.google.inject.Inject;

/**
 * The report parts asked for, and their output in the format asked for, which the engine keeps as
 * a blob of the document.
 */
@WrapperOf({ IContext.class, IDocumentInstance.class, IReportPartsOutput.class })
public class WIReportParts extends AbstractContextedObjectWrapper<IReportPartsOutput, WIReportParts> implements
        ReportParts {

    // Filled by the injector rather than by this class; getView dereferences it, so it must be set
    // before any view is asked for.
    @Inject
    private final IReportEngineOutputService outputService = null;

    // Not read from the wrapped output: the caller sets it, and it stays null until then.
    private OutputFormatType outputFormatType;

    public void setOutputFormatType(OutputFormatType outputFormatType) {
        this.outputFormatType = outputFormatType;
    }

    public OutputFormatType getOutputFormatType() {
        return outputFormatType;
    }

    public int getCount() {
        return getWrapped().getReportPart().size();
    }

    // The index goes straight to List.get, so an index outside 0..getCount()-1 throws
    // IndexOutOfBoundsException.
    public ReportPart getItem(int index) {
        IReportPart part = getWrapped().getReportPart().get(index);
        return Rebean3.getSimpleWrapper(WIReportPart.class, getCtx(), getDoc(), part);
    }

    // An XMLView for XML, a BinaryView for the other formats.
    public Object getView() {
        // Each call fetches the blob again through the service; no output is kept on this object.
        IDocumentOutput output = outputService.getBlob(getCtx(), getDoc(), getWrapped().getBlobID());
        // Only XML gets the character view; null and every other format fall through to the binary
        // view.
        if (outputFormatType == OutputFormatType.XML)
            return Rebean3.getSimpleWrapper(WIXmlView.class, getCtx(), getDoc(), output);
        return Rebean3.getSimpleWrapper(WIBinaryView.class, getCtx(), getDoc(), output);
    }
}
