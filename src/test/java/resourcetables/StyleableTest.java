/*
 * For each R package, splits the styleable fields into int[] arrays and int index fields, and
 * matches each index to the array whose name is its longest prefix before an underscore. It checks
 * that the slot the index points to holds the id of the named attribute. It then checks that every
 * array is strictly ascending and has exactly as many index fields as slots.
 */
package resourcetables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

/** Job 2: each index R.styleable.X_name finds the id of name in array X. */
public class StyleableTest {

	@Test
	public void everyIndexFindsItsAttributeInItsArray() throws Exception {
		for (String r : new String[] { "android.support.v4.R",
				"com.google.android.gms.R" }) {
			Map<String, int[]> arrays = new TreeMap<String, int[]>();
			Map<String, Integer> indexes = new TreeMap<String, Integer>();
			for (Field f : Class.forName(r + "$styleable").getFields()) {
				if (f.getType() == int[].class) {
					arrays.put(f.getName(), (int[]) f.get(null));
				} else {
					indexes.put(f.getName(), f.getInt(null));
				}
			}
			Map<String, Integer> counts = new TreeMap<String, Integer>();
			for (Map.Entry<String, Integer> e : indexes.entrySet()) {
				String field = e.getKey();
				String array = "";
				for (String a : arrays.keySet()) {
					if (field.startsWith(a + "_") && a.length() > array.length()) {
						array = a;
					}
				}
				String where = r + ".styleable." + field;
				assertFalse(where + " has no array", array.isEmpty());
				String name = field.substring(array.length() + 1);
				// A name starting with android_ refers to a platform attribute: android_foo is
				// looked up as android.R.attr.foo, dropping the 8-character prefix. Any other name
				// comes from the package's own attr class.
				int attr = name.startsWith("android_")
						? android.R.attr.class.getField(name.substring(8)).getInt(null)
						: Class.forName(r + "$attr").getField(name).getInt(null);
				int[] ids = arrays.get(array);
				assertEquals(where, attr, ids[e.getValue()]);
				Integer n = counts.get(array);
				counts.put(array, n == null ? 1 : n + 1);
			}
			for (Map.Entry<String, int[]> e : arrays.entrySet()) {
				int[] ids = e.getValue();
				for (int i = 1; i < ids.length; i++) {
					assertTrue(e.getKey() + " not ascending", ids[i - 1] < ids[i]);
				}
				Integer n = counts.get(e.getKey());
				assertEquals(e.getKey() + " index fields", ids.length,
						n == null ? 0 : n.intValue());
			}
		}
	}
}
