/*
 * Supplies the Ukrainian message texts as key and pattern pairs that the caller completes with
 * numbered arguments.
 */
package com.torvevia.rebean.common.internal.i18n;

/**
 * Creates a REBeanCommon ResourceBundle for Ukrainian locale.
 */
public class REBeanCommon_uk extends REBeanCommon
{


/**
 * Ten two-column rows; column 0 is the lookup key and must match the other bundles exactly, and
 * column 1 is the pattern.
 */
private static final Object[][] CONTENTS = { 
                { "ErrorMessagePattern", "{0} (Помилка: {1})" }, 
                { "ArgumentNull", "Аргумент не може мати пусте значення." }, 
                { "IllegalArgument", "Неприпустиме значення: {0}." }, 
                { "ArgumentOutofRangeWithValues", "Аргумент виходить за межі діапазону: {0} < {1} або {0}>= {2}." }, 
                { "NotImplementedException", "Цю функцію не впроваджено." }, 
                { "BugException", "Сталася неочікувана помилка." }, 
                { "UnsupportedFeature", "Функція {0} не підтримується." }, 
                { "XmlValidationException", "Неприпустимий документ XML." }, 
                { "StorageException", "Внутрішня помилка сховища." }, 
                { "MisssingUtf8Encoding", "JRE не підтримує кодування UTF-8." }, 
                };


/**
 * Gives out the one static array, so edits to its rows are seen by every later lookup.
 */
public  Object[][] getContents()
    {
        return CONTENTS;
    }


}
