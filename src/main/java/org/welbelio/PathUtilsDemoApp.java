package org.welbelio;

/** Demo app for <b>PathUtils</b> class to introducing paths utilities. */
public class PathUtilsDemoApp {

  public static void main(String[] args) {
    // Only prints a fixed line and does not call PathUtils.
    System.out.println("Github repository: https://github.com/example-user/PathUtils");
  }
}
