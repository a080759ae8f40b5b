/*
 * Wraps a namespace-aware XmlPullParser in a cursor-style reader that callers step through with
 * next() and higher-level read helpers. Each step maps the parser's integer event to an
 * XmlEventType and reports whitespace-only text as WHITESPACE. It also copies the current
 * element's attributes and namespace declarations into parallel arrays and tracks a stack of
 * xml:lang scopes. Element, namespace and attribute names go through a per-reader name table so
 * that require, indexOfAttribute and readToEvent can compare them by reference. Name, namespace,
 * prefix and end-tag language values are cached per event and cleared at the start of every next()
 * call.
 */
package com.torvevia.rebean.internal.xml;

import com.torvevia.rebean.internal.Messages;
import com.torvevia.rebean.internal.util.Cmp;
import com.torvevia.rebean.internal.util.NameTable;
import com.torvevia.rebean.internal.util.Strings;
import com.torvevia.sdk.core.logging.ILogger;
import com.torvevia.sdk.core.logging.Level;
import com.torvevia.sdk.core.logging.LoggerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.Charset;
import java.util.Stack;

import javax.xml.XMLConstants;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class XmlReader {

    /**
     * Records the parser depth at which an element declared xml:lang, together with the declared
     * value, so the scope can be popped when the matching end tag at that same depth arrives.
     */
    private static class XmlLangContext {
        private final int depth;
        private final String lang;

        public XmlLangContext(int depth, String lang) {
            super();
            this.depth = depth;
            this.lang = lang;
        }

        /**
         * @return the depth
         */
        public final int getDepth() {
            return depth;
        }

        /**
         * @return the lang
         */
        public final String getLang() {
            return lang;
        }
    };

    /**
     * Shared zero-length array installed for every non-start event, so the attribute accessors
     * report zero attributes without allocating.
     */
    private static final String[] EMPTY_STRINGS = new String[0];

    private static final String LANG_ATTR = "lang";

    private static final ILogger LOGGER = LoggerFactory
            .getLogger(XmlReader.class);

    /**
     * Created lazily by getPullParserFactory and shared by every reader.
     */
    private static XmlPullParserFactory pullParserFactory;

    /**
     * Both constructors turn this feature off, so the parser hands back names that are not
     * interned and the reader passes them through its own nameTable instead.
     */
    private static final String FEATURE_NAMES_INTERNED = "http://xmlpull.org/v1/doc/features.html#names-interned";

    /**
     * Parallel arrays indexed by attribute position and rebuilt on every event by setAttributes:
     * regular attributes come first, then namespace declarations. They are null until the first
     * event, which getAttributeCount treats as zero.
     */
    private String[] attNames;
    private String[] attNamespaces;
    private String[] attPrefixes;
    private String[] attValues;
    /**
     * Stays NONE until the first next() call; getLineNumber reports 0 in that state.
     */
    private XmlEventType eventType = XmlEventType.NONE;

    /**
     * Exactly one of is and reader is non-null, depending on which constructor ran, and close()
     * relies on this.
     */
    private final InputStream is;
    /**
     * Created when the first xml:lang is seen; the top entry is the innermost language scope still
     * open.
     */
    private Stack<XmlLangContext> langs;
    /**
     * Filled lazily by getName and cleared by next(), as are ns, prefix and xmlLang.
     */
    private String name;

    /**
     * Names pass through add before they are stored or compared, and later matching uses reference
     * equality, so matching relies on this table returning one instance per distinct name.
     */
    private final IXmlNameTable nameTable = new NameTable();
    private String ns;
    private final XmlPullParser parser;
    private String prefix;
    private final Reader reader;

    /**
     * Set only on the end tag of an element that declared xml:lang, where it holds that element's
     * own language after its scope has been popped.
     */
    private String xmlLang;

    /**
     * Bytes are decoded as UTF-8 and namespace processing is switched on. A null stream is
     * rejected with IllegalArgumentException, and parser setup failures are wrapped in
     * XmlException.
     */
    public XmlReader(InputStream is) throws XmlException {
        if (is == null) {
            throw new IllegalArgumentException("is");
        }
        try {
            this.parser = getPullParserFactory().newPullParser();
            this.parser.setFeature(
                    XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            this.parser.setFeature(FEATURE_NAMES_INTERNED, false);
            this.parser.setInput(is, "UTF-8");

            this.is = is;
            this.reader = null;
        } catch (XmlPullParserException ex) {
            throw new XmlException(ex);
        }
    }

    /**
     * Same setup as the stream constructor, except that characters come straight from the Reader,
     * so no encoding is applied.
     */
    public XmlReader(Reader reader) throws XmlException {
        if (reader == null) {
            throw new IllegalArgumentException("reader");
        }
        try {
            this.parser = getPullParserFactory().newPullParser();
            this.parser.setFeature(
                    XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            this.parser.setFeature(FEATURE_NAMES_INTERNED, false);
            this.parser.setInput(reader);
            this.is = null;
            this.reader = reader;
        } catch (XmlPullParserException ex) {
            throw new XmlException(ex);
        }
    }

    /**
     * Maps a raw pull-parser event code to XmlEventType; code 7 becomes WHITESPACE, and any other
     * unmapped code becomes NONE, which next() skips over.
     */
    private static XmlEventType getEventType(int event) {
        switch (event) {
        case XmlPullParser.START_DOCUMENT:
            return XmlEventType.START_DOCUMENT;
        case XmlPullParser.END_DOCUMENT:
            return XmlEventType.END_DOCUMENT;
        case XmlPullParser.START_TAG:
            return XmlEventType.START_ELEMENT;
        case XmlPullParser.END_TAG:
            return XmlEventType.END_ELEMENT;
        case XmlPullParser.TEXT:
            return XmlEventType.TEXT;
        case XmlPullParser.CDSECT:
            return XmlEventType.CDATA;
        case 7:
            return XmlEventType.WHITESPACE;
        default:
            return XmlEventType.NONE;
        }
    }

    /**
     * True for the three event kinds that carry character content; readText keeps joining events
     * while this holds.
     */
    private static boolean isText(XmlEventType eventType) {
        switch (eventType) {
        case CDATA:
        case TEXT:
        case WHITESPACE:
            return true;

        default:
            return false;
        }
    }

    /**
     * Closes whichever source the constructor received and wraps an IOException together with this
     * reader's location.
     */
    public final void close() throws XmlException {
        try {
            if (this.is != null) {
                this.is.close();
            } else {
                this.reader.close();
            }
        } catch (IOException e) {
            throw new XmlException(e.getMessage(), this, e);
        }
    }

    /**
     * Zero before the first event and on every non-start event, since setAttributes installs empty
     * arrays then.
     */
    public final int getAttributeCount() {
        return this.attNames != null ? this.attNames.length : 0;
    }

    /**
     * Valid indexes run from 0 to getAttributeCount() minus 1; indexes past the regular attributes
     * address namespace declarations, whose prefix is xmlns.
     */
    public final String getAttributeName(int index) {
        return this.attNames[index];
    }

    public final String getAttributeNamespace(int index) {
        return this.attNamespaces[index];
    }

    public final String getAttributePrefix(int index) {
        return this.attPrefixes[index];
    }

    public final String getAttributeValue(int index) {
        return this.attValues[index];
    }

    public final String getAttributeValue(String localName) {
        return getAttributeValue(null, localName);
    }

    /**
     * In the xmlns namespace the local name is treated as a prefix, and the URI bound to it in the
     * current scope is returned, so asking for p there yields the URI of xmlns:p. Any other lookup
     * goes to the parser and rejects an empty local name.
     */
    public final String getAttributeValue(String namespace, String localName) {
        if (XMLConstants.XMLNS_ATTRIBUTE_NS_URI
                .equals(namespace)) {
            return this.parser.getNamespace(localName);
        } else {
            if (Strings.isEmpty(localName)) {
                throw new IllegalArgumentException("localName");
            }
            return this.parser.getAttributeValue(namespace, localName);
        }
    }

    public final int getColumnNumber() {
        return this.parser.getColumnNumber();
    }

    /**
     * A start tag and its matching end tag report the same depth here, which skip, readToEvent and
     * the lang stack rely on.
     */
    public int getDepth() {
        return this.parser.getDepth();
    }

    /**
     * @return the eventType
     */
    public final XmlEventType getEventType() {
        return this.eventType;
    }

    /**
     * Zero until the first event has been read.
     */
    public final int getLineNumber() {
        return this.eventType == XmlEventType.NONE ? 0 : this.parser
                .getLineNumber();
    }

    public String getLocationDescription() {
        return "line " +
                getLineNumber() + ", column " + getColumnNumber();
    }

    /**
     * Computed once per event from the parser and interned, so it can be compared by reference
     * with other interned names; next() resets the cache.
     */
    public final String getName() {
        if (this.name == null) {
            this.name = this.nameTable.add(this.parser.getName());
        }
        return this.name;
    }

    /**
     * An empty namespace from the parser becomes null before interning, matching how setAttributes
     * stores attribute namespaces.
     */
    public final String getNamespace() {
        if (this.ns == null) {
            this.ns =
                    this.nameTable.add(Strings.nullForEmpty(
                            this.parser.getNamespace()));
        }
        return this.ns;
    }

    /**
     * @return the nameTable
     */
    public final IXmlNameTable getNameTable() {
        return this.nameTable;
    }

    public final String getPrefix() {
        if (this.prefix == null) {
            this.prefix = this.nameTable.add(this.parser.getPrefix());
        }
        return this.prefix;
    }

    /**
     * Null on start and end tags; every other event returns the parser's text unchanged.
     */
    public final String getText() {
        if (this.eventType != XmlEventType.START_ELEMENT &&
                this.eventType != XmlEventType.END_ELEMENT) {

            return this.parser.getText();
        } else {
            return null;
        }
    }

    /**
     * Returns string for a property that is defined purely in XML purely with text. This method decodes and
     * recovers the non-XML special characters by applying the following decoding rules:
     * <ul>
     *   <li><tt>\r</tt> decodes to a carriage return (CR, ASCII 0x0D) character.
     *   <li><tt>\n</tt> decodes to a newline (LF, ASCII 0x0A) character.
     *   <li><tt>\\</tt> decode to a single backslash (<tt>\</tt>) character.
     * </ul>
     * <strong>DO NOT</strong> call this method on properties that are not intended to be carrying non-XML special
     * characters using the above encoding rules.
     *
     * @return The actual content of this element in string form, and with any special encoded characters recovered.
     * @see #getText
     */
    public final String getTextDecode() {
        // A first pass only looks for a recognised escape, so text without one is returned as the
        // same string with no copy made.
        if (eventType != XmlEventType.START_ELEMENT && eventType != XmlEventType.END_ELEMENT) {
            String s = parser.getText();
            int len = s.length();
            boolean bUnescape = false;
            // Stops one short of the end because an escape needs two characters; the character
            // after a backslash is consumed, so a doubled backslash counts as one escape rather
            // than starting another.
            for (int i = 0; i < len - 1; ) {
                if ('\\' == s.charAt(i++) && i < len) {
                    char c = s.charAt(i++);
                    if ('\\' == c || 'r' == c || 'n' == c) {
                        bUnescape = true;
                        break;
                    }
                }
            }

            // The second pass rewrites each recognised pair. An unrecognised pair such as
            // backslash t is copied as both characters, and a lone trailing backslash is kept. For
            // the characters a, backslash, n, b the result is a, LF, b.
            if (bUnescape) {
                StringBuffer sb = new StringBuffer();
                len = s.length();
                for (int i = 0; i < len; ) {
                    char c = s.charAt(i++);
                    if ('\\' == c) {
                        if (i < len) {
                            char c2 = s.charAt(i++);
                            if ('r' == c2) {
                                sb.append('\r');
                            } else if ('n' == c2) {
                                sb.append('\n');
                            } else if ('\\' == c2) {
                                sb.append('\\');
                            } else {
                                sb.append(c).append(c2);
                            }
                        } else {
                            sb.append(c);
                        }
                    } else {
                        sb.append(c);
                    }
                }
                return sb.toString();
            } else {
                return s;
            }
        } else {
            return null;
        }
    }

    /**
     * Prefers the value cached on an end tag, then the innermost open xml:lang scope, and returns
     * null when no enclosing element declared one.
     */
    public final String getXmlLang() {
        if (this.xmlLang != null) {
            return this.xmlLang;
        } else if (this.langs != null && !this.langs.isEmpty()) {
            return this.langs.peek().getLang();

        } else {
            return null;
        }
    }

    /**
     * Stays true until next() has returned END_DOCUMENT.
     */
    public boolean hasNext() {
        return this.eventType != XmlEventType.END_DOCUMENT;
    }

    /**
     * Returns a position for use with the indexed getters, or -1 when the reader is not on a start
     * element or no attribute matches.
     */
    public final int indexOfAttribute(String namespace, String localName) {

        // Bail if not on a start element
        if (this.eventType != XmlEventType.START_ELEMENT) {
            return -1;
        }

        // No name in table
        Object o = this.nameTable.get(localName);
        // A local name absent from the table cannot be on any regular attribute, since
        // setAttributes interns those names.
        if (o == null) {
            return -1;
        }
        localName = (String) o;

        o = this.nameTable.get(namespace);
        // An unknown non-empty namespace cannot match. An empty one that was never interned
        // becomes null, which matches attributes without a namespace because setAttributes stores
        // those as null.
        if (o == null && !Strings.isEmpty(namespace)) {
            return -1;
        }
        namespace = (String) o;

        // Reference comparison works here because both sides came from the same name table.
        for (int i = 0; i < this.attNames.length; i++) {
            if (Cmp.equalsByReference(this.attNames[i], localName) &&
                    Cmp.equalsByReference(this.attNamespaces[i], namespace)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Asks the parser whether the current start tag is self-closing; if the parser throws, it logs
     * a warning and answers false instead of propagating the error.
     */
    public final boolean isEmptyElementTag() {
        try {
            return this.parser.isEmptyElementTag();
        } catch (XmlPullParserException ex) {
            if (LOGGER.isEnabled(Level.WARN)) {
                LOGGER.log(Level.WARN, "Error calling isEmptyElementTag." +
                        "", ex);
            }
            return false;
        }
    }

    public final boolean isWhitespace() {
        return this.eventType == XmlEventType.WHITESPACE;
    }

    /**
     * Interned so that the result can be compared by reference with other names from this reader.
     */
    public final String lookupNamespace(String prefix) {
        return this.nameTable.add(this.parser.getNamespace(prefix));
    }

    /**
     * Clears the per-event caches before advancing, because they describe the previous event.
     */
    public XmlEventType next() throws XmlException {
        this.name = null;
        this.ns = null;
        this.prefix = null;
        this.xmlLang = null;

        try {
            setEventType(this.parser.next());
            // Keeps advancing past NONE events and, while ignoreWhiteSpace is set, past
            // whitespace-only text. END_DOCUMENT ends the loop because it is neither of these.
            while ((ignoreWhiteSpace && eventType == XmlEventType.WHITESPACE) || eventType == XmlEventType.NONE) {
                setEventType(parser.next());
            }
            return this.eventType;
        } catch (XmlPullParserException e) {
            throw new XmlException(e);
        } catch (IOException e) {
            throw new XmlException(e.getMessage(), this, e);
        }
    }

    /**
     * Defaults to true; next() reads it on every step.
     */
    private boolean ignoreWhiteSpace = true;

    /**
     * Indicates if whitespace (as defined in {@link #isWhitespace()}) should be skipped by {@link #next()} or
     * not. The default is to ignore it.
     *
     * @param ignoreWhiteSpace <code>true</code> if whitespace must be ignored, <code>false</code> otherwise.
     */
    public void setIgnoreWhiteSpace(boolean ignoreWhiteSpace) {
        this.ignoreWhiteSpace = ignoreWhiteSpace;
    }


    /**
     * Checks that the current event is the named end tag, then moves past it; a null namespace or
     * name skips that part of the check.
     */
    public final void readEndElement(String namespace, String localName) throws XmlException {

        require(XmlEventType.END_ELEMENT, namespace, localName);
        next();
    }

    public final void readStartElement(String namespace, String localName) throws XmlException {

        require(XmlEventType.START_ELEMENT, namespace, localName);
        next();
    }

    /**
     * Joins consecutive text, CDATA and whitespace events into one string and leaves the reader on
     * the first event that is not text, so text events foo and bar in a row yield foobar. Returns
     * an empty string without moving when the reader is not on text.
     */
    public final String readText() throws XmlException {
        if (!isText(this.eventType)) {
            return "";
        }

        StringBuffer buffer = new StringBuffer(getText());
        while (isText(next())) {
            buffer.append(getText());
        }
        return buffer.toString();
    }

    /**
     * Reads an element made of a start tag, text and an end tag, and leaves the reader after the
     * end tag. For an empty element the text is an empty string, because readText finds the end
     * tag at once.
     */
    public final String readTextElement(String namespace, String localName)
            throws XmlException {

        readStartElement(namespace, localName);
        String text = readText();
        readEndElement(namespace, localName);
        return text;
    }

    /**
     * Uses the current depth as the lower bound of the search.
     */
    public boolean readToEndElement(String namespace,
                                    String localName) throws XmlException {
        return readToEvent(XmlEventType.END_ELEMENT, namespace, localName,
                getDepth());
    }

    /**
     * Tests the current event before advancing, so a reader already on a match returns true
     * without moving. A null namespace or localName acts as a wildcard. It returns false at
     * END_DOCUMENT or once the parser depth drops below minDepth, and on true the reader is left
     * on the matching event.
     */
    public boolean readToEvent(XmlEventType type, String namespace,
                               String localName, int minDepth) throws XmlException {
        namespace = this.nameTable.add(namespace);
        // Both targets are interned so the loop can compare them by reference with getNamespace
        // and getName.
        localName = this.nameTable.add(localName);
        while (getDepth() >= minDepth) {
            if (Cmp.equals(this.eventType, type)) {
                if (namespace != null &&
                        !Cmp.equalsByReference(namespace, getNamespace())) {
                    next();
                } else if (localName != null &&
                        !Cmp.equalsByReference(localName, getName())) {
                    next();

                } else {
                    return true;
                }
            } else if (XmlEventType.END_DOCUMENT.equals(this.eventType)) {
                return false;
            } else {
                next();
            }
        }
        return false;
    }

    public boolean readToStartElement(String namespace,
                                      String localName) throws XmlException {
        return readToEvent(XmlEventType.START_ELEMENT, namespace, localName,
                getDepth());
    }

    /**
     * Returns the XML content that is the current element and all its descendants. Only call this method when the
     * current node is a start element.
     *
     * @return XML string.
     */
    public String readXml() throws XmlException {
        // Fails with XmlValidationException unless the reader is on a start element.
        require(XmlEventType.START_ELEMENT, null, null);

        Writer buffer = new StringWriter();
        String xml = null;
        XmlWriter writer = null;
        try {
            // The current node is handed to the writer, which is closed in the finally block even
            // when writing throws.
            writer = new XmlWriter(buffer, Charset.forName("UTF-16"));
            writer.node(this);
            xml = buffer.toString();
        } finally {
            if (writer != null) {
                writer.close();
            }
        }
        return xml;
    }

    /**
     * A NONE type accepts any event, and a null namespace or name skips that check. Checks run in
     * the order type, namespace, name; the first failure is logged at ERROR and thrown as
     * XmlValidationException carrying this reader.
     */
    public void require(XmlEventType type, String namespace,
                        String localName) throws XmlValidationException {

        if (!XmlEventType.NONE.equals(type) &&
                !Cmp.equals(type, this.eventType)) {

            LOGGER.log(Level.ERROR,
                    "Not on correct event type; expected " + type +
                            ", but was " + eventType);
            throw new XmlValidationException(Messages.getString(
                    "XmlReader.incorrectEventType", type, this.eventType), this,
                    null);

        } else if (namespace != null &&
                !Cmp.equalsByReference(getNamespace(),
                        this.nameTable.get(namespace))) {

            LOGGER.log(Level.ERROR, "Invalid namespace: expected " +
                    namespace + ", but was: " + getNamespace());
            throw new XmlValidationException(Messages.getString(
                    "XmlReader.invalidNamespace", namespace, getNamespace()),
                    this, null);

        } else if (localName != null &&
                !Cmp.equalsByReference(getName(),
                        this.nameTable.get(localName))) {

            LOGGER.log(Level.ERROR, " Invalid name: expected " +
                    localName + ", but was: " + getName());
            throw new XmlValidationException(Messages.getString(
                    "XmlReader.invalidName", localName, getName()), this, null);
        }
    }

    /**
     * Starting on a start element at depth d, advances to the end element at depth d and leaves
     * the reader on it. For <a><b/></a> with a at depth 1, it passes b's start and end tags at
     * depth 2 and stops on a's end tag.
     */
    public void skip() throws XmlException {
        require(XmlEventType.START_ELEMENT, null, null);

        final int depth = getDepth();
        while (next() != XmlEventType.END_ELEMENT || getDepth() > depth) {
            // Deliberately empty.
        }
    }

    /**
     * Renders the current event for debugging; other event types fall back to the standard object
     * string followed by the type.
     */
    @Override
    public String toString() {
        switch (getEventType()) {
        case START_ELEMENT:
            return startElementToString();
        case END_ELEMENT:
            return "</" + getName() + '>';
        case TEXT:
            return "Text: " + getText();
        case CDATA:
            return "<[CDATA[" + getText() + "]]>";
        default:
            return Strings.toStandardString(this, getClass()) + ": " +
                    getEventType();
        }
    }

    /**
     * Namespace declarations show as xmlns:prefix="uri", because setAttributes stores them with
     * the xmlns prefix; an attribute without a prefix shows its name alone.
     */
    private String startElementToString() {
        StringBuilder b = new StringBuilder();
        b.append('<').append(getName());
        final int count = getAttributeCount();
        for (int i = 0; i < count; i++) {
            b.append(' ');
            String aPrefix = getAttributePrefix(i);
            String aName = getAttributeName(i);
            if (aPrefix != null) {
                b.append(aPrefix);
                if (aName != null) {
                    b.append(':').append(aName);
                }
            } else {
                b.append(aName);
            }
            b.append("=\"").append(getAttributeValue(i)).append('"');
        }
        b.append('>');
        return b.toString();
    }

    /**
     * Adds an XML language attribute to the current stack of language contexts.
     */
    private void checkAddLangContext() {
        // Called only from handleEvent for start elements.
        assert this.eventType == XmlEventType.START_ELEMENT :
                this.eventType;

        // The lang attribute is in the well-known XML namespace.
        String lang =
                this.parser.getAttributeValue(XMLConstants.XML_NS_URI,
                        LANG_ATTR);

        // A push happens only when this element declares xml:lang itself, and it records the depth
        // of this start tag.
        if (lang != null) {
            // First time defining a lang attribute? Construct a stack
            // to start tracking language contexts.
            if (this.langs == null) {
                this.langs = new Stack<XmlLangContext>();
            }
            this.langs.push(new XmlLangContext(this.parser.getDepth(),
                    lang));
        }
    }

    /**
     * Removes an XML language attribute from contexts that have already fallen out of scope.
     */
    private void checkRemoveLangContext() {
        // Called only from handleEvent for end elements.
        assert this.eventType == XmlEventType.END_ELEMENT :
                this.eventType;

        if (this.langs != null && !this.langs.isEmpty()) {
            XmlLangContext ec = this.langs.peek();

            // The matching end tag reports the same depth as the start tag that pushed the entry,
            // so only the scope this element opened is popped.
            if (ec.getDepth() == getDepth()) {
                this.langs.pop();

                // Cache the previous outer-context language for future
                // calls to getXmlLang().
                this.xmlLang = ec.getLang();
            }
        }
    }

    /**
     * Rebuilds the attribute arrays for every event, then updates the lang stack on element
     * boundaries.
     */
    private void handleEvent() throws XmlException {
        setAttributes();
        switch (this.eventType) {
        case START_ELEMENT:
            checkAddLangContext();
            break;

        case END_ELEMENT:
            checkRemoveLangContext();
            break;

        default:
            break;
        }
    }

    /**
     * For a start element, copies the regular attributes and then this element's own namespace
     * declarations into the parallel arrays; every other event gets empty arrays.
     */
    private void setAttributes() throws XmlException {
        if (this.eventType != XmlEventType.START_ELEMENT) {
            this.attNames = EMPTY_STRINGS;
            this.attValues = EMPTY_STRINGS;
            this.attPrefixes = EMPTY_STRINGS;
            this.attNamespaces = EMPTY_STRINGS;
            return;
        }

        try {
            final int attrCount = this.parser.getAttributeCount();
            // The declarations made on this element are those counted at its depth minus those
            // counted at the parent's depth. For <a x="1" xmlns:p="u">, one attribute and one
            // declaration give a count of 2, and index 1 holds name p and value u.
            final int nsStart = this.parser.getNamespaceCount(this.parser.getDepth() - 1);
            final int nsEnd = this.parser.getNamespaceCount(this.parser.getDepth());
            final int nsCount = nsEnd - nsStart;
            final int count = attrCount + nsCount;

            this.attNames = new String[count];
            this.attValues = new String[count];
            this.attPrefixes = new String[count];
            this.attNamespaces = new String[count];

            for (int i = 0; i < attrCount; i++) {
                // Names and namespaces are interned, with empty turned into null; values and
                // prefixes are stored as the parser gives them.
                this.attNames[i] =
                        this.nameTable.add(Strings.nullForEmpty(this.parser
                                .getAttributeName(i)));
                this.attValues[i] = this.parser.getAttributeValue(i);
                this.attPrefixes[i] = this.parser.getAttributePrefix(i);
                this.attNamespaces[i] =
                        this.nameTable.add(Strings.nullForEmpty(this.parser
                                .getAttributeNamespace(i)));
            }
            for (int i = attrCount; i < count; i++) {
                int nsIndex = nsStart + i - attrCount;
                // Each declaration entry uses the declared prefix as its name and the URI as its
                // value, filed under the xmlns prefix and namespace.
                this.attNames[i] = this.parser.getNamespacePrefix(nsIndex);
                this.attValues[i] = this.parser.getNamespaceUri(nsIndex);
                this.attPrefixes[i] =
                        XMLConstants.XMLNS_ATTRIBUTE;
                this.attNamespaces[i] =
                        XMLConstants.XMLNS_ATTRIBUTE_NS_URI;
            }
        } catch (XmlPullParserException e) {
            throw new XmlException(e);
        }
    }

    private void setEventType(int event) throws XmlException {
        setEventType(getEventType(event));
    }

    /**
     * eventType must be set before handleEvent runs, because setAttributes and the lang checks
     * read it.
     */
    private void setEventType(XmlEventType event) throws XmlException {
        XmlEventType e = event;
        // Report whitespace-only text as WHITESPACE.
        if (e == XmlEventType.TEXT) {
            // If the parser cannot answer, it logs a warning and keeps the event as TEXT.
            try {
                e = this.parser.isWhitespace()
                        ? XmlEventType.WHITESPACE : e;
            } catch (XmlPullParserException ex) {
                if (LOGGER.isEnabled(Level.WARN)) {
                    LOGGER.log(Level.WARN, "Error", ex);
                }
            }
        }
        this.eventType = e;
        handleEvent();
    }

    /**
     * Shared across all readers and created on first use.
     */
    static XmlPullParserFactory getPullParserFactory() throws XmlPullParserException {
        if (pullParserFactory == null) {
            pullParserFactory = XmlPullParserFactory.newInstance();
        }
        return pullParserFactory;
    }
}
