package com.torvevia.rebean.wi.internal.viewing.views;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.wi.Image;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.IDocumentOutput;
import com.torvevia.sdk.core.context.IContext;

/**
 * An image of a document, read from the document's blob of the image's name.
 */
@WrapperOf({ IContext.class, IDocumentInstance.class, IDocumentOutput.class })
public class WIImage extends WIBinaryView implements Image {

    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    // The image is stored in the document under its name.
    public String getFileName() {
        return name;
    }
}
