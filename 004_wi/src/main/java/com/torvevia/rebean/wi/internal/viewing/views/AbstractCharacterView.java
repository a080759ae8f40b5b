/*
 * Base for views whose content is text. Subclasses supply getContent, and getStream encodes that
 * text with getEncoding, which is UTF-8 unless a subclass overrides it.
 */
package com.torvevia.rebean.wi.internal.viewing.views;

import com.torvevia.rebean.wi.CharacterView;
import com.torvevia.rebean.wi.internal.adapt.AbstractContextedObjectWrapper;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

/**
 * A view given as text: its stream holds the text in the view's encoding.
 */
public abstract class AbstractCharacterView<T, S extends AbstractCharacterView<T, S>> extends
        AbstractContextedObjectWrapper<T, S> implements CharacterView {

    private static final long serialVersionUID = 1L;

    protected static final String ENCODING = "UTF-8";

    public String getEncoding() {
        return ENCODING;
    }

    public InputStream getStream() {
        try {
            // The whole content is built and encoded in memory before the stream is returned. An
            // encoding name the JVM does not support becomes an IllegalArgumentException carrying
            // that name.
            return new ByteArrayInputStream(getContent().getBytes(getEncoding()));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalArgumentException(getEncoding(), e);
        }
    }
}
