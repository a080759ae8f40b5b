// Stand-in for the server's formula engine behind the semantic layer's createFormula: reads a
// formula text into its serialized token form ('$' between tokens, each a type character and its
// value; '$' in a literal doubled). Objects are written [name] and found in the dictionary by their
// formula-language id; functions and word operators by their type name (case and '_' ignored);
// numbers, "text" and 'date' constants, symbol operators and white space. An unknown object,
// function or character is refused with an IllegalArgumentException.
package com.sap.sl.sdk.dictionary.service.impl;

import com.sap.sl.core.emf.util.EObjects;
import com.sap.sl.dictionary.DPExpression;
import com.sap.sl.dictionary.DictionaryExpression;
import com.sap.sl.dictionary.Dictionary;
import com.sap.sl.function.FunctionType;
import com.sap.sl.function.OperatorType;

import java.util.ArrayList;
import java.util.List;

final class FormulaTextParser {

    private static final String[] SYMBOLS = { "<=", ">=", "<>", "+", "-", "*", "/", "=", "<", ">", "(", ")", ";" };
    private static final OperatorType[] SYMBOL_TYPES = { OperatorType.LESS_OR_EQUAL, OperatorType.GREATER_OR_EQUAL,
        OperatorType.NOT_EQUAL, OperatorType.PLUS, OperatorType.MINUS, OperatorType.MULTIPLY, OperatorType.DIVIDE,
        OperatorType.EQUAL, OperatorType.LESS, OperatorType.GREATER, OperatorType.PARENTHESIS_OPEN,
        OperatorType.PARENTHESIS_CLOSE, OperatorType.SEMICOLON };

    private FormulaTextParser() {
    }

    static String parse(Dictionary dictionary, String text) {
        List<String> tokens = new ArrayList<String>();
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            int end;
            if (c == ' ' || c == '\t' || c == '\n') {
                end = i;
                while (end < text.length() && text.charAt(end) == c) {
                    end++;
                }
                char type = c == ' ' ? 's' : c == '\t' ? 't' : 'n';
                tokens.add(type + (end - i == 1 ? "" : Integer.toString(end - i)));
            } else if (c == '\r') {
                end = i + 1;
            } else if (c == '[') {
                end = close(text, i, ']');
                tokens.add("o" + object(dictionary, text.substring(i, end)));
            } else if (c == '"' || c == '\'') {
                end = close(text, i, c);
                tokens.add((c == '"' ? "l" : "d") + text.substring(i + 1, end - 1).replace("$", "$$"));
            } else if (Character.isDigit(c)) {
                end = i;
                while (end < text.length() && (Character.isDigit(text.charAt(end)) || text.charAt(end) == '.')) {
                    end++;
                }
                String number = text.substring(i, end);
                tokens.add((number.indexOf('.') < 0 ? "i" : "r") + number);
            } else if (Character.isLetter(c)) {
                end = i;
                while (end < text.length() && Character.isLetterOrDigit(text.charAt(end))) {
                    end++;
                }
                tokens.add("f" + word(text.substring(i, end)));
            } else {
                end = -1;
                for (int s = 0; s < SYMBOLS.length && end < 0; s++) {
                    if (text.startsWith(SYMBOLS[s], i)) {
                        end = i + SYMBOLS[s].length();
                        tokens.add("f" + SYMBOL_TYPES[s].getValue());
                    }
                }
                if (end < 0) {
                    throw new IllegalArgumentException("Unexpected character '" + c + "' at " + i + " in formula: " + text);
                }
            }
            i = end;
        }
        return String.join("$", tokens);
    }

    /** The index after the closing character of the part starting at start. */
    private static int close(String text, int start, char closing) {
        int end = text.indexOf(closing, start + 1);
        if (end < 0) {
            throw new IllegalArgumentException("Missing " + closing + " after " + start + " in formula: " + text);
        }
        return end + 1;
    }

    private static String object(Dictionary dictionary, String name) {
        List<DictionaryExpression> all = new ArrayList<DictionaryExpression>();
        all.addAll(dictionary.getVariables());
        all.addAll(dictionary.getLinks());
        for (DPExpression top : dictionary.getDpExpressions()) {
            all.addAll(EObjects.descendants(DPExpression.class, top));
        }
        for (DictionaryExpression e : all) {
            if (name.equals(e.getFormulaLanguageID()) || (e.getFormulaLanguageID() == null && name.equals("[" + e.getName() + "]"))) {
                return e.getID();
            }
        }
        throw new IllegalArgumentException("Unknown object " + name);
    }

    private static int word(String word) {
        for (FunctionType type : FunctionType.values()) {
            if (type.name().replace("_", "").equalsIgnoreCase(word)) {
                return type.getValue();
            }
        }
        for (OperatorType type : OperatorType.values()) {
            if (type.name().replace("_", "").equalsIgnoreCase(word)) {
                return type.getValue();
            }
        }
        throw new IllegalArgumentException("Unknown function " + word);
    }
}
