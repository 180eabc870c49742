/*
 * Every layout in R.layout that the data-binding mapper serves must inflate into its own binding
 * class with no null view field. The test reads each R.layout field and asks the mapper, through
 * reflection, for the id of the key "layout/<name>_0". Only layouts whose answer equals their own
 * id are inflated through DataBindingUtil. The binding class name must match the name built by
 * bindingName, and every public instance View field must be non-null. The total of matched layouts
 * is pinned at 47.
 */
package jz.jingshi.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.LayoutInflater;
import android.view.View;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jz.jingshi.R;

/**
 * Every layout that DataBinderMapper knows inflates through DataBindingUtil into its own binding
 * class, with every public view field found.
 */
@RunWith(RobolectricTestRunner.class)
public class BindingLayoutsTest {

    @Test
    public void everyMapperLayoutInflatesIntoItsBinding() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // An AppCompat theme is set on the application before any inflation, so layouts that use
        // AppCompat theme attributes can resolve them.
        app.setTheme(android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
        LayoutInflater inflater = LayoutInflater.from(app);

        // The mapper is package-private: its getLayoutId tells which layouts it serves.
        Class<?> mapperClass = Class.forName("android.databinding.DataBinderMapper");
        Constructor<?> constructor = mapperClass.getDeclaredConstructor();
        // The constructor is not public, so it must be made accessible before newInstance.
        // getLayoutId below needs the same step.
        constructor.setAccessible(true);
        Object mapper = constructor.newInstance();
        Method getLayoutId = mapperClass.getDeclaredMethod("getLayoutId", String.class);
        getLayoutId.setAccessible(true);

        int count = 0;
        for (Field layout : R.layout.class.getFields()) {
            String name = layout.getName();
            int id = layout.getInt(null);
            // A layout the mapper does not serve gets back a different id from getLayoutId, so it
            // is skipped and not counted.
            if ((Integer) getLayoutId.invoke(mapper, "layout/" + name + "_0") != id) {
                continue;
            }
            count++;
            // A null parent with attachToParent false builds the binding on its own, with no
            // container.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, null, false);
            assertNotNull(name, binding);
            assertEquals(name, "jz.jingshi.databinding." + bindingName(name), binding.getClass().getName());
            for (Field field : binding.getClass().getFields()) {
                // Only instance fields of a View type are checked. Static fields and non-View
                // public fields, such as bound variables, may stay null.
                if (View.class.isAssignableFrom(field.getType()) && !Modifier.isStatic(field.getModifiers())) {
                    assertNotNull(name + "." + field.getName(), field.get(binding));
                }
            }
        }
        // Adding or removing a layout that the mapper serves changes this count, so the expected
        // number has to follow.
        assertEquals(47, count);
    }

    /**
     * Capitalises each underscore-separated part and appends "Binding". For example,
     * "item_order_list" gives "ItemOrderListBinding". A name with an empty part, such as a doubled
     * underscore, makes charAt(0) throw.
     */
    private static String bindingName(String layout) {
        StringBuilder sb = new StringBuilder();
        for (String part : layout.split("_")) {
            sb.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        return sb.append("Binding").toString();
    }
}
