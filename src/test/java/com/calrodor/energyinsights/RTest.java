/*
 * Packages the app's resources with aapt, dumps the resulting resource table, and checks that
 * every field of every nested R class appears in that dump with its id and qualified name.
 */
package com.calrodor.energyinsights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import org.junit.Test;

public class RTest {
  @Test
  public void everyIdNamesItsResource() throws Exception {
    String apk = "target/app.ap_";
    assertEquals(0, new ProcessBuilder("aapt", "package", "-f", "-M", "src/main/AndroidManifest.xml",
        "-S", "src/main/res", "-F", apk).inheritIO().start().waitFor());
    // Dots become underscores so dumped names line up with R field names and the underscored
    // package id.
    String dump = new String(new ProcessBuilder("aapt", "dump", "resources", apk).start()
        .getInputStream().readAllBytes()).replace('.', '_');
    for (Class<?> type : R.class.getClasses()) {
      for (Field field : type.getFields()) {
        // The id is zero-padded to eight hex digits to match the dump, so 0x7f010000 formats as
        // "0x7f010000".
        String line = String.format("0x%08x %s:%s/%s", field.getInt(null),
            BuildConfig.APPLICATION_ID.replace('.', '_'), type.getSimpleName(), field.getName());
        assertTrue(line, dump.contains(line));
      }
    }
  }
}
