package com.torvevia.rebean.wi.internal.rom;

import com.torvevia.rebean.wi.internal.rom.impl.XmlReportSpecFactory;

import java.io.Serializable;

/**
 * a Helper factory to build Document and reportElement.
 */
public abstract class ReportSpecFactory implements Serializable
{

    private final static long serialVersionUID = 1L;

    /**
     * Static, so it is shared by all callers and is not part of any serialized factory.
     */
    private static ReportSpecFactory instance;

    /**
     * return the factory instance.
     *
     * @return an instance of {@link ReportSpecFactory}.
     */
    public static ReportSpecFactory getInstance()
    {
        // Built on first call and reused afterwards. There is no locking around the check and the
        // assignment.
        if (instance == null)
        {
            instance = new XmlReportSpecFactory();
        }
        return instance;
    }

    /**
     * create a document session.
     *
     * @return a document session.
     */
    public abstract IDocumentSession createSession();

    /**
     * create an element specified by a tag, without a session.
     *
     * @param <T>
     *            type of the element to be created.
     * @param tag
     *            the tag of the element to be created.
     * @return the created element.
     */
    public <T extends IDesignElement> T createElement(final String tag) {
        // Delegates with a null session, which the two-argument form accepts.
        return createElement(null, tag);
    }

    /**
     * create an element specified by a tag in the given session.
     *
     * @param <T>
     *            type of the element to be created.
     * @param session
     *            the document session, may be null.
     * @param tag
     *            the tag of the element to be created.
     * @return the created element.
     */
    public abstract <T extends IDesignElement> T createElement(IDocumentSession session, final String tag);

    /**
     * constructor is protected.
     *
     */
    protected ReportSpecFactory()
    {
    }
}
