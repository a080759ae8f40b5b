// Stand-in for the maker's charting library: the allowed values of a chart property.
package com.torvevia.visualization.graphic;

import java.io.Serializable;
import java.util.EnumSet;

public abstract class PropertyDefRestrictions<T> implements Serializable {

    private static final long serialVersionUID = 1L;

    /** Whether the value is accepted. */
    public abstract boolean accepts(T value);

    /** Whole numbers between min and max (null: no bound) by step; a length is in points. */
    public static final class IntegerRestrictions extends PropertyDefRestrictions<Integer> {
        private static final long serialVersionUID = 1L;
        private final Integer min;
        private final Integer max;
        private final int step;
        private final boolean length;

        public IntegerRestrictions(Integer min, Integer max, int step, boolean length) {
            this.min = min;
            this.max = max;
            this.step = step;
            this.length = length;
        }

        public Integer getMin() {
            return min;
        }

        public Integer getMax() {
            return max;
        }

        public int getStep() {
            return step;
        }

        public boolean isLength() {
            return length;
        }

        public boolean accepts(Integer v) {
            return v != null && (min == null || v >= min) && (max == null || v <= max);
        }
    }

    /** Decimals between min and max by step; a length is in points. */
    public static final class DoubleRestrictions extends PropertyDefRestrictions<Double> {
        private static final long serialVersionUID = 1L;
        private final double min;
        private final double max;
        private final double step;
        private final boolean length;

        public DoubleRestrictions(double min, double max, double step, boolean length) {
            this.min = min;
            this.max = max;
            this.step = step;
            this.length = length;
        }

        public double getMin() {
            return min;
        }

        public double getMax() {
            return max;
        }

        public double getStep() {
            return step;
        }

        public boolean isLength() {
            return length;
        }

        public boolean accepts(Double v) {
            return v != null && v >= min && v <= max;
        }
    }

    /** Texts of at most maxLength characters (null: any length). */
    public static final class StringRestrictions extends PropertyDefRestrictions<String> {
        private static final long serialVersionUID = 1L;
        private final Integer maxLength;

        public StringRestrictions(Integer maxLength) {
            this.maxLength = maxLength;
        }

        public Integer getMaxLength() {
            return maxLength;
        }

        public boolean accepts(String v) {
            return v != null && (maxLength == null || v.length() <= maxLength);
        }
    }

    /** Fills of the allowed kinds. */
    public static final class ColorRestrictions extends PropertyDefRestrictions<VisuColor> {
        private static final long serialVersionUID = 1L;
        private final EnumSet<VisuColorType> allowed;

        public ColorRestrictions(EnumSet<VisuColorType> allowed) {
            this.allowed = EnumSet.copyOf(allowed);
        }

        public EnumSet<VisuColorType> getAllowedTypes() {
            return EnumSet.copyOf(allowed);
        }

        public boolean accepts(VisuColor v) {
            return v != null && allowed.contains(v.getColorType());
        }
    }
}
