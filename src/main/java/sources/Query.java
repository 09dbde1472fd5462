package sources;

/**
 * A query with a key and a tag that can match items.
 */
public interface Query extends QueryBase{

	/**
	 * Returns the key this query was built with.
	 */
	public String getKey();
	
	public String getTag();

	/** Returns whether the item matches this query. */
	public boolean matches(Object provItem);
}
