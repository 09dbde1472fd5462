package drain;

import static org.junit.Assert.fail;

import org.junit.Test;

import queue.ValueQueue;

public class AbstractDrainQueueTest {

    @Test
    public void aDrainQueueTakesNoOfferedValue() {
        ValueQueue queue = new AbstractDrainQueue() {
            @Override
            public void request(long n) {
            }

            @Override
            public void cancel() {
            }
        };
        try {
            queue.offer("value");
            fail("a value was offered to a drain queue");
        } catch (UnsupportedOperationException expected) {
        }
    }
}
