package com.torvevia.rebean.wi.impl.xml.parser;

/**
 * One output of a pages response: the spec it answers, whether it is empty and whether the spec
 * was valid.
 */
public class Output {

    private final String spec;
    private final boolean empty;
    private final boolean valid;

    public Output(final String spec, final boolean empty) {
        this(spec, empty, true);
    }

    public Output(final String spec, final boolean empty, final boolean valid) {
        this.spec = spec;
        this.empty = empty;
        this.valid = valid;
    }

    public String getSpec() {
        return this.spec;
    }

    public boolean isEmpty() {
        return this.empty;
    }

    public boolean isValid() {
        return this.valid;
    }
}
