/*
 * Tests that prompting objects survive Util.saveObject followed by Util.createObject. The objects
 * are a parameter with mixed discrete and range defaults, a list of parameter instances including
 * a boolean one, and an info provider whose token must not appear in the saved text. A last test
 * checks that input that is not XML is reported as UtilException. The static parameter helper is
 * shared with UtilTest.
 */
package com.dranetor.sdk.prompting.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dranetor.sdk.prompting.DiscreteValue;
import com.dranetor.sdk.prompting.ParameterValueType;
import com.dranetor.sdk.prompting.RangeValue;
import com.dranetor.sdk.prompting.RangeValueBoundType;
import com.dranetor.sdk.prompting.Values;

import org.junit.Test;

public class PromptingSerializationTest
{
   /**
    * Package-visible and static so that UtilTest can import it. The prompt group reference may be
    * null.
    */
   static Parameter parameter(String name, String promptGroupRef)
   {
      Parameter parameter = new Parameter();
      parameter.setName(name);
      parameter.setPromptGroupReference(promptGroupRef);
      return parameter;
   }

   @Test
   public void parameterWithDefaultValuesSurvivesSaveAndLoad() throws UtilException
   {
      Parameter parameter = parameter("Region", "PG1");
      // Angle brackets, an ampersand and quotes make the description test escaping on save and
      // unescaping on load.
      parameter.setDescription("Pick <a> region & \"go\"");
      parameter.setValueType(ParameterValueType.number);
      RangeValue range = new RangeValue();
      range.setLowerBound("1");
      range.setLowerBoundType(RangeValueBoundType.inclusive);
      range.setUpperBound("5");
      range.setUpperBoundType(RangeValueBoundType.exclusive);
      Values defaults = new Values();
      defaults.add(new DiscreteValue("3"));
      // The discrete value comes first and the range second. The check on get(1) below relies on
      // this order being kept through save and load.
      defaults.add(range);
      parameter.setDefaultValues(defaults);

      Parameter loaded = (Parameter) Util.createObject(Util.saveObject(parameter));

      assertEquals("Region", loaded.getName());
      assertEquals("Pick <a> region & \"go\"", loaded.getDescription());
      assertSame(ParameterValueType.number, loaded.getValueType());
      assertEquals("PG1", loaded.getPromptGroupReference());
      assertTrue(((Values) loaded.getDefaultValues()).hasContent(defaults));
      // Bound types are compared by identity, so loading must yield the shared constant, not an
      // equal copy.
      assertSame(RangeValueBoundType.inclusive, ((RangeValue) loaded.getDefaultValues().get(1)).getLowerBoundType());
   }

   @Test
   public void parameterInstancesSurviveSaveAndLoad() throws UtilException
   {
      BooleanParameterInstance bool = new BooleanParameterInstance();
      bool.setOwner("Sub1");
      bool.setDefinition(parameter("Flag", null));
      bool.setGroupNumber(3);
      bool.setExclusive(true);
      ParameterInstance plain = new ParameterInstance();
      plain.setDefinition(parameter("Region", "PG1"));
      ParameterInstances instances = new ParameterInstances();
      instances.add(bool);
      instances.add(plain);

      String saved = Util.saveObject(instances);
      // Loads from the saved string's bytes, so the byte-array form of createObject is exercised
      // too.
      ParameterInstances loaded = (ParameterInstances) Util.createObject(saved.getBytes());

      assertEquals(2, loaded.size());
      BooleanParameterInstance loadedBool = (BooleanParameterInstance) loaded.get(0);
      assertEquals("Sub1", loadedBool.getOwner());
      assertEquals("Flag", loadedBool.getDefinition().getName());
      assertEquals(3, loadedBool.getGroupNumber());
      assertTrue(loadedBool.getExclusive());
      assertEquals("PG1", ((ParameterInstance) loaded.get(1)).getDefinition().getPromptGroupReference());
      // Saving the loaded list must reproduce the first text exactly, so output order and
      // formatting have to be stable across a round trip.
      assertEquals(saved, Util.saveObject(loaded));
   }

   @Test
   public void infoProviderKeepsItsTokenOutOfTheSavedText() throws UtilException
   {
      String saved = Util.saveObject((PromptingInfoProvider) PromptingInfoProviderFactory.createInfoProvider("secret-token"));

      // The token text must be absent, yet the provider still reloads and saves to the identical
      // text.
      assertFalse(saved.contains("secret-token"));
      PromptingInfoProvider loaded = (PromptingInfoProvider) Util.createObject(saved);
      assertEquals(saved, Util.saveObject(loaded));
      // Setting another token after loading must change the saved text. So something tied to the
      // token is saved, even though the token text itself is not.
      PromptingInfoProviderFactory.setEnterpriseToken(loaded, "other");
      assertFalse(saved.equals(Util.saveObject(loaded)));
   }

   @Test(expected = UtilException.class)
   public void textThatIsNotXmlGivesUtilException() throws UtilException
   {
      Util.createObject("not xml");
   }
}
