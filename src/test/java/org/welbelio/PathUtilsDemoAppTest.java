/*
 * Captures standard output while the demo entry point runs with no arguments, then checks that the
 * trimmed output is exactly the expected repository line.
 */
package org.welbelio;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.jupiter.api.Test;

class PathUtilsDemoAppTest {

  @Test
  void mainPrintsRepositoryLine() {
    PrintStream out = System.out;
    ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    // Auto-flush pushes each println into the buffer, and the finally block restores the saved
    // stream so later tests still print to the console if main throws.
    System.setOut(new PrintStream(buffer, true));
    try {
      PathUtilsDemoApp.main(new String[0]);
    } finally {
      System.setOut(out);
    }
    assertEquals("Github repository: https://github.com/example-user/PathUtils",
        buffer.toString().trim());
  }
}
