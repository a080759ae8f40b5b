/*
 * Supplies Swedish message texts for the same FCSDK_ERR_ keys as Resdk_DeskIFC_pt, in the same
 * order, so the two classes can be compared row by row when a key is added, renamed or removed.
 * The texts live in one static key and message table created at class initialization, and
 * getContents returns that table unchanged to every caller.
 */
package com.torvevia.rebean.fc.internal.platformspecific;

/**
 * Like its Portuguese counterpart, extends Resdk_DeskIFC with only a table and an accessor and
 * keeps no per-instance state. The _sv suffix and the no-argument getContents returning Object[][]
 * follow the shape java.util.ListResourceBundle uses for locale-specific message classes.
 */
public class Resdk_DeskIFC_sv extends Resdk_DeskIFC {

    /**
     * Each row pairs a key string at index 0 with its Swedish text at index 1, and the keys are
     * spelled exactly as in Resdk_DeskIFC_pt. FCSDK_ERR_LOVRANGESEPARATOR again holds the
     * three-character string "..." instead of a translated sentence. Unlike the Portuguese table,
     * the two password messages name no quoted option, so these strings carry no escaped quotes.
     * Apart from the leading space under FCSDK_ERR_INVALID_NOSUCHTAG_INHTMLVIEW, no text here
     * begins or ends with whitespace.
     */
    private static final Object[][] CONTENTS = {
        { "FCSDK_ERR_RAS_NOT_AVAILABLE", "Det fanns ingen server tillgänglig för att bearbeta begäran. Försök igen senare." },
        { "FCSDK_ERR_RAS_RETURN_NO_RESULT", "Servern returnerar inga resultat. Servern måste vara klar." },
        { "FCSDK_ERR_RAS_RETURN_NO_VALID_RESULT", "Det resultat som servern returnerade är inte giltigt. Servern måste vara klar." },
        { "FCSDK_ERR_CANNOT_PARSE_XML_OPENDOC", "Ett fel inträffade när dokumentet öppnades. XML-svaret från servern kan inte tolkas." },
        { "FCSDK_ERR_CANNOT_PARSE_XML_GETLOV", "Ett fel inträffade när en värdelista hämtades. XML-svaret från servern kan inte tolkas." },
        { "FCSDK_ERR_CANNOT_PARSE_XML_GETDP", "Ett fel inträffade när dataproviders hämtades. XML-svaret från servern kan inte tolkas." },
        { "FCSDK_ERR_CANNOT_PARSE_XML_GETPROMPTS", "Ett fel inträffade när uppmaningar hämtades. XML-svaret från servern kan inte tolkas." },
        { "FCSDK_ERR_CANNOT_PARSE_XML_GETREPORTMAP", "Ett fel inträffade när rapportöversikten hämtades. XML-svaret från servern kan inte tolkas." },
        { "FCSDK_ERR_CANNOT_PARSE_XML_GETVIEW", "Ett fel inträffade när vyn hämtades. XML-svaret från servern kan inte tolkas." },
        { "FCSDK_ERR_CANNOT_PARSE_XML_GETRECORDSET", "Ett fel inträffade när postuppsättningarna hämtades. XML-svaret från servern kan inte tolkas." },
        { "FCSDK_ERR_RAS_CONNECTION_FAILED", "Ett fel inträffade när en anslutning till RAS-servern försökte upprättas." },
        { "FCSDK_ERR_CANNOT_PARSE_XML_RETURNDATA", "XML-svaret från servern kan inte tolkas." },
        { "FCSDK_ERR_CANNOT_PARSE_XML_GETIMAGE", "Ett fel inträffade när bilden hämtades. XML-svaret från servern kan inte tolkas." },
        { "FCSDK_ERR_CANNOT_PARSE_XML_SAVEAS", "Ett fel inträffade när dokumentet sparades. XML-svaret från servern kan inte tolkas." },
        { "FCSDK_ERR_CANNOT_PARSE_XML_SETPROMPTS", "Ett fel inträffade när uppmaningarna angavs. XML-svaret från servern kan inte tolkas." },
        { "FCSDK_ERR_CANNOT_PARSE_XML_CLOSEDOC", "Ett fel inträffade när dokumentet stängdes. XML-svaret från servern kan inte tolkas." },
        { "FCSDK_ERR_NOTSUPPORTED", "FullClient stöder inte den här funktionen." },
        { "FCSDK_ERR_GET_STORAGETOKEN_FAILED", "Det gick inte att hämta lagrings-token." },
        { "FCSDK_ERR_GET_DOCUMENTPROMPTS_FAILED", "Ett serverfel inträffade när dokumentets frågeuppmaningar hämtades." },
        { "FCSDK_ERR_GET_LOV_FAILED", "Ett serverfel inträffade när en värdelista hämtades." },
        { "FCSDK_ERR_GET_DP_FAILED", "Ett serverfel inträffade när resultat från dataproviders hämtades." },
        { "FCSDK_ERR_GET_VIEW_FAILED", "Ett serverfel inträffade när vyn hämtades." },
        { "FCSDK_ERR_GET_VALUE_FAILED", "Ett serverfel inträffade när värdena hämtades." },
        { "FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_FAILED", "Ett serverfel inträffade när dokumentet hämtades från lagrings-token." },
        { "FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_OBSOLETE", "Det gick inte att hämta dokumentet med inaktuell token." },
        { "FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_MALFORMED", "Det gick inte att hämta dokumentet med felformaterad token." },
        { "FCSDK_ERR_GET_REPORT_FAILED", "Ett fel uppstod när rapporten hämtades." },
        { "FCSDK_ERR_GET_TREENODE_FAILED", "Ett serverfel inträffade när den begärda trädnoden hämtades." },
        { "FCSDK_ERR_GET_ROWVALUE_FAILED", "Ett serverfel inträffade när radvärdena hämtades." },
        { "FCSDK_ERR_WRITE_PROTECTION_PASSWORD", "Dokumentet kan inte öppnas eftersom det sparades med ett lösenord för skrivskydd. Be dokumentets utgivare att ta bort lösenordet och försök sedan igen." },
        { "FCSDK_ERR_PROTECTION_PASSWORD", "Dokumentet kan inte öppnas eftersom det sparades med ett lösenord. Be dokumentets utgivare att ta bort lösenordet och försök sedan igen." },
        { "FCSDK_ERR_DOC_CLOSED", "Dokumentet har redan stängts." },
        { "FCSDK_ERR_REPORTMAP_GETNODE_FAILED", "Ett serverfel inträffade när noden från den angivna sökvägen hämtades." },
        { "FCSDK_ERR_USERINPUT_FOR_PROMPT", "Indata från en användare krävs för uppmaningen." },
        { "FCSDK_ERR_VIEW_UTF8", "Ett fel inträffade vid visning i utf8." },
        { "FCSDK_ERR_REPORTENGINE_NOTAVAILABLE", "Rapportmotorn är inte tillgänglig." },
        { "FCSDK_ERR_INVALIDENCODE", "Kodningen stöds inte." },
        { "FCSDK_ERR_EMPTYLOV", "Värdelistan är tom." },
        { "FCSDK_ERR_LOVRANGESEPARATOR", "..." },

        { "FCSDK_ERR_OPEN_DOC_FAILED", "Ett fel inträffade när dokumentet öppnades." },
        { "FCSDK_ERR_SAVEAS_OVERWRITE", "Det går inte att spara dokumentet med samma namn. Den här funktionen stöds inte." },
        { "FCSDK_ERR_INVALID_VIEW_TYPE", "Den begärda visningstypen stöds inte." },
        { "FCSDK_ERR_INVALID_PAGE", "Den begärda sidan finns inte." },
        { "FCSDK_ERR_INVALID_PATH", "Den angivna sökvägen är ogiltig." },
        { "FCSDK_ERR_INVALID_SUPPORTED_VIEW", "Den begärda vyn är inte giltig." },
        { "FCSDK_ERR_INVALID_SECTION", "Det angivna avsnittet är ogiltigt." },
        { "FCSDK_ERR_INVALID_NOTSUPPORTED", "Kontexten är tom." },
        { "FCSDK_ERR_INVALID_NODATAPROVIDERS", "Det finns inga dataproviders tillgängliga." },
        { "FCSDK_ERR_INVALID_NOSUCHTAG_INHTMLVIEW", " En nödvändig tagg saknas i html-vyn." },
        { "FCSDK_ERR_INVALID_LOVNOTFILLED", "Värdelistan har inte fyllts än." },
        { "FCSDK_ERR_INVALID_INVALID_COLUMN_INDEX", "Ogiltigt kolumnindex för att hämta postuppsättning." },
        { "FCSDK_ERR_INVALID_INVALID_ROW_INDEX", "Ogiltigt radindex för att ange innehållet i en postuppsättning." },
        { "FCSDK_ERR_INVALID_OUTPUTFORMAT_NOTSUPPORTED", "Rapportformatet för nödvändiga utdata stöds inte." },
        { "FCSDK_ERR_INVALID_INTERFACE_NOTEXIST", "Det nödvändiga gränssnittet finns inte." },
        { "FCSDK_ERR_INVALID_REPORTMAP_INDEX", "Ogiltigt index för rapportöversikt." },
        { "FCSDK_ERR_INVALID_REPORTNAME", "Ogiltigt rapportnamn." },
        { "FCSDK_ERR_INVALID_REPORTID", "Ogiltigt rapport-ID." },
        { "FCSDK_ERR_INVALID_CHARSET", "Ogiltig teckenuppsättning." },
        { "FCSDK_ERR_INVALID_NODOCPROPERTIES", "Dokumentet har inga egenskaper." },
        { "FCSDK_ERR_INVALID_XMLVIEW_FILTER", "Det begärda XML-visningsfiltret stöds inte." },
        { "FCSDK_ERR_INVALID_NAME_FOR_SAVEAS", "Det angivna filnamnet är ogiltigt." },
        { "FCSDK_ERR_INVALID_REPORT_SELECTED", "Den begärda rapporten finns inte." },
        { "FCSDK_ERR_FLUSH_CACHE", "Dokumentinstansen är inte längre tillgänglig. Öppna dokumentet igen." }
    };

    /**
     * Returns the Swedish key and message table with every string as written, so a caller looking
     * up FCSDK_ERR_INVALID_NOSUCHTAG_INHTMLVIEW gets text that starts with a space. The result is
     * never null, since CONTENTS is final and set once when the class is initialized. The method
     * takes no arguments and reads only that constant, so its result does not vary between calls.
     */
    public Object[][] getContents() {

        // Returns the shared static array, not a copy, so each caller holds the same reference as
        // every other instance of this class. Java arrays are mutable, so writing into a row
        // changes the table for everyone. For example, writing to getContents()[31][1] replaces
        // the text for FCSDK_ERR_DOC_CLOSED for every later caller, for as long as the class stays
        // loaded.
        return CONTENTS;
    }
}
