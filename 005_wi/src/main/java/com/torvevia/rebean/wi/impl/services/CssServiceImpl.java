package com.torvevia.rebean.wi.impl.services;

import com.torvevia.rebean.internal.util.IOUtil;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.rebean.wi.exception.CSSExceptions;
import com.torvevia.rebean.wi.impl.engine.DocumentInstance;
import com.torvevia.rebean.wi.impl.reportspec.ReportSpec;
import com.torvevia.rebean.wi.internal.rom.IPropertyValue;
import com.torvevia.rebean.wi.model.engine.IDocumentInstance;
import com.torvevia.rebean.wi.model.viewing.IDocumentOutput;
import com.torvevia.rebean.wi.model.viewing.IResourceInfo;
import com.torvevia.rebean.wi.services.ICssService;
import com.torvevia.rebean.wi.services.IReportEngineOutputService;
import com.torvevia.rebean.wi.services.IReportSpecService;
import com.torvevia.rebean.wi.services.IResourceManagerService;
import com.torvevia.sdk.core.Core;
import com.torvevia.sdk.core.context.IContext;
import com.torvevia.sdk.core.contract.Check;
import com.torvevia.sdk.core.exception.ExceptionBuilder;
import com.torvevia.sdk.core.exception.common.AssertException;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;

/**
 * Implement css service.
 */
public class CssServiceImpl implements ICssService {

	private static final ILogger LOGGER = LoggerFactory.getLogger(CssServiceImpl.class);

	public CssServiceImpl() {

	}

	/**
	 * Returns null when the document has no "stylesheet" property. Throws NoCssException when the
	 * property exists but is empty, and an AssertException wrapping FileNotFoundException when the
	 * ID resolves to no blob. The caller owns the returned stream and must close it.
	 */
	@Override
	public InputStream getCurrentCss(IContext context, IDocumentInstance document) {
		Check.isNotNull(context, "context");
		Check.isNotNull(document, "document");
		// Locks on the document instance, like the setters, so the property is not read while
		// another thread is replacing it.
		synchronized (document) {
			ReportSpec rs = getReportSpec(context, document);
			IPropertyValue pv = rs.getDocumentSession().getDocument().getPropertyByName("stylesheet");
			if (pv != null) {
				String resourceID = (String) pv.getValue();
				IReportEngineOutputService reos = Core
						.getService(IReportEngineOutputService.class);
				if (Strings.isEmpty(resourceID)) {
					throw ExceptionBuilder.make(CSSExceptions.NoCssException.class);
				}
				IDocumentOutput output = reos.getBlob(context, document, resourceID);
				if (output != null) {
					return output.getInputStream();

				} else {
					throw ExceptionBuilder.make(AssertException.class, new FileNotFoundException());
				}
			}

			return null;
		}
	}

	/**
	 * Copies the built-in stylesheet blob into the document as a new resource and points
	 * "stylesheet" at it. Failures are only logged, so callers get no signal when the document is
	 * left without a stylesheet.
	 */
	@Override
	@SuppressWarnings("boxing")
	public void setDefaultCss(IContext context, IDocumentInstance document) {

		IResourceManagerService resourceService = Core
				.getService(IResourceManagerService.class);
		IResourceInfo resourceInfo = Core.create(IResourceInfo.class);
		resourceInfo.setName("WebIDefaultStyleSheet");
		resourceInfo.setContentType("text/css");

		InputStream iStream = null;
		IReportEngineOutputService reos = Core
				.getService(IReportEngineOutputService.class);
		IDocumentOutput output = reos.getBlob(context, document, "boimg://WebIDefaultStyleSheet.css");
		if (output != null) {
			iStream = output.getInputStream();
			// The blob length is narrowed to int because the resource length field takes an int.
			resourceInfo.setContentLength((int) output.getLength());
		}

		if (iStream != null) {
			resourceInfo.setContent(iStream);
			try {
				// upload css file
				String resourceID = resourceService.addResource(context, document, resourceInfo);
				// The upload happens outside the lock; only the property update needs to be
				// serialized on the document.
				synchronized (document) {
					ReportSpec rs = getReportSpec(context, document);
					rs.getDocumentSession().getDocument().setPropertyByName("stylesheet", resourceID);
				}
			} catch (Exception e) {
				if (LOGGER.isEnabled(Level.ERROR)) {
					LOGGER.log(Level.ERROR,
							"Could not upload the file: WebIDefaultStyleSheet.css. So no css will be upload in the wid document.",
							e);
				}
			} finally {
				try {
					// Runs even when the upload fails, so the blob stream is always released on
					// this path.
					iStream.close();
				} catch (IOException e) {
					if (LOGGER.isEnabled(Level.ERROR)) {
						LOGGER.log(Level.ERROR, "Could not close the stream");
					}
				}
			}
		} else {
			if (LOGGER.isEnabled(Level.DEBUG)) {
				LOGGER.log(Level.DEBUG,
						"Could not find the file: WebIDefaultStyleSheet.css. So no css will be upload in the wid document.");
			}
		}
	}

	/**
	 * Unlike getCurrentCss, this never returns null: a missing built-in blob raises an
	 * AssertException wrapping FileNotFoundException.
	 */
	@Override
	public InputStream getDefautCss(IContext context, IDocumentInstance document) {
		IReportEngineOutputService reos = Core
				.getService(IReportEngineOutputService.class);
		IDocumentOutput output = reos.getBlob(context, document, "boimg://WebIDefaultStyleSheet.css");
		if (output != null) {
			return output.getInputStream();
		} else {
			throw ExceptionBuilder.make(AssertException.class, new FileNotFoundException());
		}
	}

	/**
	 * Opens the URL twice. The first pass only sniffs the content; the second pass streams it into
	 * the upload, because the first stream has already been consumed.
	 */
	@Override
	public void setCss(IContext context, IDocumentInstance document, URL newCssFile) {

		Check.isNotNull(context, "context");
		Check.isNotNull(document, "document");
		Check.isNotNull(newCssFile, "newCssFile");

		boolean isASCIIText = true;
		boolean isProbaCSS = false;

		int cntChar = 0;
		int cntASCIIChar = 0;
		int cntSpecialChar = 0;

		URLConnection uc = null;
		InputStream stream = null;

		try {
			uc = newCssFile.openConnection();
			stream = uc.getInputStream();
		} catch (Exception e) {
			throw ExceptionBuilder.make(AssertException.class, e);
		}

		// inspect the first characters to check that the content looks like a css text file
		try {
			BufferedReader currentCssReader = null;
			currentCssReader = new BufferedReader(new InputStreamReader(stream, "UTF-8"));

			// The 1000-character limit is checked only between lines, so one long first line is
			// scanned in full before the loop stops.
			while (isASCIIText && cntChar < 1000) {
				String line = currentCssReader.readLine();
				if (line == null)
					break;

				for (int i = 0; i < line.length(); i++) {
					char c = line.charAt(i);
					cntChar++;
					// Characters 0-127 count as ASCII, and a brace marks the text as probably CSS.
					// Characters 128-254 count as special. Anything else, including 255, rejects
					// the content as non-text and ends the line scan.
					if (c >= 0 && c < 128) {
						cntASCIIChar++;
						if (c == '{' || c == '}')
							isProbaCSS = true;
					} else if (c >= 128 && c < 255) {
						cntSpecialChar++;
					} else {
						isASCIIText = false;
						break;
					}
				}
			}
			// Example: "a{b}" gives 4 ASCII and 0 special characters plus a brace, so it is
			// accepted. A file with no brace is rejected however plain its text is.
			isProbaCSS = isProbaCSS && (cntASCIIChar > cntSpecialChar);
		} catch (IOException ioe) {
			isASCIIText = false;
		} finally {
			IOUtil.closeQuietly(stream);
			uc = null;
		}

		if (isASCIIText && isProbaCSS) {
			try {
				uc = newCssFile.openConnection();
				stream = uc.getInputStream();
			} catch (Exception e) {
				throw ExceptionBuilder.make(AssertException.class, e);
			}
			if (stream != null) {
				try {
					// URLConnection reports -1 as the content length when it is unknown; that
					// value is passed on unchanged.
					setCss(context, document, stream, uc.getContentLength());
				} finally {
					IOUtil.closeQuietly(stream);
				}
			} else {
				throw ExceptionBuilder.make(IllegalArgumentException.class,
						new IllegalArgumentException());
			}
		} else {
			throw ExceptionBuilder.make(IllegalArgumentException.class,
					new IllegalArgumentException());
		}
	}

	/**
	 * Uploads the stream first and only then compares IDs. SameCssException is raised when the
	 * resource manager returns the ID already stored in "stylesheet", and in that case the
	 * property is left untouched.
	 */
	@Override
	@SuppressWarnings("boxing")
	public void setCss(IContext context, IDocumentInstance document, InputStream newCssFile, int cssFileContentLength) {
		IResourceManagerService resourceService = Core
				.getService(IResourceManagerService.class);
		IResourceInfo resourceInfo = Core.create(IResourceInfo.class);
		resourceInfo.setName("WebIDefaultStyleSheet");
		resourceInfo.setContentType("text/css");
		resourceInfo.setContentLength(cssFileContentLength);
		resourceInfo.setContent(newCssFile);

		// upload css file
		String resourceID = null;
		try {
			resourceID = resourceService.addResource(context, document, resourceInfo);
		} catch (Exception e) {
			throw ExceptionBuilder.make(AssertException.class, e);
		}

		synchronized (document) {
			ReportSpec rs = getReportSpec(context, document);
			IPropertyValue pv = rs.getDocumentSession().getDocument().getPropertyByName("stylesheet");
			if (pv != null && resourceID.equals(pv.getValue().toString())) {
				throw ExceptionBuilder.make(CSSExceptions.SameCssException.class);
			} else {
				rs.getDocumentSession().getDocument().setPropertyByName("stylesheet", resourceID);
			}
		}
	}

	/**
	 * Returns true when every line of the built-in stylesheet matches the same line of the current
	 * one. The loop reads only as many current lines as the default has, so extra trailing lines
	 * in the current stylesheet do not change the result. A shorter current stylesheet reads null,
	 * which fails equals. No stylesheet property gives false.
	 */
	@Override
	public boolean useDefaultCss(IContext context, IDocumentInstance document) {
		Check.isNotNull(context, "context");
		Check.isNotNull(document, "document");

		InputStream defaultCss = getDefautCss(context, document);
		InputStream currentCss;
		try {
			currentCss = getCurrentCss(context, document);
		} catch (RuntimeException e) {
			IOUtil.closeQuietly(defaultCss);
			throw e;
		}
		if (currentCss == null) {
			IOUtil.closeQuietly(defaultCss);
			return false;
		}

		BufferedReader defaultCssReader = null;
		BufferedReader currentCssReader = null;
		boolean areSame = true;

		try {
			defaultCssReader = new BufferedReader(new InputStreamReader(defaultCss, "UTF-8"));
			currentCssReader = new BufferedReader(new InputStreamReader(currentCss, "UTF-8"));

			String line;
			while ((line = defaultCssReader.readLine()) != null) {
				String curCssLine = currentCssReader.readLine();
				if (!line.equals(curCssLine)) {
					areSame = false;
					break;
				}
			}
		} catch (IOException ioe) {
			LOGGER.log(Level.ERROR, "Cannot compare file :" + ioe.getMessage());
			areSame = false;
		} finally {
			IOUtil.closeQuietly(defaultCss);
			IOUtil.closeQuietly(currentCss);
		}
		return areSame;
	}

	/**
	 * Get reportspec from document
	 */
	private ReportSpec getReportSpec(IContext context, IDocumentInstance document) {
		// The structure returned by getReportStructure is discarded; the call is made before the
		// spec is read from the instance.
		DocumentInstance doc = Check.isInstanceOf(document, DocumentInstance.class, "document");
		IReportSpecService rbServ = Core.getService(IReportSpecService.class);
		rbServ.getReportStructure(context, document);
		return doc.getReportSpec();
	}
}
