package com.dranetor.sdk.prompting.report;

import com.dranetor.client.helper.SDKResourceManager;
import com.dranetor.sdk.occa.report.data.Fields;
import com.dranetor.sdk.occa.report.data.IConstantValue;
import com.dranetor.sdk.occa.report.data.IParameterField;
import com.dranetor.sdk.occa.report.data.IParameterFieldDiscreteValue;
import com.dranetor.sdk.occa.report.data.IParameterFieldRangeValue;
import com.dranetor.sdk.occa.report.lib.IClone;
import com.dranetor.sdk.occa.report.lib.PropertyBag;
import com.dranetor.sdk.prompting.DiscreteValue;
import com.dranetor.sdk.prompting.IDiscreteValue;
import com.dranetor.sdk.prompting.IPrompt;
import com.dranetor.sdk.prompting.IPromptGroup;
import com.dranetor.sdk.prompting.IPromptGroupConstraint;
import com.dranetor.sdk.prompting.IPromptPickList;
import com.dranetor.sdk.prompting.IPromptPickListColumn;
import com.dranetor.sdk.prompting.IPromptingResolveUnit;
import com.dranetor.sdk.prompting.IPromptingResolveUnits;
import com.dranetor.sdk.prompting.IPromptingUnit;
import com.dranetor.sdk.prompting.IPromptingUnitConstraint;
import com.dranetor.sdk.prompting.IPromptingUnitPromptConstraint;
import com.dranetor.sdk.prompting.IPromptingUnitPromptConstraints;
import com.dranetor.sdk.prompting.IPromptingUnits;
import com.dranetor.sdk.prompting.IRangeValue;
import com.dranetor.sdk.prompting.IValue;
import com.dranetor.sdk.prompting.IValues;
import com.dranetor.sdk.prompting.ParameterValueType;
import com.dranetor.sdk.prompting.Prompt;
import com.dranetor.sdk.prompting.PromptGroup;
import com.dranetor.sdk.prompting.PromptPickList;
import com.dranetor.sdk.prompting.PromptPickListColumn;
import com.dranetor.sdk.prompting.PromptingUnit;
import com.dranetor.sdk.prompting.PromptingUnitConstraint;
import com.dranetor.sdk.prompting.PromptingUnitPromptConstraint;
import com.dranetor.sdk.prompting.PromptingUnitPromptConstraints;
import com.dranetor.sdk.prompting.PromptingUnits;
import com.dranetor.sdk.prompting.Prompts;
import com.dranetor.sdk.prompting.RangeValue;
import com.dranetor.sdk.prompting.RangeValueBoundType;
import com.dranetor.sdk.prompting.Values;
import com.dranetor.xml.serialization.IXMLSerializable;
import com.dranetor.xml.serialization.XMLObjectSerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class Util
{

    private static final String boolGroupNameKey = "Prompt_Msg_BoolGroupName";

    /**
     * Creates prompting units from the ParameterInstances.
     *
     * @param   instances:Parameter Instances that will be used to create the prompt
     */
    public static IPromptingUnits createParameterPromptingUnits( ParameterInstances instances ) throws UtilException
    {
        // Null input throws IllegalArgumentException, not UtilException.
        if( instances == null )
        {
            throwInvalidArgument();
        }

        // Create a promptunits object
        PromptingUnits units = new PromptingUnits();

        // cycle through the instances one at a time adding prompts to the unit.
        for( int i = 0, n = instances.size(); i < n; ++i )
        {
            ParameterInstance instance = (ParameterInstance)instances.get(i);

            // Boolean parameters share one unit per group number and owner. The first one in a
            // group creates a single-column pick list, and each later one adds its name as another
            // row.
            if( instance instanceof BooleanParameterInstance )
            {
                final BooleanParameterInstance boolParam = (BooleanParameterInstance) instance;

                // handle boolean parameters on a per-group basis:
                final String groupName = getBoolGroupName(boolParam);
                IPromptingUnit unit = units.find( groupName, null );

                if( unit != null )
                    fillBoolPickList(unit, boolParam);
                else
                    units.add( createBoolUnit(groupName, boolParam) );
                continue;
            }

            // Other parameters are grouped by prompt group reference. The unit's name becomes the
            // keys of its members joined by "/".
            final String parmKey = getParameterKey(instance);
            final String promptGroupRef = promptGroupReference(instance);

            IPromptingUnit unit = units.find( null, promptGroupRef );

            if( unit != null )
                mergeInstanceIntoUnit( unit, parmKey, instance );
            else
                units.add( createPromptingUnit( parmKey, promptGroupRef, instance ) );
        }

        // The full instance list is serialized into the units so resolveParameterPromptingUnits
        // can rebuild it. Resolving walks that rebuilt list, so the grouping keys must match the
        // ones used here.
        units.setUserData( saveObject( instances ) );

        return units;
    }

    /**
     * Resolve prompting units to Parameter instances.
     *
     * @param   units:Units to be resolved
     */
    public static ParameterInstances resolveParameterPromptingUnits( IPromptingResolveUnits units ) throws UtilException
    {
        Object[] notUsedPromptPairs = null;
        // Delegates with no array, so no prompt list is collected.
        return resolveParameterPromptingUnits( units, notUsedPromptPairs );
    }

    /**
     * Resolve prompting units to Parameter instances and return the prompt
     * objects the user selected.
     *
     * @param   units:Units to be resolved
     * @param   notUsedPromptPairs: if not null, receives the list of prompts at index 0
     */
    public static ParameterInstances resolveParameterPromptingUnits( IPromptingResolveUnits units, Object[] notUsedPromptPairs ) throws UtilException
    {
        // Instances are rebuilt from the units' user data. The returned objects are the ones
        // loaded from that text, updated in place below.
        ParameterInstances instances = (ParameterInstances)createObject( units.getUserData() );
        List notUsedPrompts = null;

        if( notUsedPromptPairs != null )
        {
            notUsedPrompts = new Prompts();
        }

        // cycle through the instances
        for( int i = 0, n = instances.size(); i < n; ++i )
        {
            ParameterInstance instance = (ParameterInstance)instances.get(i);
            IPrompt notUsedPrompt = null;
            if( instance instanceof BooleanParameterInstance )
            {
                BooleanParameterInstance boolInstance = (BooleanParameterInstance)instance;

                // Find the prompt for the current boolean parameter.
                IPromptingResolveUnit unit = units.find(getBoolGroupName(boolInstance), null);

                // A boolean parameter whose group unit is missing throws instead of defaulting to
                // false.
                if( unit == null )
                {
                    throwInvalidArgument();
                }

                resolveBoolInstance(unit, boolInstance);
            }
            else
            {
                notUsedPrompt = resolvePrompt(units.find(null, promptGroupReference(instance)), instance);
            }

            // The list stays aligned with the instances: one entry per instance, with null for
            // boolean ones.
            if ( notUsedPrompts != null )
            {
                notUsedPrompts.add(notUsedPrompt);
            }
        }
        if ( notUsedPromptPairs != null )
        {
            // Index 0 is written, so a non-null array needs a length of at least one.
            notUsedPromptPairs[0] = notUsedPrompts;
        }

        return instances;
    }

    /**
     * Serilize the IXMLSerializable object into string utf-8 format.
     *
     * @param   obj: the object to serialize
     */
    public static String saveObject( IXMLSerializable obj ) throws UtilException
    {
        try
        {
            XMLObjectSerializer xose = new XMLObjectSerializer();

            // Null members are left out and identical objects are not skipped. Both createObject
            // overloads set the same options.
            xose.getSaveOption().setExcludeNullObjects( true );
            xose.getSaveOption().setSkipWritingIdenticalObject( false );

            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            xose.save( obj, byteArrayOutputStream );

            // The buffer is decoded as UTF-8, and createObject(String) reads those characters back
            // directly.
            return byteArrayOutputStream.toString( "utf-8" );
        }
        catch( IOException e )
        {
            throw new UtilException( "Serialization failure", e );
        }
    }

    /**
     * Create an XMLSerializable object represented by the specified buffer string
     * typically the buffer is created through the saveObject.
     *
     * @param   buffer: the serialized object
     */
    public static Object createObject( String buffer ) throws UtilException
    {
        Object obj = null;
        try
        {
            // Create a serializer object
            XMLObjectSerializer xose = new XMLObjectSerializer();

            xose.getSaveOption().setExcludeNullObjects( true );
            xose.getSaveOption().setSkipWritingIdenticalObject( false );

            StringReader stringReader = new StringReader( buffer );
            obj = xose.load( stringReader );
        }
        catch( Exception e )
        {
            // Any exception, runtime ones included, is wrapped in UtilException.
            throw new UtilException( "Deserialization failure", e );
        }

        return obj;
    }

    // Create an XMLSerializable object represented by the specified
    // byte array
    public static Object createObject(byte[] buffer) throws UtilException
    {
        Object obj = null;
        try {
            // Create a serializer object
            XMLObjectSerializer xose = new XMLObjectSerializer();
            xose.getSaveOption().setExcludeNullObjects(true);
            xose.getSaveOption().setSkipWritingIdenticalObject(false);

            ByteArrayInputStream inputStream = new ByteArrayInputStream(buffer);
            obj = xose.load(inputStream);
        } catch (Exception e) {
            throw new UtilException("Deserialization failure", e);
        }
        return obj;
    }

    // Create the default pick list that semantic dependes on the fieldId and type.
    // The pick list has two columns one for value and the other description.
    static IPromptPickList createPickList( String fldId, ParameterValueType valueType, boolean isForCachedStaticPrompt )
    {
        // The "Value" column's visibility follows isForCachedStaticPrompt. The "Description"
        // column is always visible and has no field ID.
        IPromptPickList pickList = createPickList( "Value", fldId, valueType, isForCachedStaticPrompt );

        // Add a second, visible string column for the description.
        addPickListColumn( pickList, "Description", null,
            ParameterValueType.string, true );

        return pickList;
    }

    // Create a static prompt based on the specified parameter data.
    // The prompt keeps the value type and gets a value/description pick list.
    static IPrompt createStaticPrompt( String parmKey, String parmPrompt, String fldId, ParameterValueType valueType )
    {
        // Allocate a prompt object
        IPrompt prompt = new Prompt();

        // Set the key of the parameter prompt. This key
        // was created before it is the parameter name plus owner if available.
        prompt.setName( parmKey );

        // Set the field ID of the prompt.
        prompt.setFieldID( fldId );

        // Set the prompt. User will see this string
        prompt.setDescription( parmPrompt );

        // Set the value type so we know how to parse the value string correctly
        prompt.setValueType( valueType );

        // Finally create a pick list, listing the currently selected pick
        // item.
        prompt.setPickList( createPickList( fldId, valueType, true ) );

        return prompt;
    }

    // Create a static prompt Group holding a single static prompt
    // built from the specified parameter data.
    public static IPromptGroup createStaticPromptGroup( String parmKey, String parmPrompt, String fldId, ParameterValueType valueType )
    {
        // Allocate a prompt Group object
        IPromptGroup newPromptGroup = new PromptGroup();

        Prompts prompts = new Prompts();
        newPromptGroup.setPrompts( prompts );

        // Set the key of the parameter prompt. This key
        // was created before it is the parameter name plus owner if available.
        newPromptGroup.setName( parmKey );

        // The prompt and the group share parmKey as their name.
        prompts.add( createStaticPrompt( parmKey, parmPrompt, fldId, valueType ) );

        return newPromptGroup;
    }

    // Compute the bounding level on prompt group constraint.
    // LevelCount is the total number of components (parent+child) in the prompt group.
    // Return zero based starting level. If starting level in constraint is more than or equal to level count
    // return an error.
    static int computeLevelBound( IPromptGroupConstraint promptGroupConstraint, int levelCount, boolean computeStarting )
    {
        // Zero doubles as the unrestricted start, so a negative starting level in the constraint
        // is ignored rather than rejected.
        final int BAD_LEVEL = 0;

        if( levelCount <= 0 )
        {
            throwInvalidArgument();
        }

        int startingLevel = BAD_LEVEL; // No restriction
        // The finishing bound is exclusive, so a constraint finishing at level N yields N + 1.
        // Example: with levelCount 3, starting 1 and finishing 1, the start is 1 and the finish is
        // 2, so only level 1 is processed.
        int finishingLevel = levelCount; // No restriction

        if( promptGroupConstraint != null )
        {
            // Compute the starting bound
            int level = promptGroupConstraint.getStartingLevel();

            // Check if the bounding level is within range
            if( level >= levelCount )
            {
                throwInvalidArgument();
            }

            if( level >= BAD_LEVEL && startingLevel < level )
            {
                startingLevel = level;
            }

            // Compute the finishing bound
            level = promptGroupConstraint.getFinishingLevel();

            // Check if the bounding level is within range
            if( level >= levelCount )
            {
                throwInvalidArgument();
            }

            // A negative finishing level keeps the full levelCount as the finish.
            if( level >= BAD_LEVEL && finishingLevel > level + 1 )
            {
                finishingLevel = level + 1;
            }

            // Starting 2 with finishing 1 gives start 2 and finish 2, which throws here, so
            // callers always get a non-empty range.
            if( startingLevel >= finishingLevel )
            {
                throwInvalidArgument();
            }
        }
        return (computeStarting ? startingLevel : finishingLevel);
    }

    // ---------------------------------------------------------------------
    //
    // Utility Functions called locally.
    //
    // ---------------------------------------------------------------------

    /*
    * Get the parameter key from a specified parameter instance object.
    * The parameter key consists of parameter name followed by parameter owner enclosed
    * in a parenthesis if the owner exits.
    *
    * @param	pi : The parameter to get the key for
    *
    * @returns the string representation of the key.
    */
    static String getParameterKey( ParameterInstance pi ) throws UtilException
    {
        String key;

        if( pi == null )
        {
            throwInvalidArgument();
        }

        IParameter parm = pi.getDefinition();
        if( parm == null )
        {
            throwInvalidArgument();
        }

        // Store the name in a string buffer
        StringBuffer sb = new StringBuffer( parm.getName() );

        // Find out if there is an owner assigned to this parameter
        String owner = pi.getOwner();

        // Example: name "Region" with owner "Sub1" gives "Region(Sub1)". A null or empty owner
        // gives just "Region".
        if( owner != null && owner.length() > 0 )
        {
            // Append the owner enclosed in parenthesis directly after
            // the parameter name.
            sb.append( "(" );
            sb.append( owner );
            sb.append( ")" );
        }

        key = sb.toString();

        return key;
    }

    /*
    * Get the prompt group reference that is used by a specified parameter.
    * If the prompt group is not referenced by the parameter this function
    * will return null.
    *
    * @param pi : The parameter object to check the prompt group for
    *
    * @returns The string representation of the prompt group reference.
    */
    static String promptGroupReference( ParameterInstance pi ) throws UtilException
    {
        String promptGroupRef;

        if( pi == null )
        {
            throwInvalidArgument();
        }

        IParameter parm = pi.getDefinition();
        if( parm == null )
        {
            throwInvalidArgument();
        }

        promptGroupRef = parm.getPromptGroupReference();

        return promptGroupRef;
    }

    /* This function will get the prompt constraint that is assigned to
    * the specified promptUnit. If the promptUnit does not have the
    * prompt constraint yet, this function will create an empty prompt
    * constraint object and assign it to the prompt unit then return it.
    *
    * @param   unit: the prompt unit to get the prompt constraint from
    *
    * @returns the prompt unit constraint object.
    */
    static IPromptingUnitConstraint getOrCreateConstraint( IPromptingUnit unit )
    {
        IPromptingUnitConstraint puc = unit.getConstraint();
        if( puc == null )
        {
            // A new constraint starts with an empty prompt-constraints list, so callers can add to
            // it at once.
            puc = new PromptingUnitConstraint();
            puc.setPromptConstraints( new PromptingUnitPromptConstraints() );
            unit.setConstraint( puc );
        }
        return puc;
    }

    /*
    * Create a prompt unit based on the specified parameter instance.
    *
    * @param	uName :The prompt group key to assign to the prompt unit
    * @param	pgRef :The prompt group reference assigned to the parameter
    * @param	pi	  :The Parameter instance that will be merged into the prompting unit.
    *
    * @returns The created IPromptingUnit representation for the specified paripams.
    */
    static IPromptingUnit createPromptingUnit( String uName, String promptGroupRef, ParameterInstance pi ) throws UtilException
    {
        // Check parameters
        if( (uName == null) || (uName.length() <= 0) || (pi == null) )
        {
            throwInvalidArgument();
        }

        // Create a prompt unit then merge the parameter instance into this unit.
        IPromptingUnit unit = new PromptingUnit();

        unit.setName( uName );
        unit.setPromptGroupRef( promptGroupRef );

        mergeInstanceIntoUnit( unit, null, pi );

        return unit;
    }

    /*
    * Merge the prompt constraints and the prompt group constraint of a parameter
    * instance into a prompting unit, and append the parameter key to the unit name.
    */
    static void mergeInstanceIntoUnit( IPromptingUnit unit, String parameterKey, ParameterInstance pi ) throws UtilException
    {
        IPromptingUnitConstraint puc = null;

        // Check parameters for validity
        if( (unit == null) || (pi == null) )
        {
            throwInvalidArgument();
        }

        // When this list is null, no constraint is created here unless the definition carries a
        // prompt group constraint.
        List oldConstraints = pi.getConstraints();
        if( oldConstraints != null )
        {
            IPromptingUnitPromptConstraint unitConstraint;
            // Get the list of constraints at have been set by the translation side.
            // This list will be merged into the prompt unit constraints.
            puc = getOrCreateConstraint( unit );
            // For each prompt in the incoming list, make sure that this item does not
            // repeat itself.
            IPromptingUnitPromptConstraints unitConstraints = puc.getPromptConstraints();
            for( int i = 0, n = oldConstraints.size(); i < n; ++i )
            {
                unitConstraint = (IPromptingUnitPromptConstraint)oldConstraints.get( i );
                // Constraints are matched by prompt name. The first one merged for a name wins,
                // and later ones with that name are dropped. Null entries are skipped.
                if( (unitConstraint != null) && (unitConstraints.find( unitConstraint.getPromptName() ) == null) )
                {
                    unitConstraints.add( unitConstraint );
                }
            }
        }
        // Now merge the prompt group constraint assigned to the parameter here
        IParameter parm = pi.getDefinition();
        if( parm != null )
        {
            IPromptGroupConstraint promptGroupConstraint = parm.getPromptGroupConstraint();
            if( promptGroupConstraint != null )
            {
                // Obtain previous level bounds
                final int BAD_LEVEL = -1;
                // Here -1 marks an unset level in the unit constraint. Merging widens the unit's
                // range so it covers every parameter: the smaller start and the larger finish win.
                // Example: a unit at 1..2 merged with a parameter at 0..3 becomes 0..3, and merged
                // with 2..2 it stays 1..2.
                int startFromLevel = promptGroupConstraint.getStartingLevel();
                int finishLevel = promptGroupConstraint.getFinishingLevel();
                if( puc == null )
                {
                    puc = getOrCreateConstraint( unit );
                }
                int oldStartFromLevel = puc.getStartingLevel();
                int oldFinishLevel = puc.getFinishingLevel();
                // An unset unit start takes the parameter's start as it is, even when that is also
                // -1.
                if( oldStartFromLevel == BAD_LEVEL
                    || (startFromLevel >= BAD_LEVEL && startFromLevel < oldStartFromLevel) )
                {
                    oldStartFromLevel = startFromLevel;
                }
                if( oldFinishLevel == BAD_LEVEL
                    || (finishLevel >= BAD_LEVEL && finishLevel > oldFinishLevel) )
                {
                    oldFinishLevel = finishLevel;
                }
                puc.setStartingLevel( oldStartFromLevel );
                puc.setFinishingLevel( oldFinishLevel );
            }
        }

        // Get old name from the unit object first and append the key of the parameter
        // to that name
        if( parameterKey != null && parameterKey.length() > 0 )
        {
            // Names accumulate as keys joined by "/". Example: a unit named "A" that merges key
            // "B(Sub1)" becomes "A/B(Sub1)". A null or empty key leaves the name unchanged, which
            // is how createPromptingUnit keeps its initial name.
            StringBuffer sb = new StringBuffer();
            if( unit.getName() != null && unit.getName().length() > 0 )
            {
                sb.append( unit.getName() );
                sb.append( "/" );
            }
            sb.append( parameterKey );

            unit.setName( sb.toString() );
        }
    } // mergeInstanceIntoUnit()

    static String formatBoolGroupName(int groupNo, String owner)
    {
        Object oNo = new Integer(groupNo);
        Object[] args = { oNo };
        // The group number is passed as the argument to the localized Prompt_Msg_BoolGroupName
        // text. Units are looked up by this name both when they are created and when they are
        // resolved, so it must come out the same both times.
        StringBuffer sbGroup = new StringBuffer(SDKResourceManager.getStringWithParams(boolGroupNameKey, null, args));

        if( owner != null && owner.length() > 0 )
        {
            // The owner is appended as " (owner)", with a leading space, unlike in the parameter
            // key.
            sbGroup.append(" (").append(owner).append(")");
        }

        return sbGroup.toString();
    }

    /**
     * Creates the prompting unit/prompt group name.
     */
    static String getBoolGroupName(BooleanParameterInstance bpi)
    {
        return formatBoolGroupName(bpi.getGroupNumber(), bpi.getOwner());
    }

    /**
     * Marks rowVal as selected when the parameter's first constraint has a first current value
     * that is a discrete "true", compared ignoring case. Any missing piece returns without adding
     * anything, which leaves the row unselected.
     */
    static void addCheckedValue(BooleanParameterInstance boolInstance, String rowVal, IValues currentValue)
    {
        if( currentValue == null )
            return;

        final List puc = boolInstance.getConstraints();
        if( puc == null || puc.size() <= 0 )
            return;

        final IPromptingUnitPromptConstraint ppc = (IPromptingUnitPromptConstraint)puc.get(0);
        if( ppc == null )
            return;

        final List v = ppc.getCurrentValues();
        if( v == null || v.size() <= 0 )  // Value is null or empty, this is allowed, just return
            return;

        final IValue cv = (IValue)v.get(0);
        if( !(cv instanceof IDiscreteValue) )
            return;

        final String boolValue = ((IDiscreteValue)cv).getValue();
        if( boolValue != null &&  boolValue.equalsIgnoreCase("true") )
            currentValue.add(new DiscreteValue(rowVal));
    }

    static void addBoolPickRow( IPromptPickList pickList, BooleanParameterInstance boolInstance, IValues currentValue )
        throws UtilException
    {
        if( pickList == null || boolInstance == null )
        {
            throwInvalidArgument();
        }

        final IParameter parm = boolInstance.getDefinition();
        if( parm == null )
        {
            throwInvalidArgument();
        }

        // The parameter name serves both as the row value and as the value resolveBoolInstance
        // looks for to decide between true and false.
        final String promptValue = parm.getName();
        final Values rowVal = new Values();
        rowVal.add( new DiscreteValue( promptValue ));
        pickList.addRow( rowVal );

        addCheckedValue(boolInstance, promptValue, currentValue);
    }

    /*
    * Fill the pick list for the new boolean parameter.
    *
    * @param	unit - Unit to fill pick list
    * @param	boolInstance - Boolean instance
    */
    static void fillBoolPickList( IPromptingUnit unit, BooleanParameterInstance boolInstance ) throws UtilException
    {
        if( unit == null || boolInstance == null )
        {
            throwInvalidArgument();
        }

        final boolean exclusiveVal = boolInstance.getExclusive();

        final IPromptGroup promptGroup = unit.getPromptGroup();
        if( promptGroup == null )
        {
            throwInvalidArgument();
        }

        final List prompts = promptGroup.getPrompts();
        // A boolean unit holds exactly one prompt.
        if( prompts.size() != 1 )
        {
            throwInvalidArgument();
        }

        final IPrompt p = (IPrompt)prompts.get( 0 );
        if( p == null )
        {
            throwInvalidArgument();
        }

        // All members of a group must agree on exclusivity. The prompt must allow multiple values
        // exactly when this instance is not exclusive; otherwise this throws.
        if( exclusiveVal == p.getAllowMultipleValues() )
        {
            throwInvalidArgument();
        }

        final IPromptPickList pickList = p.getPickList();
        if( pickList == null )
        {
            throwInvalidArgument();
        }

        final int colCnt = pickList.getColumnCount();
        // createBoolUnit builds exactly one column, and any other count is rejected.
        if( colCnt != 1 )
        {
            throwInvalidArgument();
        }

        // New rows and selections go into the existing prompt's pick list and values.
        addBoolPickRow( pickList, boolInstance, p.getValues() );
    }

    /*
    * Given a boolean parameter instance, create and Prompting Unit.
    *
    * @param	unitName : Specifies the name to give to the new prompting unit
    * @param	boolInstance : Boolean param instance
    *
    * @returns The created IPromptingUnit representation for the specified paripams.
    */
    static IPromptingUnit createBoolUnit( String unitName, BooleanParameterInstance boolInstance ) throws UtilException
    {
        //Check parameters
        if( unitName == null || unitName.length() == 0 || boolInstance == null )
        {
            throwInvalidArgument();
        }

        // The group, its single prompt and that prompt's only pick-list column are all named
        // unitName.
        final IPromptGroup group = createPromptGroup( unitName, null, null, null, ParameterValueType.string );
        final IPrompt p = (IPrompt)group.getPrompts().get( 0 );

        final boolean exclusiveVal = boolInstance.getExclusive();
        // An exclusive group allows a single choice and requires a value. A non-exclusive group
        // allows any number of choices, including none.
        p.setAllowMultipleValues( !exclusiveVal );

        p.setAllowCustomValue( false );
        p.setAllowRangeValue( false );
        p.setValueRequired( exclusiveVal );

        final IPromptPickList pickList = p.getPickList();
        final Values cv = new Values();   // initialize an empty current values list
        addBoolPickRow( pickList, boolInstance, cv );
        // cv is the same list addBoolPickRow may have just filled, so a checked first member
        // starts out selected.
        p.setValues( cv );  // set the current value to the same values list passed into addBoolPickRow()

        final IPromptingUnit unit = new PromptingUnit();
        unit.setName( unitName );
        unit.setPromptGroup( group );

        return unit;
    }

    /*
    * Set the value of the boolean parameter instance to a single
    * discrete "true" or "false" value.
    *
    * @param	bpi : The boolean parameter instance to update
    * @param	boolValue : The value to set
    */
    static void setBoolValue(BooleanParameterInstance bpi, boolean boolValue)
    {
        // Replaces any previous values with a single discrete "true" or "false".
        final DiscreteValue dv = new DiscreteValue(boolValue ? "true" : "false");

        final Values newVal = new Values();
        newVal.add(dv);
        bpi.setValues(newVal);
    }


    /**
     * The instance is true exactly when its name appears among the single prompt's selected
     * values. A non-discrete value throws.
     */
    static void resolveBoolInstance( IPromptingResolveUnit unit, BooleanParameterInstance boolInstance )
    {
        // If the parameter name is found in the value set for the prompt, then set the value to true, otherwise false.
        String uncheckedValue = boolInstance.getDefinition().getName();

        final List ps = unit.getPromptGroup().getPrompts();
        if( ps.size() != 1 )
            throwInvalidArgument();

        final IPrompt prompt0 = (IPrompt)ps.get(0);
        final List vs = prompt0.getValues();
        for( int i = 0, n = vs.size(); i < n; ++i )
        {
            final IValue v = (IValue)vs.get(i);
            if( !(v instanceof IDiscreteValue) )
            {
                throwInvalidArgument();
            }

            final String value = ((IDiscreteValue)v).getValue();
            // Also matches when both are null.
            if( uncheckedValue == value || (uncheckedValue != null && uncheckedValue.equals( value )) )
            {
                setBoolValue(boolInstance, true);  // this will set the boolInstance.checked to TRUE.
                return;
            }
        }
        setBoolValue(boolInstance, false);
    }

    /*
    * Create a prompt object to represent the specified parameter instance.
    *
    * @param	unit : The prompting unit to get the prompting information from
    * @param	pi	 : The Parameter instance that will be updated by the prompting
    *						 unit.
    *
    * @returns	The IPrompt object that holds the value chosen by user
    *				if available. The value is also set under the specified parameter
    *             object (param pi).
    */
    static IPrompt resolvePrompt( IPromptingResolveUnit unit, ParameterInstance pi )
    {
        // The unit's prompt group is read directly. A null prompt list or an empty one throws.
        IPrompt prompt = null;

        // Check if there is a prompt group assigned to this promptingUnit.
        final List ps = unit.getPromptGroup().getPrompts();
        if( ps == null )
        {
            throwInvalidArgument();
        }

        // first and last form the half-open range [first, last) over the group's prompts. Without
        // a definition the whole group is used.
        int first = 0; // Index of first prompt that can be processed

        int last = ps.size(); // Index of last prompt that can be processed
        if( last == 0 )
        {
            throwInvalidArgument();
        }

        PromptingUnitPromptConstraints pucs = new PromptingUnitPromptConstraints();

        // Get the prompt group constraint assigned to the parameter given
        final IParameter parm = pi.getDefinition();
        if( parm != null )
        {
            final IPromptGroupConstraint promptGroupConstraint = parm.getPromptGroupConstraint();
            // Both bounds come from the same constraint and prompt count, so an out-of-range
            // constraint throws here before any prompt is read.
            first = computeLevelBound( promptGroupConstraint, last, true );
            last = computeLevelBound( promptGroupConstraint, last, false );
        }

        // Every prompt in range becomes a constraint holding a clone of its values. Only the last
        // prompt in range also supplies the instance's values and is returned. Example: with three
        // prompts and bounds 1 and 2, only prompt 1 is recorded, and it is also the returned
        // prompt.
        for( int j = first; j < last; )
        {
            IPrompt p = (IPrompt)ps.get( j );
            IValues vs = p.getValues();
            // The constraint and the instance each receive their own clone(true) result rather
            // than the prompt's values object.
            IValues vsClone = (IValues)((IClone)vs).clone( true );
            IPromptingUnitPromptConstraint puc = new PromptingUnitPromptConstraint();
            puc.setPromptName( p.getName() );
            puc.setCurrentValues( vsClone );
            ++j;  // Move to the next prompt object
            if( j == last ) // this is the last prompt to be processed
            {
                pi.setValues( (IValues)((IClone)vs).clone( true ) );
                prompt = p;
            }
            pucs.add( puc );
        }
        // The instance's constraints are replaced, not merged, by the prompts in range.
        pi.setConstraints( pucs );

        return prompt;
    }

    /* Add a new column to the specifed pick list.
    *
    * param   pickList: the pick list to add the column into
    * param   colID : The column name
    * param   fieldID : The field ID assign to the column if the
    *                   picklist is created for a table type object
    * param   valueType: The typeof the column
    * param   isVisible: the column can be visible if set to true or hidden otherwise
    */
    static void addPickListColumn( IPromptPickList pickList, String colID, String fieldID, ParameterValueType ptype, boolean isVisible )
    {
        IPromptPickListColumn plc = new PromptPickListColumn();
        plc.setName( colID );
        plc.setFieldID( fieldID );
        plc.setValueType( ptype );
        plc.setVisible( isVisible );

        pickList.addColumn( plc );
    }

    /*
    * Create a pick list with a single column.
    *
    * @param   colID : The column ID that will be used for the
    *					first column in the pick list.
    * @param   valueType: The type of value that will be assigned to the pick list.
    * @param   isColVisible: This flag tell if the pick list can be shown to user or not.
    */
    static IPromptPickList createPickList( String colID, String fieldID, ParameterValueType ptype, boolean isVisible )
    {
        IPromptPickList pl = new PromptPickList();

        // Add the first column with colID and the given value type
        addPickListColumn( pl, colID, fieldID, ptype, isVisible );
        return pl;
    }

    /*
    * Create a prompt object based on the data found in the specified parameter
    * instance
    *
    * @param   pname  : The name of the prompt used by prompt group.
    * @param   pdesc  : The description of the promtp shown to the user.
    * @param   fldId  : The field ID of the prompt.
    * @param   ptype  : The value type of the prompt.
    *
    * @returns The IPrompt object that holds the data specified by parameters.
    */
    static IPrompt createPrompt( String pname, String pdesc, String fldId, ParameterValueType ptype )
    {
        IPrompt p = new Prompt();

        // Assign the parameters passed to this fucntion to
        // the prompt object just created
        p.setName( pname );
        p.setFieldID( fldId );
        p.setDescription( pdesc );
        p.setValueType( ptype );

        // Create a single-column pick list for this prompt
        p.setPickList( createPickList( pname, fldId, ptype, true ) );
        return p;
    }

    /*
    * Create a prompt group object holding a single prompt
    *
    * @param   pgName : The name of the prompt group to be created, also used
    *					as the name of its prompt.
    * @param   pdesc: The description of the prompt.
    * @param   fldId: The field ID of the prompt.
    * @param   lovInfo: The list of values used by the prompt group.
    * @param   ptype: The type of value that will be used by the prompt.
    *
    * @returns The prompt group that was created.
    */
    static IPromptGroup createPromptGroup( String pgName, String pdesc, String fldId, String lovInfo, ParameterValueType ptype )
    {
        IPromptGroup pg = new PromptGroup();
        pg.setName( pgName );
        pg.setLOVInfo( lovInfo );
        IPrompt p = createPrompt( pgName, pdesc, fldId, ptype );
        pg.getPrompts().add( p );
        return pg;
    }

    static void throwInvalidArgument() throws IllegalArgumentException
    {
        // This is unchecked, so it escapes methods that declare only UtilException. The compiler
        // cannot tell that it never returns, so callers still need code after each call.
        throw new IllegalArgumentException( "invalid argument." );
    }

    static IPromptingUnit findUnit( IPromptingUnits units, ParameterInstance pi ) throws UtilException
    {
        IPromptingUnit unit;
        if( pi == null || units == null )
        {
            unit = null;
        }
        else if( pi instanceof BooleanParameterInstance )
        {
            final BooleanParameterInstance boolInstance = (BooleanParameterInstance)pi;
            // Uses the same lookup keys as creating and resolving: the group name for boolean
            // parameters, the prompt group reference otherwise. Null inputs give null.
            unit = units.find( getBoolGroupName(boolInstance), null );
        }
        else
        {
            unit = units.find( null, promptGroupReference(pi) );
        }

        return unit;
    }

    static ParameterInstance findInstance( ParameterInstances instances, String name, String owner )
    {
        ParameterInstance instance = null;
        if( instances != null && name != null )
        {
            // Null and empty owners count as the same because lengths are compared first. Example:
            // a null owner matches an instance whose owner is "" but not one whose owner is
            // "Sub1". The first match wins.
            int ownerLen = (owner != null) ? owner.length() : 0;
            for( int i = 0, n = instances.size(); i < n; ++i )
            {
                ParameterInstance pi = (ParameterInstance)instances.get( i );

                String piName = null;
                IParameter parm = pi.getDefinition();
                if( parm != null )
                {
                    piName = parm.getName();
                }

                if( piName != null && piName.equals( name ) )
                {
                    String piOwner = pi.getOwner();
                    int piOwnerLen = (piOwner != null) ? piOwner.length() : 0;
                    if( piOwnerLen == ownerLen && (piOwnerLen == 0 || piOwner.equals( owner )) )
                    {
                        instance = pi;
                        break;
                    }
                }
            }
        }

        return instance;
    }

    static IValues convertValues( ParameterValueType pt, com.dranetor.sdk.occa.report.data.Values vs )
    {
        if( vs == null )
        {
            return null;
        }

        Values nvs = new Values();
        for( int i = 0, n = vs.size(); i < n; ++i )
        {
            final com.dranetor.sdk.occa.report.data.IValue v = vs.getValue( i );
            final IValue nv = convertValue( pt, v );
            if( nv != null )
            {
                // Only null results are dropped.
                nvs.add( nv );
            }
        }
        return nvs;
    }

    static IValue convertValue( ParameterValueType pt, com.dranetor.sdk.occa.report.data.IValue v )
    {
        if( v == null )
        {
            // A null element becomes a DiscreteValue built with no argument, so convertValues
            // keeps it in place instead of dropping it.
            return new DiscreteValue();
        }
        else if( v instanceof IParameterFieldRangeValue )
        {
            return convertRangeValue( pt, (IParameterFieldRangeValue)v );
        }

        return convertDiscreteValue( pt, v );
    }

    static IValue convertDiscreteValue( ParameterValueType pt, com.dranetor.sdk.occa.report.data.IValue v )
    {
        if( v == null )
        {
            return null;
        }

        // The discrete value may come either as an "IConstantValue" or as an
        // "IParameterFieldDiscreteValue", so need to check for both

        Object oValue;
        if( v instanceof IConstantValue )
        {
            oValue = ((IConstantValue)v).getValue();
        }
        else if( v instanceof IParameterFieldDiscreteValue )
        {
            oValue = ((IParameterFieldDiscreteValue)v).getValue();
        }
        else
        {
            // When the value is neither wrapper type, the value object itself is formatted.
            oValue = v;
        }

        String value = formatValue( pt, oValue );
        return new DiscreteValue( value );
    }

    static IValue convertRangeValue( ParameterValueType pt, IParameterFieldRangeValue v )
    {
        if( v == null )
        {
            return null;
        }

        IRangeValue rv = new RangeValue();

        int nLowerBoundType = v.getLowerBoundType().value();
        int nUpperBoundType = v.getUpperBoundType().value();

        rv.setLowerBoundType( RangeValueBoundType.fromInt( nLowerBoundType ));
        // A bound type whose int value is 0 leaves that bound's value unset. Any other type
        // converts the begin or end value.
        if ( nLowerBoundType != 0 )
        {
            rv.setLowerBound( formatValue(pt, v.getBeginValue()) );
        }

        rv.setUpperBoundType( RangeValueBoundType.fromInt( nUpperBoundType ));
        if( nUpperBoundType != 0 )
        {
            rv.setUpperBound( formatValue(pt, v.getEndValue()) );
        }

        return rv;
    }

    private static String formatNumber(Object oNumeric)
    {
        String numberString = null;

        // Only Double, Float, Integer, Long and Short are formatted. Any other Number yields null,
        // and so does a non-Number.
        if( oNumeric instanceof Number )
        {
            // Normalize to US locale and use no grouping separators
            final Locale l = Locale.US;
            // The US locale fixes '.' as the decimal separator, which trimTrailingZeros searches
            // for. Grouping is off, so no ',' appears.
            final NumberFormat nf = NumberFormat.getNumberInstance( l );
            nf.setGroupingUsed( false );

            // Guarantee that at least 16 fraction digits are written in all Locales.

            nf.setMinimumFractionDigits( 16 );

            // Raising the minimum to 16 also raises the maximum to 16, so every value is written
            // with exactly 16 fraction digits and then trimmed. Example: 2.5 gives
            // "2.5000000000000000" and then "2.5". Long 42 gives "42.0000000000000000" and then
            // "42".
            if( oNumeric instanceof Double || oNumeric instanceof Float )
                numberString = nf.format( ((Number)oNumeric).doubleValue() );
            else if( oNumeric instanceof Integer || oNumeric instanceof Long || oNumeric instanceof Short )
                numberString = nf.format( ((Number)oNumeric).longValue() );
        }

        numberString = trimTrailingZeros(numberString);

        return numberString;
    }

    /*
    * Trims insignificant zeros from the input numeric string.
    *
    * @param numeric string to trim
    * @return trimmed numeric string
    */
    private static String trimTrailingZeros(String numToTrim)
    {
        // Null or empty input is returned unchanged.
        if( null == numToTrim || numToTrim.length() == 0 )
            return numToTrim;

        int decimalPointIdx = numToTrim.indexOf(".");

        if( -1 == decimalPointIdx )
            return numToTrim;

        // Scans every fraction digit and keeps the digits up to the last non-zero one. Example:
        // "3.1400" gives "3.14". "5.000" also drops the point and gives "5".
        boolean allZeros = true;
        int lastNonzeroIdx = decimalPointIdx;

        for( int idx=decimalPointIdx+1; idx < numToTrim.length(); ++idx )
        {
            if( numToTrim.charAt(idx) != '0' )
            {
                allZeros = false;
                lastNonzeroIdx = idx;
            }
        }

        if( allZeros )
            return numToTrim.substring(0, decimalPointIdx);

        return numToTrim.substring(0, lastNonzeroIdx+1);
    }


    //Converts value to string the way the prompting framework expects it.
    static String formatValue( ParameterValueType pt, Object oValue )
    {
        if( oValue == null )
        {
            return null;
        }

        // The string type accepts any object through toString.
        if( pt == ParameterValueType.string )
        {
            if( oValue instanceof String )
            {
                return (String)oValue;
            }
            else
            {
                return oValue.toString();
            }
        }
        else if( pt == ParameterValueType.number || pt == ParameterValueType.currency )
        {

            if( oValue instanceof Number)
            {
                return formatNumber(oValue);
            }
            else if( oValue instanceof String )
            {
                // Numeric strings pass through unformatted, and any other object throws.
                return (String)oValue;
            }

            throw new IllegalArgumentException();
        }
        else if( pt == ParameterValueType.time )
        {
            Calendar cal = null;

            if( oValue instanceof Date || oValue instanceof Calendar )
            {
                if( oValue instanceof Date )
                {
                    // A Date is read in the default time zone, while a Calendar is read in its own
                    // zone.
                    cal = Calendar.getInstance();
                    cal.setTime( (Date)oValue );
                }
                else
                {
                    cal = (Calendar)oValue;
                }
            }
            else if( oValue instanceof String )
            {
                String timeString = (String)oValue;
                // A string is only checked for the prefix before it passes through unchanged.
                if( timeString.startsWith( "Time" ) )
                    return timeString;
                else
                    throw new IllegalArgumentException();
            }
            else
            {
                throw new IllegalArgumentException();
            }

            final int hour = cal.get(Calendar.HOUR_OF_DAY );
            final int minute = cal.get(Calendar.MINUTE );
            final int second = cal.get(Calendar.SECOND );

            StringBuffer sText = new StringBuffer();
            // Hours run 0-23 and there is no zero padding. Example: 14:05:09 gives "Time(14,5,9)".
            sText.append("Time(")
                .append(hour).append(",")
                .append(minute).append(",")
                .append(second).append(")");
            return sText.toString();
        }
        else if( pt == ParameterValueType.date )
        {
            Calendar cal = null;

            if( oValue instanceof Date || oValue instanceof Calendar )
            {
                if( oValue instanceof Date )
                {
                    cal = Calendar.getInstance();
                    cal.setTime( (Date)oValue );
                }
                else
                {
                    cal = (Calendar)oValue;
                }
            }
            else if( oValue instanceof String )
            {
                String dateString = (String)oValue;
                // Any string starting with "Date" passes, including one that starts with
                // "DateTime".
                if( dateString.startsWith("Date") )
                    return dateString;
                else
                    throw new IllegalArgumentException();
            }
            else
            {
                throw new IllegalArgumentException();
            }

            final int year = cal.get(Calendar.YEAR );
            // Calendar.MONTH is zero-based, so January yields 1.
            final int month = cal.get(Calendar.MONTH ) + 1;
            final int day = cal.get(Calendar.DAY_OF_MONTH );

            StringBuffer sText = new StringBuffer();
            sText.append("Date(")
                .append(year).append(",")
                .append(month).append(",")
                .append(day).append(")");
            return sText.toString();
        }
        else if( pt == ParameterValueType.dateTime )
        {
            Calendar cal = null;

            if( oValue instanceof Date || oValue instanceof Calendar )
            {
                if( oValue instanceof Date )
                {
                    cal = Calendar.getInstance();
                    cal.setTime((Date)oValue);
                }
                else
                {
                    cal = (Calendar)oValue;
                }
            }
            else if( oValue instanceof String )
            {
                String dateTimeString = (String)oValue;
                if( dateTimeString.startsWith( "DateTime" ) )
                    return dateTimeString;
                else
                    throw new IllegalArgumentException();
            }
            else
            {
                throw new IllegalArgumentException();
            }

            final int year = cal.get( Calendar.YEAR );
            final int month = cal.get( Calendar.MONTH) + 1;
            final int day = cal.get( Calendar.DAY_OF_MONTH );
            final int hour = cal.get( Calendar.HOUR_OF_DAY );
            final int minute = cal.get( Calendar.MINUTE );
            final int second = cal.get( Calendar.SECOND );

            StringBuffer sText = new StringBuffer();
            sText.append("DateTime(")
                .append(year).append(",")
                .append(month).append(",")
                .append(day).append(",")
                .append(hour).append(",")
                .append(minute).append(",")
                .append(second).append(")");
            return sText.toString();
        }
        else if( pt == ParameterValueType.bool)
        {
            boolean boolVal = false;

            if( oValue instanceof Boolean )
            {
                boolVal = ((Boolean)oValue).booleanValue();
            }
            else if( oValue instanceof String )
            {
                String strOfIntegral = (String)oValue;
                // Only "true", in any case, gives true. Every other string gives false.
                boolVal = Boolean.valueOf(strOfIntegral).booleanValue();
            }
            else if( oValue instanceof Number)
            {
                // intValue truncates, so 0.5 becomes 0 and maps to false.
                int nOfIntegral = ((Number)oValue).intValue();
                boolVal = (nOfIntegral != 0);
            }
            else
            {
                throw new IllegalArgumentException();
            }

            return boolVal ? "true" : "false";
        }
        else
        {
            // Value types other than these six throw.
            throw new IllegalArgumentException();
        }
    }

    /**
     * Return prompting units and a hash map of the units keyed by parameter
     * name plus report name, based on the fields and the prompting units.
     *
     * @param fields : the parameter fields
     * @param units : the prompting units holding the serialized parameter instances
     */
    public static Object[] getParameterPromptingUnit( Fields fields, IPromptingUnits units ) throws UtilException
    {
        // Missing fields, units or user data return null instead of the array.
        if( (fields == null) || (units == null) )
        {
            return null;
        }

        // Get ParameterPromptingUnit user data
        String userData = units.getUserData();
        if( userData == null )
        {
            return null;
        }

        // Index 0 holds the PromptingUnits and index 1 holds the map from key to unit.
        Object[] ret = new Object[2];
        ret[0] = null;
        ret[1] = null;

        // Do get ParameterPromptingUnit Data
        ParameterInstances instances = (ParameterInstances)createObject( userData );

        HashMap hash = new PropertyBag();

        PromptingUnits matchedUnits = new PromptingUnits();

        ParameterInstances parmsList = new ParameterInstances();

        // Get Fields Data
        for( int i = 0, n = fields.size(); i < n; ++i )
        {
            IParameterField field = (IParameterField)fields.get( i );
            if( field == null )
            {
                continue;
            }

            String name = field.getName();

            String ownerName = field.getReportName();
            ParameterInstance pi = findInstance( instances, name, ownerName );
            if( pi == null )
            {
                continue;
            }

            // Get Unit Object
            IPromptingUnit unit = findUnit( units, pi );
            if( unit == null )
            {
                continue;
            }

            // The key is the name and the report name concatenated with no separator. Example:
            // "Region" and "Sub1" give "RegionSub1". A null report name gives just the name.
            String keyName = name;
            if( ownerName != null )
            {
                keyName += ownerName;
            }

            // Several keys may map to the same unit when their parameters share one.
            hash.put( keyName, unit );
            parmsList.add( pi );

            // Already exist?
            if( matchedUnits.find( unit.getName(), unit.getPromptGroupRef() ) == null )
            {
                // Each unit is added once, matched by name and prompt group reference.
                matchedUnits.add( unit );
            }

            // Get Default Values
            com.dranetor.sdk.occa.report.data.Values vs = field.getCurrentValues();
            if( vs != null && vs.size() > 0 )
            {
                // Any failure, including an unconvertible value or a missing definition, is
                // swallowed, so this field sets no new values and the loop continues.
                try
                {
                    ParameterValueType pt = pi.getDefinition().getValueType();
                    IPromptGroup pg = unit.getPromptGroup();
                    // Values go on the prompt only when the group has exactly one prompt. With no
                    // group they go on the unit constraint, creating the first entry if there is
                    // none; when there are several entries the values are left alone.
                    if( pg != null )
                    {
                        List ps = pg.getPrompts();
                        if( ps.size() == 1 )
                        {
                            ((IPrompt)ps.get( 0 )).setValues( convertValues( pt, vs ) );
                        }
                    }
                    else
                    {
                        IPromptingUnitConstraint puc = getOrCreateConstraint( unit );
                        IPromptingUnitPromptConstraints pucs = puc.getPromptConstraints();
                        if( pucs == null )
                        {
                            pucs = new PromptingUnitPromptConstraints();
                            puc.setPromptConstraints( pucs );
                        }
                        IPromptingUnitPromptConstraint pucs0 = null;
                        if( pucs.size() == 0 )
                        {
                            pucs0 = new PromptingUnitPromptConstraint();
                            pucs.add( pucs0 );
                        }
                        else if( pucs.size() == 1 )
                        {
                            pucs0 = (IPromptingUnitPromptConstraint)pucs.get( 0 );
                        }
                        if( pucs0 != null )
                        {
                            pucs0.setCurrentValues( convertValues( pt, vs ) );
                        }
                    }
                }
                catch( Exception e )
                {
                    // ignore values that cannot be converted and keep going
                }
            }
        } //end for fields

        // Assign UnitUserdata with the updated list.
        String matchedUserData = saveObject( parmsList );
        // The user data holds only the matched instances, in field order, so resolving these units
        // sees exactly the parameters kept here.
        matchedUnits.setUserData( matchedUserData );

        ret[0] = matchedUnits;
        ret[1] = hash;

        return ret;
    }

}
