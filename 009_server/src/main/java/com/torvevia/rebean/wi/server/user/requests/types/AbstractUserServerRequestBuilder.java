package com.torvevia.rebean.wi.server.user.requests.types;

import com.torvevia.rebean.wi.server.user.requests.AbstractUserServerRequest;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;
import com.torvevia.sdk.core.server.IServerRequest;
import com.torvevia.sdk.core.server.IServerResponse;

/**
 * SELF is the concrete builder type. The fluent setters here return asSelf(), so a chain can carry
 * on with subclass methods without a cast.
 */
public abstract class AbstractUserServerRequestBuilder<REQUEST extends AbstractUserServerRequest,
                                                       RESPONSE extends IServerResponse,
                                                       SELF extends AbstractUserServerRequestBuilder<REQUEST, RESPONSE, SELF>>
	implements ICheckable
{
	private final static ILogger LOGGER = LoggerFactory.getLogger(AbstractUserServerRequestBuilder.class);

	/**
	 * Creates the empty request that {@link #build()} then initialises and checks.
     *
     * @return a new empty REQUEST.
	 */
    protected abstract REQUEST emptyRequest();

    /**
     * Initialises the request built by {@link #build()}, from this builder.
     * The default does nothing but you can override it to copy stuff.
     */
    protected void initRequest(REQUEST request)
    {}

    /**
     * Final so every build runs in the same order. The builder's check() runs before
     * emptyRequest(), so an invalid builder throws before any request exists. Subclasses customise
     * only emptyRequest() and initRequest(). Interceptors are not applied here.
     */
    public final REQUEST build()
	{
		System.out.printf("Request %s%n", this);
		// The guard skips formatting this builder's toString() when INFO is disabled.
		if (LOGGER.isEnabled(Level.INFO))
		{
			LOGGER.log(Level.INFO, String.format("Request %s", this));
		}
		check();

        REQUEST request = emptyRequest();
        initRequest(request);
        // The request is checked after initRequest(), so it validates the copied state, not the
        // empty one.
        request.check();
		return request;
	}

    /**
     * Returns this typed to the SELF type parameter.
     */
    protected abstract SELF asSelf();

    /**
     * A callback that you can implement to perform validation checks and throw exceptions if one fails.
     * For example: requirements like pwd != null -&gt; login != null.
     */
	public void check()
	{
	}

    /**
     * Function which, called on a request, returns the same request.
     */
    public static <REQUEST extends IServerRequest>
    RequestInterceptor<REQUEST> nopRequestInterceptor()
    {
        // Each call returns a new instance. Do not compare an interceptor by identity to tell
        // whether it is the default.
        return new RequestInterceptor<REQUEST>()
        {
            @Override
            public REQUEST interceptedRequest(REQUEST request)
            {
                return request;
            }
        };
    }

    /**
     * This builder's request interceptor, set via the fluent methods
     * {@link #intercept(com.torvevia.rebean.wi.server.user.requests.types.AbstractUserServerRequestBuilder.RequestResponseInterceptor)}
     * or {@link #interceptRequest(RequestInterceptor)}.
     * By default, this is initialised to {@link #nopRequestInterceptor()}.
     */
    private RequestInterceptor<REQUEST> requestInterceptor = nopRequestInterceptor();

    /**
     * Get this builder's request interceptor.
     *
     * @return this builder's request interceptor, or {@link #nopRequestInterceptor()} if not configured.
     */
    public final RequestInterceptor<REQUEST> getRequestInterceptor()
    {
        return requestInterceptor;
    }

    /**
     * Sets this builder's request interceptor.
     * This method is fluent.
     *
     * @param interceptor non-null {@link RequestInterceptor}
     *
     * @return this builder.
     *
     * @throws NullPointerException if {@code interceptor} is {@code null}.
     */
    public final SELF interceptRequest(final RequestInterceptor<REQUEST> interceptor)
    {
        // The name is passed as a format with no arguments. A '%' added to it would make
        // String.format fail, raising a formatting exception instead of the NullPointerException.
        requestInterceptor = Check.nonNullOrThrow(interceptor, "AbstractUserServerRequestBuilder.requestInterceptor");
        return asSelf();
    }

    /**
     * Function which, called on a response, returns the same response.
     */
    public static <RESPONSE extends IServerResponse>
    ResponseInterceptor<RESPONSE> nopResponseInterceptor()
    {
        return new ResponseInterceptor<RESPONSE>()
        {
            @Override
            public RESPONSE interceptedResponse(RESPONSE response)
            {
                return response;
            }
        };
    }

    /**
     * This builder's response interceptor, set via the fluent methods
     * {@link #intercept(com.torvevia.rebean.wi.server.user.requests.types.AbstractUserServerRequestBuilder.RequestResponseInterceptor)}
     * or {@link #interceptResponse(ResponseInterceptor)}.
     * By default, this is initialised to {@link #nopResponseInterceptor()}.
     */
    private ResponseInterceptor<RESPONSE> responseInterceptor = nopResponseInterceptor();

    /**
     * Get this builder's response interceptor.
     *
     * @return this builder's response interceptor, or {@link #nopResponseInterceptor()} if not configured.
     */
    public final ResponseInterceptor<RESPONSE> getResponseInterceptor()
    {
        return responseInterceptor;
    }

    /**
     * Sets this builder's response interceptor.
     * This method is fluent.
     *
     * @param interceptor non-null {@link ResponseInterceptor}
     *
     * @return this builder.
     *
     * @throws NullPointerException if {@code interceptor} is {@code null}.
     */
    public final SELF interceptResponse(final ResponseInterceptor<RESPONSE> interceptor)
    {
        responseInterceptor = Check.nonNullOrThrow(interceptor, "AbstractUserServerRequestBuilder.responseInterceptor");
        return asSelf();
    }

    /**
     * Interceptor of both a request and its response.
     */
    public interface RequestResponseInterceptor<REQUEST extends IServerRequest, RESPONSE extends IServerResponse>
        extends RequestInterceptor<REQUEST>, ResponseInterceptor<RESPONSE>
    {
    }

    /**
     * Intercepts a request.
     */
    public interface RequestInterceptor<REQUEST extends IServerRequest>
    {
        REQUEST interceptedRequest(REQUEST request);
    }

    /**
     * Intercepts a response.
     */
    public interface ResponseInterceptor<RESPONSE extends IServerResponse>
    {
        RESPONSE interceptedResponse(RESPONSE response);
    }

    /**
     * Sets this builder's {@link RequestResponseInterceptor} as both its request and response interceptor.
     * This method is fluent.
     *
     * @param interceptor non-null {@link RequestResponseInterceptor}
     *
     * @return this builder.
     *
     * @throws NullPointerException if {@code interceptor} is {@code null}.
     */
    public final SELF intercept(final RequestResponseInterceptor<REQUEST, RESPONSE> interceptor)
    {
        // The request side is set first. A null interceptor throws there, before either field is
        // changed. Otherwise the same object serves as both interceptors.
        return interceptRequest(interceptor)
             .interceptResponse(interceptor);
    }
}
