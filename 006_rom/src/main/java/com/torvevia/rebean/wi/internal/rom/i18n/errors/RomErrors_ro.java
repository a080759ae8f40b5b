/*
 * Holds the Romanian wording for the rom error messages as a constant table of key and text pairs,
 * which getContents hands over whole to whatever reads it through the RomErrors type. Each row
 * ties a lookup key to one Romanian sentence. The Slovak table below carries the same keys in the
 * same order, so a key added, renamed or removed here has to change in each sibling locale table
 * too. The class holds no state beyond that static array and needs no setup or call order.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.errors;

/**
 * The _ro ending follows the java.util.ResourceBundle naming rule, in which an underscore and a
 * language code after a base name mark that language's variant. The class adds nothing to
 * RomErrors except the table and the override that returns it. The texts state rules as literal
 * words and numbers: invalidScalingFactorValue, for example, names 0 and the span 10 to 400. A
 * change to such a rule therefore means editing the text in each translation by hand.
 */
public class RomErrors_ro extends RomErrors {
    private final static Object[][] CONTENTS = { {"invalidParentAxisForBreak" , "Ax\u0103 membru supraordonat nevalabil\u0103 pt.\u00eentrerupere"},
                                                 {"invalidParentBreakForBreak" , "\u00centrerupere membru supraordonat nevalabil\u0103 pt.\u00eentrerupere"},
                                                 {"ObjectIdentifierNotValidInSession" , "Identificator obiect cu valoare \"{0}\" nu este valabil \u00een aceast\u0103 sesiune"},
                                                 {"objectInFormulaNotValidInSession" , "Unul sau mai multe token-uri de obiect pt.formul\u0103 ({0}) nu sunt valabile \u00een aceast\u0103 sesiune"},
                                                 {"objectInFormulaOfContentNotValidInSession" , "Unul sau mai multe token-uri de obiect pt.formul\u0103 ({0}) proprietate con\u0163inut nu sunt valabile \u00een aceast\u0103 sesiune"},
                                                 {"objectInAliasDefNotValidInSession" , "Unul sau mai multe token-uri de obiect pt.defini\u0163ie alias ({0}) nu sunt valabile \u00een aceast\u0103 sesiune"},
                                                 {"dataContextMustHaveValidName" , "Context de date trebuie să aibă un nume"},
                                                 {"dataContextNameMustBeUniqueInDataSet" , "Nume pt.context de date trebuie să fie univoc în set de date"},
                                                 {"DESessionMustNotBeNull" , "{0} sesiune nu trebuie să fie nulă"},
                                                 {"ParamMustHaveSameSessionThatDE" , "{0} parametru trebuie să aibă aceeaşi sesiune ca {1}"},
                                                 {"localeMustNotBeNull" , "Setări regionale noi nu trebuie să fie nule"},
                                                 {"documentSessionMustBeSession" , "Sesiune document trebuie să fie aceeaşi cu aceasta."},
                                                 {"invalidRS" , "RS nevalabil. Consultare metod\u0103 getValidationErrorList() pt.ob\u0163inere detalii"},
                                                 {"RSMustBeValidated" , "RS trebuie validat !"},
                                                 {"documentIsReadOnly" , "Documentul este doar \u00een citire. Actualizare comenzi nu poate fi generat\u0103"},
                                                 {"elementSessionMustBeNull" , "Sesiune elemente trebuie să fie nulă"},
                                                 {"axisIndexCantBeNegative" , "Index axă nu poate fi negativ"},
                                                 {"axisCantBeNull" , "Axă nu poate fi nulă"},
                                                 {"axisAlreadyContainsDataBlock" , "Axă include deja acest dynamicBlock cu alt index"},
                                                 {"newAliasNameAlreadyDefined" , "Nume alias nou este deja definit: {0}"},
                                                 {"unexpectedErrorOfPropResolution" , "Eroare neaşteptată rezoluţie proprietate"},
                                                 {"propNotSupportExpression" , "Proprietate nu suport\u0103 expresia: {0}"},
                                                 {"propNotSupportedByObj" , "Proprietate nu este suportată de obiect: {0}"},
                                                 {"cantSetReadOnlyProp" , "Imposibil de setat proprietate doar \u00een citire: {0}"},
                                                 {"cantSetPropDefNotFound" , "Imposibil de setat proprietate; definiţie nu a fost găsit\u0103: {0}"},
                                                 {"couldNotGetAttachment" , "Obţine imposibil\u0103 anex\u0103: dimensiune necunoscut\u0103"},
                                                 {"parentOfNewElementNotNull" , "Membru supraordonat pt.element de raport nou nu este nul"},
                                                 {"elementBelongToAnOtherContainer" , "Element apar\u0163ine de alt container"},
                                                 {"rootDocNotFoundcantResolveStyleRef" , "Document r\u0103d\u0103cin\u0103 neg\u0103sit:  rezolvare imposibil referin\u0163\u0103 stil"},
                                                 {"cantAddElementInSpecifiedZone" , "Nu pot fi ad\u0103ugate elemente \u00een zona specificat\u0103: \u00eentrerupere neautorizat\u0103"},
                                                 {"objectTokenNameMustNotBeNullOrEmpty" , "Nume token obiect nu trebuie s\u0103 fie nul sau gol"},
                                                 {"errorWhileWritingRsCommands" , "Eroare la scriere comenzi pentru actualizare definiţie document"},
                                                 {"allObjectsMustBelongToSameDoc" , "Toate obiectele de exportat trebuie să aparţină de acelaşi document"},
                                                 {"objectsMustBeExportedBeforeImport" , "Trebuie să exportaţi obiecte înainte de a le putea importa"},
                                                 {"sessionMustNotBeNull" , "Sesiune nu trebuie să fie nulă"},
                                                 {"elementMustBeExportedObject" , "Elementul trebuie să fie un obiect exportat"},
                                                 {"mustExportObjectsBeforeImport" , "Trebuie s\u0103 exporta\u0163i element(e) cu succes \u00eenainte de serializare container de export "},
                                                 {"cantConvertFrom0To1" , "Imposibil de convertit din {0} în {1}"},
                                                 {"cantSerializeNullFormula" , "Formulă nulă nu poate fi serializată!"},
                                                 {"reContentSerializationFailed" , "Serializare conţinut element de raport nereuşită"},
                                                 {"reContentDeserializationFailed" , "Deserializare conţinut element de raport nereuşită"},
                                                 {"reContentDeserializationFailedNoContent" , "Deserializare conţinut element de raport nereuşită: fără conţinut"},
                                                 {"reContentDeserializationFailedNoType" , "Deserializare conţinut element de raport nereuşită: fără tip"},
                                                 {"invalidScalingFactorValue" , "Factor de scalare trebuie s\u0103 fie egal cu 0 sau \u00eentr-un interval de la 10 la 400"},
                                                 {"cantSerializeLocalizedLabel" , "Imposibil de serializat etichetă localizată"},
                                                 {"cantSetBDIOnREWithNoContainer" , "Imposibil de setat informa\u0163ii duplicate \u00eentrerupere despre un element de raport care nu are niciun container"},
                                                 {"cantSetBDIOnREWichIsNotITable" , "Imposibil de setat informa\u0163ii duplicate \u00eentrerupere despre un element de raport care nu este \u00eentr-un ITable"},
                                                 {"failedToParse0InvalidTags1" , "Analiz\u0103 sintactic\u0103 {0} nereu\u015fit\u0103. Tag nevalabil: {1}"},
                                                 {"failedToParse0" , "Analiz\u0103 sintactic\u0103 {0} nereu\u015fit\u0103"},
                                                 {"badTag" , "Tag incorect"},
                                                 {"RSVersionNotFound" , "Versiune RS nu a fost g\u0103sit\u0103 \u00een document: server nu este compatibil"},
                                                 {"RSVersionNotFoundInExportContainer" , "Versiune nu a fost g\u0103sit\u0103 \u00een container de export. Imposibil de recreat container de export"},
                                                 {"invalidComponent" , "Component\u0103 nevalabil\u0103"},
                                                 {"referenceFileNotFound" , "Fi\u015fier de referin\u0163\u0103 nu a fost g\u0103sit"},
                                                 {"unexpectedErrorDuringDiff" , "Eroare neaşteptată la diferenţiere"},
                                                 {"serializeRSFailed" , "Serializare definiţie document nereuşită: {0}"},
                                                 {"unexpectedErrorDuringSerialization" , "Excepţie neaşteptată la serializare definiţie document"},
                                                 {"unexpectedErrorDuringIncrementalDump" , "Excepţie neaşteptată la backup incremental: {0}"},
                                                 {"parentMustNotBeNull" , "Membru supraordonat nu trebuie să fie nul"},
                                                 {"createTwicePropertyDef" , "Definiţie proprietate este creatp de două ori: {0}"},
                                                 {"foldExceptionDeserializationFailure" , "Deserializare excep\u0163ii comprimare nereu\u015fit\u0103"},
                                                 {"invalidFoldUnfoldExceptionList" , "Listă de excepţii comprimare/expandare nevalabilă"},
                                                 {"failedToDeserializeLabelNoLabel" , "Deserializare etichetă nereuşită: nicio etichetă"},
                                                 {"failedToDeserializeLabel" , "Deserializare etichetă localizată nereuşită"},
                                                 {"failedToSerializeLabel" , "Serializare etichetă localizată nereuşită"},
    };

    /**
     * Overrides the base type's getContents with the signature java.util.ListResourceBundle
     * declares for it. The whole table comes back from a single call, with no lookup, filtering or
     * formatting done here, so any argument filling happens in the code that reads the texts.
     */
    @Override
    public Object[][] getContents() {
        // Returns the static array itself, not a copy, so every call sees the same rows. A caller
        // has to treat it as read-only, because writing into a row would change that message for
        // every later reader in the same class loader.
        return CONTENTS;
    }
}// end of class RomErrors_ro
