/*
 * Looks up TYPE NAME by reflection in the nested R class of each package in PACKAGES. It prints
 * the id in hex, or, for an int[] styleable, each slot with the attribute name taken from the int
 * index fields pointing into it. A bad argument count or a missing or mismatched field ends the
 * run with status 1.
 */
import java.lang.reflect.Field;

/**
 * Prints a resource id from both packages' R, or the attributes of a styleable.
 * Run: java -cp target/classes examples/ResourceIds.java TYPE NAME
 */
public class ResourceIds {

	static final String[] PACKAGES = { "android.support.v4.R",
			"com.google.android.gms.R" };

	public static void main(String[] args) throws Exception {
		if (args.length != 2) {
			System.err.println("usage: ResourceIds TYPE NAME");
			System.exit(1);
		}
		String type = args[0], name = args[1];
		for (String r : PACKAGES) {
			Field field = null;
			try {
				field = Class.forName(r + "$" + type).getField(name);
			} catch (ClassNotFoundException | NoSuchFieldException e) {
				// reported below
			}
			boolean styleable = type.equals("styleable");
			// A styleable must be an int[] array and any other type must not be, so a mismatch is
			// reported like a missing field.
			if (field == null || styleable != (field.getType() == int[].class)) {
				System.out.println("R holds no " + type + " " + name);
				System.exit(1);
			}
			if (!styleable) {
				System.out.printf("%s.%s.%s = 0x%08x%n", r, type, name,
						field.getInt(null));
				continue;
			}
			Class<?> table = field.getDeclaringClass();
			int[] ids = (int[]) field.get(null);
			String[] attrs = new String[ids.length];
			for (Field index : table.getFields()) {
				String attr = index.getName();
				// owner takes the longest matching array name, so with arrays A and A_B the field
				// A_B_c fills a slot of A_B, not A.
				if (index.getType() == int.class
						&& owner(table, attr).equals(name)) {
					attrs[index.getInt(null)] = attr.substring(name.length() + 1);
				}
			}
			System.out.println(r + ".styleable." + name);
			for (int i = 0; i < ids.length; i++) {
				System.out.printf("  [%d] %s 0x%08x%n", i, attrs[i], ids[i]);
			}
		}
	}

	/** The longest array name that prefixes an index field's name. */
	static String owner(Class<?> styleable, String index) {
		String owner = "";
		for (Field array : styleable.getFields()) {
			String a = array.getName();
			if (array.getType() == int[].class && index.startsWith(a + "_")
					&& a.length() > owner.length()) {
				owner = a;
			}
		}
		return owner;
	}
}
