package com.torvevia.rebean.wi.internal.rom.impl;

import com.torvevia.rebean.wi.internal.rom.CommentType;
import com.torvevia.rebean.wi.internal.rom.ICommentToken;

/**
 * A comment token. Its value is the comment as written in the formula: "//..." for a single-line
 * comment, anything else (normally enclosed in slash-star and star-slash) for a multi-line one.
 */
public final class CommentToken extends FormulaToken implements ICommentToken
{
    private static final long serialVersionUID = 1L;

    /** The line break that ends a single-line comment. */
    private static final String LINE_BREAK = "\r\n";

    CommentToken(char tokenType, String value)
    {
        super(tokenType, value);
    }

    public CommentType getCommentType()
    {
        String value = getValue();
        return (value != null && value.startsWith("//")) ? CommentType.SINGLE : CommentType.MULTIPLE;
    }

    public String getComment()
    {
        String value = (getValue() == null) ? "" : getValue();
        return (getCommentType() == CommentType.SINGLE) ? value + LINE_BREAK : value;
    }

    @Override
    public CommentToken copy()
    {
        return new CommentToken(getTokenType(), getValue());
    }
}
