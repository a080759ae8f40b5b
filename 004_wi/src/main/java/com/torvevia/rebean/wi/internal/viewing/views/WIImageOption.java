/*
 * Stores three image options, the callback, name holder and token holder, as entries in a wrapped
 * HTML generator parameters map, and builds image URLs from them. As an IHtmlImageUrlProvider, it
 * turns an image name into a query URL of the form
 * callback?tokenHolder=storageKey&nameHolder=imageName. Any option left empty falls back to a
 * fixed default. The storage key is read from the adapter storage for this wrapper's context and
 * document on every call.
 */
package com.torvevia.rebean.wi.internal.viewing.views;

import com.torvevia.rebean.common.util.wrapper.defaults.WrapperOf;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.wi.ImageOption;
import com.torvevia.rebean.wi.internal.AdapterStorage;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.IHtmlGeneratorParameters;
import com.torvevia.rebean.wi.model.viewing.IHtmlImageUrlProvider;
import com.torvevia.sdk.core.context.IContext;

@WrapperOf(
{ IContext.class, IDocumentInstance.class, IHtmlGeneratorParameters.class })
public class WIImageOption extends AbstractContextedObjectWrapper<IHtmlGeneratorParameters, WIImageOption> implements ImageOption, IHtmlImageUrlProvider {

    /*
     * Keys of the image options in the wrapped generator parameters
     */
    private static final String CALLBACK = WIImageOption.class + "#CALLBACK";
    // Each key is built from the Class object's string form, which includes the full class name,
    // plus a suffix such as #CALLBACK. This keeps these entries apart from plain keys such as
    // userAgent that are also put into generator parameters.
    private static final String NAME_HOLDER = WIImageOption.class + "#NAME_HOLDER";
    private static final String TOKEN_HOLDER = WIImageOption.class + "#TOKEN_HOLDER";

    /**
     * Constructor
     */
    public WIImageOption() {
        super();
    }

    /**
     * @see com.torvevia.rebean.wi.ImageOption#getImageCallback()
     */
    public String getImageCallback() {
        assert getWrapped() != null;
        // Returns whatever was stored, possibly null; defaults are applied only in getImageUrl,
        // not here.
        return getWrapped().get(CALLBACK);
    }

    /**
     * @see com.torvevia.rebean.wi.ImageOption#getImageNameHolder()
     */
    public String getImageNameHolder() {
        assert getWrapped() != null;
        return getWrapped().get(NAME_HOLDER);
    }

    /**
     * @see com.torvevia.rebean.wi.ImageOption#getStorageTokenHolder()
     */
    public String getStorageTokenHolder() {
        assert getWrapped() != null;
        return getWrapped().get(TOKEN_HOLDER);
    }

    /**
     * @see com.torvevia.rebean.wi.ImageOption#setImageCallback(java.lang.String)
     */
    public void setImageCallback(String imageCallback) {
        assert getWrapped() != null;
        getWrapped().put(CALLBACK, imageCallback);
    }

    /**
     * @see com.torvevia.rebean.wi.ImageOption#setImageNameHolder(java.lang.String)
     */
    public void setImageNameHolder(String imageNameHolder) {
        assert getWrapped() != null;
        getWrapped().put(NAME_HOLDER, imageNameHolder);
    }

    /**
     * @see com.torvevia.rebean.wi.ImageOption#setStorageTokenHolder(java.lang.String)
     */
    public void setStorageTokenHolder(String storageTokenHolder) {
        assert getWrapped() != null;
        getWrapped().put(TOKEN_HOLDER, storageTokenHolder);
    }

    /**
     * @see com.torvevia.rebean.wi.model.viewing.IHtmlImageUrlProvider#getImageUrl(com.torvevia.sdk.core.context.IContext,
     *      com.torvevia.rebean.wi.model.engine.IDocumentInstance, java.lang.String)
     */
    public String getImageUrl(IContext context, IDocumentInstance document, String imageName) {
        assert getWrapped() != null;

        // The storage key comes from the adapter storage of this wrapper's own context and
        // document; the method's context and document arguments are not read.
        AdapterStorage storage = new AdapterStorage(getCtx(), getDoc());

        String storageKey = "";
        // The existence check comes first, so a missing key leaves the token value empty in the
        // URL.
        if (storage.valueExists("document.storage.key")) {
            storageKey = storage.getValue("document.storage.key", String.class);
        }

        String callback = getWrapped().get(CALLBACK);
        // Each option falls back to a fixed default when empty: getImage.jsp for the callback,
        // sEntry for the token holder and name for the name holder.
        if (Strings.isEmpty(callback)) {
            callback = "getImage.jsp";
        }

        String tokenHolder = getWrapped().get(TOKEN_HOLDER);
        if (Strings.isEmpty(tokenHolder)) {
            tokenHolder = "sEntry";
        }

        String nameHolder = getWrapped().get(NAME_HOLDER);
        if (Strings.isEmpty(nameHolder)) {
            nameHolder = "name";
        }

        // Worked case: with no options set, storage key abc and image chart1.png, the result is
        // getImage.jsp?sEntry=abc&name=chart1.png.
        StringBuilder builder = new StringBuilder();

        builder.append(callback);
        builder.append('?');
        builder.append(tokenHolder);
        builder.append('=');
        builder.append(Strings.emptyForNull(storageKey));
        builder.append('&');
        builder.append(nameHolder);
        builder.append('=');
        builder.append(imageName);

        return builder.toString();
    }

    /**
     * @see com.torvevia.rebean.wi.model.viewing.IHtmlImageUrlProvider#getImageUrl(com.torvevia.sdk.core.context.IContext,
     *      com.torvevia.rebean.wi.model.engine.IDocumentInstance, java.lang.String, java.lang.String)
     */
    public String getImageUrl(IContext context, IDocumentInstance document, String imageName, String mimeType) {
        // The MIME type is ignored; this overload returns the same URL as the three-argument form.
        return getImageUrl(context, document, imageName);
    }

}
