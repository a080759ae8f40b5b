/*
 * Builds a PromptsImpl from a PROMPTDICT XML fragment with a flat integer state machine whose
 * state tracks how deep the parser is: PROMPTDICT, then PROMPT, then QUESTION, DEFAULT or
 * PREVIOUSCHOICE, then VALUE. startElement moves inward and, on each PROMPT, reads its attributes
 * into per-prompt fields. characters gathers text into one shared buffer, but only inside QUESTION
 * or a VALUE. endElement moves outward, stores the gathered text and, when PROMPT closes, turns
 * the per-prompt fields into one PromptImpl added to the collection. initElement, insideElement
 * and terminateElement feed the same three callbacks, and getPrompts returns the result, which
 * stays null until a PROMPTDICT start tag is seen.
 */
package com.torvevia.rebean.fc.internal.platformspecific.xml.ras21;

import com.torvevia.rebean.fc.internal.DocumentInstanceImpl;
import com.torvevia.rebean.fc.internal.PromptImpl;
import com.torvevia.rebean.fc.internal.PromptsImpl;
import com.torvevia.rebean.fc.internal.platformspecific.xml.SXMLHandling.StructuredSAXDefaultHandler;
import com.torvevia.rebean.wi.ObjectType;

import java.util.ArrayList;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class SAXHandlerPROMPTDICT extends StructuredSAXDefaultHandler {
    /**
     * Locale handed unchanged to every PromptImpl built by this handler.
     */
    private String m_locale = null;
    /**
     * Document instance passed to each PromptImpl; set once in the constructor.
     */
    final DocumentInstanceImpl m_docinst;

    public SAXHandlerPROMPTDICT(String locale, DocumentInstanceImpl docinst) {
        // This handler is given no sub-handler array; PROMPT and its children are matched by its
        // own state machine below instead.
        super(null);
        m_docinst = docinst;
        m_locale = locale;
    }

    public String getTag() {
        return "PROMPTDICT";
    }

    /**
     * The uri argument is forwarded as qName, so the caller must pass the element name here; the
     * state machine compares it against tag names such as PROMPTDICT.
     */
    public void initElement(String uri, Attributes attributes) throws SAXException {
        this.startElement(null, null, uri, attributes);
    }

    /**
     * Forwards text to characters, which keeps it only in the QUESTION and VALUE states.
     */
    public void insideElement(char[] ch, int start, int len) throws SAXException {
        this.characters(ch, start, len);
    }

    /**
     * Forwards name as qName to endElement, which needs it to match each closing tag.
     */
    public void terminateElement(String name) throws SAXException {
        this.endElement(null, null, name);
    }

    // Parser states, one per nesting level of the PROMPTDICT element tree
    static final int STATE_ROOT = 0;
    static final int STATE_PROMPTDICT = 1;
    static final int STATE_PROMPT = 2;
    static final int STATE_PROMPTQUESTION = 3;
    static final int STATE_PROMPTDEFAULT = 4;
    static final int STATE_PROMPTDEFAULTVALUE = 5;
    static final int STATE_PROMPTPREVIOUSCHOICE = 6;
    static final int STATE_PROMPTPREVIOUSCHOICEVALUE = 7;
    /**
     * Starts at STATE_ROOT, so nothing is recorded until a PROMPTDICT start tag arrives.
     */
    int m_state = STATE_ROOT;
    /**
     * Shared text buffer, replaced with a new one at each QUESTION or VALUE start so text never
     * carries over from one element to the next.
     */
    StringBuffer m_value = null;
    String m_sDpName = null;
    String m_sPromptId = null;
    /**
     * True when the PROMPT has no RESPONSE attribute or RESPONSE is exactly "unique"; for example
     * RESPONSE="multiple" makes it false.
     */
    boolean m_bMono = true;
    String m_sEditConstraint = null;
    int m_nPromptOrder = 0;
    String m_sInputFormat = null;
    /**
     * Defaults to TEXT; only the TYPE values string, number and date change it at a PROMPT start.
     */
    ObjectType m_eObjectType = ObjectType.TEXT;
    String m_sLovObjectKey = null;
    String m_sLovId = null;
    boolean m_bRefreshOnOpen = false;
    String m_sQuestion = null;
    /**
     * Both lists stay null until a DEFAULT or PREVIOUSCHOICE start tag creates them, and that null
     * reaches PromptImpl when a prompt has no such element.
     */
    ArrayList m_defaultValues = null;
    ArrayList m_lastValues = null;

    /**
     * Created on the PROMPTDICT start tag; a later PROMPTDICT start tag would replace it with a
     * fresh, empty collection.
     */
    PromptsImpl m_prompts = null;

    /**
     * Each case acts only on the tag names valid at that depth; any other tag in ROOT, PROMPTDICT,
     * PROMPT, DEFAULT or PREVIOUSCHOICE is ignored and leaves the state unchanged.
     */
    public void startElement(String namespaceURI, String localName, String qName, Attributes attributes) throws SAXException {
        switch (m_state) {
            case STATE_ROOT:
                // compareTo returning 0 means an exact, case-sensitive match of the tag name.
                if (qName.compareTo("PROMPTDICT") == 0) {
                    m_prompts = new PromptsImpl();
                    m_state = STATE_PROMPTDICT;
                }
                break;
            case STATE_PROMPTDICT:
                if (qName.compareTo("PROMPT") == 0) {
                    m_sDpName    = attributes.getValue("DPNAME");
                    m_sPromptId  = attributes.getValue("PID");
                    String sResponse  = attributes.getValue("RESPONSE");
                    m_bMono = (sResponse == null) || (sResponse.compareTo("unique") == 0);
                    m_sEditConstraint   = attributes.getValue("CONSTRAINED");
                    String sOrder  = attributes.getValue("ORDER");
                    // ORDER="3" gives 3, while a non-numeric value such as "x" aborts the parse
                    // with a SAXException instead of falling back to 0.
                    if (sOrder != null) {
                        try {
                            m_nPromptOrder = Integer.parseInt(sOrder);
                        }
                        catch (NumberFormatException nfe) {
                            throw new SAXException("parsing ORDER NumberFormatException" + sOrder + nfe);
                        }
                    } else
                        m_nPromptOrder = 0;
                    m_sInputFormat  = attributes.getValue("FORMAT");
                    String sType = attributes.getValue("TYPE");
                    // A missing TYPE or "string" gives TEXT; any value other than the three listed
                    // leaves m_eObjectType as the previous PROMPT set it, or TEXT for the first
                    // prompt.
                    if ((sType == null) || (sType.compareTo("string") == 0))
                        m_eObjectType = ObjectType.TEXT;
                    else if (sType.compareTo("number") == 0)
                        m_eObjectType = ObjectType.NUMERIC;
                    else if (sType.compareTo("date") == 0)
                        m_eObjectType = ObjectType.DATE;
                    // Per-prompt values that come from child elements are cleared here, so one
                    // prompt's list-of-values settings, question, defaults and previous choices
                    // cannot reach the next prompt.
                    m_sLovObjectKey = null;
                    m_sLovId = null;
                    m_bRefreshOnOpen = false;
                    m_sQuestion = null;
                    m_defaultValues = null;
                    m_lastValues = null;
                    m_state = STATE_PROMPT;
                }
                break;
            case STATE_PROMPT:
                // LISTOFVALUES carries only attributes and does not change state; REFRESHONOPEN
                // counts as true only when it is exactly "true".
                if (qName.compareTo("LISTOFVALUES") == 0) {
                    m_sLovId        = attributes.getValue("LOVID");
                    m_sLovObjectKey = attributes.getValue("OBJECTKEY");
                    String sRefreshOnOpen = attributes.getValue("REFRESHONOPEN");
                    m_bRefreshOnOpen = (sRefreshOnOpen != null) && sRefreshOnOpen.equals("true");
                }
                else if (qName.compareTo("QUESTION") == 0) {
                    m_value = new StringBuffer();
                    m_state = STATE_PROMPTQUESTION;
                }
                else if (qName.compareTo("DEFAULT") == 0) {
                    // A fresh list per DEFAULT; it exists even if no VALUE follows, which later
                    // yields an empty array rather than null.
                    m_defaultValues = new ArrayList();
                    m_state = STATE_PROMPTDEFAULT;
                }
                else if (qName.compareTo("PREVIOUSCHOICE") == 0) {
                    m_lastValues = new ArrayList();
                    m_state = STATE_PROMPTPREVIOUSCHOICE;
                }
                break;
            case STATE_PROMPTQUESTION:
                    // Any start tag inside QUESTION text aborts parsing, whatever the tag's name.
                    throw new SAXException("encountered nested QUESTION tag");
            case STATE_PROMPTDEFAULT:
                // Only VALUE children are collected; other children of DEFAULT are ignored.
                if (qName.compareTo("VALUE") == 0) {
                    m_value = new StringBuffer();
                    m_state = STATE_PROMPTDEFAULTVALUE;
                }
                break;
            case STATE_PROMPTDEFAULTVALUE:
                    throw new SAXException("encountered nested VALUE tag");
            case STATE_PROMPTPREVIOUSCHOICE:
                if (qName.compareTo("VALUE") == 0) {
                    m_value = new StringBuffer();
                    m_state = STATE_PROMPTPREVIOUSCHOICEVALUE;
                }
                break;
            case STATE_PROMPTPREVIOUSCHOICEVALUE:
                    throw new SAXException("encountered nested VALUE tag");
        }
    }

    /**
     * SAX may deliver one element's text in several calls, so each piece is appended; text outside
     * QUESTION or VALUE, such as whitespace between elements, is dropped.
     */
    public void characters(char ch[], int start, int length)  throws SAXException {
        switch (m_state) {
            case STATE_PROMPTQUESTION:
                m_value.append(ch, start, length);
                break;
            case STATE_PROMPTDEFAULTVALUE:
                m_value.append(ch, start, length);
                break;
            case STATE_PROMPTPREVIOUSCHOICEVALUE:
                m_value.append(ch, start, length);
                break;
        }
    }

    /**
     * Each case closes only its own tag and returns the state one level outward; closing tags that
     * do not match are ignored.
     */
    public void endElement(String namespaceURI, String localName, String qName) throws SAXException {
        switch (m_state) {
            case STATE_PROMPTDICT:
                // Returning to STATE_ROOT keeps m_prompts, so getPrompts can still read it after
                // the parse.
                if (qName.compareTo("PROMPTDICT") == 0)
                    m_state = STATE_ROOT;
                break;
            case STATE_PROMPT:
                if (qName.compareTo("PROMPT") == 0) {
                    // The ArrayLists are copied into String arrays. A missing DEFAULT or
                    // PREVIOUSCHOICE leaves the array null, while one holding only empty VALUEs
                    // gives a zero-length array.
                    String[] defaultValues = null;

                    if (m_defaultValues != null) {
                        defaultValues = new String[m_defaultValues.size()];
                        for (int i = 0; i < defaultValues.length; ++i) {
                            defaultValues[i] = (String)m_defaultValues.get(i);
                        }
                    }

                    String[] lastValues = null;

                    if (m_lastValues != null) {
                        lastValues = new String[m_lastValues.size()];
                        for (int i = 0; i < lastValues.length; ++i) {
                            lastValues[i] = (String)m_lastValues.get(i);
                        }
                    }

                    // The sixth argument is true unless CONSTRAINED is exactly "Lov", so a missing
                    // attribute also gives true; the eighth and last arguments are always null
                    // here.
                    m_prompts.addPromptImpl(new PromptImpl(m_locale,
                                                            m_sPromptId,
                                                            m_sQuestion,
                                                            m_eObjectType,
                                                            m_sInputFormat,
                                                            !"Lov".equals(m_sEditConstraint),
                                                            m_bMono,
                                                            null,
                                                            defaultValues,
                                                            lastValues,
                                                            m_nPromptOrder,
                                                            m_sDpName,
                                                            m_docinst,
                                                            m_sLovId,
                                                            m_sLovObjectKey,
                                                            m_bRefreshOnOpen,
                                                            null));
                    m_state = STATE_PROMPTDICT;
                }
                break;
            case STATE_PROMPTQUESTION:
                if (qName.compareTo("QUESTION") == 0) {
                    // The question text is stored as delivered, without trimming.
                    m_sQuestion = m_value.toString();
                    m_state = STATE_PROMPT;
                }
                break;
            case STATE_PROMPTDEFAULT:
                if (qName.compareTo("DEFAULT") == 0) {
                    m_state = STATE_PROMPT;
                }
                break;
            case STATE_PROMPTDEFAULTVALUE:
                if (qName.compareTo("VALUE") == 0) {
                    // Empty VALUE elements are skipped: DEFAULT holding the values "a", "" and "b"
                    // yields a two-entry list.
                    if (0 != m_value.length()) {
                        m_defaultValues.add(m_value.toString());
                    }
                    m_state = STATE_PROMPTDEFAULT;
                }
                break;
            case STATE_PROMPTPREVIOUSCHOICE:
                if (qName.compareTo("PREVIOUSCHOICE") == 0) {
                    m_state = STATE_PROMPT;
                }
                break;
            case STATE_PROMPTPREVIOUSCHOICEVALUE:
                if (qName.compareTo("VALUE") == 0) {
                    // The same empty-value rule applies to previous choices.
                    if (0 != m_value.length()) {
                        m_lastValues.add(m_value.toString());
                    }
                    m_state = STATE_PROMPTPREVIOUSCHOICE;
                }
                break;
        }
    }

    /**
     * Read by the root handlers once parsing is done; null if no PROMPTDICT element was seen.
     */
    PromptsImpl getPrompts() {
        return m_prompts;
    }
}
