package supply;

/**
 * Common parent of suppliers.
 */
public interface SupplierBase {

}
