package com.torvevia.rebean.wi.server.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

/**
 * A request repository categorized content.
 * 
 */
@Qualified(CategoriesAndDocumentsRequest.QNAME)
public class CategoriesAndDocumentsRequest implements IServerRequest {

    private static final long serialVersionUID = 1L;

    /**
     * Referenced by the Qualified annotation; changing it changes the class's qualified name.
     */
    public static final String QNAME = "rebean.CategoriesAndDocumentsRequest";

    /**
     * Null when the empty constructor is used.
     */
    private RepositoryType repositoryType;
    /**
     * Mode and docType are plain ints with no range check. Both are 0 when the empty constructor
     * is used.
     */
    private int categoriedAndDocumentsMode;
    private int docType;
    private String categoryName;

    /**
     * Initializes a new instance of the <code>CategoriesAndDocumentsRequest</code> class with the specified parameters.
     * 
     * @param repositoryType the repository type.
     * @param categoriedAndDocumentsMode the categoried and documents mode.
     * @param docType the type of document to retrieve.
     * @param categoryName the category's name.
     */
    public CategoriesAndDocumentsRequest(RepositoryType repositoryType, int categoriedAndDocumentsMode, int docType, String categoryName) {
        // Arguments are stored as given without validation, so a null repositoryType or
        // categoryName is kept.
        this.repositoryType = repositoryType;
        this.categoriedAndDocumentsMode = categoriedAndDocumentsMode;
        this.docType = docType;
        this.categoryName = categoryName;
    }

    /**
     * Creates an empty CategoriesAndDocumentsRequest.
     */
    public CategoriesAndDocumentsRequest() {
    }

    /**
     * @return the repository type.
     */
    public RepositoryType getRepositoryType() {
        return this.repositoryType;
    }

    /**
     * @return Categoried and Documents mode.
     */
    public int getCategoriedAndDocumentsMode() {
        return categoriedAndDocumentsMode;
    }

    /**
     * @return document type.
     */
    public int getDocType() {
        return docType;
    }

    /**
     * @return category's name.
     */
    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Sets the repository type.
     * 
     * @param repositoryType repository type.
     */
    public final void setRepositoryType(RepositoryType repositoryType) {
        // The setters are final, so a subclass cannot change how these fields are assigned.
        this.repositoryType = repositoryType;
    }

    /**
     * Sets the categoried and documents mode.
     * 
     * @param categoriedAndDocumentsMode categoried and documents mode.
     */
    public final void setCategoriedAndDocumentsMode(int categoriedAndDocumentsMode) {
        this.categoriedAndDocumentsMode = categoriedAndDocumentsMode;
    }

    /**
     * Sets the document's type.
     * 
     * @param docType document's type.
     */
    public final void setDocType(int docType) {
        this.docType = docType;
    }

    /**
     * Sets the category's name.
     * 
     * @param categoryName category's name.
     */
    public final void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

}
