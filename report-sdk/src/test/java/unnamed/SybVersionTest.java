/*
 * Checks that SybVersion.main prints exactly the driver's VERSION constant by swapping System.out
 * for an in-memory stream, then restoring the original in finally even if main throws.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.sybase.jdbc4.jdbc.SybDriver;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class SybVersionTest
{
   @Test
   public void printsTheDriversVersionString()
   {
      PrintStream original = System.out;
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      System.setOut(new PrintStream(out, true));
      try
      {
         SybVersion.main(new String[0]);
      }
      finally
      {
         System.setOut(original);
      }
      assertEquals(SybDriver.VERSION, out.toString().trim());
   }
}
