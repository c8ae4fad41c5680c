/*
 * Builds an extras object whose map starts with every entry from another BaseExtras, or from
 * ExtrasConstants.EMPTY.
 */
package app.extras;

public final class DefaultExtras extends BaseExtras {
    public DefaultExtras() {
        this(ExtrasConstants.EMPTY);
    }

    public DefaultExtras(BaseExtras baseExtras) {
        this.values.putAll(baseExtras.values);
    }
}
