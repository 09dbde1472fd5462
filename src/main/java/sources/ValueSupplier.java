package sources;

import supply.SupplierBase;

/**
 * A {@link ValueSource} that supplies a value on request.
 */
public interface ValueSupplier extends ValueSource, SupplierBase {

    /**
     * Returns the supplied value.
     */
    public Object get();
}
