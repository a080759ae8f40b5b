// Stand-in for the maker's trace library: a traced scope. Opening one writes "enter", close()
// writes "exit" with the scope variables, the result, the error and the time spent.
package com.sap.tracelog;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Scope {

    private Scope() {
    }

    public static final class Scoper {
        private final TraceLog.Tracer tracer;
        private final String name;
        private final long start = System.nanoTime();
        private final Map<String, Object> vars = new LinkedHashMap<String, Object>();
        private Object result;
        private Throwable error;
        private boolean closed;

        Scoper(TraceLog.Tracer tracer, String name) {
            this.tracer = tracer;
            this.name = name;
            vars.putAll(tracer.args());
            TraceLog.log(tracer.level(), null, "enter %s %s", name, vars);
        }

        public void setScopeVar(String varName, Object value) {
            vars.put(varName, value);
        }

        public void setResult(Object result) {
            this.result = result;
        }

        public void setError(Throwable error) {
            this.error = error;
        }

        /** Ends the scope; a second call does nothing. */
        public void close() {
            if (closed) {
                return;
            }
            closed = true;
            long ms = (System.nanoTime() - start) / 1000000L;
            TraceLog.log(tracer.level(), error, "exit %s %s result=%s (%d ms)", name, vars, result, ms);
        }
    }
}
