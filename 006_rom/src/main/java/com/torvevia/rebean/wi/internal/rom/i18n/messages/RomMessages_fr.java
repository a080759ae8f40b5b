package com.torvevia.rebean.wi.internal.rom.i18n.messages;

/**
 * French ROM messages
 */
public class RomMessages_fr extends RomMessages
{
   /**
    * Constants definition: used to build the contents object
    */
   private static final Object[][] CONTENTS = {
        {"propertyDescriptionActiveColor", "Couleur des liens hypertexte lorsqu''ils ont été activés"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionAlerters", "Liste des identificateurs d''alerteurs associés"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionAltStyleFreq", "Fréquence d''application du style alternatif"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionAutofitHeight", "Définit si la hauteur de l''élément peut être ajustée pour s''adapter à son contenu"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionAutofitWidth", "Définit si la largeur de l''élément peut être ajustée pour s''adapter à son contenu"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionBackgroudColor", "Couleur à afficher en arrière-plan"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionBackgroudFill", "Décrit ce qui sera affiché en arrière-plan"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionBackgroudHAlign", "Position horizontale de l''image en arrière-plan"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionBackgroudImage", "Image à afficher en arrière-plan"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionBackgroudInnerHeight", "Hauteur interne de l''arrière-plan"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionBackgroudInnerWidth", "Largeur interne de l''arrière-plan"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionBackgroudName", "Nom de l''arrière-plan"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionBackgroudType", "Définit la façon dont l''image en arrière-plan sera affichée ou répétée"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionBackgroudVAlign", "Position verticale de l''image en arrière-plan"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionBookmark", "Spécifie si l''élément sera défini comme signet"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionBorderBottomColor", "Couleur de la bordure inférieure de l''élément"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionBorderBottomStyle", "Style de la bordure inférieure de l''élément"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionBorderBottomWidth", "Largeur de la bordure inférieure de l''élément"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionBorderLeftColor", "Couleur de la bordure gauche de l''élément"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionBorderLeftStyle", "Style de la bordure gauche de l''élément"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionBorderLeftWidth", "Largeur de la bordure gauche de l''élément"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionBorderRightColor", "Couleur de la bordure droite de l''élément"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionBorderRightStyle", "Style de la bordure droite de l''élément"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionBorderRightWidth", "Largeur de la bordure droite de l''élément"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionBorderTopColor", "Couleur de la bordure supérieure de l''élément"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionBorderTopStyle", "Style de la bordure supérieure de l''élément"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionBorderTopWidth", "Largeur de la bordure supérieure de l''élément"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionBreakDuplicateInfoType", "Procédure de traitement des valeurs répétées (des sauts)"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionBreakNewPage", "Indique si le saut doit démarrer sur une nouvelle page"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionBreakOnePage", "Indique si le saut doit être ajusté sur une seule page"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionCellFormatNumber", "Format de nombre"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionCellWhat", "Quel est le contenu"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionClass", "Classe CSS. Une liste de noms séparée vide"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionClientId", "Identificateur CVOM"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionCol", "Index de la colonne dans laquelle figure l''élément. Il est utilisé lorsque l''élément appartient à un conteneur de disposition."}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionColor", "Couleur du premier plan"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionColSpan", "Combien de colonnes seront couvertes par l''élément lorsque ce dernier appartient à un conteneur de disposition"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionContent", "Contenu de l''élément de rapport"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionDefaultDateHAlign", "Alignement horizontal par défaut lorsqu''une date est affichée"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionDefaultHierarchyHAlign", "Alignement horizontal par défaut lorsqu''une hiérarchie est affichée"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionDefaultNumericHAlign", "Alignement horizontal par défaut lorsqu''une valeur numérique est affichée"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionDefaultTextHAlign", "Alignement horizontal par défaut lorsqu''un texte est affiché"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionDefaultDateVAlign", "Alignement vertical par défaut lorsqu''une date est affichée"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionDefaultHierarchyVAlign", "Alignement vertical par défaut lorsqu''une hiérarchie est affichée"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionDefaultNumericVAlign", "Alignement vertical par défaut lorsqu''une valeur numérique est affichée"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionDefaultTextVAlign", "Alignement vertical par défaut lorsqu''un texte est affiché"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionDescription", "Description de l''élément"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionEnableAltStyle", "Décrit la façon dont les styles alternatifs sont activés pour cet axe\u00a0:\\n La valeur \"NO\" désactive les balises altstyle.\\n La valeur \"STANDARD\" active les balises altstyle et elles peuvent hériter des propriétés de la classe CSS.\\n La valeur \"LOCAL\" s''applique généralement à des documents dont la version est plus ancienne\u00a0; elle active les balises altstyle mais celles-ci n''utilisent que les propriétés locales."}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionFold", "Indique si l''élément est plié ou non"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionFoldExcludeList", "Liste d''exclusion de pli"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionFontFamily", "Nom de la famille de police"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionFontOrientation", "Décrit l''orientation du texte affiché"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionFontSize", "Taille de la police affichée"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionFontStyleItalic", "Active le style de police italique"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionForeignObjects", "Liste des identificateurs d''objets étrangers associés"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionHAttachTo", "Indique que la position horizontale de l''élément est relative à l''élément spécifié"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionHAttachType", "Lorsque l''élément est positionné par rapport à un autre élément, cette propriété indique quelle bordure est utilisée initialement."}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionHeight", "Hauteur minimale de la ligne"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionHEveryPage", "Spécifie si l''élément doit être répété sur chaque nouvelle page horizontale"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionHide", "Spécifie si l''élément est masqué"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionEnable", "Spécifie si l''élément est activé"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionHNewPage", "Indique si l''affichage de cet élément doit démarrer sur une nouvelle page horizontale"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionHOnePage", "Indique si l''élément doit figurer sur une seule page horizontale"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionHorizontalAlign", "Positionnement horizontal de l''élément"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionHorizontalBreakDuplicateInfo", "Identifiant du saut horizontal"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionHoverColor", "Couleur des liens hypertexte lorsque l''utilisateur la désigne (à l''aide d''un outil de pointage)"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionHSpacing", "Espacement horizontal des enfants"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionLinkColor", "Couleur des liens hypertexte"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionMinimalHeight", "Hauteur minimale de l''élément"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionMinimalWidth", "Largeur minimale de l''élément"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionName", "Nom de l''élément"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionNeverAlternate", "Cette propriété peut servir à éviter l''application du style alternatif sur l''élément"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionPaddingBottom", "Espacement entre la bordure inférieure et le contenu de l''élément"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionPaddingLeft", "Espacement entre la bordure de gauche et le contenu de l''élément"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionPaddingRight", "Espacement entre la bordure de droite et le contenu de l''élément"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionPaddingTop", "Espacement entre la bordure supérieure et le contenu de l''élément"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionPage", "Identifiant de la définition de page associée"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionPageFormatDimensionHeight", "Hauteur de page"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionPageFormatDimensionWidth", "Largeur de page"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionPageFormatMarginBottom", "Taille de la marge inférieure de la page"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionPageFormatMarginLeft", "Taille de la marge gauche de la page"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionPageFormatMarginRight", "Taille de la marge droite de la page"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionPageFormatMarginTop", "Taille de la marge supérieure de la page"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionPageFormatName", "Nom du format de page"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionPageFormatOrientation", "Orientation de la page"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionPageRecordsHorizontal", "En mode Affichage rapide, spécifie le nombre d''enregistrements de données pouvant être affichés horizontalement avant de déclencher un saut de page."}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionPageRecordsVertical", "En mode Affichage rapide, spécifie le nombre d''enregistrements de données pouvant être affichés verticalement avant de déclencher un saut de page."}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionPageScalingFactor", "Pourcentage du zoom"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionPageScalingTall", "Lorsque cette propriété sera définie, le rapport sera mis à l''échelle pour s''adapter à la hauteur donnée"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionPageScalingWide", "Lorsque cette propriété sera définie, le rapport sera mis à l''échelle pour s''adapter à la largeur donnée"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionPageTargetMode", "Mode Pagination\u00a0: affichage rapide ou non"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionParentStyle", "Identifiant du style parent"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionReadingDirection", "Est le document en mode \"de droite à gauche\" ou \"de gauche à droite\""}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionRow", "Index de la ligne dans laquelle figure l''élément. Il est utilisé lorsque l''élément appartient à un conteneur de disposition."}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionRowSpan", "Combien de lignes seront couvertes par l''élément lorsque ce dernier appartient à un conteneur de disposition"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionStructMinHeight", "Hauteur minimale de l''élément lorsqu''il est affiché en mode Structure"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionStructMinWidth", "Largeur minimale de l''élément lorsqu''il est affiché en mode Structure"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionStyle", "Identifiant du style associé"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionStylesheet", "Référence des ressources de la feuille de style devant s''appliquer à ce document"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionTextDecorationLineThrough", "Active l''ornement du texte barré"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionTextDecorationUnderline", "Active l''ornement du texte souligné"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionTextHAlign", "Alignement horizontal du texte"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionTextVAlign", "Alignement vertical du texte"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionTextWrap", "Spécifie si le texte peut être renvoyé à la ligne"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionVisitedColor", "Couleur des liens hypertexte consultés"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionVAttachTo", "Indique que la position verticale de l''élément est relative à l''élément spécifié"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionVAttachType", "Lorsque l''élément est positionné par rapport à un autre élément, cette propriété indique quelle bordure est utilisée initialement."}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionVerticalAlign", "Positionnement vertical de l''élément"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionVerticalBreakDuplicateInfo", "Identifiant du saut vertical"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionVEveryPage", "Spécifie si l''élément doit être répété sur chaque nouvelle page verticale"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionVNewPage", "Indique si l''affichage de cet élément doit démarrer sur une nouvelle page verticale"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionVOnePage", "Indique si l''affichage de cet élément doit figurer sur une seule page verticale"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionVSpacing", "Espacement vertical des enfants"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionWeightBold", "Active le style de police \"Gras\""}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionWidth", "Largeur minimale de la colonne"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionX", "Position x de l''élément"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionY", "Position y de l''élément"}  //$NON-NLS-1$//$NON-NLS-2$
      , {"propertyDescriptionFoldEnableHide", "Définir si l''élément doit être masqué lorsque le propriétaire de section est plié"}  //$NON-NLS-1$
      , {"propertyDescriptionFoldHide", "Etat d''élément à partir du statut parent de pli"}  //$NON-NLS-1$
      , {"propertyDescriptionOverFlowX", "Laisser le contenu se vider lorsque sa largeur est supérieure à la largeur de son parent."}  //$NON-NLS-1$
      , {"propertyDescriptionOverFlowY", "Laisser le contenu se vider lorsque sa hauteur est supérieure à la hauteur de son parent."}  //$NON-NLS-1$
      , {"propertyDescriptionFreezeVerticalHeader", "Figer la colonne d''en-tête"}  //$NON-NLS-1$
      , {"propertyDescriptionFreezeHorizontalHeader", "Figer la ligne d''en-tête"}  //$NON-NLS-1$
      , {"propertyDescriptionFreezeColumnNumber", "Figer les premières colonnes"}  //$NON-NLS-1$
      , {"propertyDescriptionFreezeRowNumber", "Figer les lignes supérieures"}  //$NON-NLS-1$
      , {"propertyDescriptionSubtype", "Le sous-type d''un élément"}  //$NON-NLS-1$
      , {"propertyDescriptionHighestId", "ID le plus élevé utilisé dans le document"}  //$NON-NLS-1$//$NON-NLS-2$
      
   };
   
   /**
    * @return the contents object
    */
   @Override
   public Object[][] getContents()
      {
      // Every call returns the same array instance that the static initialiser built, so no new
      // table is allocated per lookup and nothing here sorts, checks or filters the rows. A caller
      // that writes into a row changes the text that every later caller of this method sees. When
      // adding a property description, append a new two-element row of key then text to CONTENTS
      // above; a row with one element or a non-String cell would reach callers of this method as
      // is.
      return CONTENTS;
      }
      
   }
