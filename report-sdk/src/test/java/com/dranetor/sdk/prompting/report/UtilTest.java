/*
 * Tests the conversion between parameter instances and prompting units in Util. Most tests use
 * four instances: A and B share prompt group reference PG1, with B owned by Sub1, and two boolean
 * instances both in group 1. The tests check that units are grouped by reference and by boolean
 * group, and that answered units resolve back to instances with values and constraints. They also
 * check that null, missing or unparsable input is refused, and that SDK fields are matched to
 * units by name plus report name.
 */
package com.dranetor.sdk.prompting.report;

import static com.dranetor.sdk.prompting.report.PromptingSerializationTest.parameter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.dranetor.sdk.occa.report.data.Fields;
import com.dranetor.sdk.occa.report.data.ParameterField;
import com.dranetor.sdk.occa.report.data.ParameterFieldDiscreteValue;
import com.dranetor.sdk.prompting.DiscreteValue;
import com.dranetor.sdk.prompting.IDiscreteValue;
import com.dranetor.sdk.prompting.IPrompt;
import com.dranetor.sdk.prompting.IPromptGroup;
import com.dranetor.sdk.prompting.IPromptPickListColumn;
import com.dranetor.sdk.prompting.IPromptingUnit;
import com.dranetor.sdk.prompting.IPromptingUnitPromptConstraint;
import com.dranetor.sdk.prompting.IPromptingUnits;
import com.dranetor.sdk.prompting.ParameterValueType;
import com.dranetor.sdk.prompting.PromptingUnits;

import java.util.Map;

import org.junit.Test;

public class UtilTest
{
   private static ParameterInstance instance(String name, String owner, String promptGroupRef)
   {
      ParameterInstance instance = new ParameterInstance();
      instance.setOwner(owner);
      instance.setDefinition(parameter(name, promptGroupRef));
      return instance;
   }

   private static BooleanParameterInstance bool(String name)
   {
      BooleanParameterInstance instance = new BooleanParameterInstance();
      instance.setDefinition(parameter(name, null));
      instance.setGroupNumber(1);
      return instance;
   }

   /**
    * The order matters, because resolved instances are checked by index: A, B, B1, B2.
    */
   private static ParameterInstances instances()
   {
      ParameterInstances instances = new ParameterInstances();
      instances.add(instance("A", null, "PG1"));
      instances.add(instance("B", "Sub1", "PG1"));
      instances.add(bool("B1"));
      instances.add(bool("B2"));
      return instances;
   }

   /**
    * Fails the test unless the unit's group holds exactly one prompt, then returns that prompt.
    */
   private static IPrompt onlyPrompt(IPromptingUnit unit)
   {
      assertEquals(1, unit.getPromptGroup().getPrompts().size());
      return (IPrompt) unit.getPromptGroup().getPrompts().get(0);
   }

   @Test
   public void instancesBecomeUnitsGroupedByReferenceAndBooleanGroup() throws UtilException
   {
      IPromptingUnits units = Util.createParameterPromptingUnits(instances());

      // The four instances give two units: one for reference PG1 holding A and B, and one for
      // boolean group 1 holding B1 and B2.
      assertEquals(2, units.size());
      IPromptingUnit shared = units.find(null, "PG1");
      // The unit name joins member names with a slash and adds the owner in parentheses when one
      // is set. A has no owner and B has Sub1, which gives A/B(Sub1).
      assertEquals("A/B(Sub1)", shared.getName());
      // The boolean unit is found by a name built from its group number (1 gives Group 1) and has
      // no reference.
      IPromptingUnit boolUnit = units.find("Group 1", null);
      // The pick list has one row per boolean instance, two here, and a single column.
      assertEquals(2, onlyPrompt(boolUnit).getPickList().getRows().size());
      assertEquals(1, onlyPrompt(boolUnit).getPickList().getColumnCount());
   }

   @Test(expected = IllegalArgumentException.class)
   public void nullInstancesAreRefused() throws UtilException
   {
      Util.createParameterPromptingUnits(null);
   }

   @Test
   public void staticPromptGroupHasOnePromptWithValueAndDescriptionColumns()
   {
      IPromptGroup group = Util.createStaticPromptGroup("Key", "Choose", "field1", ParameterValueType.string);

      assertEquals(1, group.getPrompts().size());
      IPrompt prompt = (IPrompt) group.getPrompts().get(0);
      assertEquals("Key", prompt.getName());
      assertEquals(2, prompt.getPickList().getColumnCount());
      assertEquals("Value", ((IPromptPickListColumn) prompt.getPickList().getColumns().get(0)).getName());
      assertEquals("Description", ((IPromptPickListColumn) prompt.getPickList().getColumns().get(1)).getName());
   }

   @Test
   public void answeredUnitsGiveBackTheInstancesWithTheirValues() throws UtilException
   {
      IPromptingUnits units = Util.createParameterPromptingUnits(instances());
      IPromptingUnit shared = units.find(null, "PG1");
      // Replaces the unit's group with a static one whose prompt is named PG1, which is the prompt
      // name the constraint check below expects.
      shared.setPromptGroup(Util.createStaticPromptGroup("PG1", "Region", null, ParameterValueType.string));
      onlyPrompt(shared).getValues().add(new DiscreteValue("North"));
      // Picking B2 in the boolean group should make B2 true and the other member of the group
      // false.
      onlyPrompt(units.find("Group 1", null)).getValues().add(new DiscreteValue("B2"));

      // A one-slot out array. After resolving, slot 0 holds a list with one entry per instance.
      Object[] notUsed = new Object[1];
      ParameterInstances resolved = Util.resolveParameterPromptingUnits(units, notUsed);

      assertEquals(4, resolved.size());
      for (int i = 0; i < 2; i++)
      {
         ParameterInstance instance = (ParameterInstance) resolved.get(i);
         assertEquals("North", ((IDiscreteValue) instance.getValues().get(0)).getValue());
         assertEquals("PG1", ((IPromptingUnitPromptConstraint) instance.getConstraints().get(0)).getPromptName());
      }
      // B1 resolves to the string false and B2 to true, because only B2 was picked.
      assertEquals("false", ((IDiscreteValue) ((ParameterInstance) resolved.get(2)).getValues().get(0)).getValue());
      assertEquals("true", ((IDiscreteValue) ((ParameterInstance) resolved.get(3)).getValues().get(0)).getValue());
      assertEquals(4, ((java.util.List) notUsed[0]).size());
      // The list has four entries, and the entry for B1, at index 2, is null.
      assertNull(((java.util.List) notUsed[0]).get(2));
   }

   @Test(expected = IllegalArgumentException.class)
   public void aMissingBooleanGroupUnitIsRefused() throws UtilException
   {
      ParameterInstances instances = new ParameterInstances();
      instances.add(bool("B1"));
      PromptingUnits units = new PromptingUnits();
      // Only the saved instances go into user data, so no unit exists for boolean group 1 and
      // resolving must refuse.
      units.setUserData(Util.saveObject(instances));
      Util.resolveParameterPromptingUnits(units);
   }

   @Test(expected = UtilException.class)
   public void userDataThatIsNotXmlGivesUtilException() throws UtilException
   {
      PromptingUnits units = new PromptingUnits();
      // An unclosed tag makes the user data unparsable, and this must surface as the checked
      // UtilException.
      units.setUserData("<broken");
      Util.resolveParameterPromptingUnits(units);
   }

   @Test
   public void fieldsWithCurrentValuesAreMatchedToTheirUnits() throws UtilException
   {
      IPromptingUnits units = Util.createParameterPromptingUnits(instances());
      Fields fields = new Fields();
      ParameterField a = new ParameterField();
      a.setName("A");
      ParameterFieldDiscreteValue value = new ParameterFieldDiscreteValue();
      value.setValue("East");
      a.getCurrentValues().add(value);
      fields.add(a);
      ParameterField b = new ParameterField();
      b.setName("B");
      b.setReportName("Sub1");
      fields.add(b);
      ParameterField unknown = new ParameterField();
      unknown.setName("Z");
      fields.add(unknown);

      // The result is a pair: the matched units at index 0 and a map from field key to unit at
      // index 1.
      Object[] result = Util.getParameterPromptingUnit(fields, units);

      IPromptingUnits matched = (IPromptingUnits) result[0];
      Map byKey = (Map) result[1];
      assertEquals(1, matched.size());
      // There are two keys: A, and B joined with its report name as BSub1. The unknown field Z
      // gets no entry.
      assertEquals(2, byKey.size());
      assertSame(units.find(null, "PG1"), byKey.get("A"));
      // A and B map to the same unit because both reference PG1.
      assertSame(byKey.get("A"), byKey.get("BSub1"));
      IPromptingUnitPromptConstraint constraint = (IPromptingUnitPromptConstraint) matched.find(null, "PG1").getConstraint().getPromptConstraints().get(0);
      // A's current value East is copied into the matched unit's prompt constraint.
      assertEquals("East", ((IDiscreteValue) constraint.getCurrentValues().get(0)).getValue());
      // The matched units' user data reloads as the two PG1 instances, not all four.
      assertEquals(2, ((ParameterInstances) Util.createObject(matched.getUserData())).size());
   }
}
