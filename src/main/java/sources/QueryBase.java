package sources;

/**
 * Common parent of {@link Query}.
 */
public interface QueryBase {

}
