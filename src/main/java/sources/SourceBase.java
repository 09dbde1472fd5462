package sources;

/**
 * Common parent of {@link ValueSource}.
 */
public interface SourceBase {

}
