package com.velvetec.internal;

import static org.junit.Assert.assertEquals;

import com.velvetec.workmanager.datatypes.WorkInfo;
import com.velvetec.workmanager.datatypes.WorkSpec;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.UUID;

import org.junit.Test;

public class CollectAppinfoDataWorkerTest {

    @Test
    public void observersOfFinishedWorkAreLetGo() throws Exception {
        CollectAppinfoDataWorker store = new CollectAppinfoDataWorker();
        String id = UUID.randomUUID().toString();
        store.putSpec(new WorkSpec(id, "Worker"));
        List<Object> seen = new ArrayList<>();
        for (int caller = 0; caller < 3; caller++) {
            store.observeWorkInfo(id, null).observe((o, info) -> seen.add(((WorkInfo) info).getState()));
        }

        store.setState(WorkInfo.State.SUCCEEDED, id);

        assertEquals(3, seen.size());
        Field notifier = CollectAppinfoDataWorker.class.getDeclaredField("mNotifier");
        notifier.setAccessible(true);
        assertEquals(0, ((Observable) notifier.get(store)).countObservers());
    }
}
