package com.torvevia.rebean.fc.internal.platformspecific;

/**
 * Differs from the Spanish variant only in the wording of its table, not in structure or accessor.
 * Spacing and punctuation are not uniform across the two languages. The French
 * FCSDK_ERR_INVALID_NOSUCHTAG_INHTMLVIEW text has no leading or trailing space, while the Spanish
 * one has both. The French FCSDK_ERR_INVALIDENCODE text ends without a period. The French password
 * messages contain no backslash or quote characters. Anything that joins these messages to other
 * text or compares them across languages will therefore see different spacing and characters
 * depending on which variant is chosen.
 */
public class Resdk_DeskIFC_fr extends Resdk_DeskIFC
{
	/**
	 * Rows are {key, text} with the same FCSDK_ERR_ keys as the Spanish table. Messages
	 * split with + are folded into single constants at compile time, and each continuing fragment
	 * begins with its own space. FCSDK_ERR_LOVRANGESEPARATOR is "..." here too, identical to the
	 * Spanish value. The comma after the last row is allowed in a Java array initializer and adds
	 * no empty row.
	 */
	static private final Object[][] CONTENTS =
	{
		{ "FCSDK_ERR_RAS_NOT_AVAILABLE", "Aucun serveur disponible pour traiter la requ\u00eate." + " R\u00e9essayez ult\u00e9rieurement." },
		{ "FCSDK_ERR_RAS_RETURN_NO_RESULT", "Le serveur ne renvoie aucun r\u00e9sultat. Il doit \u00eatre" + " arr\u00eat\u00e9." },
		{ "FCSDK_ERR_RAS_RETURN_NO_VALID_RESULT", "Le r\u00e9sultat renvoy\u00e9 par le serveur n'est pas valide." + " Le serveur doit \u00eatre arr\u00eat\u00e9." },
		{ "FCSDK_ERR_CANNOT_PARSE_XML_OPENDOC", "Une erreur s'est produite lors de l'ouverture du document." + " La r\u00e9ponse XML du serveur ne peut pas \u00eatre analys\u00e9e." },
		{ "FCSDK_ERR_CANNOT_PARSE_XML_GETLOV", "Une erreur s'est produite lors de l'extraction d'une" + " liste de valeurs." + " La r\u00e9ponse XML du serveur ne peut pas \u00eatre analys\u00e9e." },
		{ "FCSDK_ERR_CANNOT_PARSE_XML_GETDP", "Une erreur s'est produite lors de l'extraction des" + " fournisseurs de donn\u00e9es. La r\u00e9ponse XML du serveur ne peut pas \u00eatre" + " analys\u00e9e." },
		{ "FCSDK_ERR_CANNOT_PARSE_XML_GETPROMPTS", "Une erreur s'est produite lors de l'extraction des" + " invites. La r\u00e9ponse XML du serveur ne peut pas \u00eatre analys\u00e9e." },
		{ "FCSDK_ERR_CANNOT_PARSE_XML_GETREPORTMAP", "Une erreur s'est produite lors de l'extraction de la" + " carte du rapport." + " La r\u00e9ponse XML du serveur ne peut pas \u00eatre analys\u00e9e." },
		{ "FCSDK_ERR_CANNOT_PARSE_XML_GETVIEW", "Une erreur s'est produite lors de l'extraction de la vue." + " La r\u00e9ponse XML du serveur ne peut pas \u00eatre analys\u00e9e." },
		{ "FCSDK_ERR_CANNOT_PARSE_XML_GETRECORDSET", "Une erreur s'est produite lors de l'extraction des" + " ensembles d'enregistrements." + " La r\u00e9ponse XML du serveur ne peut pas \u00eatre analys\u00e9e." },
		{ "FCSDK_ERR_RAS_CONNECTION_FAILED", "Une erreur s'est produite lors de la tentative de" + " connexion au serveur RAS." },
		{ "FCSDK_ERR_CANNOT_PARSE_XML_RETURNDATA", "La r\u00e9ponse XML du serveur ne peut pas \u00eatre analys\u00e9e." },
		{ "FCSDK_ERR_CANNOT_PARSE_XML_GETIMAGE", "Une erreur s'est produite lors de l'extraction de" + " l'image." + " La r\u00e9ponse XML du serveur ne peut pas \u00eatre analys\u00e9e." },
		{ "FCSDK_ERR_CANNOT_PARSE_XML_SAVEAS", "Une erreur s'est produite lors de l'enregistrement du" + " document." + " La r\u00e9ponse XML du serveur ne peut pas \u00eatre analys\u00e9e." },
		{ "FCSDK_ERR_CANNOT_PARSE_XML_SETPROMPTS", "Une erreur s'est produite lors de la d\u00e9finition des" + " invites. La r\u00e9ponse XML du serveur ne peut pas \u00eatre analys\u00e9e." },
		{ "FCSDK_ERR_CANNOT_PARSE_XML_CLOSEDOC", "Une erreur s'est produite lors de la fermeture du" + " document." + " La r\u00e9ponse XML du serveur ne peut pas \u00eatre analys\u00e9e." },
		{ "FCSDK_ERR_NOTSUPPORTED", "Cette fonction n'est pas prise en charge pour FullClient." },
		{ "FCSDK_ERR_GET_STORAGETOKEN_FAILED", "Impossible d'obtenir le jeton de stockage." },
		{ "FCSDK_ERR_GET_DOCUMENTPROMPTS_FAILED", "Une erreur serveur s'est produite lors de l'extraction" + " des invites de requ\u00eate du document." },
		{ "FCSDK_ERR_GET_LOV_FAILED", "Une erreur serveur s'est produite lors de l'extraction" + " d'une liste de valeurs." },
		{ "FCSDK_ERR_GET_DP_FAILED", "Une erreur serveur s'est produite lors de l'extraction des" + " r\u00e9sultats des fournisseurs de donn\u00e9es." },
		{ "FCSDK_ERR_GET_VIEW_FAILED", "Une erreur serveur s'est produite lors de l'extraction de" + " la vue." },
		{ "FCSDK_ERR_GET_VALUE_FAILED", "Une erreur serveur s'est produite lors de l'extraction des" + " valeurs." },
		{ "FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_FAILED", "Une erreur serveur s'est produite lors de l'extraction" + " du document \u00e0 partir du jeton de stockage." },
		{ "FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_OBSOLETE", "Impossible d'extraire le document avec le jeton obsol\u00e8te" + " transmis." },
		{ "FCSDK_ERR_GET_DOC_FROM_STORAGE_TOKEN_MALFORMED", "Impossible d'extraire le document avec le jeton mal form\u00e9" + " transmis." },
		{ "FCSDK_ERR_GET_REPORT_FAILED", "Une erreur s'est produite lors de l'extraction du rapport." },
		{ "FCSDK_ERR_GET_TREENODE_FAILED", "Une erreur serveur s'est produite lors de l'extraction" + " du noeud d'arborescence demand\u00e9." },
		{ "FCSDK_ERR_GET_ROWVALUE_FAILED", "Une erreur serveur s'est produite lors de l'extraction des valeurs" + " de ligne." },
		{ "FCSDK_ERR_WRITE_PROTECTION_PASSWORD", "Impossible d'ouvrir le document car il a \u00e9t\u00e9 enregistr\u00e9" + " avec un mot de passe pour l'\u00e9criture. Demandez \u00e0" + " l'auteur du document de supprimer ce mot de passe," + " puis r\u00e9essayez." },
		{ "FCSDK_ERR_PROTECTION_PASSWORD", "Impossible d'ouvrir le document car il a \u00e9t\u00e9 enregistr\u00e9" + " avec une protection par mot de passe. Demandez \u00e0" + " l'auteur du document de supprimer ce mot de passe," + " puis r\u00e9essayez." },
		{ "FCSDK_ERR_DOC_CLOSED", "Le document est d\u00e9j\u00e0 ferm\u00e9." },
		{ "FCSDK_ERR_REPORTMAP_GETNODE_FAILED", "Une erreur serveur s'est produite lors de l'extraction" + " du noeud \u00e0 partir du chemin sp\u00e9cifi\u00e9." },
		{ "FCSDK_ERR_USERINPUT_FOR_PROMPT", "L'invite requiert une entr\u00e9e utilisateur." },
		{ "FCSDK_ERR_VIEW_UTF8", "Une erreur s'est produite lors de la visualisation en" + " utf8." },
		{ "FCSDK_ERR_REPORTENGINE_NOTAVAILABLE", "Le moteur de rapport n'est pas disponible." },
		{ "FCSDK_ERR_INVALIDENCODE", "L'encodage n'est pas pris en charge" },
		{ "FCSDK_ERR_EMPTYLOV", "La liste des valeurs est vide." },
		{ "FCSDK_ERR_LOVRANGESEPARATOR", "..." },
		{ "FCSDK_ERR_OPEN_DOC_FAILED", "Une erreur s'est produite lors de l'ouverture du document." },
		{ "FCSDK_ERR_SAVEAS_OVERWRITE", "Impossible d'enregistrer le document sous le m\u00eame" + " nom. Cette fonction n'est pas prise en charge." },
		{ "FCSDK_ERR_INVALID_VIEW_TYPE", "Le type de vue demand\u00e9 n'est pas pris en charge." },
		{ "FCSDK_ERR_INVALID_PAGE", "La page demand\u00e9e n'existe pas." },
                { "FCSDK_ERR_INVALID_PATH", "Le chemin sp\u00e9cifi\u00e9 n'est pas valide." },
                { "FCSDK_ERR_INVALID_SUPPORTED_VIEW", "La vue prise en charge demand\u00e9e n'est pas valide." },
                { "FCSDK_ERR_INVALID_SECTION", "La section sp\u00e9cifi\u00e9e n'est pas valide." },
                { "FCSDK_ERR_INVALID_NOTSUPPORTED", "Le contexte est vide." },
                { "FCSDK_ERR_INVALID_NODATAPROVIDERS", "Aucun fournisseur de donn\u00e9es n'est disponible." },
                { "FCSDK_ERR_INVALID_NOSUCHTAG_INHTMLVIEW", "La vue HTML ne contient aucune balise requise." },
                { "FCSDK_ERR_INVALID_LOVNOTFILLED", "La liste de valeurs n'a pas encore \u00e9t\u00e9 remplie." },
                { "FCSDK_ERR_INVALID_INVALID_COLUMN_INDEX", "Index de colonne non valide pour obtenir l'ensemble" + " d'enregistrements." },
                { "FCSDK_ERR_INVALID_INVALID_ROW_INDEX", "Index de ligne non valide pour obtenir l'ensemble" + " d'enregistrements." },
                { "FCSDK_ERR_INVALID_OUTPUTFORMAT_NOTSUPPORTED", "Le format du rapport de sortie demand\u00e9 n'est pas pris" + " en charge." },
                { "FCSDK_ERR_INVALID_INTERFACE_NOTEXIST", "L'interface demand\u00e9e n'existe pas." },
                { "FCSDK_ERR_INVALID_REPORTMAP_INDEX", "Index de la carte du rapport non valide." },
                { "FCSDK_ERR_INVALID_REPORTNAME", "Nom de rapport non valide." },
                { "FCSDK_ERR_INVALID_REPORTID", "ID de rapport non valide." },
                { "FCSDK_ERR_INVALID_CHARSET", "Jeu de caract\u00e8res non valide." },
                { "FCSDK_ERR_INVALID_NODOCPROPERTIES", "Le document n'a pas de propri\u00e9t\u00e9s." },
                { "FCSDK_ERR_INVALID_XMLVIEW_FILTER", "Le filtre de vue XML demand\u00e9 n'est pas pris en charge." },
                { "FCSDK_ERR_INVALID_NAME_FOR_SAVEAS", "Le nom de fichier sp\u00e9cifi\u00e9 n'est pas valide." },
                { "FCSDK_ERR_INVALID_REPORT_SELECTED", "Le rapport demand\u00e9 n'existe pas." },
                { "FCSDK_ERR_FLUSH_CACHE", "L'instance de document n'est plus disponible. Veuillez" + " rouvrir le document." },
	};

	/**
	 * Returns the same array object on every call. Nothing is filtered, sorted or copied, so
	 * callers see the rows in declaration order, from FCSDK_ERR_RAS_NOT_AVAILABLE first to
	 * FCSDK_ERR_FLUSH_CACHE last. That order matches the Spanish table row for row.
	 */
	public Object[][] getContents()
	{
		// Exposes the shared static table directly, and final fixes only the reference. Writing a
		// new String into CONTENTS[0][1] through the returned array would therefore replace the
		// FCSDK_ERR_RAS_NOT_AVAILABLE message for every user of this class for as long as the
		// class stays loaded. Writing into CONTENTS[0][0] would rename that key, so lookups by the
		// old key would no longer find this row. The table stays intact only while callers treat
		// the result as read-only.
		return CONTENTS;
	}
}
