package com.torvevia.rebean.wi.impl.viewing.views.html;

import com.torvevia.rebean.internal.markup.HtmlWriter;

import java.util.ArrayList;
import java.util.List;

/**
 * A <code>CssStyleBuilder</code> is a helper class */
public final class CssStyleBuilder
{
    /**
     * Styles are split into chunks of at most chunkMaxStyleNumber rules, and toWriter writes each
     * chunk as its own style element.
     */
    private int chunkMaxStyleNumber;
    private int currentStyleCount;
    private boolean startingStyle;
    private List<StringBuilder> stylesDictinaries;

    /**
     * Constructor
     *
     * @param maxStyleNumberInDictionary maxStyleNumberInDictionary
     */
    public CssStyleBuilder(int maxStyleNumberInDictionary) {
        this.chunkMaxStyleNumber = maxStyleNumberInDictionary;
        this.currentStyleCount = 0;
        this.startingStyle = false;
        this.stylesDictinaries = new ArrayList<>();

        // The first chunk always exists, so text appended before any style, or an unused builder,
        // still yields one style element.
        StringBuilder sb = new StringBuilder(this.chunkMaxStyleNumber);
        stylesDictinaries.add(sb);
    }

    /**
     * Set the max style number.
     *
     * @param styleNum styleNum
     */
    public void setMaxStyleNumber(final int styleNum) {
        // A new limit only affects later chunk checks; chunks already started keep their content.
        this.chunkMaxStyleNumber = styleNum;
    }

    /**
     * Get the max style number.
     *
     * @return maxStyleNumber
     */
    public int getMaxStyleNumber() {
        return this.chunkMaxStyleNumber;
    }

    /**
     * Increase style in current dictionary.
     */
    public void incStyleNumber() {
        this.startingStyle = true;
        this.currentStyleCount++;
    }

    /**
     * If max style number is reached, the style dictionary will be extended.
     */
    private void extend() {
        // A new chunk opens only on the first append after incStyleNumber, so one rule is never
        // split. With a limit of 2, the third style's text starts chunk two and counts as its
        // first style. Text appended before any style stays in chunk one.
        if (this.currentStyleCount > this.chunkMaxStyleNumber && this.startingStyle) {
            StringBuilder sb = new StringBuilder(this.chunkMaxStyleNumber);
            this.stylesDictinaries.add(sb);
            this.currentStyleCount = 1;
        }

        this.startingStyle = false;
    }

    /**
     * Append string to stylebuilder.
     *
     * @param content content
     * @return stringBuilder
     */
    public StringBuilder append(String content) {
        extend();
        // The returned builder is the current chunk itself, so appends chained on it skip the
        // chunk check.
        return this.stylesDictinaries.get(this.stylesDictinaries.size() - 1).append(content);
    }

    /**
     * Append char to stylebuilder.
     *
     * @param c c
     * @return StringBuilder
     */
    public StringBuilder append(char c) {
        extend();
        return this.stylesDictinaries.get(this.stylesDictinaries.size() - 1).append(c);
    }

    /**
     * Append integer to stylebuilder.
     *
     * @param i i
     * @return StringBuilder
     */
    public StringBuilder append(int i) {
        extend();
        return this.stylesDictinaries.get(this.stylesDictinaries.size() - 1).append(i);
    }

    /**
     * Append a StringBuilder to stylebuilder.
     *
     * @param sb sb
     * @return StringBuilder
     */
    public StringBuilder append(StringBuilder sb) {
        extend();
        return this.stylesDictinaries.get(this.stylesDictinaries.size() - 1).append(sb);
    }

    /**
     * Writes each style chunk in its own style element.
     *
     * @param writer writer
     */
    public void toWriter(HtmlWriter writer) {
        for (int i = 0; i < this.stylesDictinaries.size(); i++) {
            writer.writeRaw("\n");
            writer.startElement("style");
            writer.writeRaw("\n");
            writer.writeRaw(this.stylesDictinaries.get(i).toString());
            writer.writeRaw("\n");
            writer.endElement("style");
            writer.writeRaw("\n");
        }
    }
}
