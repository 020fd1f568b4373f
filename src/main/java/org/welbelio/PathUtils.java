package org.welbelio;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.commons.io.FilenameUtils;

/** A collection of utilities to work with paths. */
public class PathUtils {

  /**
   * Returns a normalized path of specified path.
   *
   * @param path specified path string to normalize.
   * @param isReal checks if the path exists, and returns its absolute path, otherwise <b>null</b>.
   * @return the normalized path string of specified path, otherwise <b>null</b>.
   * @throws IOException an I/O exception has occurred.
   */
  public static String getPath(String path, boolean isReal) throws IOException {
    String newPath = null;
    // Windows hosts get backslash separators and others get forward slashes, so the returned
    // string matches the local file system's style.
    if (System.getProperty("os.name").toLowerCase().contains("windows")) {
      newPath = FilenameUtils.normalize(path, false);
    } else {
      newPath = FilenameUtils.normalize(path, true);
    }

    // normalize yields null for paths it cannot resolve, such as "../x"
    if (isReal && newPath != null) {
      Path pth = Paths.get(newPath);
      if (Files.exists(pth)) {
        // NOFOLLOW_LINKS keeps a symbolic link as the link's own path instead of its target, while
        // the path is still made absolute.
        return pth.toRealPath(LinkOption.NOFOLLOW_LINKS).toString();
      }
      // With isReal set, a normalized path that does not exist on disk gives null rather than the
      // unchecked string.
      return null;
    }
    return newPath;
  }

  /**
   * Converts a <i>directory path</i> to its absolute path.
   *
   * @param currentPath specified absolute path to locate <i>directory path</i>.
   * @param path <i>directory path</i>, maybe absolute, or relative to the <i>currentPath</i>.
   * @return the absolute path for <i>directory path</i> if it exists, otherwise <b>null</b>.
   * @throws IOException an I/O exception has occurred.
   */
  public static String getDirectoryPath(String currentPath, String path) throws IOException {
    if (currentPath == null) {
      return null;
    }

    Path pth = Paths.get(path);

    String newPath = null;
    // The path is first tried as given, which covers absolute paths and paths relative to the
    // process working directory, before falling back to currentPath.
    if (Files.exists(pth, LinkOption.NOFOLLOW_LINKS)
        && Files.isDirectory(pth, LinkOption.NOFOLLOW_LINKS)) {
      // The returned path is the absolute, real path of the directory.
      return pth.toRealPath(LinkOption.NOFOLLOW_LINKS).toString();
    } else {
      if (System.getProperty("os.name").toLowerCase().contains("windows")) {
        // Appends path to the normalized currentPath, for example "C:\data" and "sub" give
        // "C:\data\sub".
        newPath = FilenameUtils.normalize(currentPath, false) + "\\" + path;
      } else {
        newPath = FilenameUtils.normalize(currentPath, true) + "/" + path;
      }
      pth = Paths.get(newPath);
      // A symbolic link is never accepted, because NOFOLLOW_LINKS makes isDirectory false for a
      // link even when it points at a directory.
      if (Files.exists(pth, LinkOption.NOFOLLOW_LINKS)
          && Files.isDirectory(pth, LinkOption.NOFOLLOW_LINKS)) {
        return pth.toRealPath(LinkOption.NOFOLLOW_LINKS).toString();
      }
    }
    return null;
  }

  /**
   * Converts a <i>file path</i> to its absolute path.
   *
   * @param currentPath specified absolute path to locate <i>file path</i>.
   * @param path <i>file path</i>, maybe absolute, or relative to the <i>currentPath</i>.
   * @return the absolute path for <i>file path</i> if it exists, otherwise <b>null</b>.
   * @throws IOException an I/O exception has occurred.
   */
  public static String getFilePath(String currentPath, String path) throws IOException {
    if (currentPath == null) {
      return null;
    }

    Path pth = Paths.get(path);

    String newPath = null;
    // This follows the same order as getDirectoryPath but needs a regular file, so directories and
    // links give null.
    if (Files.exists(pth, LinkOption.NOFOLLOW_LINKS)
        && Files.isRegularFile(pth, LinkOption.NOFOLLOW_LINKS)) {
      return pth.toRealPath(LinkOption.NOFOLLOW_LINKS).toString();
    } else {
      if (System.getProperty("os.name").toLowerCase().contains("windows")) {
        newPath = FilenameUtils.normalize(currentPath, false) + "\\" + path;
      } else {
        newPath = FilenameUtils.normalize(currentPath, true) + "/" + path;
      }
      pth = Paths.get(newPath);
      if (Files.exists(pth, LinkOption.NOFOLLOW_LINKS)
          && Files.isRegularFile(pth, LinkOption.NOFOLLOW_LINKS)) {
        return pth.toRealPath(LinkOption.NOFOLLOW_LINKS).toString();
      }
    }
    return null;
  }

  /**
   * Returns the full parent path of specified path.
   *
   * @param path specified path string.
   * @param isReal checks if the parent path exists, and returns its absolute path,
   *     otherwise <b>null</b>.
   * @return the parent path string of specified path, otherwise <b>null</b>.
   * @throws IOException an I/O exception has occurred.
   */
  public static String getParent(String path, boolean isReal) throws IOException {
    // getFullPath keeps the trailing separator, for example "/a/b/c.txt" gives "/a/b/", and gives
    // "" when the path has no directory part.
    String parent = FilenameUtils.getFullPath(path);
    if (isReal) {
      Path pth = Paths.get(parent);
      if (Files.exists(pth)) {
        // The existence check follows links, but the resolved path keeps a link's own name.
        return pth.toRealPath(LinkOption.NOFOLLOW_LINKS).toString();
      }
      return null;
    }
    // An empty parent is reported as null, so a bare file name has no parent.
    return parent.equals("") ? null : parent;
  }

  /**
   * Returns the root of specified path.
   *
   * @param path specified path string to normalize.
   * @return the root string of specified path, otherwise <b>null</b>.
   */
  public static String getRoot(String path) {
    String[] paths = null;
    // normalize yields null for paths it cannot resolve, such as "../x"
    if (FilenameUtils.normalize(path) == null) {
      return null;
    }
    if (System.getProperty("os.name").toLowerCase().contains("windows")) {
      // Backslash is a regex metacharacter, so the pattern needs four escapes to match one
      // separator.
      paths = FilenameUtils.normalize(path, false).split("\\\\");
    } else {
      paths = FilenameUtils.normalize(path, true).split("/");
    }
    // For an absolute Unix path the first element is "", because the path starts with the
    // separator. For "C:\x" it is "C:".
    return paths[0];
  }

  /**
   * Returns the <i>basename</i> of specified path.
   *
   * @param path specified path string.
   * @return the <i>basename</i> string of specified path.
   */
  public static String getBaseName(String path) {
    return FilenameUtils.getBaseName(path);
  }

  /**
   * Returns the <i>extension</i> of specified path.
   *
   * @param path specified path string.
   * @return the <i>extension</i> string of specified path if it has extension, otherwise <b>null
   *     </b>.
   */
  public static String getExtension(String path) {
    String extension = FilenameUtils.getExtension(path);
    // A path without a dot in its name gives null instead of an empty string.
    return extension.equals("") ? null : extension;
  }

  /**
   * Returns the <i>name</i> of specified path.
   *
   * @param path specified path string.
   * @return the <i>name</i> string of specified path.
   */
  public static String getName(String path) {
    return FilenameUtils.getName(path);
  }
}
