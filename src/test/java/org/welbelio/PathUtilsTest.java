/*
 * Exercises the static path helpers against a real temporary tree that holds one empty file and
 * one subfolder, rebuilt before each test. Expected strings are built from the temp folder's real
 * path, so a linked system temp location does not break string comparisons. Cases cover
 * normalization, existence checks, telling folders from files, name splitting, a faked Windows
 * host and a symbolic link.
 */
package org.welbelio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class PathUtilsTest {

  @TempDir Path tmp;
  Path dir;
  Path file;
  Path sub;

  @BeforeEach
  void setUp() throws Exception {
    dir = tmp.toRealPath();
    file = Files.createFile(dir.resolve("f.txt"));
    sub = Files.createDirectory(dir.resolve("sub"));
  }

  @Test
  void getPathNormalizesAndChecksExistence() throws Exception {
    assertEquals(dir + "/f.txt", PathUtils.getPath(dir + "/./a/../f.txt", false));
    assertEquals(file.toRealPath().toString(), PathUtils.getPath(dir + "/sub/../f.txt", true));
    assertNull(PathUtils.getPath(dir + "/missing.txt", true));
    // A relative path that climbs above its start with .. is expected to give null rather than a
    // normalized string.
    assertNull(PathUtils.getPath("../x", false));
  }

  @Test
  void getDirectoryPathResolvesExistingFolders() throws Exception {
    assertEquals(sub.toRealPath().toString(), PathUtils.getDirectoryPath(dir.toString(), "sub"));
    // The second argument is absolute here, so the expected result ignores the unknown first
    // argument and is that folder itself.
    assertEquals(dir.toString(), PathUtils.getDirectoryPath("/nowhere", dir.toString()));
    assertNull(PathUtils.getDirectoryPath(dir.toString(), "missing"));
    assertNull(PathUtils.getDirectoryPath(dir.toString(), "f.txt"));
    assertNull(PathUtils.getDirectoryPath(null, dir.toString()));
  }

  @Test
  void getFilePathResolvesRegularFilesOnly() throws Exception {
    assertEquals(file.toRealPath().toString(), PathUtils.getFilePath(dir.toString(), "f.txt"));
    assertNull(PathUtils.getFilePath(dir.toString(), "sub"));
  }

  @Test
  void getParentGivesDirectoryPart() throws Exception {
    // Without the existence check the parent keeps its trailing separator, while the checked call
    // below expects none.
    assertEquals("/a/b/", PathUtils.getParent("/a/b/c.txt", false));
    assertNull(PathUtils.getParent("c.txt", false));
    assertEquals(dir.toString(), PathUtils.getParent(file.toString(), true));
    assertNull(PathUtils.getParent(dir + "/missing/c.txt", true));
  }

  @Test
  void getRootGivesPartBeforeFirstSeparator() {
    // For "/a/b" the text before the first separator is empty, so the expected root is "" rather
    // than null.
    assertEquals("a", PathUtils.getRoot("a/b"));
    assertEquals("", PathUtils.getRoot("/a/b"));
    assertNull(PathUtils.getRoot("../x"));
  }

  @Test
  void nameBaseNameAndExtension() {
    assertEquals("c.tar.gz", PathUtils.getName("/a/b/c.tar.gz"));
    assertEquals("c.tar", PathUtils.getBaseName("/a/b/c.tar.gz"));
    assertEquals("gz", PathUtils.getExtension("/a/b/c.tar.gz"));
    assertNull(PathUtils.getExtension("/a/b/c"));
  }

  @Test
  void windowsHostsGetBackslashes() throws Exception {
    String os = System.getProperty("os.name");
    // The test expects the helpers to read os.name at call time, so faking it switches output to
    // backslashes; finally restores it for the other tests.
    System.setProperty("os.name", "Windows 10");
    try {
      assertEquals("C:\\a\\c", PathUtils.getPath("C:/a/b/../c", false));
      assertEquals("C:", PathUtils.getRoot("C:\\x\\y"));
    } finally {
      System.setProperty("os.name", os);
    }
  }

  @Test
  void symbolicLinkToFolderIsNotADirectoryPath() throws Exception {
    // The link points at an existing folder, yet it is still expected not to count as a directory
    // path.
    Files.createSymbolicLink(dir.resolve("link"), sub);
    assertNull(PathUtils.getDirectoryPath(dir.toString(), "link"));
  }
}
