// Stand-in for the maker's trace library: lazily formatted values for trace messages. A subclass
// writes itself into a java.util.Formatter in pretty(Formatter); toString() runs it.
package com.sap.tracelog.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Formatter;
import java.util.List;

public abstract class Pretty {

    protected abstract void pretty(Formatter fmt);

    public static void print(Formatter fmt, String format, Object... args) {
        fmt.format(format, args);
    }

    /** The given value between parentheses. */
    public static Pretty paren(final Object inner) {
        return new Pretty() {
            protected void pretty(Formatter fmt) {
                fmt.format("(%s)", inner);
            }
        };
    }

    /** The items separated by ", ". */
    public static Pretty separated(Collection<?> items) {
        final List<Object> copy = new ArrayList<Object>(items);
        return new Pretty() {
            protected void pretty(Formatter fmt) {
                boolean first = true;
                for (Object item : copy) {
                    if (!first) {
                        fmt.format(", ");
                    }
                    fmt.format("%s", item);
                    first = false;
                }
            }
        };
    }

    @Override
    public String toString() {
        Formatter fmt = new Formatter(new StringBuilder());
        pretty(fmt);
        return fmt.toString();
    }
}
