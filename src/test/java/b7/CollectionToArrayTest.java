package b7;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.List;

import org.junit.Test;

public class CollectionToArrayTest {

    /** A collection whose size is only a hint: it reports one number and iterates the given values. */
    private static AbstractCollection<Object> sized(int reportedSize, Object... values) {
        return new AbstractCollection<Object>() {
            @Override
            public Iterator<Object> iterator() {
                return List.of(values).iterator();
            }

            @Override
            public int size() {
                return reportedSize;
            }
        };
    }

    @Test
    public void theArrayHoldsExactlyTheIteratedElementsWhateverTheSizeHint() {
        assertArrayEquals(new Object[]{"a", "b"}, CollectionToArrayKt.collectionToArray(sized(5, "a", "b")));
        assertArrayEquals(new Object[]{"a", "b", "c", "d", "e"},
                CollectionToArrayKt.collectionToArray(sized(2, "a", "b", "c", "d", "e")));
        assertSame(CollectionToArrayKt.EMPTY_ARRAY, CollectionToArrayKt.collectionToArray(sized(3)));
        assertSame(CollectionToArrayKt.EMPTY_ARRAY, CollectionToArrayKt.collectionToArray(sized(0, "a")));
    }

    @Test
    public void aGivenArrayIsFilledInPlaceWhenLargeEnoughOtherwiseANewOneOfItsTypeIsMade() {
        String[] large = {"x", "x", "x", "x"};
        Object[] filled = CollectionToArrayKt.collectionToArray(sized(2, "a", "b"), large);
        assertSame(large, filled);
        assertArrayEquals(new Object[]{"a", "b", null, "x"}, filled);

        String[] small = new String[1];
        Object[] made = CollectionToArrayKt.collectionToArray(sized(3, "a", "b"), small);
        assertEquals(String[].class, made.getClass());
        assertArrayEquals(new Object[]{"a", "b"}, made);
        assertNull(small[0]);

        Object[] grown = CollectionToArrayKt.collectionToArray(sized(1, "a", "b", "c"), new String[1]);
        assertEquals(String[].class, grown.getClass());
        assertArrayEquals(new Object[]{"a", "b", "c"}, grown);

        String[] emptied = {"x", "x"};
        assertSame(emptied, CollectionToArrayKt.collectionToArray(sized(2), emptied));
        assertArrayEquals(new Object[]{null, "x"}, emptied);
    }
}
