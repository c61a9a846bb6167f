/*
 * Exercises the parameter field adapter on the example report: listing parameter infos for the
 * main report and its subreports, changing a subreport parameter's current values, adding a
 * parameter, and converting SDK discrete and range values into report values. Every test except
 * the conversion one opens its own copy of the report through Reports.open. Each builds SDK
 * parameter objects with the static helpers and calls the adapter. It then reads the result from
 * the adapter's reply or back from the document.
 */
package com.torvevia.reports.sdk.datasource;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.dranetor.proxy.remoteagent.AddObjectRequest;
import com.dranetor.proxy.remoteagent.ModifyObjectRequest;
import com.dranetor.reports.common.value.RangeValue;
import com.dranetor.reports.common.value.StringValue;
import com.dranetor.reports.common.value.c;
import com.dranetor.reports.reportdefinition.bg;
import com.dranetor.sdk.occa.report.data.FieldValueType;
import com.dranetor.sdk.occa.report.data.Fields;
import com.dranetor.sdk.occa.report.data.ParameterField;
import com.dranetor.sdk.occa.report.data.ParameterFieldDiscreteValue;
import com.dranetor.sdk.occa.report.data.ParameterFieldRangeValue;
import com.dranetor.sdk.occa.report.lib.PropertyBag;
import com.dranetor.sdk.occa.report.lib.PropertyBags;
import com.dranetor.sdk.occa.report.lib.ReportSDKException;
import com.dranetor.sdk.prompting.RangeValueBoundType;

import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ParameterFieldAdapterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static ParameterFieldDiscreteValue discrete(Object value) {
        ParameterFieldDiscreteValue discrete = new ParameterFieldDiscreteValue();
        discrete.setValue(value);
        return discrete;
    }

    /**
     * Every range built here includes its start and excludes its end. Its report form therefore
     * reads like [A..M), and a stored range should report includesStart true and includesEnd
     * false.
     */
    private static ParameterFieldRangeValue range(Object begin, Object end) {
        ParameterFieldRangeValue range = new ParameterFieldRangeValue();
        range.setBeginValue(begin);
        range.setLowerBoundType(RangeValueBoundType.inclusive);
        range.setEndValue(end);
        range.setUpperBoundType(RangeValueBoundType.exclusive);
        return range;
    }

    /**
     * The option decides whether on-demand subreports are listed; the reply keeps one bag per
     * report under ParameterInfos.
     */
    private static PropertyBags infos(ParameterFieldAdapter adapter, boolean onDemand) throws Exception {
        PropertyBag options = Reports.bag("IncludeOndemandSubreport", Boolean.valueOf(onDemand));
        return (PropertyBags) adapter.getParameterInfos(options).get("ParameterInfos");
    }

    @Test
    public void parameterInfosListTheMainReportAndSubreportsLeavingOutOnDemandOnes() throws Exception {
        ParameterFieldAdapter adapter = ParameterFieldAdapter.create(Reports.open(folder.getRoot()));

        // Without on-demand subreports there are two bags: the main report first, with Region set
        // to North, then Detail with its number parameter MinQty.
        PropertyBags infos = infos(adapter, false);
        assertEquals(2, infos.size());
        ParameterField region = (ParameterField) ((Fields) ((PropertyBag) infos.get(0)).get("ParameterFields")).get(0);
        assertEquals("Region", region.getName());
        assertEquals("North", ((ParameterFieldDiscreteValue) region.getCurrentValues().get(0)).getValue());
        PropertyBag detail = (PropertyBag) infos.get(1);
        assertEquals("Detail", detail.get("ReportName"));
        ParameterField minQty = (ParameterField) ((Fields) detail.get("ParameterFields")).get(0);
        assertEquals("Detail", minQty.getReportName());
        assertEquals(FieldValueType.numberField, minQty.getType());

        PropertyBags all = infos(adapter, true);
        // Asking for on-demand subreports adds a third bag, flagged with IsOnDemandSubreport.
        assertEquals(3, all.size());
        assertEquals(Boolean.TRUE, ((PropertyBag) all.get(2)).get("IsOnDemandSubreport"));
    }

    @Test
    public void modifiedParameterFieldHoldsItsNewDiscreteAndRangeValues() throws Exception {
        bg document = Reports.open(folder.getRoot());
        ParameterField field = new ParameterField();
        field.setName("MinQty");
        field.setReportName("Detail");
        field.setType(FieldValueType.numberField);
        // One discrete value, 7, and one range, 1 to 3, so the read-back list must keep both, in
        // this order.
        field.getCurrentValues().add(discrete(Double.valueOf(7)));
        field.getCurrentValues().add(range(Double.valueOf(1), Double.valueOf(3)));
        ModifyObjectRequest request = new ModifyObjectRequest();
        request.setReqObject(field);

        ParameterFieldAdapter.create(document).modifyParameterField(request);

        // Read back through the document's own calls rather than through the adapter, with MinQty
        // as the name.
        List<c> values = document.A(0).H().do_().get("MinQty");
        assertEquals(2, values.size());
        assertEquals(Double.valueOf(7), values.get(0).getValue());
        RangeValue held = (RangeValue) values.get(1);
        assertEquals(Double.valueOf(1), held.getStart().getValue());
        assertTrue(held.includesStart());
        // The bound types set by range() survive: an inclusive start and an exclusive end.
        assertEquals(false, held.includesEnd());
    }

    @Test
    public void addParameterFieldAddsAStringParameter() throws Exception {
        bg document = Reports.open(folder.getRoot());
        ParameterField field = new ParameterField();
        field.setName("Country");
        field.setDescription("Pick a country");
        ParameterFieldDiscreteValue norway = discrete("Norway");
        norway.setDescription("NO");
        // No type is set on Country, and the adapter is expected to add it as a string parameter.
        field.getDefaultValues().add(norway);
        AddObjectRequest request = new AddObjectRequest();
        request.setReqObject(field);

        ParameterFieldAdapter.create(document).addParameterField(request);

        assertNotNull(document.ah().od().if_("Country"));
        assertEquals("Pick a country", document.ah().od().if_("Country").getDescription());

        ParameterField quantity = new ParameterField();
        quantity.setName("Quantity");
        quantity.setType(FieldValueType.numberField);
        // The same request is reused with a number parameter, which the adapter must refuse with a
        // message naming the parameter.
        request.setReqObject(quantity);
        try {
            ParameterFieldAdapter.create(document).addParameterField(request);
            fail("ignored a number parameter");
        } catch (ReportSDKException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("Quantity"));
        }
    }

    @Test
    public void convertValueTurnsDiscreteAndRangeValuesIntoReportValues() throws Exception {
        assertEquals("North", ParameterFieldAdapter.convertValue(discrete("North"), FieldValueType.stringField).getValue());
        RangeValue converted = (RangeValue) ParameterFieldAdapter.convertValue(range("A", "M"), FieldValueType.stringField);
        assertEquals("[A..M)", converted.getValue());
        // With neither end set, the conversion gives null rather than a range.
        assertNull(ParameterFieldAdapter.convertValue(range(null, null), FieldValueType.stringField));
        // A discrete string converts to the StringValue type, not just to any value holding the
        // text.
        assertTrue(ParameterFieldAdapter.convertValue(discrete("x"), FieldValueType.stringField) instanceof StringValue);
    }
}
