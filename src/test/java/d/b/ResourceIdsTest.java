/*
 * Robolectric tests that read each public constant of the dimen and drawable id classes by
 * reflection and check it against the app's Resources. The shared helper verifies type and entry
 * name and returns the field count, which each test pins to an exact number before running its own
 * value checks.
 */
package d.b;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;

import android.content.res.Resources;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Hands every constant of the three id classes to Android's Resources, as the app's code does,
 * and checks that it finds the resource of the field's own type and name in the compiled table.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest
{
    private final Resources resources = RuntimeEnvironment.getApplication().getResources();

    /** Checks each field's id against its own type and name; returns the number of fields. */
    private int assertNamesOwnResources(Class<?> ids, String type) throws IllegalAccessException
    {
        Field[] fields = ids.getFields();
        for (Field field : fields) {
            // getInt(null) reads the field statically, so every public field of the class must be
            // a static int or reflection throws.
            int id = field.getInt(null);
            // The field name is the failure message, so a mismatch names the offending constant.
            assertEquals(field.getName(), type, resources.getResourceTypeName(id));
            assertEquals(field.getName(), field.getName(), resources.getResourceEntryName(id));
        }
        return fields.length;
    }

    @Test
    public void everyDimenIdNamesItsOwnDimen() throws IllegalAccessException
    {
        // Adding or removing a dimen constant changes this count and fails the test until it is
        // updated.
        assertEquals(117, assertNamesOwnResources(dimen.class, "dimen"));
        for (Field field : dimen.class.getFields()) {
            int id = field.getInt(null);
            if (!field.getName().contains("alpha")) {
                // Dividing pixels by density gives dp, so every non-alpha dimen must be exactly
                // 1dp; at density 2, getDimension returns 2 and the quotient is 1.
                assertEquals(field.getName(), 1f, resources.getDimension(id) / resources.getDisplayMetrics().density, 0f);
            }
        }
    }

    @Test
    public void everyDrawableIdYieldsItsOwnDrawable() throws IllegalAccessException
    {
        assertEquals(108, assertNamesOwnResources(drawable.class, "drawable"));
        for (Field field : drawable.class.getFields()) {
            assertNotNull(field.getName(), resources.getDrawable(field.getInt(null), null));
        }
    }

    @Test
    public void everyLibraryDimenIdNamesItsOwnDimenAndSharedNamesAreOneResource() throws Exception
    {
        assertEquals(326, assertNamesOwnResources(e.d.b.c.dimen.class, "dimen"));
        // getField throws NoSuchFieldException if an app dimen name is absent from the library
        // class, which is why the method declares Exception.
        for (Field field : dimen.class.getFields()) {
            assertEquals(field.getName(), field.getInt(null), e.d.b.c.dimen.class.getField(field.getName()).getInt(null));
        }
    }

    @Test
    public void alphaEntryIsADimenIdThatStoresAFloat()
    {
        assertEquals("dimen", resources.getResourceTypeName(dimen.disabled_alpha_material_dark));
        // Alpha entries hold plain floats rather than dimensions, which is why the dp check skips
        // names containing alpha.
        assertEquals(0.5f, resources.getFloat(dimen.disabled_alpha_material_dark), 0f);
        assertEquals(0.5f, resources.getFloat(e.d.b.c.dimen.mtrl_high_ripple_default_alpha), 0f);
    }

    @Test
    public void dimenIdAskedForAsDrawableYieldsNone()
    {
        // The id's type is dimen, so a drawable lookup fails with NotFoundException instead of
        // returning null.
        assertThrows(Resources.NotFoundException.class,
                () -> resources.getDrawable(dimen.abc_action_bar_content_inset_material, null));
    }
}
