/*
 * Loads the Sybase driver class by name, asks it to describe its connection properties for a fixed
 * URL with empty properties, and prints one property's value; any failure only prints a stack
 * trace.
 */
package unnamed;

import java.sql.DriverPropertyInfo;
import java.util.Properties;

// Prints the Sybase jConnect driver's VERSIONSTRING property.
class SybVersion {

	static String _url = "jdbc:sybase:Tds:hostname:0000";

	public static void main(String[] args) {

		try {
			Properties props = new Properties();
			java.sql.Driver drv;

			drv = (java.sql.Driver) Class.forName("com.sybase.jdbc4.jdbc.SybDriver").newInstance();

			DriverPropertyInfo[] p = drv.getPropertyInfo(_url, props);

			for (int i = 0; i < p.length; i++) {
				if( p[ i ].name.equals("VERSIONSTRING") ) {
					System.out.println(p[ i ].value);
					// Stops at the first match; if no property has that name, nothing is printed.
					break;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
