package com.torvevia.rebean.wi.app.changesource.dsomapping;

import com.torvevia.rebean.wi.app.changesource.helper.DataSourceHelpers;
import com.sap.sl.core.emf.util.Objects;
import com.sap.sl.datasource.DataSourceElement;
import com.sap.tracelog.TraceLog;

/**
 * The mutable (mostly) part of {@link SourceProxy}.
 */
abstract class SourceProxyState {
    private final SourceRegister register; // the register to which it belongs (its unique "parent")
    private final DataSourceElement elementOrNull; // null for a missing source
    private final String id; // immutable (primary key)
    private final String technicalNameOrNull; // can be null

    private final String parentPathOrNull; // can be null
    private final String pathOrNull; // can be null

    private String nameOrNull = null; // can be null
    private SourceProxy.ExtendedObjectType objectTypeOrNull = null; // can be null
    private SourceProxy.ExtendedDataType dataTypeOrNull = null; // can be null
    private SourceProxy.TargetUpdate targetUpdate = null; // can be null

    /** Constructor for an existing source */
    SourceProxyState(SourceRegister register, DataSourceElement sourceElement) {
        this.register = Objects.nonNullOrThrow(register);
        // A null element would make this proxy look like a missing source, so this constructor
        // rejects it and isMissingSource() stays false for every proxy built here.
        this.elementOrNull = Objects.nonNullOrThrow(sourceElement);
        this.id = DataSourceHelpers.getId(sourceElement);
        this.technicalNameOrNull = DataSourceHelpers.getTechnicalNameOrNull(sourceElement);

        // This must stay after elementOrNull is assigned, because getElementOrNull() would
        // otherwise still return null to the register.
        this.parentPathOrNull = register.getSourceParentPathOrNull(getElementOrNull());
        this.pathOrNull = register.getSourcePathOrNull(getElementOrNull());

        this.nameOrNull = DataSourceHelpers.getName(sourceElement);
        this.objectTypeOrNull = SourceProxy.ExtendedObjectType.getObjectType(sourceElement);
        this.dataTypeOrNull = SourceProxy.ExtendedDataType.getDataTypeOrNull(sourceElement);
    }

    /**
     * Constructor for a missing source.
     * nameOrNull can also be set later in {@link #complementName(String)}.
     */
    SourceProxyState(SourceRegister register, String id, String nameOrNull) {
        this.register = Objects.nonNullOrThrow(register);
        // A null element is the only marker isMissingSource() checks, and since the fields are
        // final the technical name and both paths stay null for the whole life of a missing
        // source.
        this.elementOrNull = null;
        this.id = Objects.nonNullOrThrow(id);
        this.technicalNameOrNull = null;

        this.parentPathOrNull = null;
        this.pathOrNull = null;

        this.nameOrNull = nameOrNull; // can also be computed later (complementName())
        this.objectTypeOrNull = null; // we should try to find it in complementObjectType()
        this.dataTypeOrNull = null; // we should try to find it in complementDataType()
    }

    // Getters

    final SourceRegister register() {
        return register;
    }

    /**
     * This is true exactly when the missing-source constructor was used.
     */
    public final boolean isMissingSource() {
        return getElementOrNull() == null;
    }

    /** @see #isMissingSource() */
    public final DataSourceElement getElementOrNull() {
        return elementOrNull;
    }

    public final String getId() {
        return id;
    }

    public final String getTechnicalNameOrNull() {
        return technicalNameOrNull;
    }

    public final String getParentPathOrNull() {
        return parentPathOrNull;
    }

    public final String getPathOrNull() {
        return pathOrNull;
    }

    public final String getNameOrNull() {
        return nameOrNull;
    }

    public final SourceProxy.ExtendedObjectType getObjectTypeOrNull() {
        return objectTypeOrNull;
    }

    public final SourceProxy.ExtendedDataType getDataTypeOrNull() {
        return dataTypeOrNull;
    }

    public final SourceProxy.TargetUpdate getTargetUpdate() {
        return targetUpdate;
    }

    /**
     * Null is accepted and clears the target.
     */
    final void setTarget(SourceProxy.TargetUpdate targetUpdate) {
        this.targetUpdate = targetUpdate;
    }

    /**
     * Complements a missing name with the given value.
     * <br>Note: has no effect if a non-null name already exists.
     */
    final void complementName(String valueFromExprOrNull) {
        // A null value is ignored. The first non-null name wins, and a later different name is
        // only logged, never applied.
        if (valueFromExprOrNull != null) {
            if (getNameOrNull() == null) {
                this.nameOrNull = valueFromExprOrNull;
                TraceLog.XS("ChangeSourceEngine.complementName: added missing Name in %s", this);

            } else if (!getNameOrNull().equals(valueFromExprOrNull)) {
                TraceLog.Warning("ChangeSourceEngine.complementName: %s%nIgnoring DPExpression with same id but different Name: %s",
                        this, DataSourceHelpers.getDisplayName(valueFromExprOrNull));
            }
        }
    }

    /**
     * Complements a missing objectType with the given value.
     * <br>Note: has no effect if a non-null objectType already exists.
     */
    final void complementObjectType(SourceProxy.ExtendedObjectType valueFromExprOrNull) {
        // Same rule as complementName: a null value is ignored, the first non-null object type is
        // kept, and a conflicting one is only logged.
        if (valueFromExprOrNull != null) {
            if (getObjectTypeOrNull() == null) {
                this.objectTypeOrNull = valueFromExprOrNull;
                TraceLog.XS("ChangeSourceEngine.complementObjectType: added missing ObjectType in %s", this);

            } else if (!getObjectTypeOrNull().equals(valueFromExprOrNull)) {
                TraceLog.Warning("ChangeSourceEngine.complementObjectType: %s%nIgnoring DPExpression with same id but different ObjectType: %s",
                        this, DataSourceHelpers.getDisplayObjectType(valueFromExprOrNull));
            }

        }
    }

    /**
     * Complements a missing dataType with the given value.
     * <br>Note: has no effect if a non-null dataType already exists.
     */
    final void complementDataType(SourceProxy.ExtendedDataType valueFromExprOrNull) {
        // Same rule for data type: a null value is ignored, the first non-null value is kept, and
        // a conflicting one is only logged.
        if (valueFromExprOrNull != null) {
            if (getDataTypeOrNull() == null) {
                this.dataTypeOrNull = valueFromExprOrNull;
                TraceLog.XS("ChangeSourceEngine.complementDataType: added missing DataType in %s", this);

            } else if (getDataTypeOrNull() != valueFromExprOrNull) {
                TraceLog.Warning("ChangeSourceEngine.complementDataType: %s%nIgnoring DPExpression with same id but different DataType: %s",
                        this, DataSourceHelpers.getDisplayDataType(valueFromExprOrNull));
            }
        }
    }
}
