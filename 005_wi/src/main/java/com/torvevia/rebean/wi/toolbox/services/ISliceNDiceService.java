package com.torvevia.rebean.wi.toolbox.services;

import com.torvevia.rebean.wi.model.expression.IFormulaExpression;
import com.torvevia.rebean.wi.model.reportspec.IRSAxis;
import com.torvevia.rebean.wi.model.reportspec.IRSDynamicBlock;
import com.torvevia.rebean.wi.model.reportspec.IRSReportStructure;
import com.torvevia.rebean.wi.model.reportspec.customelement.ICustomElementServer;
import com.torvevia.rebean.wi.model.reportspec.visualization.IVisualizationType;
import com.torvevia.rebean.wi.services.IRebeanService;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDice;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDiceActionPlan;
import com.torvevia.rebean.wi.toolbox.model.ISliceNDiceElement;
import com.torvevia.rebean.wi.toolbox.model.ISortGroupElement;
import com.torvevia.rebean.wi.toolbox.model.SNDBlockCreationResult;
import com.torvevia.rebean.wi.toolbox.model.SliceNDiceType;
import com.torvevia.sdk.core.context.IContext;

import java.util.List;
import java.util.Map;

/**
 * ISliceNDiceService for ReBean - Toolbox
 * Service for managing Slice & Dice
 */
public interface ISliceNDiceService extends IRebeanService
{
    /**
     * Retrieves the Slice&Dice flavor of a source block (Classical table or Chart)
     *
     * @param inputBlock
     * @return Slice&Dice type (Classical table/Chart/No slice&dice/Invalid)
     */
    SliceNDiceType getType( IRSDynamicBlock inputBlock );

    /**
     * Start an action plan for slice&dice
     *
     * @param context
     * @param sourceBlock - the initial block (may be null for creating a new block)
     * @return new actionPlan
     */
    ISliceNDiceActionPlan startSliceNDiceActionPlan( IContext context, IRSDynamicBlock sourceBlock );

    /**
     * Start an action plan for slice&dice on a report structure
     *
     * @param context
     * @param reportStructure
     * @return ISliceNDiceActionPlan
     */
    ISliceNDiceActionPlan startSliceNDiceActionPlan( IContext context, IRSReportStructure reportStructure );

    /**
     * Update existing block with S&D
     *
     * @param context
     * @param actionPlan - to apply on new block (should result to be either a classical table or a chart block)
     * @param blockToUpdate - existing block to modify with S&D. Type does not have to be the same (Table as Table, Table as Chart, etc.)
     * @return the resulting block
     */
    IRSDynamicBlock updateBlockBySliceNDice( IContext context, ISliceNDice actionPlan, IRSDynamicBlock blockToUpdate );

    /**
     * Create a new block with Slice&Dice
     *
     * @param context
     * @param actionPlan - to apply on new block (should result to be either a classical table or a chart block)
     * @return SNDBlockCreationResult
     */
    SNDBlockCreationResult createBlockBySliceNDiceWithResult( IContext context, ISliceNDice actionPlan );

    /**
     * Create a new block with Slice&Dice
     * This is a default behavior method for the previous one
     *
     * @param context
     * @param actionPlan - to apply on new block (should result to be either a classical table or a chart block)
     * @return IRSDynamicBlock
     */
    IRSDynamicBlock createBlockBySliceNDice( IContext context, ISliceNDice actionPlan );

    /**
     * Creates a S&D element from a formula and creates its name
     *
     * @param actionPlan
     * @param formulaExpression
     * @return ISliceNDiceElement - a ISliceNDiceElement
     */
    ISliceNDiceElement createSliceNDiceElement( ISliceNDiceActionPlan actionPlan,
                                                IFormulaExpression formulaExpression );

    /**
     * Change the S&D flavor of a block (Table or Chart)
     *
     * @param context
     * @param inputBlock the block that will be altered
     * @param type the new flavor type
     */
    void setType( IContext context, ISliceNDice inputBlock, SliceNDiceType type );

    /**
     * Change the S&D flavor of a block (Table or Modelmachine Visualization)
     *
     * @param context
     * @param inputBlock the block that will be altered
     * @param type the new flavor type
     */
    void setType( IContext context,
                  ISliceNDice inputBlock,
                  IVisualizationType type );

    /**
     *
     * Change the S&D flavor of a block
     *
     * @param context
     * @param inputBlock the block that will be altered
     * @param newServer the new server that will be used
     * @param newTableType the new flavor
     */
    void setType( IContext context,
                  ISliceNDice inputBlock,
                  ICustomElementServer newServer,
                  IVisualizationType newTableType );

    /**
     * A function for retrieving all sort and group of a report block
     *
     * @param context
     * @param block - the block from which the sorts and groups are retrieved
     * @return Map<IRSAxis, List<ISortGroupElement>>
     */
    Map<IRSAxis, List<ISortGroupElement>> getSortGroups( IContext context, IRSDynamicBlock block );
}
