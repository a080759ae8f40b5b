package com.torvevia.rebean.wi.toolbox.services;

import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.services.IRebeanService;
import com.torvevia.sdk.core.context.IContext;

import java.io.InputStream;

/**
 * Service allowing to get and set the light structure of a report
 * 
 * Important note :
 *       These methods assumes that the model is affected to the document instance, if not AND the report isn't known by the model, it will throws an error.  
 * 
 */
public interface ILightReportStructureService
        extends IRebeanService
{   
    /**
     * Return the light structure of a report
     * 
     * @param context The rebean context for the client service.
     * @param docInstance The document instance to read from.
     * @param reportId the report identifier
     * @return an InputStream
     * @throws UnsupportedOperationException -- if this part of the structure hasn't been loaded
	 * @throws IllegalStateException If this part of the structure is read only.
     */
    public InputStream getLightReportStructure(IContext context, IDocumentInstance docInstance, int reportId);
    
    /**
     * set the light structure of a report
     * 
     * Note: it also expects to have the object part of the structure correctly set.
     * 
     * @param context The rebean context for the client service.
     * @param docInstance The document instance to import into.
     * @param reportId The report identifier
     * @param reportStructure The report structure as a string
     * @return The newly generates report
     */
    public int setLightReportStructure(IContext context, IDocumentInstance docInstance, int reportId, String reportStructure);
    
    /**
     * set the light structure of a report
     * 
     * Note: it also expects to have the object part of the structure correctly set.
     * 
     * @param context The rebean context for the client service.
     * @param docInstance The document instance to import into.
     * @param reportId The report identifier
     * @param reportStructure The report structure as a stream containing the ACL in a xml format
     * @return The newly generates report
     */
    public int setLightReportStructure(IContext context, IDocumentInstance docInstance, int reportId, InputStream reportStructure);
}
