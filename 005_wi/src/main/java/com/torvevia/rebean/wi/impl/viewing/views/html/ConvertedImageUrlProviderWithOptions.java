/*
 * Adapts an IImageUrlProvider to the options-based interface by forwarding each call to the
 * wrapped provider, reducing the map overload to the plain or MIME-type lookup.
 */
package com.torvevia.rebean.wi.impl.viewing.views.html;

import com.torvevia.rebean.wi.model.viewing.IImageUrlProvider;

import java.util.Map;

/**
 * Implementation of {@link IImageUrlProviderWithOptions} that wraps a {@link IImageUrlProvider}.
 */
public class ConvertedImageUrlProviderWithOptions implements IImageUrlProviderWithOptions {
  private final IImageUrlProvider provider;
  
  ConvertedImageUrlProviderWithOptions(IImageUrlProvider provider) {
    this.provider = provider;
  }

  @Override
  public String getImageUrl(String imageCode) {
    return provider.getImageUrl(imageCode);
  }

  @Override
  public String getImageUrl(String imageCode, String mimeType) {
    return provider.getImageUrl(imageCode, mimeType);
  }

  @Override
  public String getImageUrl(String imageCode,
      Map<String, ?> options) {
    if (options == null) {
      return provider.getImageUrl(imageCode);
    }
    // Only a String under "mime_type" selects the MIME-type lookup; a null map, a missing key or a
    // value of any other type falls back to the plain imageCode lookup.
    final Object type = options.get("mime_type");
    if (type instanceof String) {
      return provider.getImageUrl(imageCode, (String) type);
    }
    return provider.getImageUrl(imageCode);
  }

}
