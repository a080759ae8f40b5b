/*
 * Holds a texture's type, which starts as FIT until setTextureType replaces it.
 */
package com.torvevia.rebean.wi.impl.reportspec.reportelements.visualization;

import com.torvevia.rebean.wi.model.reportspec.visualization.ITexture;

public class TextureImpl implements ITexture {
    
    private TextureType type = TextureType.FIT;

    public TextureType getTextureType() {
        return type;
    }

    @Override
    public void setTextureType(final TextureType type) {
        this.type = type;
    }

}
