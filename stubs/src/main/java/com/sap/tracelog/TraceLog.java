// Stand-in for the maker's trace library: static trace calls at four detail levels (L, M, S, XS,
// from the least to the most detailed) plus Warning and Error, written through java.util.logging
// under the logger "com.sap.tracelog". Each level is also a Tracer field that can carry named
// arguments and open a Scope.Scoper.
package com.sap.tracelog;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class TraceLog {

    static final Logger LOGGER = Logger.getLogger("com.sap.tracelog");

    /** Least detailed trace level. */
    public static final Tracer L = new Tracer(Level.FINE);
    public static final Tracer M = new Tracer(Level.FINER);
    public static final Tracer S = new Tracer(Level.FINEST);
    /** Most detailed trace level. */
    public static final Tracer XS = new Tracer(Level.FINEST);

    private TraceLog() {
    }

    public static void L(String format, Object... args) {
        L.printf(format, args);
    }

    public static void M(String format, Object... args) {
        M.printf(format, args);
    }

    public static void S(String format, Object... args) {
        S.printf(format, args);
    }

    public static void XS(String format, Object... args) {
        XS.printf(format, args);
    }

    /** Traces the string form of one object. */
    public static void XS(Object object) {
        XS.printf("%s", object);
    }

    public static void Warning(String format, Object... args) {
        log(Level.WARNING, null, format, args);
    }

    public static void Warning(Throwable error, String format, Object... args) {
        log(Level.WARNING, error, format, args);
    }

    public static void Error(String format, Object... args) {
        log(Level.SEVERE, null, format, args);
    }

    static void log(Level level, Throwable error, String format, Object... args) {
        if (!LOGGER.isLoggable(level)) {
            return;
        }
        String text = (args == null || args.length == 0) ? format : String.format(format, args);
        if (error == null) {
            LOGGER.log(level, text);
        } else {
            LOGGER.log(level, text, error);
        }
    }

    /**
     * One trace level, with the named arguments given by arg(...). arg returns a new tracer, so
     * the shared level fields never keep arguments.
     */
    public static final class Tracer {
        private final Level level;
        private final boolean forced;
        private final Map<String, Object> args;

        Tracer(Level level) {
            this(level, false, new LinkedHashMap<String, Object>());
        }

        private Tracer(Level level, boolean forced, Map<String, Object> args) {
            this.level = level;
            this.forced = forced;
            this.args = args;
        }

        public Tracer arg(String name, Object value) {
            Map<String, Object> copy = new LinkedHashMap<String, Object>(args);
            copy.put(name, value);
            return new Tracer(level, forced, copy);
        }

        /** A tracer activated with true writes whatever the configured level (at INFO). */
        public Tracer activation(boolean active) {
            return new Tracer(level, active, args);
        }

        public boolean wouldTrace() {
            return forced || LOGGER.isLoggable(level);
        }

        public void printf(String format, Object... args) {
            TraceLog.log(forced ? Level.INFO : level, null, withArgs(format), args);
        }

        public Scope.Scoper scope(String format, Object... formatArgs) {
            String name = (formatArgs == null || formatArgs.length == 0) ? format : String.format(format, formatArgs);
            return new Scope.Scoper(this, name);
        }

        Level level() {
            return forced ? Level.INFO : level;
        }

        Map<String, Object> args() {
            return args;
        }

        private String withArgs(String format) {
            if (args.isEmpty()) {
                return format;
            }
            return format + " " + args.toString().replace("%", "%%");
        }
    }
}
