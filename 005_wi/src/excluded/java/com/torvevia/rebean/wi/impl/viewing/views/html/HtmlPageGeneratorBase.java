package com.torvevia.rebean.wi.impl.viewing.views.html;

import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.IHtmlImageUrlProvider;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.AssertException;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

import java.io.InputStream;
import java.io.Writer;
import java.util.Map;

/**
 * Abstract class for generating entire html page.
 */
public abstract class HtmlPageGeneratorBase extends HtmlGenerator
{

	private static final ILogger LOGGER = LoggerFactory.getLogger(HtmlPageGeneratorBase.class);

	protected PageElement PageElements = new PageElement(this);

	/**
	 * Constructor
	 * @param context Core context
	 * @param document Associated document
	 * @param stream Document content
	 * @param writer HTML output writer
	 * @param urlProvider URL provider
	 * @param arguments HTML options
	 */
	public HtmlPageGeneratorBase(IContext context,
								 IDocumentInstance document,
								 InputStream stream,
								 Writer writer,
								 IHtmlImageUrlProvider urlProvider,
								 Map<String, String> arguments)
	{
		super(context, document, stream, writer, urlProvider, arguments);
	}

	/**
	 * Add body attributes to html body. 
	 */
	protected void WriteBodyAttributes()
	{
		// The expected format is name="value" pairs, for example: a="1" b="2" writes a=1, then
		// b=2. A value must be in double quotes.
		String bodyAttributes = arguments.getBodyAttributes();
		if (!Strings.isEmpty(bodyAttributes))
		{
			try
			{
				int startIndex = 0;
				// While we have more attributes...
				while (0 < bodyAttributes.indexOf("=", startIndex))
				{
					int matchIndex = 0;
					// Get the attribute name.
					if (0 < (matchIndex = bodyAttributes.indexOf("=", startIndex)))
					{
						String attributeName = bodyAttributes.substring(
							startIndex,
							matchIndex).trim();

						// Get the attribute value string delimits.
						if (0 < (startIndex = bodyAttributes.indexOf(
							"\"",
							matchIndex)))
						{
							// Get the attribute value.
							int valueStartIndex = startIndex + 1;
							// The value runs to the next double quote. If none follows, nothing is
							// written for this name.
							int valueEndIndex = bodyAttributes.indexOf(
								"\"",
								valueStartIndex);

							if (0 < valueEndIndex)
							{
								String attributeValue = bodyAttributes.substring(
									valueStartIndex,
									valueEndIndex);

								writer.attribute(
									attributeName,
									attributeValue);

								// Jump to the next attribute.
								startIndex = valueEndIndex + 1;
							}
						}
						else
						{
							// An '=' with no double quote after it ends all parsing, so later
							// attributes are dropped.
							break;
						}
					}
					else
					{
						break;
					}
				}
			}
			catch (Exception e)
			{
				// Any failure is logged and rethrown as an AssertException, so the page is not
				// generated with partial attributes silently.
				LOGGER.log(
					Level.ERROR,
					"HtmlPageGenerator.WriteBodyAttributes failed",
					e);

				throw ExceptionBuilder.make(AssertException.class, e);
			}
		}
	}

	/* (non-Javadoc)
	 * @see com.torvevia.rebean.wi.impl.viewing.views.html.HtmlGenerator#isReportPart()
	 */
	@Override
	public boolean isReportPart()
	{
		// False marks this output as a full page, not a report part.
		return false;
	}
}
