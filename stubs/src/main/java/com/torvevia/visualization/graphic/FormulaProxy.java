// Stand-in for the maker's charting library: a property value given by a formula of the report, kept as the formula's id.
package com.torvevia.visualization.graphic;

public final class FormulaProxy implements VisuObjectProxy {

    private static final long serialVersionUID = 1L;

    private final VisuObjectType type;
    private final String formula;

    public FormulaProxy(VisuObjectType type, String formula) {
        this.type = type;
        this.formula = formula;
    }

    public VisuObjectProxyType getProxyType() {
        return VisuObjectProxyType.FORMULA;
    }

    public VisuObjectType getObjectType() {
        return type;
    }

    public String getFormula() {
        return formula;
    }

    @Override
    public String toString() {
        return "formula:" + formula;
    }
}
