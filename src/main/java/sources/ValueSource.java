package sources;

/**
 * Common parent of {@link ValueSupplier}.
 */
public interface ValueSource extends SourceBase {

}
