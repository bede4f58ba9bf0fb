/*
 * Empty final class with no fields, constructors or methods.
 */
package app.standard.xvplayer.folders;

public final class MediaFolders {
}
