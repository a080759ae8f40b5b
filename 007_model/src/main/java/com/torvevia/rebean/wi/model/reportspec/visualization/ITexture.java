package com.torvevia.rebean.wi.model.reportspec.visualization;

import com.torvevia.sdk.core.model.Identifiable;
import com.torvevia.sdk.core.model.Instanciable;

public interface ITexture extends Instanciable 
{
	/**
	 * Each type carries an explicit Integer ID, returned by getID: FIT 0, TILE 1, CENTER 2.
	 * Reordering the constants does not change them.
	 */
	public enum TextureType implements Identifiable<Integer>
	{
		FIT(0),
		TILE(1),
		CENTER(2);

		private Integer value;

		private TextureType(final Integer value) 
		{
			this.value = value;
		}

		@Override
		public Integer getID() 
		{
			return this.value;
		}
	}
	
    /**
     * Get the type of Texture
     * @return TextureType.
     */
    public TextureType getTextureType();

    /**
     * Set the type of Texture
     * @param textureType a TextureType.
     */
    public void setTextureType(TextureType textureType);
}
