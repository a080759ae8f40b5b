package com.torvevia.rebean.wi.server.requests;

import com.torvevia.sdk.core.model.Qualified;
import com.torvevia.sdk.core.server.IServerRequest;

/**
 * A request sent to the server indicating the page range and type of output to generate.
 * 
 */
@Qualified(GetPagesRequest.QNAME)
public class GetPagesRequest implements IServerRequest {

	private static final long serialVersionUID = 1L;

    public static final String QNAME = "rebean.GetPagesRequest";

	/**
	 * Free-form page range string; it is not parsed or checked here.
	 */
	private String pageRange;
	private String media;
	/**
	 * NORMAL and DRILL are the only PagesMode values. The field is null when the empty constructor
	 * is used, so callers of getGetpagesMode must allow for null.
	 */
	private PagesMode getpagesMode;
	/**
	 * Whether the pages are wanted at once; false when the 3-argument or empty constructor is used.
	 */
	private boolean synchronous;

    /**
     * Creates a new GetPagesRequest.
     * 
     * @param pageRange the range of pages to process.
     * @param media the requested output type.
     * @param getpagesMode Pages output Mode. Can be PagesMode.NORMAL or PagesMode.DRILL. See PagesMode.
     */
	public GetPagesRequest(String pageRange, String media, PagesMode getpagesMode) {
		// All three arguments are stored as given; null values are kept.
		this.pageRange = pageRange;
		this.media = media;
		this.getpagesMode = getpagesMode;
	}

    /**
     * Creates a new GetPagesRequest.
     * 
     * @param pageRange the range of pages to process.
     * @param media the requested output type.
     * @param getpagesMode Pages output Mode. Can be PagesMode.NORMAL or PagesMode.DRILL. See PagesMode.
     * @param synchronous whether the pages are wanted at once.
     */
	public GetPagesRequest(String pageRange, String media, PagesMode getpagesMode, boolean synchronous) {
		this(pageRange, media, getpagesMode);
		this.synchronous = synchronous;
	}

    /**
     * Creates an empty GetPagesRequest.
     */
    public GetPagesRequest() {

    }
    
	/**
	 * Gets the range of pages to process.
	 * 
	 * @return the range of pages to process.
	 */
	public String getPageRange() {
		return pageRange;
	}

	/**
	 * Gets the requested output type.
	 * 
	 * @return the requested output type.
	 */
	public String getMedia() {
		return media;
	}

	/**
	 * Gets pages output mode from {@link PagesMode#NORMAL} or {@link PagesMode#DRILL} (see {@link PagesMode}).
	 * 
	 * @return pages output mode from {@link PagesMode#NORMAL} or {@link PagesMode#DRILL} (see {@link PagesMode}).
	 */
    public PagesMode getGetpagesMode() {
        return getpagesMode;
    }

    /**
     * Gets whether the pages are wanted at once.
     * 
     * @return whether the pages are wanted at once.
     */
    public boolean isSynchronous() {
        return synchronous;
    }

    /**
     * Sets the range of pages to process.
     * 
     * @param pageRange the range of pages to process.
     */
    public final void setPageRange(String pageRange) {
        this.pageRange = pageRange;
    }

    /**
     * Sets the requested output type.
     * 
     * @param media the requested output type.
     */
    public final void setMedia(String media) {
        this.media = media;
    }

    /**
     * Sets pages output mode from {@link PagesMode#NORMAL} or {@link PagesMode#DRILL} (see {@link PagesMode}).
     * 
     * @param getpagesMode pages output mode from {@link PagesMode#NORMAL} or {@link PagesMode#DRILL} (see {@link PagesMode}).
     */
    public final void setGetpagesMode(PagesMode getpagesMode) {
        this.getpagesMode = getpagesMode;
    }

    /**
     * Sets whether the pages are wanted at once.
     * 
     * @param synchronous whether the pages are wanted at once.
     */
    public final void setSynchronous(boolean synchronous) {
        this.synchronous = synchronous;
    }

    
}
