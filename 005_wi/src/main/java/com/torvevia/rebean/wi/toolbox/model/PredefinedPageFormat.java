/*
 * Predefined paper sizes, each turned at enum creation from centimetres into an immutable
 * IPageFormat measured in whole page units. The static lookup goes the other way: it scans the
 * constants in declaration order and returns the first whose stored width and height both lie
 * within a one-percent band of the given values. The nested PageFormat class holds these values.
 * Any attempt to change or clone it throws, so the shared instance behind each constant keeps its
 * size.
 */
package com.torvevia.rebean.wi.toolbox.model;

import com.torvevia.rebean.wi.model.reportspec.IPageFormat;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;

import java.io.Serializable;

/**
 * Predefined page formats, given in centimetres.
 * 
 */
public enum PredefinedPageFormat {
    /**
     * Declaration order matters to getPredefinedPageFormat, which returns the first constant that
     * matches, so reordering can change which name a size resolves to.
     */
    A4("A4", 21, 29.7f), A3("A3", 29.7f, 42), A2("A2", 42, 59.4f), A1("A1",
            59.4f, 84), A0("A0", 84, 118.8f), LETTER("LETTER", 21.59f, 27.94f), SIX_3_4_ENVELOPE(
            "SIX_3_4_ENVELOPE", 9.2f, 16.5f), A5("A5", 14.8f, 21), A6("A6",
            10.5f, 14.8f), B4("B4", 25, 35.3f), B4_JIS("B4_JIS", 25.7f, 36.4f), B5(
            "B5", 17.6f, 25), B5_JIS("B5_JIS", 18.2f, 25.7f), ENVELOPE_9(
            "ENVELOPE_9", 9.8f, 22.5f), ENVELOPE_C5("ENVELOPE_C5", 16.2f, 22.9f), ENVELOPE_C6(
            "ENVELOPE_C6", 11.4f, 16.2f), ENVELOPE_DL("ENVELOPE_DL", 11, 22), EXECUTIVE(
            "EXECUTIVE", 18.415f, 26.67f), GERMAN_LEGAL_FANFOLD(
            "GERMAN_LEGAL_FANFOLD", 21.59f, 33.02f), GERMAN_STD_FANFOLD(
            "GERMAN_STD_FANFOLD", 21.59f, 30.48f), JAPANESE_ENVELOPE_CHOU_3(
            "JAPANESE_ENVELOPE_CHOU_3", 12, 23.5f), JAPANESE_ENVELOPE_CHOU_4(
            "JAPANESE_ENVELOPE_CHOU_4", 9, 20.5f), LEDGER_TABLOID(
            "LEDGER_TABLOID", 27.94f, 43.18f), LEGAL("LEGAL", 21.59f, 35.56f);

    /**
     * Built once per constant and returned as the same instance by every getFormat call.
     */
    private final PageFormat pdformat;

    private PredefinedPageFormat(String name, float w, float h) {
        // page units per millimetre
        double factor = 141.7329;
        // Centimetres times 10 give millimetres, then the per-millimetre factor gives units,
        // rounded to the nearest int. For A4, 21 cm gives 210 mm and 210 × 141.7329 = 29763.9, so
        // 29764; 29.7 cm gives 42094.67, so 42095.
        int width = (int) Math.round(factor * (w * 10.0F));
        int height = (int) Math.round(factor * (h * 10.0F));
        pdformat = new PageFormat(width, height, name);
    }

    /**
     * Relative tolerance used for both width and height: 0.01 allows one percent either way.
     */
    private static double ERRORFACTOR = 0.01;

    /**
     * Width is matched only against width and height only against height, so a size given with its
     * sides swapped is checked against each constant's sides in that order.
     */
    public static PredefinedPageFormat getPredefinedPageFormat(int w, int h) {
        for (PredefinedPageFormat f : PredefinedPageFormat.values()) {
            int height = f.getFormat().getHeight();
            int width = f.getFormat().getWidth();
            // Bounds are truncated toward zero. For A4 width 29764, the low bound is (int)
            // 29466.36 = 29466 and the high bound is (int) 30061.64 = 30061. Both ends are
            // inclusive.
            int sublimitew = (int) (width * (1 - ERRORFACTOR));
            int suplimitew = (int) (width * (1 + ERRORFACTOR));
            int sublimiteh = (int) (height * (1 - ERRORFACTOR));
            int suplimiteh = (int) (height * (1 + ERRORFACTOR));
            if (sublimitew <= w && suplimitew >= w && sublimiteh <= h
                    && suplimiteh >= h)
                return f;

        }
        // Null means no predefined size is within tolerance, and callers must handle it.
        return null;
    }

    public IPageFormat getFormat() {
        return pdformat;
    }

    /**
     * Read-only page format backing each constant. It has no report structure and reports itself
     * as not used.
     */
    private static class PageFormat implements IPageFormat, Serializable {
        private static final long serialVersionUID = 1L;

        private int width;

        private int height;

        private String name;

        PageFormat(int width, int height, String name) {
            this.height = height;
            this.width = width;
            this.name = name;
        }

        // Getters
        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public String getName() {
            return name;
        }

        // Setters
        public void setHeight(int height) {
            // Every mutator throws, because the instance is shared by all users of the constant.
            throw new UnsupportedOperationException(
                    "Can't modify a predefined format.");
        }

        public void setName(String name) {
            throw new UnsupportedOperationException(
                    "Can't modify a predefined format.");
        }

        public void setWidth(int width) {
            throw new UnsupportedOperationException(
                    "Can't modify a predefined format.");
        }

        public IRSReportStructure getStructure() {
            return null;
        }

        public boolean isUsed() {
            return false;
        }

        /**
         * Cloning throws as well, so no copy of a predefined format can be made through clone.
         */
        @Override
        public PageFormat clone() {
            throw new UnsupportedOperationException(
                    "Can't clone a predefined format.");
        }

    }
}
