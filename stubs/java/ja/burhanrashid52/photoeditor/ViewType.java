// Stands in for the fork of the photo-editor library (ja.burhanrashid52.photoeditor).
package ja.burhanrashid52.photoeditor;

/**
 * The kind of view the editor reports in its callbacks. The stand-in only makes text stickers.
 */
public enum ViewType {
    TEXT
}
