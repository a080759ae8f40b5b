package com.torvevia.rebean.wi.internal.viewing.views;

import com.torvevia.rebean.common.util.wrapper.defaults.InstanceConfigComplexObjectWrapperHandler;

/**
 * ImageWrapperHandler is class which deals with WIBinaryView. It provides a WIImage.<br>
 * 
 */
public class ImageWrapperHandler extends InstanceConfigComplexObjectWrapperHandler<WIBinaryView> {

    /**
     * @see com.torvevia.rebean.common.util.wrapper.defaults.InstanceConfigComplexObjectWrapperHandler#config()
     */
    @Override
    protected void config() {
        // Registers WIImage as the wrapper configuration produced for a WIBinaryView.
        addConfig(WIImage.class);
    }

}
