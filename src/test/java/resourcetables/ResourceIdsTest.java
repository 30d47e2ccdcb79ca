/*
 * Reads each TYPES class from both R packages and checks, per type, that both hold the same field
 * names with equal values. It also checks that all ids share one upper 16 bits whose top byte is
 * 0x7f, and that no two names in a type share an id.
 */
package resourcetables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;

import org.junit.Test;

/** Job 1: both packages' R give the same id for every named resource. */
public class ResourceIdsTest {

	private static final String[] TYPES = { "anim", "attr", "bool", "color",
			"dimen", "drawable", "id", "integer", "layout", "menu", "raw",
			"string", "style" };

	private static Map<String, Integer> ids(String r, String type) throws Exception {
		Map<String, Integer> ids = new TreeMap<String, Integer>();
		for (Field f : Class.forName(r + "$" + type).getFields()) {
			ids.put(f.getName(), f.getInt(null));
		}
		return ids;
	}

	@Test
	public void bothPackagesHoldTheSameUniqueIdsInEachTypeBlock()
			throws Exception {
		for (String type : TYPES) {
			Map<String, Integer> support = ids("android.support.v4.R", type);
			Map<String, Integer> gms = ids("com.google.android.gms.R", type);
			assertEquals(type, support.keySet(), gms.keySet());
			// The first id by name fixes the block: for example, 0x7f040012 >>> 16 is 0x7f04, and
			// 0x7f04 >>> 8 is 0x7f.
			int block = support.values().iterator().next() >>> 16;
			assertEquals(type, 0x7f, block >>> 8);
			Map<Integer, String> names = new TreeMap<Integer, String>();
			for (Map.Entry<String, Integer> e : support.entrySet()) {
				String where = type + "." + e.getKey();
				assertEquals(where, e.getValue(), gms.get(e.getKey()));
				assertEquals(where, block, e.getValue() >>> 16);
				assertNull(where + " shares its id",
						names.put(e.getValue(), e.getKey()));
			}
		}
	}
}
