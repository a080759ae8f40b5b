package com.torvevia.rebean.wi.model.viewing;

/**
 * This interface is used to get generated resources.
 */
public interface IResourceProvider {

    /**
     * Retrieve a resource by its url.
     * @param url url that was generated for the resource.
     * @return the resource
     */
    public IResource getResource(String url);

}
