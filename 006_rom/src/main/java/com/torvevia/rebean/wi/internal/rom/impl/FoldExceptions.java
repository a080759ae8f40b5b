/*
 * Keeps a table of fold exceptions as a list of key strings plus a list of value tuples, where
 * every tuple must hold exactly one string per key. The JSON constructor fills both lists from an
 * object with an "ids" array and a "vals" array of arrays, and toString writes the same shape
 * back, so the two form a round trip. Both run validate, which throws a ROMException when any
 * tuple length differs from the key count. The getters hand out the live lists, so edits made
 * through them are only checked at the next toString, while copy gives an instance that shares no
 * list with the source.
 */
package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.IDocumentSession;
import com.torvevia.rebean.wi.internal.rom.IFoldExceptions;
import com.torvevia.rebean.wi.internal.rom.ROMException;
import com.torvevia.rebean.wi.internal.rom.i18n.errors.ErrorKeys;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implementation of {@link IFoldExceptions}.
 */
public class FoldExceptions implements IFoldExceptions, Serializable, ICopyable {

    private static final long serialVersionUID = 1L;

    /**
     * JSON member names shared by the parsing constructor and toString; changing one breaks
     * reading of text written with the other.
     */
    private static final String KEY_IDS = "ids";

    private static final String KEY_VALUES = "vals";

    /**
     * Used only to get the locale for ROMException messages, after a cast to DocumentSession.
     */
    private IDocumentSession session_;

    /**
     * Keys.
     */
    List<String> keys_;

    /**
     * Values.
     */
    List<List<String>> values_;

    /**
     * Constructor.
     *
     * @param session
     *            the document session.
     */
    public FoldExceptions(final IDocumentSession session) {
        session_ = session;
        keys_ = new ArrayList<String>();
        values_ = new ArrayList<List<String>>();
    }

    /**
     * Copy constructor.
     *
     * @param foldExceptions
     *            the instance to copy.
     */
    private FoldExceptions(final FoldExceptions foldExceptions) {
        session_ = foldExceptions.session_;
        keys_ = new ArrayList<String>(foldExceptions.keys_);
        // Each inner tuple list is copied as well, so the copy shares no list with the source.
        values_ = new ArrayList<List<String>>();
        for (List<String> tuple : foldExceptions.values_) {
            values_.add(new ArrayList<String>(tuple));
        }
    }

    /**
     * Constructor.
     *
     * @param session
     *            the document session.
     * @param jsontext
     *            the content.
     */
    public FoldExceptions(final IDocumentSession session, final String jsontext) {
        session_ = session;
        keys_ = new ArrayList<String>();
        values_ = new ArrayList<List<String>>();
        // Empty text yields an empty table without running validate.
        if (jsontext.length() == 0) {
            return;
        }

        ArrayList<String> subvals;
        JSONArray sub;

        try {
            JSONObject jobj = new JSONObject(jsontext);
            // When either member is absent the text is accepted as an empty table, even if the
            // other member holds data.
            if (!jobj.has(KEY_IDS)) {
                return;
            }
            if (!jobj.has(KEY_VALUES)) {
                return;
            }
            JSONArray keys = jobj.getJSONArray(KEY_IDS);
            JSONArray vals = jobj.getJSONArray(KEY_VALUES);
            for (int i = 0; i < keys.length(); i++) {
                keys_.add(keys.getString(i));
            }
            // For example {"ids":["k1","k2"],"vals":[["a","b"],["c","d"]]} gives keys [k1, k2] and
            // tuples [a, b] and [c, d]; a tuple of three strings here would make the validate call
            // below throw.
            for (int i = 0; i < vals.length(); i++) {
                sub = vals.getJSONArray(i);
                subvals = new ArrayList<String>();
                values_.add(subvals);
                for (int j = 0; j < sub.length(); j++) {
                    subvals.add(sub.getString(j));
                }
            }
        } catch (JSONException e) {
            // Malformed JSON or wrongly typed entries surface as a ROMException carrying the
            // JSONException as its cause.
            throw new ROMException(e, FoldExceptions.class, ((DocumentSession) session_).getLocale(),
                    ErrorKeys.foldExceptionDeserializationFailure, null);
        }
        validate();
    }

    /**
     * Getter for the keys list.
     *
     * @return the keys.
     */
    public List<String> getKeys() {
        return keys_;
    }

    /**
     * Getter for the values list.
     *
     * @return the values.
     */
    public List<List<String>> getValues() {
        return values_;
    }

    @Override
    public String toString() {
        // With no keys the result is the empty string, which the JSON constructor reads back as an
        // empty table; tuples are neither validated nor written in that case.
        if (keys_.isEmpty()) {
            return "";
        }
        validate();

        try {
            JSONArray akeys = new JSONArray(keys_);
            JSONArray avals = new JSONArray();
            JSONArray subvals;

            for (List<String> sublist : values_) {
                subvals = new JSONArray(sublist);
                avals.put(subvals);
            }
            JSONObject jobj = new JSONObject();
            jobj.put(KEY_IDS, akeys);
            jobj.put(KEY_VALUES, avals);
            return jobj.toString();
        } catch (JSONException e) {
            throw new ROMException(e, FoldExceptions.class, ((DocumentSession) session_).getLocale(),
                    ErrorKeys.foldExceptionDeserializationFailure, null);
        }
    }

    /**
     * Enforces the shape rule: with two keys, a tuple of one or three strings fails.
     */
    private void validate() {
        int size = keys_.size();
        for (List<String> tuple : values_) {
            if (size != tuple.size()) {
                throw new ROMException(FoldExceptions.class, ((DocumentSession) session_).getLocale(),
                        ErrorKeys.invalidFoldUnfoldExceptionList, null);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
	public boolean equals(final Object obj) {
        if (obj instanceof FoldExceptions) {
            FoldExceptions fex = (FoldExceptions) obj;
            // The session is left out, so instances from different sessions with equal lists
            // compare equal; hashCode uses the same two lists to stay consistent with this.
            return keys_.equals(fex.keys_) && values_.equals(fex.values_);
        }
        return false;
    }

    /**
     * {@inheritDoc}
     */
    @Override
	public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((keys_ == null) ? 0 : keys_.hashCode());
        result = prime * result + ((values_ == null) ? 0 : values_.hashCode());
        return result;
    }

    public FoldExceptions copy() {
        return new FoldExceptions(this);
    }
}
