package com.torvevia.rebean.wi.impl.reportspec.reportelements.customelement;

import com.torvevia.rebean.wi.model.reportspec.customelement.ICustomElementServer;
import com.torvevia.rebean.wi.model.reportspec.customelement.IMedia;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * A custom element server: its id, name, version, host, resolution and the media types it
 * renders, one of them being the default.
 */
public class CustomElementServerImpl implements ICustomElementServer {

  private String id;

  private String name;

  private String version;

  private URL host;

  private int dpi;

  private final List<IMedia> mediaTypes = new ArrayList<IMedia>();

  public String getID() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getVersion() {
    return version;
  }

  public void setVersion(String version) {
    this.version = version;
  }

  public URL getHost() {
    return host;
  }

  public void setHost(URL host) {
    this.host = host;
  }

  public int getDPI() {
    return dpi;
  }

  public void setDPI(int dpi) {
    this.dpi = dpi;
  }

  public List<IMedia> getMediaTypes() {
    return mediaTypes;
  }

  public void addMedia(IMedia media) {
    mediaTypes.add(media);
  }

  /**
   * @return the media marked as default, the first one when none is, null when there is none
   */
  public IMedia getDefaultMedia() {
    for (IMedia media : mediaTypes) {
      if (media.isDefault()) {
        return media;
      }
    }
    return mediaTypes.isEmpty() ? null : mediaTypes.get(0);
  }

  @Override
  public String toString() {
    return name;
  }
}
