/*
 * Supplies Thai texts for the ROM error messages as a fixed key-to-message table. Each row of the
 * private static array pairs a message key with its Thai text. The only method, getContents, hands
 * back that array. Several messages hold numbered placeholders such as {0} and {1}, and whatever
 * formats a message fills them in from arguments given in that order. The class keeps no other
 * state and needs no call order, since the table is built once when the class is initialised and
 * never changed by the code here.
 */
package com.torvevia.rebean.wi.internal.rom.i18n.errors;

/**
 * Subclasses RomErrors and adds only the Thai table, so any behaviour beyond returning that table
 * comes from the parent class. To add a message, put a new two-element row in the array. The first
 * element is the key, and the second is the Thai text with the same placeholder numbers that
 * callers pass arguments for.
 */
public class RomErrors_th extends RomErrors {
    
    /**
     * @invariant !=null
     */
    private final static Object[][] CONTENTS = {
        {"invalidParentAxisForBreak",       "แกนพาเรนต์ไม่ถูกต้องสำหรับการแบ่ง"},
        {"invalidParentBreakForBreak",       "การแบ่งพาเรนต์ไม่ถูกต้องสำหรับการแบ่ง"},
        {"ObjectIdentifierNotValidInSession",       "ID ออบเจ็กต์ที่มีค่า \"{0}\" ไม่ถูกต้องในเซสชันนี้"},
        {"objectInFormulaNotValidInSession",   "โทเค็นออบเจ็กต์อย่างน้อยหนึ่งรายการของสูตร ({0}) ไม่ถูกต้องในเซสชันนี้"},
        {"objectInFormulaOfContentNotValidInSession",   "โทเค็นออบเจ็กต์อย่างน้อยหนึ่งรายการของสูตร ({0}) ของคุณสมบัติเนื้อหาไม่ถูกต้องในเซสชันนี้"},
        {"objectInAliasDefNotValidInSession",   "โทเค็นออบเจ็กต์อย่างน้อยหนึ่งรายการของข้อกำหนดชื่อย่อ ({0}) ไม่ถูกต้องในเซสชันนี้"},
        {"dataContextMustHaveValidName",      "บริบทข้อมูลต้องมีชื่อ"},
        {"dataContextNameMustBeUniqueInDataSet",      "ชื่อของบริบทข้อมูลต้องไม่ซ้ำกันในชุดข้อมูล"},
        {"DESessionMustNotBeNull",   "เซสชัน {0} ต้องไม่ใช่ค่านัล"},
        {"ParamMustHaveSameSessionThatDE",   "พารามิเตอร์ {0} ต้องมีเซสชันเดียวกับ {1}"},
        {"localeMustNotBeNull",   "Locale ใหม่ต้องไม่ใช่ค่านัล"},
        {"documentSessionMustBeSession",   "เซสชันเอกสารต้องเป็นเซสชันเดียวกับรายการนี้"},
        {"invalidRS",   "RS ไม่ถูกต้อง ให้ดูเมธอด getValidationErrorList() เพื่อรับรายละเอียด"},
        {"RSMustBeValidated",   "ต้องตรวจสอบความถูกต้องของ RS!"},
        {"documentIsReadOnly",   "เอกสารเป็นแบบอ่านอย่างเดียว ไม่สามารถสร้างคำสั่งอัปเดตได้"},
        {"elementSessionMustBeNull",   "เซสชันของอีลิเมนต์ต้องเป็นค่านัล"},
        {"axisIndexCantBeNegative",     "ดัชนีแกนไม่สามารถเป็นค่าลบได้"},
        {"axisCantBeNull",   "แกนไม่สามารถเป็นค่านัลได้"},
        {"axisAlreadyContainsDataBlock",  "แกนมีบล็อคแบบไดนามิกนี้พร้อมด้วยดัชนีอื่นอยู่แล้ว"},
        {"newAliasNameAlreadyDefined",      "มีการกำหนดชื่อย่อใหม่แล้ว: {0}"},
        {"unexpectedErrorOfPropResolution",      "ข้อผิดพลาดที่ไม่คาดคิดของการกำหนดคุณสมบัติ"},
        {"propNotSupportExpression",   "คุณสมบัติไม่สนับสนุนนิพจน์: {0}"},
        {"propNotSupportedByObj",   "คุณสมบัติไม่ได้รับการสนับสนุนจากออบเจ็กต์: {0}"},
        {"cantSetReadOnlyProp",   "ไม่สามารถตั้งค่าคุณสมบัติเป็นแบบอ่านอย่างเดียวได้: {0}"},
        {"cantSetPropDefNotFound",   "ไม่สามารถตั้งค่าคุณสมบัติได้ ไม่พบข้อกำหนด: {0}"},
        {"couldNotGetAttachment",   "ไม่สามารถเรียกใช้ไฟล์แนบได้: ไม่ทราบไดเมนชัน"},
        {"parentOfNewElementNotNull",   "พาเรนต์ของอีลิเมนต์รายงานใหม่ไม่ใช่ค่านัล"},
        {"elementBelongToAnOtherContainer",   "อีลิเมนต์เป็นของที่จัดเก็บอื่น"},
        {"rootDocNotFoundcantResolveStyleRef",   "ไม่พบเอกสารราก: ไม่สามารถกำหนดการอ้างอิงสไตล์ได้"},
        {"cantAddElementInSpecifiedZone",   "ไม่สามารถเพิ่มอีลิเมนต์ในโซนที่ระบุ: การแบ่งไม่ได้รับอนุญาต"},
        {"objectTokenNameMustNotBeNullOrEmpty",   "ชื่อของโทเค็นออบเจ็กต์ต้องไม่เป็นค่านัลหรือว่างเปล่า"},
        {"errorWhileWritingRsCommands",   "ข้อผิดพลาดขณะเขียนคำสั่งเพื่ออัปเดตข้อกำหนดเอกสาร"},
        {"allObjectsMustBelongToSameDoc",   "ออบเจ็กต์ทั้งหมดที่จะเอ็กซ์พอร์ตต้องอยู่ในเอกสารเดียวกัน"},
        {"objectsMustBeExportedBeforeImport",   "คุณต้องเอ็กซ์พอร์ตออบเจ็กต์ก่อนจึงจะอิมพอร์ตออบเจ็กต์ดังกล่าวได้"},
        {"sessionMustNotBeNull", "เซสชันต้องไม่เป็นค่านัล"},
        {"elementMustBeExportedObject", "อีลิเมนต์ต้องเป็นออบเจ็กต์ที่เอ็กซ์พอร์ต"},
        {"mustExportObjectsBeforeImport",   "คุณต้องเอ็กซ์พอร์ตอีลิเมนต์สำเร็จก่อนจึงจะซีเรียลไลซ์ที่จัดเก็บการเอ็กซ์พอร์ตได้"},
        {"cantConvertFrom0To1",      "ไม่สามารถแปลงจาก {0} เป็น {1}"},
        {"cantSerializeNullFormula",      "ไม่สามารถซีเรียลไลซ์สูตรที่เป็นค่านัล!"},
        {"reContentSerializationFailed",   "การซีเรียลไลซ์เนื้อหาของอีลิเมนต์รายงานล้มเหลว"},
        {"reContentDeserializationFailed",   "การดีซีเรียลไลซ์เนื้อหาของอีลิเมนต์รายงานล้มเหลว"},
        {"reContentDeserializationFailedNoContent",   "การดีซีเรียลไลซ์เนื้อหาของอีลิเมนต์รายงานล้มเหลว: ไม่มีเนื้อหา"},
        {"reContentDeserializationFailedNoType",   "การดีซีเรียลไลซ์เนื้อหาของอีลิเมนต์รายงานล้มเหลว: ไม่มีประเภท"},
        {"invalidScalingFactorValue",   "ตัวคูณมาตราส่วนต้องเท่ากับ 0 หรืออยู่ในช่วงตั้งแต่ 10 ถึง 400"},
        {"cantSerializeLocalizedLabel",   "ไม่สามารถซีเรียลไลซ์ลาเบลที่แปลแล้ว"},
        {"cantSetBDIOnREWithNoContainer",   "ไม่สามารถตั้งค่าข้อมูลที่ซ้ำกันของการแบ่งบนอีลิเมนต์รายงานซึ่งไม่มีที่จัดเก็บใดๆ"},
        {"cantSetBDIOnREWichIsNotITable",   "ไม่สามารถตั้งค่าข้อมูลที่ซ้ำกันของการแบ่งบนอีลิเมนต์รายงานซึ่งไม่อยู่ใน ITable ได้"},
        {"failedToParse0InvalidTags1",   "การแยกวิเคราะห์ {0} ล้มเหลว แท็กไม่ถูกต้อง: {1}"},
        {"failedToParse0",    "การแยกวิเคราะห์ {0} ล้มเหลว"},
        {"badTag",    "แท็กไม่ถูกต้อง"},
        {"RSVersionNotFound",   "ไม่พบเวอร์ชัน RS ในเอกสาร: เซิร์ฟเวอร์ไม่สามารถเข้ากันได้"},
        {"RSVersionNotFoundInExportContainer",   "ไม่พบเวอร์ชันในที่จัดเก็บการเอ็กซ์พอร์ต ไม่สามารถสร้างที่จัดเก็บการเอ็กซ์พอร์ตอีกครั้งได้"},
        {"invalidComponent",   "คอมโพเนนต์ไม่ถูกต้อง"},
        {"referenceFileNotFound",   "ไม่พบไฟล์อ้างอิง"},
        {"unexpectedErrorDuringDiff",   "ข้อผิดพลาดที่ไม่คาดคิดระหว่าง Diff"},
        {"serializeRSFailed", "การซีเรียลไลซ์ข้อกำหนดเอกสารล้มเหลว: {0}"},
        {"unexpectedErrorDuringSerialization", "ข้อยกเว้นที่ไม่คาดคิดระหว่างการซีเรียลไลซ์ข้อกำหนดเอกสาร"},
        {"unexpectedErrorDuringIncrementalDump", "ข้อยกเว้นที่ไม่คาดคิดระหว่างการสำรองข้อมูลเพิ่ม: {0}"},
        {"parentMustNotBeNull",   "พาเรนต์ต้องไม่เป็นค่านัล"},
        {"createTwicePropertyDef",   "ข้อกำหนดของคุณสมบัติถูกสร้างขึ้นสองครั้ง: {0}"},
        {"foldExceptionDeserializationFailure",   "การดีซีเรียลไลซ์ข้อยกเว้นที่แสดงล้มเหลว"},
        {"invalidFoldUnfoldExceptionList",   "รายการข้อยกเว้นที่แสดง/ซ่อนไม่ถูกต้อง"},
        {"failedToDeserializeLabelNoLabel",   "การดีซีเรียลไลซ์ลาเบลล้มเหลว: ไม่มีลาเบล"},
        {"failedToDeserializeLabel",   "การดีซีเรียลไลซ์ลาเบลที่แปลแล้วล้มเหลว"},
        {"failedToSerializeLabel",   "การซีเรียลไลซ์ลาเบลที่แปลแล้วล้มเหลว"},
    };
    
    /**
     * Overrides the parent's getContents by returning the static CONTENTS array. It builds no copy
     * and does no lookup, so each call returns the same array object. For example, two calls
     * return references for which == is true. The rows come back in the order they are written
     * above, starting with invalidParentAxisForBreak and ending with failedToSerializeLabel.
     */
    @Override
    public Object[][] getContents() {
        // The array reference itself is returned. The final modifier fixes only that reference,
        // not the rows, so a caller that writes into a row would change the shared table for every
        // later user of this class. The value is never null, because the field is assigned once in
        // its initialiser. A message with two placeholders, such as cantConvertFrom0To1, puts the
        // first argument at {0} and the second at {1}, so callers must pass them in that order.
        return CONTENTS;
    }
}
