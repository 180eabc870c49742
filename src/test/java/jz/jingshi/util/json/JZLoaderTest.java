/*
 * Loads two JSON payloads into entity classes with JZLoader.load and checks its conversions.
 * Numbers go into String fields, and numeric strings or numbers go into doubles. A JSON array is
 * kept as its text in a String field, nested objects and arrays of objects become beans and lists,
 * and fields whose keys are absent keep their initial values.
 */
package jz.jingshi.util.json;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

import jz.jingshi.firstpage.fragment2.entity.EmployeePerEntity;
import jz.jingshi.firstpage.fragment5.entity.MyMessageEntity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class JZLoaderTest {

    @Test
    public void loadsNestedBeansListsTextAndNumbers() throws Exception {
        // Table1 sends Brokage as the string 12.5 and Table2 as the number 2, so both input forms
        // must end in a double.
        JSONObject json = new JSONObject("{\"Result\":1,\"data\":{"
                + "\"Table1\":[{\"PayCount\":3,\"Brokage\":\"12.5\"}],"
                + "\"Table2\":[{\"m\":\"1\",\"Brokage\":2,\"DayList\":[{\"d\":\"01\"},{\"d\":\"02\"}]}]}}");
        EmployeePerEntity e = JZLoader.load(json, EmployeePerEntity.class);

        assertEquals("1", e.Result);                        // number into String
        assertNull(e.Msg);                                  // absent key keeps the initial null
        assertEquals(1, e.data.Table1.size());              // nested bean with a list of beans
        assertEquals("3", e.data.Table1.get(0).PayCount);
        assertEquals(12.5, e.data.Table1.get(0).Brokage, 0); // numeric string into double
        assertEquals(2.0, e.data.Table2.get(0).Brokage, 0);
        assertEquals("02", new JSONArray(e.data.Table2.get(0).DayList).getJSONObject(1).getString("d")); // array kept as text
        assertTrue(e.data.Table3.isEmpty());                // absent list keeps its initial empty list

        // Here data is an array at the top level, loaded into a list field of MyMessageEntity.
        MyMessageEntity m = JZLoader.load(new JSONObject("{\"data\":[{\"ifdTypeId\":7,\"ffdBrokage\":1.25,\"cfdTitle\":\"t\"}]}"),
                MyMessageEntity.class);
        assertEquals(7, m.data.get(0).ifdTypeId);           // int
        assertEquals(1.25, m.data.get(0).ffdBrokage, 0);    // double
        assertEquals("t", m.data.get(0).cfdTitle);
    }
}
