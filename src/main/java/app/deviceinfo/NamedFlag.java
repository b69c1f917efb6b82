/*
 * Immutable pair of a name and an on/off flag.
 */
package app.deviceinfo;

public final class NamedFlag {
    public final String name;
    public final boolean enabled;

    public NamedFlag(final String name, final boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }
}
