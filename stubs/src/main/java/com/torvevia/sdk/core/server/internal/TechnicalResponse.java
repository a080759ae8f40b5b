// Part of the stand-in for the SDK core's server framework: the technical part of one reply, as the
// server framework reads it (the server's code and message, the server token after the call, the
// time it came; timestamps grow strictly from one reply to the next).
package com.torvevia.sdk.core.server.internal;

import com.torvevia.sdk.core.server.ITechnicalResponse;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class TechnicalResponse implements ITechnicalResponse
{
    private static final long serialVersionUID = 1L;

    private static final AtomicLong LAST_TIMESTAMP = new AtomicLong();

    private final long timestamp;
    private final StatusImpl status;
    private final Map<String, Object> values;

    public TechnicalResponse(int code, String message, Map<String, Object> values)
    {
        this.timestamp = nextTimestamp();
        this.status = new StatusImpl(code, message);
        this.values = values == null ? Collections.<String, Object>emptyMap()
                : Collections.unmodifiableMap(new HashMap<String, Object>(values));
    }

    private static long nextTimestamp()
    {
        long now = System.currentTimeMillis();
        while (true)
        {
            long last = LAST_TIMESTAMP.get();
            long next = Math.max(now, last + 1);
            if (LAST_TIMESTAMP.compareAndSet(last, next))
            {
                return next;
            }
        }
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public Status getStatus()
    {
        return status;
    }

    public Object getValue(String name)
    {
        return values.get(name);
    }

    @Override
    public String toString()
    {
        return "TechnicalResponse[" + timestamp + ", " + status.code + ", " + status.message + ", " + values + "]";
    }

    private static final class StatusImpl implements Status
    {
        private static final long serialVersionUID = 1L;

        private final int code;
        private final String message;

        StatusImpl(int code, String message)
        {
            this.code = code;
            this.message = message;
        }

        public String getMessage()
        {
            return message;
        }
    }
}
